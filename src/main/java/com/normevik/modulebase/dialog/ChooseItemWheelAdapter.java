package com.normevik.modulebase.dialog;

import android.content.Context;

import com.normevik.modulebase.R;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Rows of the single-column picker of ChooseItemDialog (and the auto-lap time wheels), shown in
 * module_0077_item_choose_item_wheel_text; colours are colour resource ids.
 */
public class ChooseItemWheelAdapter extends WheelTextAdapter {

    public ChooseItemWheelAdapter(Context context, ArrayList<String> list, int currentItem, int selectedColor, int unselectedColor) {
        super(context, R.layout.module_0077_item_choose_item_wheel_text, list, currentItem, selectedColor, unselectedColor);
    }
}
