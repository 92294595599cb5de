/*
 * The app's confirmation dialog: optional title, a message and a cancel and an OK button, set up
 * through chainable setters before or after the view exists (values are kept in fields and
 * replayed in onViewCreated). A null title or button text hides that view, an empty text keeps the
 * layout's own. Each button notifies the listener and then dismisses. It is the twin of
 * modulepermission's PermissionDialogFragment, with a title and the listener names the app's
 * screens use.
 */
package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.normevik.modulebase.R;

public class HintDataDialogFragment extends DialogFragment {
    private static final String TAG = HintDataDialogFragment.class.getName();

    private TextView tvTitle, tvContent, tvCancel, tvOK;
    private OnDialogListener mOnDialogListener;

    private boolean mCancelBlank = true;
    private CharSequence mTitle = "", mContent = "", mOkStr = "", mCancel = "";
    private boolean isCenter = false;
    private int mTitleColor = 0;
    private int mContentColor = 0;
    private int mCancelColor = 0;
    private int mOkColor = 0;
    private Drawable okBackground;
    private boolean mBottom = false;
    private boolean mCancelGone = false;
    private boolean mShow = false;

    public static HintDataDialogFragment newInstance() {
        return new HintDataDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(mCancelBlank);
        Dialog dialog = new Dialog(requireContext(), R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(mCancelBlank);
        // When touches outside may not close the dialog, the back key may not either.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> !mCancelBlank && keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hint_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_hint_data_title);
        tvContent = view.findViewById(R.id.tv_hint_data_context);
        tvCancel = view.findViewById(R.id.tv_hint_data_cancel);
        tvOK = view.findViewById(R.id.tv_hint_data_ok);
        tvCancel.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.tvCancelListener(v);
            }
            dismiss();
        });
        tvOK.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.tvSucceedListener(v);
            }
            dismiss();
        });
        setTitle(mTitle == null ? null : mTitle.toString(), mTitleColor);
        setContent(mContent, isCenter, mContentColor);
        setCancel(mCancel == null ? null : mCancel.toString(), mCancelColor);
        setOk(mOkStr == null ? null : mOkStr.toString(), mOkColor, okBackground);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            if (mBottom) {
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.gravity = Gravity.BOTTOM;
                attr.y = 10;
                window.setAttributes(attr);
            }
        }
    }

    public HintDataDialogFragment setTitle(String title) {
        return setTitle(title, 0);
    }

    public HintDataDialogFragment setTitle(String title, int color) {
        this.mTitle = title;
        this.mTitleColor = color;
        if (tvTitle != null) {
            if (title == null) {
                tvTitle.setVisibility(View.GONE);
            } else if (!title.isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            if (color != 0) {
                tvTitle.setTextColor(color);
            }
        }
        return this;
    }

    public HintDataDialogFragment setContent(CharSequence content, boolean isCenter) {
        return setContent(content, isCenter, 0);
    }

    public HintDataDialogFragment setContent(CharSequence content, boolean isCenter, int contentColor) {
        this.mContent = content;
        this.isCenter = isCenter;
        this.mContentColor = contentColor;
        if (tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
            tvContent.setGravity(isCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            if (contentColor != 0) {
                tvContent.setTextColor(contentColor);
            }
        }
        return this;
    }

    public HintDataDialogFragment setCancel(String cancel, int cancelColor) {
        this.mCancel = cancel;
        this.mCancelColor = cancelColor;
        if (tvCancel != null) {
            if (cancel == null || mCancelGone) {
                tvCancel.setVisibility(View.GONE);
            } else if (!cancel.isEmpty()) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(cancel);
            }
            if (cancelColor != 0) {
                tvCancel.setTextColor(cancelColor);
            }
        }
        return this;
    }

    public HintDataDialogFragment setOk(String ok, int okColor) {
        return setOk(ok, okColor, null);
    }

    /**
     * @param okBackground replaces the OK button's background when not null
     */
    public HintDataDialogFragment setOk(String ok, int okColor, @Nullable Drawable okBackground) {
        this.mOkStr = ok;
        this.mOkColor = okColor;
        this.okBackground = okBackground;
        if (tvOK != null) {
            if (ok == null) {
                tvOK.setVisibility(View.GONE);
            } else if (!ok.isEmpty()) {
                tvOK.setVisibility(View.VISIBLE);
                tvOK.setText(ok);
            }
            if (okColor != 0) {
                tvOK.setTextColor(okColor);
            }
            if (okBackground != null) {
                tvOK.setBackground(okBackground);
            }
        }
        return this;
    }

    /** Shows the dialog at the bottom of the screen; read when the dialog starts. */
    public HintDataDialogFragment setBottom(boolean bottom) {
        this.mBottom = bottom;
        return this;
    }

    /** False: neither a touch outside nor the back key closes the dialog; read when it is created. */
    public HintDataDialogFragment setCancelBlank(boolean cancelBlank) {
        this.mCancelBlank = cancelBlank;
        return this;
    }

    public HintDataDialogFragment setCancelGone(boolean cancelGone) {
        this.mCancelGone = cancelGone;
        return this;
    }

    public HintDataDialogFragment setOnDialogListener(OnDialogListener listener) {
        this.mOnDialogListener = listener;
        return this;
    }

    public boolean isShow() {
        return mShow;
    }

    public void show(@NonNull FragmentManager manager) {
        show(manager, "HintDataDialogFragment");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second show of the same instance, or one after the manager saved its state, is skipped.
        if (mShow || isAdded() || manager.isStateSaved()) {
            Log.e(TAG, "not shown: already showing or state saved");
            return;
        }
        super.show(manager, tag);
        mShow = true;
    }

    @Override
    public void dismiss() {
        mShow = false;
        if (!isAdded()) {
            return;
        }
        if (getParentFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mShow = false;
    }

    public interface OnDialogListener {
        default void tvSucceedListener(View view) {
        }

        default void tvCancelListener(View view) {
        }
    }
}
