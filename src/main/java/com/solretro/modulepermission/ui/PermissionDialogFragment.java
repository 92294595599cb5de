/*
 * Confirmation dialog with a message and two buttons, used to explain a permission before or after
 * the system prompt. Content setters may run before or after the view exists: they store values in
 * fields and apply them only to views already inflated, and onViewCreated replays those fields
 * through initData. Window dim, position and cancel behavior are read when the dialog and window
 * are created, so those setters must come before show. The mShow flag, set in show and cleared by
 * dismiss, onDismiss and onDestroyView, keeps one instance from being shown twice.
 */
package com.solretro.modulepermission.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;

public class PermissionDialogFragment extends DialogFragment {
    private static final String TAG = PermissionDialogFragment.class.getName();//1.log的名字

    private TextView tvContent, tvCancel, tvOK;//2.控件
    private OnDialogListener mOnDialogListener;// 3.暴露出去的监听接口

    /**
     * Controls both outside-touch cancellation and whether the back key is swallowed; it is the
     * only setting saved across recreation.
     */
    private boolean mCancelBlank;// 4.属性

    private int okDrawableColor = 0;
    private Drawable okBackground;
    private CharSequence mContent = "", mOkStr = "", mCancel = "";
    private boolean isCenter = false;
    private int mCancelColor = 0;
    private int mOkColor = 0;
    private int mContentColor = 0;
    private boolean mBottom = false;//底部显示
    private boolean mBackground = true;//遮罩
    private boolean mShow = false;
    private boolean mCancelGone = false;

