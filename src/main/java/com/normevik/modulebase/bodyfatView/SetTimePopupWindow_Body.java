/*
 * Shows a popup with two wheels for picking an hour and a minute, seeded from an "HH:MM" string
 * and returning the picked pair as "HH:MM" through OnChangeListener when the confirm button is
 * tapped. A constructor first parses the start value with initHeight, then initViews fills the two
 * string lists through initData and binds them to the wheels. The wheel listeners keep selectOne,
 * selectTwo and the two index fields in step with the wheels. In limit mode the start value also
 * becomes the upper bound, and finishing an hour scroll rebuilds the minute list so that only the
 * last hour is capped.
 */
package com.normevik.modulebase.bodyfatView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.ChangeIconColorUtil;
import com.normevik.modulebase.widget.wheel.OnWheelChangedListener;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

public class SetTimePopupWindow_Body extends PopupWindow implements View.OnClickListener {
    private static String TAG = SetTimePopupWindow_Body.class.getName();
    /**
     * Minute cap for the last allowed hour in limit mode. It is kept apart from maxminute, which
     * is widened to 59 for earlier hours and later restored from this value.
     */
    private int maxminutelimt;
    private boolean islimt = false;

    public static final int unitCm = 0;
    public static final int unitFeet = 1;

    private OnChangeListener listener;
    private Context context;
    /**
     * These hold resource ids, not color values. mSelectedColor is passed to both wheel adapters
     * and is resolved with getColor to tint the confirm button.
     */
    private int mSelectedColor = R.color.colorMain;
    private int mUnselectedColor = R.color.lightGrayTextColor;

    private WheelView mWheelViewOne;
    private WheelView mWheelViewTwo;
    /**
     * These start as the parsed hour and minute and are then set from the chosen text. Because
     * both lists begin at 00, a value doubles as its wheel position.
     */
    private int mOneIndex;
    private int mTwoIndex;
    private String selectOne;
    private String selectTwo;
    private ArrayList<String> mListOne;
    private ArrayList<String> mListTwo;
    private WheelTextAdapter mOneAdapter;
    private WheelTextAdapter mTwoAdapter;

    /**
     * Inclusive bounds for the lists built by initOne and initTwo. Limit mode lowers maxhour and
     * maxminute to the start value.
     */
    private int minhour = 0;
    private int maxhour = 23;
    private int minminute = 0;
    private int maxminute = 59;
    private static String DATE_SPLIT = ":";

