/*
 * Shows a popup with one wheel offering female at position 0 and male at position 1. The given
 * selection is capped at 1 and preselected. Confirming reports the wheel's current position to
 * OnSexChangedListener.
 */
package com.normevik.elink.views;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Description: 选择性别弹窗
 */

public class SetSexPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnSexChangedListener listener;
    private WheelView wv_change_goal;
    private Context mContext;
    private String noData;
    /**
     * Wheel position of the chosen sex. Values above 1 are lowered to 1 in the constructor.
     */
    private int currentItem;
    private int mSelectedColor = R.color.colorMain;
    private int mUnselectedColor = com.normevik.elink.R.color.lightGrayTextColor;
    /**
     * @param mContext    上下文
     * @param currentItem 当前性别
     */
    public SetSexPopupWindow(Context mContext, int currentItem, OnSexChangedListener listener, String title) {
        super(mContext);
        this.mContext = mContext;
        noData = mContext.getString(R.string.gender_txt);
        this.currentItem = currentItem;
        if (currentItem > 1) {
            this.currentItem = 1;
        }
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(com.normevik.elink.R.layout.popup_set_sex, null);
        this.setContentView(view);
        this.setBackgroundDrawable(null);
        //获取屏幕的大小
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The popup takes 80% of the default display's width.
        this.setWidth((int) (display.getWidth() * 0.8));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.BottomDialogAnimation);


        // Consumes every touch and dismisses when a finger lifts above the top of the wheel
        // container.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(com.normevik.elink.R.id.ll_pop_goal).getTop();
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
        initViews(view);
    }

    private void initViews(View view) {
        // The list order sets the reported value: 0 means female and 1 means male.
        ArrayList<String> list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.female));
        list.add(mContext.getResources().getString(R.string.male));

        wv_change_goal = view.findViewById(com.normevik.elink.R.id.wv_change_sex);
        WheelTextAdapter adapter = new WheelTextAdapter(mContext, list, currentItem, mSelectedColor, mUnselectedColor);

        wv_change_goal.setViewAdapter(adapter);
        wv_change_goal.setVisibleItems(5);

        wv_change_goal.setCurrentItem(currentItem);

        // Keeps the adapter's highlighted text on the item under the wheel's centre while it
        // moves.
        wv_change_goal.addChangingListener((wheel, oldValue, newValue) -> {
            String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
            adapter.setSelectedText(currentText);
        });
        // Re-applies the highlight once scrolling settles on an item.
        wv_change_goal.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                adapter.setSelectedText(currentText);
            }
        });
        TextView btnCancel = view.findViewById(R.id.btn_pop_cancel);
        TextView btnBirthQueuery = view.findViewById(R.id.btn_pop_query);
        btnCancel.setOnClickListener(this);
        btnBirthQueuery.setOnClickListener(this);


    }


    /**
     * Dismisses first for both buttons. Only the confirm button reports anything.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.btn_pop_cancel:
                break;
            case R.id.btn_pop_query:
                // The value is read from the wheel at confirm time, not from the change listener.
                currentItem = wv_change_goal.getCurrentItem();
                listener.onSexListener(currentItem);
                break;
        }
    }


    /**
     * Receives the selected wheel position, 0 or 1.
     */
    public interface OnSexChangedListener {
        void onSexListener(int currentItem);
    }
}