    public static PermissionDialogFragment newInstance() {//5.初始化本Dialog
        return new PermissionDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the flag under the same key onSaveInstanceState writes; every other field is
        // back at its declared default on a recreated instance.
        if (savedInstanceState != null) {
            mCancelBlank = savedInstanceState.getBoolean("morego_cancel_blank", mCancelBlank);
        }
        setCancelable(mCancelBlank);
        Dialog dialog = new Dialog(requireContext(), R.style.PermissionDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(mCancelBlank);
        // With mCancelBlank false, returning true consumes the back key so the dialog stays open;
        // other keys, and every key when mCancelBlank is true, pass through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (mCancelBlank) {//允许触摸其他位置关闭
                return false;
            } else {//不允许触摸其他位置关闭
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {//6.状态保存
        outState.putBoolean("morego_cancel_blank", mCancelBlank);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.permission_dialog, container);//7.xml布局
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);//8.初始化控件
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Listeners are cleared here; onStart later installs this fragment as the dismiss
            // listener so onDismiss can reset mShow.
            getDialog().setOnShowListener(null);
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
            Window mWindow = dialog.getWindow();
            if (mWindow != null) {//设置窗口大小，背景颜色等
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();

                mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attr = mWindow.getAttributes();
                if (mBackground) {
                    // 0.5 dims what lies behind the dialog by half; 0 leaves it undimmed.
                    attr.dimAmount = 0.5F;
                } else {
                    attr.dimAmount = 0.0F;
                }
                if (mBottom) {
                    // Bottom mode anchors the window to the bottom edge, raised by 10 pixels.
                    attr.y = 10;
                    attr.gravity = Gravity.BOTTOM;
                    attr.width = (int) (mDisplayMetrics.widthPixels * 0.6);
                }
                mWindow.setAttributes(attr);
            }
        }
    }

    private void initView(View view) {
        tvContent = view.findViewById(R.id.tv_permission);
        tvCancel = view.findViewById(R.id.tv_reject);
        tvOK = view.findViewById(R.id.tv_allow);
        // Each button notifies the listener before dismissing, so the listener's onDismiss follows
        // its click callback.
        tvCancel.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.onCancelListener(v);
            }
            dismiss();
        });
        tvOK.setOnClickListener(v -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.onSucceedListener(v);
            }
            dismiss();
        });
    }

    private void initData() {
        // Replays values stored by setters called before the view existed; with nothing set,
        // content, cancel and OK text are empty strings, which leave the layout's own text and
        // visibility in place.
        initData(mContent, isCenter, mCancel, mOkStr);
        initBtnTextColor(mCancelColor, mOkColor);
    }

    public PermissionDialogFragment initBtnTextColor(int mCancelColor, int mOkColor) {
        this.mCancelColor = mCancelColor;
        this.mOkColor = mOkColor;
        // A color of 0 means unset and keeps the layout's color.
        if (tvCancel != null && mCancelColor != 0) {
            tvCancel.setTextColor(mCancelColor);
        }
        if (tvOK != null && mOkColor != 0) {
            tvOK.setTextColor(mOkColor);
        }
        return this;
    }

    public PermissionDialogFragment setContent(CharSequence mContent, boolean isCenter) {
        return setContent(mContent, isCenter, 0);
    }

    public PermissionDialogFragment setContent(CharSequence mContent, boolean isCenter, int mContentColor) {
        this.mContent = mContent;
        this.isCenter = isCenter;
        this.mContentColor = mContentColor;
        if (tvContent != null) {
            // Empty content leaves the text view as the layout defines it; CENTER centers on both
            // axes, while CENTER_VERTICAL keeps text at the start edge.
            if (!TextUtils.isEmpty(this.mContent)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(this.mContent);
            }
            if (this.isCenter) {//居中
                tvContent.setGravity(Gravity.CENTER);
            } else {
                tvContent.setGravity(Gravity.CENTER_VERTICAL);
            }
            if (mContentColor != 0) {//设置颜色
                tvContent.setTextColor(mContentColor);
            }

        }
        return this;
    }

    public PermissionDialogFragment setCancel(CharSequence mCancel, int mCancelColor) {
        this.mCancel = mCancel;
        this.mCancelColor = mCancelColor;
        if (tvCancel != null) {
            // Non-empty text shows the button with that text, null hides it, and an empty string
            // changes nothing; mCancelGone then hides it regardless.
            if (!TextUtils.isEmpty(this.mCancel)) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(this.mCancel);
            } else if (this.mCancel == null) {
                tvCancel.setVisibility(View.GONE);
            }
            if (this.mCancelColor != 0) {//设置颜色
                tvCancel.setTextColor(this.mCancelColor);
            }
            if (mCancelGone) {
                tvCancel.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public PermissionDialogFragment setOk(CharSequence mOkStr, int mOkColor) {
        return setOk(mOkStr, mOkColor, 0);
    }

    public PermissionDialogFragment setOk(CharSequence mOkStr, int mOkColor, int okDrawableColor) {
        return setOk(mOkStr, mOkColor, okDrawableColor, null);
    }

    public PermissionDialogFragment setOk(CharSequence mOkStr, int mOkColor, Drawable okBackground) {
        return setOk(mOkStr, mOkColor, 0, okBackground);
    }

    /**
     * The public overloads fill unused arguments with 0 or null. The tint is applied to the
     * current background first, and a supplied okBackground then replaces that background, so the
     * tint does not reach it.
     */
    private PermissionDialogFragment setOk(CharSequence mOkStr, int mOkColor, int okDrawableColor, Drawable okBackground) {
        this.mOkStr = mOkStr;
        this.mOkColor = mOkColor;
        this.okBackground = okBackground;
        this.okDrawableColor = okDrawableColor;
        if (tvOK != null) {
            if (!TextUtils.isEmpty(this.mOkStr)) {
                tvOK.setVisibility(View.VISIBLE);
                tvOK.setText(this.mOkStr);
            } else if (this.mOkStr == null) {
                tvOK.setVisibility(View.GONE);
            }
            if (this.mOkColor != 0) {//设置颜色
                tvOK.setTextColor(this.mOkColor);
            }
            if (okDrawableColor != 0) {
                DrawableCompat.setTint(tvOK.getBackground().mutate(), okDrawableColor);
            }
            if (okBackground != null) {
                tvOK.setBackground(okBackground);
            }
        }
        return this;
    }

    /**
     * Read only in onActivityCreated, so a call after the dialog is shown has no effect.
     */
    public PermissionDialogFragment setBottom(boolean mBottom) {
        this.mBottom = mBottom;
        return this;
    }

    public PermissionDialogFragment setBackground(boolean mBackground) {
        this.mBackground = mBackground;
        return this;
    }

    public PermissionDialogFragment setCancelBlank(boolean mCancelBlank) {
        this.mCancelBlank = mCancelBlank;
        return this;
    }

    //隐藏取消按钮
    public PermissionDialogFragment setCancelGone(boolean mCancelGone) {
        this.mCancelGone = mCancelGone;
        return this;
    }

    /**
     * True from show until dismissal, even while the show transaction is still pending.
     */
    public boolean isShow() {
        return mShow;
    }

    public PermissionDialogFragment initData(CharSequence mContent, boolean isCenter, CharSequence mCancel, CharSequence mOkStr) {
        setContent(mContent, isCenter, mContentColor);
        setCancel(mCancel, mCancelColor);
        setOk(mOkStr, mOkColor, okDrawableColor, okBackground);
        return this;
    }

    public PermissionDialogFragment initData(CharSequence mContent, CharSequence mCancel, CharSequence mOkStr) {
        return initData(mContent, true, mCancel, mOkStr);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(this);
            // Sets the window to 75% of the screen width with wrapped height; a 1080-pixel-wide
            // screen gives 810.
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度
                }

            }
        }


    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // The mShow guard turns a second call into a no-op, isAdded also skips the transaction
            // if already attached, and any exception from it is only logged.
            if (!mShow) {
                Log.e(TAG, "显示");
                if (!isAdded()) {
                    super.show(manager, tag);
                }
                mShow = true;
            } else {
                Log.e(TAG, "不显示");
            }
        } catch (Exception e) {
            Log.e(TAG, "显示异常");
            e.printStackTrace();
        }

    }

    public void show(@NonNull FragmentManager manager) {
        // Every dialog uses the same tag.
        this.show(manager, "HintDataDialogFragment");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers closes that bypass dismiss(), such as outside touches, which never reach the
        // listener's onDismiss.
        mShow = false;
    }

    @Override
    public void dismiss() {
        try {
            // Clears mShow first, so an exception from super.dismiss still leaves the instance
            // showable, and the listener hears before the dialog goes away.
            mShow = false;
            if (mOnDialogListener != null) {
                mOnDialogListener.onDismiss();
            }
            super.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "关闭异常");
            e.printStackTrace();
        }
    }

    public PermissionDialogFragment setOnDialogListener(OnDialogListener mOnDialogListener) {
        this.mOnDialogListener = mOnDialogListener;
        return this;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flag when the view is torn down, so a stale true cannot block a later show.
        mShow = false;
    }

    public interface OnDialogListener {
        default void onCancelListener(View mView) {
        }

        default void onSucceedListener(View mView) {

        }

        default void onDismiss() {
        }
    }

}
