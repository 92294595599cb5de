/*
 * Shows a bottom popup where the user picks a height in either centimetres or a feet value shaped
 * like "5.6", using three wheels: a first part, a second part and a unit wheel holding "cm" and
 * "feet". The constructor turns the starting height into list positions with initHeight, then
 * initViews builds the lists with initData and binds each wheel to a WheelTextAdapter. Wheel
 * listeners keep the shared select* strings and m*Index positions in step. When the unit wheel
 * stops, updateOneUi rebuilds both value wheels at that unit's default. Confirming joins the
 * selected texts and hands that text, with the unit text, to OnChangeListener.
 */
package com.normevik.elink.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.widget.wheel.OnWheelChangedListener;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Description: 身高弹窗
 */


public class SetHeightPopupWindow extends PopupWindow implements View.OnClickListener {
    private static String TAG = SetHeightPopupWindow.class.getName();
    private WheelView mWheelViewOne;
    private WheelView mWheelViewTwo;
    private WheelView mWheelViewThree;
    private WheelTextAdapter mOneAdapter;
    private WheelTextAdapter mTwoAdapter;
    private OnChangeListener listener;
    private Context context;
    private WheelTextAdapter mThreeAdapter;
    private static String UNIT_ONE = "cm";
    private static String UNIT_TWO = "feet";
    private static String DATE_SPLIT = ".";

    private ArrayList<String> mListOne;
    private ArrayList<String> mListTwo;
    private ArrayList<String> mListThree;
    private String selectOne;
    private String selectTwo;
    private String selectThree;
    /**
     * Colour resource ids passed to every WheelTextAdapter for the selected item and the other
     * items.
     */
    private int mSelectedColor = R.color.colorMain;
    private int mUnselectedColor = com.normevik.elink.R.color.lightGrayTextColor;
    private TextView mTvOneUnit;
    private TextView mTvTwoUnit;
    /**
     * The first wheel spans 1..7 in feet mode. In cm mode it spans 0..0, so it holds the single
     * item "0" and stays hidden.
     */
    private int mOneMinFeet = 1;
    private int mOneMaxFeet = 7;
    private int mOneMinCm = 0;
    private int mOneMaxCm = 0;
    /**
     * The second wheel spans 0..11 in feet mode, the part after the dot, and 40..240 in cm mode.
     */
    private int mTwoMinFeet = 0;
    private int mTwoMaxFeet = 11;
    private int mTwoMinCm = 40;
    private int mTwoMaxCm = 240;
    /**
     * These values match mThreeIndex, which is the position of the unit on the third wheel.
     */
    public static final int unitCm = 0;
    public static final int unitFeet = 1;
    /**
     * Used when no height is given or the unit is switched. 5.6 splits into first wheel "5" and
     * second wheel "6".
     */
    private String defaultCm = "170";
    private String defaultFeet = "5.6";
    /**
     * Positions into mListOne, mListTwo and mListThree. The change listeners briefly store the
     * parsed number here before subtracting the list minimum.
     */
    private int mOneIndex;
    private int mTwoIndex;
    private int mThreeIndex;


    /**
     * 选择身高弹窗
     *
     * @param context
     * @param listener     回调
     * @param currentItem  当前身高
     * @param mCurrentUnit 当前单位
     * @param title        标题
     */
    public SetHeightPopupWindow(Context context, OnChangeListener listener, String currentItem, String mCurrentUnit,
                                String title) {
        super(context);
        this.context = context;

        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.normevik.elink.R.layout.popup_many_select_height, null);

        this.setContentView(view);
        this.setBackgroundDrawable(null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.BottomDialogAnimation);

        mListOne = new ArrayList<>();
        mListTwo = new ArrayList<>();
        mListThree = new ArrayList<>();

        // A zero height or an empty unit falls back to 170 cm.
        if (Float.parseFloat(currentItem) == 0 || mCurrentUnit.equals("")) {
            initHeight(defaultCm, UNIT_ONE);
        } else {
            initHeight(currentItem, mCurrentUnit);
        }


