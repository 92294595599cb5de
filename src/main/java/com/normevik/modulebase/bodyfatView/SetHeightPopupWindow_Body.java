/*
 * Popup for the athlete's height with three wheels: feet (1..7, shown in ft only), the second
 * part (40..240 cm, or 0..11 inches in ft) and the unit ("cm" / "ft"). The starting height is a
 * text in the given unit (a unit code "2", "ft" or "feet" means feet, anything else cm; a feet
 * height is written feet.inches, e.g. "5.6"). Switching the unit starts that unit at its default
 * (170 cm, 5.6 ft). Confirming hands the height text in that same form and the unit text to
 * OnChangeListener; cancelling calls onCancel.
 */
package com.normevik.modulebase.bodyfatView;

import android.content.Context;
import android.text.TextUtils;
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

public class SetHeightPopupWindow_Body extends PopupWindow {
    private static final String UNIT_CM = "cm";
    private static final String UNIT_FT = "ft";
    private static final int FEET_MIN = 1, FEET_MAX = 7, INCH_MAX = 11, CM_MIN = 40, CM_MAX = 240;

    private final Context context;
    private final int selectedColor;
    private final WheelView wvFeet, wvSecond, wvUnit;
    private final TextView tvFeetUnit, tvSecondUnit;
    private WheelTextAdapter feetAdapter, secondAdapter;
    private boolean feet;

    /**
     * @param tips  a line under the title, hidden when empty
     * @param color colour resource of the chosen rows and the confirm button, 0 for the theme colour
     */
    public SetHeightPopupWindow_Body(Context context, OnChangeListener listener, String height, String unit,
                                     String title, String tips, int color) {
        super(context);
        this.context = context;
        this.selectedColor = color != 0 ? color : R.color.colorMain;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_many_select_height_body, null);
        setContentView(view);
        setBackgroundDrawable(null);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialogAnimation);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        TextView tvTips = view.findViewById(R.id.tv_tip);
        tvTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        tvTips.setText(tips);

        wvFeet = view.findViewById(R.id.wv_change_select_one);
        wvSecond = view.findViewById(R.id.wv_change_select_two);
        wvUnit = view.findViewById(R.id.wv_change_select_three);
        tvFeetUnit = view.findViewById(R.id.tv_pop_one_unit);
        tvSecondUnit = view.findViewById(R.id.tv_pop_two_unit);
        tvFeetUnit.setText(UNIT_FT);

        feet = "2".equals(unit) || UNIT_FT.equalsIgnoreCase(unit) || "feet".equalsIgnoreCase(unit);
        ArrayList<String> units = new ArrayList<>();
        units.add(UNIT_CM);
        units.add(UNIT_FT);
        WheelTextAdapter unitAdapter = new WheelTextAdapter(context, units, feet ? 1 : 0, selectedColor, R.color.lightGrayTextColor);
        wvUnit.setVisibleItems(3);
        wvUnit.setViewAdapter(unitAdapter);
        wvUnit.setCurrentItem(feet ? 1 : 0);
        wvUnit.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                unitAdapter.setSelectedText((String) unitAdapter.getItemText(wheel.getCurrentItem()));
                boolean nowFeet = wheel.getCurrentItem() == 1;
                if (nowFeet != feet) {
                    feet = nowFeet;
                    showHeight(feet ? "5.6" : "170");
                }
            }
        });
        showHeight(height);

        TextView btnQuery = view.findViewById(R.id.btn_pop_query);
        btnQuery.setBackground(ChangeIconColorUtil.getTintDrawable(context, R.drawable.bg_btn_ripper_blue,
                context.getResources().getColor(selectedColor)));
        view.findViewById(R.id.btn_pop_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        btnQuery.setOnClickListener(v -> {
            dismiss();
            String second = secondAdapter.getItemText(wvSecond.getCurrentItem()).toString();
            String value = feet ? feetAdapter.getItemText(wvFeet.getCurrentItem()) + "." + second : second;
            listener.onChanged(value, feet ? UNIT_FT : UNIT_CM);
        });
    }

    /** Fills the value wheels for the current unit and moves them to height (a default when unreadable). */
    private void showHeight(String height) {
        int first = 5, second = 170;
        try {
            if (feet) {
                String[] parts = height.split("[.']");
                first = Integer.parseInt(parts[0]);
                second = parts.length > 1 && !parts[1].isEmpty() ? Integer.parseInt(parts[1]) : 0;
            } else {
                second = Math.round(Float.parseFloat(height));
            }
        } catch (RuntimeException e) {
            first = 5;
            second = feet ? 6 : 170;
        }
        tvFeetUnit.setVisibility(feet ? View.VISIBLE : View.GONE);
        wvFeet.setVisibility(feet ? View.VISIBLE : View.GONE);
        tvSecondUnit.setText(feet ? "in" : UNIT_CM);
        feetAdapter = fill(wvFeet, feetAdapter, FEET_MIN, FEET_MAX, first);
        secondAdapter = feet ? fill(wvSecond, secondAdapter, 0, INCH_MAX, second) : fill(wvSecond, secondAdapter, CM_MIN, CM_MAX, second);
    }

    private WheelTextAdapter fill(WheelView wheel, WheelTextAdapter adapter, int min, int max, int value) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        int index = Math.max(0, Math.min(value, max) - min);
        WheelTextAdapter result = new WheelTextAdapter(context, list, index, selectedColor, R.color.lightGrayTextColor);
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(result);
        wheel.setCurrentItem(index);
        if (adapter == null) {
            wheel.addChangingListener((w, oldValue, newValue) -> {
                WheelTextAdapter current = (WheelTextAdapter) w.getViewAdapter();
                current.setSelectedText(current.getItemText(w.getCurrentItem()).toString());
            });
        }
        return result;
    }

    public interface OnChangeListener {
        void onCancel();

        void onChanged(String height, String unit);
    }
}
