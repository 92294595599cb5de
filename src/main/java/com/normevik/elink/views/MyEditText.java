/*
 * A single-line edit text with a tappable trailing icon that switches the password between hidden
 * and shown. Both icon resources come from XML attributes. If either is unset, no icon is
 * attached, the touch check never finds a right drawable, and the toggle stays inactive. onTouch
 * returns false, so normal text-field touch handling still runs after the toggle.
 */
package com.normevik.elink.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.normevik.elink.R;

import java.util.Objects;

public class MyEditText extends AppCompatEditText implements TextView.OnEditorActionListener, View.OnTouchListener {

    private static String TAG = "MyEditText";
    private Context mContext;
    private int showPwdOn = 0;
    private int showPwdOff = 0;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public MyEditText(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;

        // show_pwd is the icon shown while the text is visible and hide_pwd the icon shown while
        // it is hidden. A value of 0 means the attribute was not given.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        //通过TyprArray提供的方法把xml里定义好的图片资源id取出来

        try {
            showPwdOn = a.getResourceId(R.styleable.MyEditText_show_pwd, 0);
            showPwdOff = a.getResourceId(R.styleable.MyEditText_hide_pwd, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        // Starts with the hidden-state icon, which the first tap on the icon swaps.
        setShowPwdImage(false);

        setLines(1);
        setOnTouchListener(this);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnEditorActionListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //选中图片区
            if (getCompoundDrawables()[2] != null &&
                    event.getX() > getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
                // The touch zone is the right padding plus the icon width at the trailing edge.
                // For example, with width 300, padding 10 and icon width 40, only taps with x
                // above 250 count. The input type is compared with the exact visible-password
                // value the else branch sets, so any other type, including the starting one,
                // counts as hidden and the next tap shows the text.
                if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setShowPwdImage(false);
                } else {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setShowPwdImage(true);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                setSelection(Objects.requireNonNull(getText()).length());
            }
        }
        return false;
    }

    private void setShowPwdImage(boolean isShow) {
        if (showPwdOn != 0 && showPwdOff != 0) {
            Drawable drawable;
            if (isShow) {
                drawable = getResources().getDrawable(showPwdOn);
            } else {
                drawable = getResources().getDrawable(showPwdOff);
            }

            // The bounds add 10dp to the drawable's minimum width and height, which enlarges both
            // the icon and its tap zone. setCompoundDrawables uses these bounds exactly as set.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() + dpToPx(10),
                    drawable.getMinimumHeight() + dpToPx(10));
            setCompoundDrawables(null, null, drawable, null);
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every editor action is consumed by returning true. The one exception is a key event with
        // the media-next key code, which is left to default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
            return false;
        }

        return true;
    }
}
