package com.normevik.modulebase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Letter avatar: the text (e.g. a contact's first letter) on a filled circle of the given colour;
 * with setImg(true) the circle is left out (a picture shows behind instead).
 */
public class RoundBgTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean img = false;

    public RoundBgTextView(Context context) {
        this(context, null);
    }

    public RoundBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImg(boolean img) {
        this.img = img;
        invalidate();
    }

    /** @param colorRes a colour resource id */
    public void setBackgroundColorText(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!img) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
        super.onDraw(canvas);
    }
}