        // Touches are always consumed. A finger lifted above the top of the picker container
        // dismisses the popup, which acts as tap-outside-to-close.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(com.normevik.elink.R.id.ll_pop_birth).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        // Must run after initHeight, because initViews reads mThreeIndex and the three indices to
        // build and position the wheels.
        initViews(view);
    }

    /**
     * Turns a height and unit into wheel positions without touching the views. Example in cm: 170
     * gives three=0, mOneIndex=0 and mTwoIndex=170-40=130, which is "170" in the 40..240 list.
     * Example in feet: 5.6 gives one=5 and two=6, so mOneIndex=5-1=4 (the "5" in 1..7) and
     * mTwoIndex=6.
     */
    private void initHeight(String currentItem, String mCurrentUnit) {
        int one = 1;
        int two = 0;
        int three = 1;
        // Any unit text that contains neither "cm" nor "feet" is treated as cm.
        if (mCurrentUnit == null || !(mCurrentUnit.contains(UNIT_ONE) || mCurrentUnit.contains(UNIT_TWO))) {
            mCurrentUnit = UNIT_ONE;
        }
        if (mCurrentUnit.toLowerCase(Locale.US).equals(UNIT_ONE)) {
            three = 0;
            two = (int) Float.parseFloat(currentItem);
        } else {
            // The feet value is split on the dot of its text. For 5.6 that is "5" and "6", and for
            // 5.10 "5" and "10". A whole value with no dot keeps two=0.
            String currentItemStr = currentItem.toLowerCase(Locale.US);
            if (currentItemStr.contains(DATE_SPLIT)) {
                String[] split = currentItemStr.split("\\" + DATE_SPLIT);
                if (split.length > 1) {
                    one = Integer.valueOf(split[0]);
                    two = Integer.valueOf(split[1]);
                }
            } else {
                one = Integer.valueOf(currentItem);
            }
        }
        mOneIndex = one;
        mTwoIndex = two;
        mThreeIndex = three;
        // In cm mode the first wheel shows only "0", so its index is forced to 0. A cm value below
        // 40 is used as a raw index.
        if (mThreeIndex == 0) {
            mOneIndex = 0;
            if (two >= mTwoMinCm) {
                mTwoIndex = two - mTwoMinCm;
            }
        } else {
            if (one >= mOneMinFeet) {
                mOneIndex = one - mOneMinFeet;
            } else {
                mOneIndex = one - 1;
            }
        }
    }

    /**
     * The lists must be filled by initData before the get calls below, or mListOne.get(mOneIndex)
     * would have nothing to read.
     */
    private void initViews(View view) {
        mWheelViewOne = view.findViewById(com.normevik.elink.R.id.wv_change_select_one);
        mWheelViewTwo = view.findViewById(com.normevik.elink.R.id.wv_change_select_two);
        mWheelViewThree = view.findViewById(com.normevik.elink.R.id.wv_change_select_three);
        mTvOneUnit = view.findViewById(com.normevik.elink.R.id.tv_pop_one_unit);
        mTvTwoUnit = view.findViewById(com.normevik.elink.R.id.tv_pop_two_unit);

        initData(mThreeIndex);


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

        selectThree = mListThree.get(mThreeIndex);
        mThreeAdapter = new WheelTextAdapter(context, mListThree, mThreeIndex, mSelectedColor, mUnselectedColor);
        mWheelViewThree.setVisibleItems(5);
        mWheelViewThree.setViewAdapter(mThreeAdapter);
        mWheelViewThree.setCurrentItem(mThreeIndex);
        // Maps the chosen text back to a position. In feet mode "6" becomes 6-1=5. In cm mode the
        // minimum is 0, so the position equals the value.
        mWheelViewOne.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mOneAdapter.getItemText(wheel.getCurrentItem());

                selectOne = currentText;
                mOneIndex = Integer.parseInt(currentText);

                if (mOneIndex >= mOneMinCm && mThreeIndex == 0) {
                    mOneIndex -= mOneMinCm;
                } else {
                    mOneIndex -= mOneMinFeet;
                }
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
            }
        });

        mWheelViewTwo.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mTwoAdapter.getItemText(wheel.getCurrentItem());

                selectTwo = currentText;
                mTwoIndex = Integer.parseInt(currentText);
                // In cm mode, "175" becomes 175-40=135. Otherwise the feet minimum of 0 is
                // subtracted, so "3" stays 3.
                if (mTwoIndex >= mTwoMinCm && mThreeIndex == 0) {
                    mTwoIndex -= mTwoMinCm;
                } else {
                    mTwoIndex -= mTwoMinFeet;
                }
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
        mWheelViewThree.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mThreeAdapter.getItemText(wheel.getCurrentItem());
                mThreeAdapter.setSelectedText(currentText);

                selectThree = currentText;
                // Position 0 is "cm" and anything else counts as feet. The wheels are rebuilt only
                // later, when scrolling finishes.
                mThreeIndex = currentText.equals(mListThree.get(0)) ? 0 : 1;

            }
        });
        mWheelViewThree.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mThreeAdapter.getItemText(wheel.getCurrentItem());
                mThreeAdapter.setSelectedText(currentText);
                // Switching the unit resets both value wheels to that unit's default (5.6 feet or
                // 170 cm) instead of converting the current value.
                int index = mThreeIndex;
                updateOneUi(index);
            }
        });
        ImageView btnCancel = view.findViewById(R.id.btn_pop_cancel);
        ImageView btnBirthQueuery = view.findViewById(R.id.btn_pop_query);
        btnCancel.setOnClickListener(this);
        btnBirthQueuery.setOnClickListener(this);




    }

    @Override
    public void onClick(View v) {
        // The popup closes before either button is handled, so cancel needs no further action.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_pop_cancel:
                break;
            case R.id.btn_pop_query:
                StringBuilder builder = new StringBuilder();
                // Feet mode sends "5"+"."+"6" = "5.6", and 10 inches "5.10". Cm mode sends only the
                // second wheel, such as "170". The unit text is passed on unchanged.
                if (mThreeIndex == 1) {
                    builder.append(selectOne).append(DATE_SPLIT).append(selectTwo);
                } else {
                    builder.append(selectTwo);
                }

                listener.onChanged(builder.toString(), selectThree);
                break;
        }
    }

    /**
     * Index 1 shows the first wheel and unit labels, refills it with 1..7 and reloads positions
     * from defaultFeet. Any other index hides it and reloads from defaultCm. The second wheel is
     * always rebuilt through updateTwoUi.
     */
    private void updateOneUi(int index) {
        if (index == 1) {
            mTvOneUnit.setVisibility(View.VISIBLE);
            mTvTwoUnit.setVisibility(View.VISIBLE);
            mWheelViewOne.setVisibility(View.VISIBLE);
            initOne(mOneMinFeet, mOneMaxFeet);
            initHeight(defaultFeet, UNIT_TWO);

            if (mOneAdapter == null) {
                mOneAdapter = new WheelTextAdapter(context, mListOne, mOneIndex, mSelectedColor, mUnselectedColor);
            } else {
                mOneAdapter.initData(mListOne, mOneIndex);
            }
            mWheelViewOne.invalidateWheel(true);
            mWheelViewOne.setCurrentItem(mOneIndex);
            selectOne = mListOne.get(mOneIndex);
        } else {
            mTvOneUnit.setVisibility(View.INVISIBLE);
            mTvTwoUnit.setVisibility(View.INVISIBLE);
            mWheelViewOne.setVisibility(View.INVISIBLE);
            initOne(mOneMinCm, mOneMaxCm);
            initHeight(defaultCm, UNIT_ONE);
        }
        updateTwoUi(index);
    }

    /**
     * Index -1 leaves a single "0" item. An index outside -1..1 keeps the current mListTwo. The
     * adapter is refreshed either way and the wheel jumps to mTwoIndex, which initHeight set just
     * before.
     */
    private void updateTwoUi(int index) {
        if (index == 1) {
            initTwo(mTwoMinFeet, mTwoMaxFeet);

        } else if (index == 0) {
            initTwo(mTwoMinCm, mTwoMaxCm);

        } else if (index == -1) {
            initTwo(0, 0);
        }
        if (mTwoAdapter == null) {
            mTwoAdapter = new WheelTextAdapter(context, mListTwo, mTwoIndex, mSelectedColor, mUnselectedColor);
        } else {
            mTwoAdapter.initData(mListTwo, mTwoIndex);
        }
        mWheelViewTwo.invalidateWheel(true);
        mWheelViewTwo.setCurrentItem(mTwoIndex);
        selectTwo = mListTwo.get(mTwoIndex);
    }


    /**
     * Receives the height as text, either plain cm or the first and second parts joined by a
     * dot, together with the "cm" or "feet" text.
     */
    public interface OnChangeListener {
        void onChanged(String height, String mCurrentUnit);
    }

    /**
     * Sets visibility and ranges for index 0 (cm) or 1 (feet). Any other index leaves mListOne and
     * mListTwo as they were.
     */
    public void initData(int index) {
        if (index == 1) {
            mTvOneUnit.setVisibility(View.VISIBLE);
            mTvTwoUnit.setVisibility(View.VISIBLE);
            mWheelViewOne.setVisibility(View.VISIBLE);
            initOne(mOneMinFeet, mOneMaxFeet);
            initTwo(mTwoMinFeet, mTwoMaxFeet);
        } else if (index == 0) {
            mTvOneUnit.setVisibility(View.INVISIBLE);
            mTvTwoUnit.setVisibility(View.INVISIBLE);
            mWheelViewOne.setVisibility(View.INVISIBLE);
            initOne(mOneMinCm, mOneMaxCm);
            initTwo(mTwoMinCm, mTwoMaxCm);
        }

        // Always rebuilt in the same order, so position 0 is "cm" and position 1 is "feet", which
        // the rest of the class relies on.
        mListThree.clear();
        mListThree.add(UNIT_ONE);
        mListThree.add(UNIT_TWO);
    }

    /**
     * The parameters shadow the fields of the same name, so the range comes from the caller. Both
     * ends are inclusive, and min greater than max leaves the list empty.
     */
    public void initOne(int mOneMinFeet, int mOneMaxFeet) {
        mListOne.clear();
        for (int i = mOneMinFeet; i <= mOneMaxFeet; i++) {
            mListOne.add(String.valueOf(i));
        }
    }

    /**
     * Same inclusive fill for the second wheel. For example, 40..240 gives 201 entries.
     */
    public void initTwo(int mTwoMinFeet, int mTwoMaxFeet) {
        mListTwo.clear();
        for (int i = mTwoMinFeet; i <= mTwoMaxFeet; i++) {
            mListTwo.add(String.valueOf(i));
        }
    }
}
