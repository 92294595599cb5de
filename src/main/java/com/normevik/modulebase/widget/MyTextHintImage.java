/*
 * Settings row: a title on the left, a hint (the current value) and an icon (an arrow, or a
 * chosen/not-chosen mark) on the right. app:title, app:hint, app:showHint and app:srcCompat set
 * them in a layout.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevik.modulebase.R;

public class MyTextHintImage extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvHint;
    private final ImageView ivImage;

    public MyTextHintImage(Context context) {
        this(context, null);
    }

    public MyTextHintImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(padding * 3);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(context.getColor(R.color.blackTextColor));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvHint = new TextView(context);
        tvHint.setTextColor(context.getColor(R.color.grayTextColor));
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivImage = new ImageView(context);
        ivImage.setPadding(padding / 2, 0, 0, 0);
        addView(ivImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTextHintImage);
        tvTitle.setText(array.getString(R.styleable.MyTextHintImage_title));
        tvHint.setText(array.getString(R.styleable.MyTextHintImage_hint));
        setShowHint(array.getBoolean(R.styleable.MyTextHintImage_showHint, true));
        int image = array.getResourceId(R.styleable.MyTextHintImage_srcCompat, 0);
        if (image != 0) {
            ivImage.setImageResource(image);
        }
        array.recycle();
    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextHint(String hint) {
        tvHint.setText(hint);
    }

    public void setShowHint(boolean showHint) {
        tvHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int resId) {
        ivImage.setImageResource(resId);
    }
}
