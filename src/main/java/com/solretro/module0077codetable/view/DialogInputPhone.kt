/*
 * A dialog fragment that collects a name and a phone number and hands both, trimmed, to an
 * OnDialogListener when OK is tapped. Each setter stores its text and colors in fields and also
 * applies them to the views if they are already bound, so setters can be chained before or after
 * the views exist. initData replays the stored values onto the views found in initView. Cancel
 * notifies the listener and dismisses, while OK leaves dismissal to the listener.
 */
package com.solretro.module0077codetable.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.solretro.module0077codetable.R
import com.solretro.view.BaseDialogFragment

/**
 * 输入姓名和电话的对话框
 */
class DialogInputPhone : BaseDialogFragment() {
    /**
     * Views stay null until initView runs, which is why every setter reaches them through a safe
     * call.
     */
    private var tvTitle: TextView? = null
    private var etName: EditText? = null
    private var etPHone: EditText? = null
    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null
    private var onDialogListener: OnDialogListener? = null

    private var titleStr: CharSequence? = null
    private var okStr: CharSequence? = null
    private var cancelStr: CharSequence? = null
    /**
     * A color of 0 means keep the color from the layout; okColor alone defaults to white, so OK
     * text turns white unless a caller passes 0.
     */
    private var titleColor = 0
    private var okColor = Color.WHITE
    private var okDrawable: Drawable? = null
    private var okDrawableColor = 0
    private var cancelColor = 0

    override fun getLayoutId(): Int {
        return R.layout.module_0077_dialog_input_phone
    }

    override fun initView(parent: View) {
        tvTitle = parent.findViewById(R.id.tv_title)
        etName = parent.findViewById(R.id.et_input_name)
        etPHone = parent.findViewById(R.id.et_input_phone)
        tvOk = parent.findViewById(R.id.tv_ok)
        tvCancel = parent.findViewById(R.id.tv_cancel)
    }

    override fun initData() {
        setTitle(titleStr, titleColor)
        setOk(okStr, okColor, okDrawableColor, okDrawable)
        setCancel(cancelStr, cancelColor)
    }

    override fun initListener() {
        tvOk?.setOnClickListener {
            // Unlike cancel, this does not dismiss the dialog.
            onDialogListener?.onOkClick(etName?.text.toString().trim(), etPHone?.text.toString().trim())
        }
        tvCancel?.setOnClickListener {
            onDialogListener?.onCancelClick()
            dismiss()
        }
    }


    fun setOnDialogListener(dialogListener: OnDialogListener): DialogInputPhone {
        onDialogListener = dialogListener
        return this
    }


    fun setTitle(title: CharSequence?, titleColor: Int): DialogInputPhone {
        titleStr = title
        this.titleColor = titleColor
        tvTitle?.apply {
            // A null or empty title hides the title view, yet the color is still applied when
            // non-zero.
            if (!TextUtils.isEmpty(title)) {
                visibility = View.VISIBLE
                text = titleStr
            } else {
                visibility = View.GONE
            }

            if (titleColor != 0) {
                setTextColor(titleColor)
            }
        }
        return this
    }

    fun setCancel(cancel: CharSequence?, cancelColor: Int): DialogInputPhone {
        cancelStr = cancel
        this.cancelColor = cancelColor
        tvCancel?.apply {
            if (!TextUtils.isEmpty(cancel)) {
                visibility = View.VISIBLE
                text = cancelStr
                // Unlike the title, the cancel color is only applied while the button is visible.
                if (cancelColor != 0) {
                    setTextColor(cancelColor)
                }
            } else {
                visibility = View.GONE
            }
        }
        return this
    }

    fun setOk(ok: CharSequence?, okTextColor: Int): DialogInputPhone {
        // Delegates with no tint and no drawable, leaving the layout background as it is.
        return setOk(ok, okTextColor, 0)
    }

    fun setOk(ok: CharSequence?, okTextColor: Int, okDrawableColor: Int): DialogInputPhone {
        return setOk(ok, okTextColor, okDrawableColor, null)
    }

    fun setOk(ok: CharSequence?, okTextColor: Int, okDrawable: Drawable?): DialogInputPhone {
        return setOk(ok, okTextColor, 0, okDrawable)
    }

    private fun setOk(
        ok: CharSequence?,
        okTextColor: Int,
        okDrawableColor: Int,
        okDrawable: Drawable?
    ): DialogInputPhone {
        okStr = ok
        okColor = okTextColor
        this.okDrawable = okDrawable
        this.okDrawableColor = okDrawableColor
        tvOk?.apply {
            if (!TextUtils.isEmpty(ok)) {
                visibility = View.VISIBLE
                text = okStr
                if (okColor != 0) {
                    setTextColor(okColor)
                }
                // A non-zero tint wins over okDrawable: the current background is tinted and
                // okDrawable is ignored, though it stays stored. For example, setOk(text, c, tint)
                // tints the layout background, while setOk(text, c, drawable) replaces it.
                if (okDrawableColor != 0) {
                    val drawable = background
                    DrawableCompat.setTint(drawable, okDrawableColor)
                } else if (okDrawable != null) {
                    background = okDrawable
                }
            } else {
                visibility = View.GONE
            }
        }
        return this
    }


    interface OnDialogListener {
        fun onOkClick(name: String, phone: String)
        fun onCancelClick()
    }


    companion object {
        fun newInstance(): DialogInputPhone {
            return DialogInputPhone()
        }
    }
}
