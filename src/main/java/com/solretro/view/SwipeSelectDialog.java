/*
 * Shows a titled scroll picker with confirm and cancel buttons and reports the chosen item to a
 * listener. Every setter stores its value in a field and also pushes it to the views, but only
 * once they are bound. initData replays all stored fields through the same setters, so options set
 * before the dialog shows still take effect. The picker's scroll listener keeps selected current,
 * and the confirm button hands that value to OnDialogListener before dismissing.
 */
package com.solretro.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;

public class SwipeSelectDialog extends BaseDialogFragment {

    private TextView tvTitle;
    private TextScrollView tvScrollContent;
    private TextView tvOk;
    private TextView tvCancel;

    /*标题*/
    private String title = "";
    /*内容*/
    private List<Pair<Integer, String>> list;
    /*当前选择*/
    private int selected;
    /*确认文字*/
    private CharSequence okBtnText = "确认";
    /*取消文字*/
    private CharSequence cancelBtnText = "取消";
    /*标题的文字颜色*/
    private int titleTextColor;
    /*确认文字颜色*/
    private int okBtnTextColor;
    /*确认框背景颜色*/
    private int okBtnDrawableColor;
    /*确认框背景drawable*/
    private Drawable okBtnDrawable;
    /*取消文字颜色*/
    private int cancelBtnTextColor;
    /*中间sel图标的字体颜色*/
    private int selectCenterColor = Color.BLACK;
    //右侧文本
    private String rightText = null;
    //右侧字体颜色
    private int rightTextColor = Color.parseColor("#b4b4b4");
    //右侧字体大小
    private int rightTextSize = 15;
    //右侧padding
    private int rightTextPaddingStart = 48;

    /*OnDialogListener*/
    private OnDialogListener onDialogListener;

    /**
     * Plain factory; configure the returned instance through the chained setters, each of which
     * returns this.
     */
    public static SwipeSelectDialog newInstance() {
        return new SwipeSelectDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dialog_swipe_select;
    }

    @Override
    protected void initView(View view) {
        // The views stay null until this runs, and the setters check for that before touching the
        // UI.
        tvTitle = view.findViewById(R.id.tv_title);
        tvScrollContent = view.findViewById(R.id.tv_scroll_content);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initData() {
        // Replays the stored configuration in this order; setContent comes before
        // setCurrentSelect, so the list is in place before the refresh.
        setTitle(title, titleTextColor);
        setContent(list);
        setCurrentSelect(selected);
        setCenterColorFont(selectCenterColor);
        setRightText(rightText, rightTextSize, rightTextColor, rightTextPaddingStart);
        setOkBtn(okBtnText, okBtnTextColor, okBtnDrawableColor, okBtnDrawable);
        setCancel(cancelBtnText, cancelBtnTextColor);
    }

    @Override
    protected void initListener() {
        // Jumps to the preset selection when the picker reports it is initialised;
        // setCurrentSelect alone stores and refreshes but never calls moveTo.
        tvScrollContent.setOnInitListener(() -> {
            tvScrollContent.moveTo(selected);
            tvScrollContent.refresh();
        });
        // The lambda parameter shadows the field, so this.selected is needed; each scroll
        // overwrites the value that confirm will report.
        tvScrollContent.setOnScrollListener((selected, s) -> this.selected = selected);
        tvOk.setOnClickListener(view -> {
            if (onDialogListener != null) {
                // Reports selected as last set by scrolling or by setCurrentSelect; the dialog
                // dismisses even with no listener.
                onDialogListener.onOkClick(selected);
            }
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            if (onDialogListener != null) {
                onDialogListener.onCancelClick();
            }
            dismiss();
        });
    }

    public SwipeSelectDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    /**
     * Color 0 means keep the layout's title color.
     */
    public SwipeSelectDialog setTitle(String title) {
        return setTitle(title, 0);
    }

    public SwipeSelectDialog setTitle(String title, int textColor) {
        this.title = title;
        this.titleTextColor = textColor;
        if (tvTitle != null) {
            tvTitle.setText(title);
            // A non-empty title shows the view, an empty string leaves its visibility as it was,
            // and only null hides it.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(this.title);
            } else if (title == null) {
                tvTitle.setVisibility(View.GONE);
            }
            // 0 is treated as no color, so Color.TRANSPARENT cannot be applied here.
            if (textColor != 0) {
                tvTitle.setTextColor(textColor);
            }
        }
        return this;
    }

