/*
 * Text-input dialog (rename a device, nickname, password): title with an optional hint line, an
 * edit field with its hint, input type and length limit, an optional tip line and cancel/OK
 * buttons. OK hands the typed text to the listener; with setAutoDismiss(false) the dialog stays
 * open so the caller can reject the text and dismiss it itself. Setters may run before or after
 * the view exists: values are kept and applied in onViewCreated.
 */
package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.normevik.modulebase.R;

public class MoveDataDialogFragment extends DialogFragment {

    private TextView tvTitle, tvTitleHint, tvTips, tvCancel, tvOk;
    private EditText etContent;
    private OnDialogListener mOnDialogListener;

    private String mTitle = "", mTitleHint, mContent = "", mHint = "", mTips, mOk = "", mCancel = "";
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    private int mNameLength = 0;
    private int mOkColor = 0, mCancelColor = 0;
    private Drawable mOkBackground;
    private boolean mAutoDismiss = true;
    private boolean mShow = false;

    public static MoveDataDialogFragment newInstance() {
        return new MoveDataDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_move_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_move_data_title);
        tvTitleHint = view.findViewById(R.id.tv_move_data_title_hint);
        tvTips = view.findViewById(R.id.tv_move_data_tips);
        etContent = view.findViewById(R.id.et_move_data_context);
        tvCancel = view.findViewById(R.id.tv_move_data_cancel);
        tvOk = view.findViewById(R.id.tv_move_data_ok);
        tvCancel.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.tvCancelListener(v);
            }
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.tvSucceedListener(v, etContent.getText().toString());
            }
            if (mAutoDismiss) {
                dismiss();
            }
        });
        setTitle(mTitle, mTitleHint);
        setContent(mContent, mHint, mInputType);
        setNameLength(mNameLength);
        setTips(mTips);
        setOk(mOk, mOkColor, mOkBackground);
        setCancel(mCancel, mCancelColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * @param titleHint a second, smaller line under the title; null or empty hides it
     */
    public MoveDataDialogFragment setTitle(String title, @Nullable String titleHint) {
        this.mTitle = title;
        this.mTitleHint = titleHint;
        if (tvTitle != null) {
            tvTitle.setText(title);
            boolean hasHint = titleHint != null && !titleHint.isEmpty();
            tvTitleHint.setVisibility(hasHint ? View.VISIBLE : View.GONE);
            tvTitleHint.setText(titleHint);
        }
        return this;
    }

    /**
     * @param content   the text the field starts with
     * @param hint      shown while the field is empty
     * @param inputType an android.text.InputType value, e.g. 1 for plain text
     */
    public MoveDataDialogFragment setContent(String content, String hint, int inputType) {
        this.mContent = content == null ? "" : content;
        this.mHint = hint;
        this.mInputType = inputType;
        if (etContent != null) {
            etContent.setInputType(inputType);
            etContent.setText(mContent);
            etContent.setHint(hint);
            etContent.setSelection(etContent.getText().length());
        }
        return this;
    }

    /** The most characters the field takes; 0 means no limit. */
    public MoveDataDialogFragment setNameLength(int nameLength) {
        this.mNameLength = nameLength;
        if (etContent != null && nameLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nameLength)});
        }
        return this;
    }

    /** A line under the field; null or empty hides it. */
    public MoveDataDialogFragment setTips(String tips) {
        this.mTips = tips;
        if (tvTips != null) {
            boolean hasTips = tips != null && !tips.isEmpty();
            tvTips.setVisibility(hasTips ? View.VISIBLE : View.GONE);
            tvTips.setText(tips);
        }
        return this;
    }

    public MoveDataDialogFragment setOk(String ok, int okColor) {
        return setOk(ok, okColor, null);
    }

    /** An empty text keeps the layout's own; a colour or background of 0 or null keeps the layout's. */
    public MoveDataDialogFragment setOk(String ok, int okColor, @Nullable Drawable okBackground) {
        this.mOk = ok;
        this.mOkColor = okColor;
        this.mOkBackground = okBackground;
        if (tvOk != null) {
            if (ok != null && !ok.isEmpty()) {
                tvOk.setText(ok);
            }
            if (okColor != 0) {
                tvOk.setTextColor(okColor);
            }
            if (okBackground != null) {
                tvOk.setBackground(okBackground);
            }
        }
        return this;
    }

    public MoveDataDialogFragment setCancel(String cancel, int cancelColor) {
        this.mCancel = cancel;
        this.mCancelColor = cancelColor;
        if (tvCancel != null) {
            if (cancel != null && !cancel.isEmpty()) {
                tvCancel.setText(cancel);
            }
            if (cancelColor != 0) {
                tvCancel.setTextColor(cancelColor);
            }
        }
        return this;
    }

    /** False: OK leaves the dialog open; the listener dismisses it once the text is accepted. */
    public MoveDataDialogFragment setAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
        return this;
    }

    public MoveDataDialogFragment setOnDialogListener(OnDialogListener listener) {
        this.mOnDialogListener = listener;
        return this;
    }

    public void show(@NonNull FragmentManager manager) {
        show(manager, "MoveDataDialogFragment");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (mShow || isAdded() || manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        mShow = true;
    }

    @Override
    public void dismiss() {
        mShow = false;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mShow = false;
    }

    public interface OnDialogListener {
        void tvSucceedListener(View view, String content);

        default void tvCancelListener(View view) {
        }
    }
}