    /**
     * oldHeight must be colon-separated numbers such as "08:30", and a selectedColor of 0 keeps
     * the default colorMain. This variant never turns on limit mode.
     */
    public SetTimePopupWindow_Body(Context context, OnChangeListener listener
            , String oldHeight, String title, int selectedColor) {
        super(context);
        this.context = context;
        this.listener = listener;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_many_select_time, null);
        setContentView(view);
        // This must be set before initViews, which hands the color to the adapters and to the
        // button tint.
        if (selectedColor != 0) this.mSelectedColor = selectedColor;
        setBackgroundDrawable(null);
        // The popup is 80% of the default display width, so a 1080 px display gives 864.
        int width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialogAnimation);

        mListOne = new ArrayList<>();
        mListTwo = new ArrayList<>();
        // Parsing runs before initViews so that the start indices and any limit bounds are in
        // place when the lists are built.
        initHeight(oldHeight);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that ends above the top of the ll_pop_birth panel closes the popup.
                // Every touch returns true, so none passes through to views below.
                int dHeight = view.findViewById(R.id.ll_pop_birth).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < dHeight) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        TextView tvTitle = view.findViewById(R.id.tv_pop_title);
        tvTitle.setText(title);
        initViews(view);
    }

    /**
     * Same setup as the other constructor, except that islimt is stored first so initHeight can
     * turn the start time into the maximum.
     */
    public SetTimePopupWindow_Body(Context context, OnChangeListener listener
            , String oldHeight, String title, boolean islimt, int selectedColor) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.islimt = islimt;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_many_select_time, null);
        setContentView(view);
        if (selectedColor != 0) this.mSelectedColor = selectedColor;
        setBackgroundDrawable(null);
        int width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialogAnimation);

        mListOne = new ArrayList<>();
        mListTwo = new ArrayList<>();
        initHeight(oldHeight);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int dHeight = view.findViewById(R.id.ll_pop_birth).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < dHeight) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        TextView tvTitle = view.findViewById(R.id.tv_pop_title);
        tvTitle.setText(title);
        initViews(view);
    }

    private void initHeight(String oldHeight) {
        // Each side of the colon goes through Integer.valueOf, so text without a colon, or with
        // non-digits, throws before any view is built. For example, "08:30" gives indices 8 and
        // 30.
        String[] split = oldHeight.split(DATE_SPLIT);
        mOneIndex = Integer.valueOf(split[0]);
        mTwoIndex = Integer.valueOf(split[1]);
        // In limit mode "08:30" caps the hours at 08 and the minutes at 30, so the first minute
        // list runs from 00 to 30.
        if (islimt) {
            maxhour = mOneIndex;
            maxminute = mTwoIndex;
            maxminutelimt = mTwoIndex;
        }
    }

    private void initViews(View view) {
        mWheelViewOne = view.findViewById(R.id.wv_change_select_one);
        mWheelViewTwo = view.findViewById(R.id.wv_change_select_two);
        // The lists must be filled before the get calls below, which throw if the start value lies
        // past the bounds, for example hour 24.
        initData();
        selectOne = mListOne.get(mOneIndex);
        mOneAdapter = new WheelTextAdapter(context, mListOne, mOneIndex, mSelectedColor, mUnselectedColor);
        mWheelViewOne.setVisibleItems(5);
        mWheelViewOne.setViewAdapter(mOneAdapter);
        mWheelViewOne.setCurrentItem(mOneIndex);
        selectTwo = mListTwo.get(mTwoIndex);
        mTwoAdapter = new WheelTextAdapter(context, mListTwo, mTwoIndex, mSelectedColor, mUnselectedColor);
        mWheelViewTwo.setVisibleItems(5);
        mWheelViewTwo.setViewAdapter(mTwoAdapter);
        mWheelViewTwo.setCurrentItem(mTwoIndex);

        mWheelViewOne.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mOneAdapter.getItemText(wheel.getCurrentItem());
                selectOne = currentText;
                // Parsing the text as the index keeps mOneIndex equal to the wheel position only
                // while the hour list starts at 00.
                mOneIndex = Integer.parseInt(currentText);
                mOneAdapter.setSelectedText(currentText);
            }
        });
        mWheelViewOne.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mOneAdapter.getItemText(wheel.getCurrentItem());
                mOneAdapter.setSelectedText(currentText);
                // An hour below the cap frees the minutes to 00-59, and the cap hour restores
                // maxminutelimt. In both cases the minute list is rebuilt, the adapter is
                // reloaded, and the minute wheel moves to item minminute, the first entry.
                if (islimt) {
                    if (Integer.valueOf(currentText) < maxhour) {
                        maxminute = 59;
                    } else {
                        maxminute = maxminutelimt;
                    }
                    initTwo(minminute, maxminute);
                    mWheelViewTwo.invalidateWheel(true);
                    mTwoAdapter.initData(mListTwo, minminute);
                    mTwoAdapter.setTextSize(minminute);
                    mWheelViewTwo.setCurrentItem(minminute);
                }
            }
        });
        mWheelViewTwo.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mTwoAdapter.getItemText(wheel.getCurrentItem());
                selectTwo = currentText;
                mTwoIndex = Integer.parseInt(currentText);
                mTwoAdapter.setSelectedText(currentText);
            }
        });
        mWheelViewTwo.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mTwoAdapter.getItemText(wheel.getCurrentItem());
                mTwoAdapter.setSelectedText(currentText);

            }
        });
        TextView btn_pop_cancel = view.findViewById(R.id.btn_pop_cancel);
        TextView btn_pop_query = view.findViewById(R.id.btn_pop_query);
        btn_pop_cancel.setOnClickListener(this);
        btn_pop_query.setOnClickListener(this);

        // Tints the confirm button background with the resolved selected color, the same color the
        // adapters receive.
        Drawable tintDrawable = ChangeIconColorUtil.getTintDrawable(context, R.drawable.bg_btn_ripper_blue, context.getResources().getColor(mSelectedColor));
        btn_pop_query.setBackground(tintDrawable);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup, but only confirm reports. It joins the two selected
        // strings with ":", for example "08:30".
        dismiss();
        if (v.getId() == R.id.btn_pop_query) {
            listener.onChanged(selectOne + DATE_SPLIT + selectTwo);
        }
    }

    public interface OnChangeListener {
        void onChanged(String time);
    }

    public void initData() {
        initOne(minhour, maxhour);
        initTwo(minminute, maxminute);
    }

    /**
     * Clears the list, then fills it with two-digit strings from minhour to maxhour inclusive, so
     * 0 to 3 gives 00, 01, 02, 03. A minimum above the maximum leaves the list empty.
     */
    public void initOne(int minhour, int maxhour) {
        mListOne.clear();
        for (int i = minhour; i <= maxhour; i++) {
            if (i < 10) {
                mListOne.add(String.valueOf("0" + i));
            } else {
                mListOne.add(String.valueOf(i));
            }
        }
    }

    /**
     * Same padding rule as initOne. Clearing first lets the scroll listener call this again to
     * replace the minute range.
     */
    public void initTwo(int min, int max) {
        mListTwo.clear();
        for (int i = min; i <= max; i++) {
            if (i < 10) {
                mListTwo.add(String.valueOf("0" + i));
            } else {
                mListTwo.add(String.valueOf(i));
            }
        }
    }
}
