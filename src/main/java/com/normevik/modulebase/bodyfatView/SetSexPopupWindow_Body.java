/*
 * Popup with one wheel offering female (position 0) and male (position 1), the given choice
 * preselected (values above 1 count as male). Confirming reports the wheel's position to
 * OnSexChangedListener; the selected colour (a colour resource, 0 for the theme colour) marks the
 * chosen row and the confirm button.
 */
package com.normevik.modulebase.bodyfatView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.ChangeIconColorUtil;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

public class SetSexPopupWindow_Body extends PopupWindow {

    private final WheelView wheelView;

    public SetSexPopupWindow_Body(Context context, int sex, OnSexChangedListener listener, String title, int color) {
        super(context);
        int selectedColor = color != 0 ? color : R.color.colorMain;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_set_sex_body, null);
        setContentView(view);
        setBackgroundDrawable(null);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialogAnimation);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);

        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.female));
        list.add(context.getString(R.string.male));
        int current = Math.max(0, Math.min(sex, 1));
        WheelTextAdapter adapter = new WheelTextAdapter(context, list, current, selectedColor, R.color.lightGrayTextColor);
        wheelView = view.findViewById(R.id.wv_change_sex);
        wheelView.setVisibleItems(3);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(current);
        wheelView.addChangingListener((wheel, oldValue, newValue) ->
                adapter.setSelectedText((String) adapter.getItemText(wheel.getCurrentItem())));
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                adapter.setSelectedText((String) adapter.getItemText(wheel.getCurrentItem()));
            }
        });

        TextView btnQuery = view.findViewById(R.id.btn_pop_query);
        btnQuery.setBackground(ChangeIconColorUtil.getTintDrawable(context, R.drawable.bg_btn_ripper_blue,
                context.getResources().getColor(selectedColor)));
        view.findViewById(R.id.btn_pop_cancel).setOnClickListener(v -> dismiss());
        btnQuery.setOnClickListener(v -> {
            dismiss();
            listener.onSexListener(wheelView.getCurrentItem());
        });
    }

    public interface OnSexChangedListener {
        void onSexListener(int sex);
    }
}
