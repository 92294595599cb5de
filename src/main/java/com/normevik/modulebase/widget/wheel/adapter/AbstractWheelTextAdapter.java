/*
 * Base of the wheel adapters: inflates one item layout per row, puts the row's text in it and
 * styles it, the row at the current index with the large size and the selected colour, every
 * other row with the small size and the plain colour. Sizes are dimension resource ids, colours
 * colour resource ids. Every text view handed out is kept in getTestViews, so that a subclass can
 * restyle the rows once the wheel settles on another one.
 */
package com.normevik.modulebase.widget.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /** Dimension resource ids of the selected and the other rows; 0 keeps the layout's size. */
    protected int maxsize;
    protected int minsize;

    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentIndex;
    private final int currentColor;
    private final int color;
    private final ArrayList<View> arrayList = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int currentColor, int color) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.currentColor = currentColor;
        this.color = color;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The row styled as selected when the rows are next built. */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The text views of the rows built so far. */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    /** Builds (or refills) the view of row index. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        TextView textView = itemTextResourceId == 0 ? (TextView) view : view.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        boolean selected = index == currentIndex;
        int size = selected ? maxsize : minsize;
        if (size != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
        }
        textView.setTextColor(context.getResources().getColor(selected ? currentColor : color));
        if (!arrayList.contains(textView)) {
            arrayList.add(textView);
        }
        return view;
    }

    /** Forgets the rows built so far, before the wheel builds them anew. */
    public void clearTestViews() {
        arrayList.clear();
    }
}
