/*
 * Wheel adapter over a list of strings, shown in item_wheel_text. setSelectedText gives the row
 * whose text matches the large size and the selected colour, and every other row the small size
 * and the plain colour.
 */
package com.normevik.modulebase.widget.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.normevik.modulebase.R;

import java.util.ArrayList;

public class WheelTextAdapter extends AbstractWheelTextAdapter {
    private ArrayList<String> list;
    private final int maxColor;
    private final int minColor;

    public WheelTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxColor, int minColor) {
        this(context, R.layout.item_wheel_text, list, currentItem, maxColor, minColor);
    }

    /** For a row layout of another look; its text view has the id tempValue. */
    protected WheelTextAdapter(Context context, int itemResource, ArrayList<String> list, int currentItem, int maxColor, int minColor) {
        super(context, itemResource, R.id.tempValue, currentItem, maxColor, minColor);
        this.list = list;
        this.maxColor = maxColor;
        this.minColor = minColor;
        setTextSize(R.dimen.public_big_title_text_size, R.dimen.public_default_text_size);
    }

    /** Replaces the rows and the selected row; the wheel shows them after invalidateWheel. */
    public void initData(ArrayList<String> list, int currentItem) {
        this.list = list;
        setCurrentIndex(currentItem);
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return "";
        }
        return list.get(index);
    }

    /** Dimension resource ids of the selected and the other rows. */
    public void setTextSize(int maxTextSize, int minTextSize) {
        this.maxsize = maxTextSize;
        this.minsize = minTextSize;
    }

    /** Styles the row at currentIndex as selected and the others as plain. */
    public void setTextSize(int currentIndex) {
        setCurrentIndex(currentIndex);
        setSelectedText(getItemText(currentIndex).toString());
    }

    public void setSelectedText(String text) {
        for (View view : getTestViews()) {
            TextView textView = (TextView) view;
            boolean selected = text != null && text.equals(textView.getText().toString());
            int size = selected ? maxsize : minsize;
            if (size != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
            }
            textView.setTextColor(context.getResources().getColor(selected ? maxColor : minColor));
        }
    }
}
