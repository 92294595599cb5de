/*
 * Supplies the text items of a wheel picker, taken either from a list of strings or from the
 * integer range minValue to maxValue. It also restyles the visible item views so the one matching
 * a chosen text looks selected. The list takes priority for both the count and the text whenever
 * it is non-null. Size resources are stored through setTextSize into the inherited maxsize and
 * minsize, which setSelectedText later converts to sp.
 */
package com.solretro.module0077codetable.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectYearWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * These dimension resource ids only seed setTextSize in the constructor; later changes go
     * through setTextSize itself.
     */
    private int maxTextSize = R.dimen.skin_max_size;
    private int minTextSize = R.dimen.skin_min_size;
    private int minValue = 0;
    private int maxValue = 0;
    private int currentColor;
    private int color;

    ArrayList<String> list;

    public SelectYearWheelAdapter(Context context, int currentItem, int currentColor, int color) {
        super(context, com.solretro.module0077codetable.R.layout.module_0077_item_select_year_wheel_text, 0, currentItem, currentColor, color);
        this.currentColor = currentColor;
        this.color = color;
        setItemTextResource(com.solretro.module0077codetable.R.id.tempValue);
        setTextSize(maxTextSize, minTextSize);
    }

    public SelectYearWheelAdapter(Context context, ArrayList<String> list, int currentItem, int currentColor, int color) {
        this(context, currentItem, currentColor, color);
        this.list = list;
    }

    public SelectYearWheelAdapter(Context context, int currentItem, int currentColor, int color, int minValue, int maxValue) {
        this(context, currentItem, currentColor, color);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);

        return view;
    }

    public void initData(ArrayList<String> list, int currentItem) {
        this.list = list;
        setCurrentIndex(currentItem);
    }

    @Override
    public int getItemsCount() {
        if (list != null) {
            return list.size();
        }
        // Range mode counts both ends: minValue 2000 and maxValue 2024 give 25 items, and the
        // default range of 0 to 0 gives one.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (list != null) {
            // Appending an empty string turns a null element into the text null; an index outside
            // the list throws.
            return list.get(index) + "";
        }
        if (index >= 0 && index < getItemsCount()) {
            // Text is the offset from minValue, so index 3 in the 2000 to 2024 range reads 2003;
            // out-of-range indexes yield null.
            return Integer.toString(minValue + index);
        }
        return null;
    }

    public void setSelectedText(String text) {
        ArrayList<View> arr = getTestViews();
        int size = arr.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arr.get(i);
            // text must be non-null and every view must be a TextView; a match gets the large size
            // and currentColor, the rest get the small size and color, all treated as resource
            // ids.
            if (text.equals(textvew.getText().toString())) {
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, px2sp(context, context.getResources().getDimension(maxsize)));
                textvew.setTextColor(context.getResources().getColor(currentColor));
            } else {
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, px2sp(context, context.getResources().getDimension(minsize)));
                textvew.setTextColor(context.getResources().getColor(color));
            }
        }
    }

    /**
     * 设置字体大小
     *
     * @param maxTextSize
     * @param minTextSize
     */
    public void setTextSize(int maxTextSize, int minTextSize) {
        this.maxsize = maxTextSize;
        this.minsize = minTextSize;
    }

    float px2sp(Context context, float pxValue) {
        // Divides pixels by scaledDensity and rounds to the nearest whole sp; e.g. 48 px at
        // scaledDensity 3 gives 16.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}
