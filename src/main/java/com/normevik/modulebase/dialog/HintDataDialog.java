/*
 * Plain android Dialog twin of HintDataDialogFragment, for screens that keep one instance and
 * show it again (Bluetooth-off prompt, account deactivation). The left button is the cancel side
 * (tvCancelListener), the right button the confirm side (tvSucceedListener); a null text hides
 * that button, and each button dismisses the dialog after telling the listener.
 */
package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normevik.modulebase.R;

public class HintDataDialog extends Dialog {

    private final String title;
    private final CharSequence content;
    private final boolean center;
    private final String leftBtn;
    private final String rightBtn;
    private final DialogListener listener;
    private final int leftColor;
    private final int rightColor;
    private boolean bottom = false;

    /**
     * @param leftColor  text colour of the left (cancel) button, 0 for the layout's
     * @param rightColor text colour of the right (confirm) button, 0 for the layout's
     */
    public HintDataDialog(Context context, String title, CharSequence content, boolean center,
                          String leftBtn, String rightBtn, DialogListener listener, int leftColor, int rightColor) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.center = center;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.listener = listener;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    /** With the layout's own button texts (cancel and OK). */
    public HintDataDialog(Context context, String title, CharSequence content, boolean center,
                          DialogListener listener, int leftColor, int rightColor) {
        this(context, title, content, center, "", "", listener, leftColor, rightColor);
    }

    /** Shows the dialog at the bottom of the screen. */
    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_data);
        TextView tvTitle = findViewById(R.id.tv_hint_data_title);
        TextView tvContent = findViewById(R.id.tv_hint_data_context);
        TextView tvCancel = findViewById(R.id.tv_hint_data_cancel);
        TextView tvOk = findViewById(R.id.tv_hint_data_ok);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvContent.setText(content);
        tvContent.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        setButton(tvCancel, leftBtn, leftColor);
        setButton(tvOk, rightBtn, rightColor);
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.tvCancelListener(v);
            }
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.tvSucceedListener(v);
            }
            dismiss();
        });
    }

    private static void setButton(TextView button, String text, int color) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else if (!text.isEmpty()) {
            button.setText(text);
        }
        if (color != 0) {
            button.setTextColor(color);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            if (bottom) {
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.gravity = Gravity.BOTTOM;
                attr.y = 10;
                window.setAttributes(attr);
            }
        }
    }

    public interface DialogListener {
        void tvSucceedListener(View view);

        void tvCancelListener(View view);
    }
}