    public SwipeSelectDialog setContent(List<Pair<Integer, String>> list) {
        // Replaces the list reference; the current selected value is kept, not reset.
        this.list = list;
        if (tvScrollContent != null) {
            tvScrollContent.setList(list);
        }
        return this;
    }

    public SwipeSelectDialog setCurrentSelect(int selected) {
        // This stored value is what confirm reports if the user never scrolls; the view is only
        // refreshed, not moved.
        this.selected = selected;
        if (tvScrollContent != null) {
            tvScrollContent.refresh();
        }
        return this;
    }

    //中间sel图标的字体颜色
    public SwipeSelectDialog setCenterColorFont(int selectCenterColor) {
        this.selectCenterColor = selectCenterColor;
        if (tvScrollContent != null) {
            tvScrollContent.setCenterColorFont(selectCenterColor);
        }
        return this;
    }

    //右侧文本
    public SwipeSelectDialog setRightText(String rightText) {
        // Keeps the current size, color and padding, which start at 15, #b4b4b4 and 48.
        return setRightText(rightText, rightTextSize, rightTextColor, rightTextPaddingStart);
    }

    //右侧文本
    public SwipeSelectDialog setRightText(String rightText, int rightTextSize, int rightTextColor, int rightTextPaddingStart) {
        this.rightText = rightText;
        this.rightTextSize = rightTextSize;
        this.rightTextColor = rightTextColor;
        this.rightTextPaddingStart = rightTextPaddingStart;
        // All four values go to the picker together, so a later one-argument call re-sends the
        // other three stored values.
        if (tvScrollContent != null) {
            tvScrollContent.setRightText(rightText);
            tvScrollContent.setRightTextSize(rightTextSize);
            tvScrollContent.setRightTextColor(rightTextColor);
            tvScrollContent.setRightTextPaddingStart(rightTextPaddingStart);
        }
        return this;
    }

    public SwipeSelectDialog setOkBtn(CharSequence text, int textColor) {
        // Drawable color 0 leaves the background untinted.
        return setOkBtn(text, textColor, 0);
    }

    public SwipeSelectDialog setOkBtn(CharSequence text, int textColor, int drawableColor) {
        return setOkBtn(text, textColor, drawableColor, null);
    }

    public SwipeSelectDialog setOkBtn(CharSequence text, int textColor, int drawableColor, Drawable drawable) {
        this.okBtnText = text;
        this.okBtnTextColor = textColor;
        this.okBtnDrawableColor = drawableColor;
        this.okBtnDrawable = drawable;
        if (tvOk != null) {
            // contentEquals compares characters, so any empty CharSequence keeps the current
            // visibility; only null hides the button.
            if (okBtnText != null && !"".contentEquals(okBtnText)) {
                tvOk.setVisibility(View.VISIBLE);
                tvOk.setText(this.okBtnText);
            } else if (okBtnText == null) {
                tvOk.setVisibility(View.GONE);
            }

            if (okBtnTextColor != 0) {
                tvOk.setTextColor(okBtnTextColor);
            }
            // A supplied drawable replaces the background and takes precedence, leaving
            // drawableColor merely stored; otherwise a nonzero color tints the existing
            // background.
            if (drawable != null) {
                tvOk.setBackground(okBtnDrawable);
            } else {
                if (okBtnDrawableColor != 0) {
                    DrawableCompat.setTint(tvOk.getBackground().mutate(), okBtnDrawableColor);
                }
            }
        }
        return this;
    }

    public SwipeSelectDialog setCancel(CharSequence text) {
        return setCancel(text, 0);
    }

    public SwipeSelectDialog setCancel(CharSequence text, int textColor) {
        this.cancelBtnText = text;
        this.cancelBtnTextColor = textColor;
        if (tvCancel != null) {
            // Only null hides the cancel button; an empty String leaves its visibility unchanged.
            if (cancelBtnText != null && !cancelBtnText.equals("")) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(cancelBtnText);
            } else if (cancelBtnText == null) {
                tvCancel.setVisibility(View.GONE);
            }
            if (cancelBtnTextColor != 0) {
                tvCancel.setTextColor(cancelBtnTextColor);
            }
        }
        return this;
    }

    /**
     * onOkClick receives the stored selected value; both callbacks run before the dialog is
     * dismissed.
     */
    public interface OnDialogListener {
        void onOkClick(int position);

        void onCancelClick();
    }
}
