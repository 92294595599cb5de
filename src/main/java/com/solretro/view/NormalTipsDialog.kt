/*
 * Shows a tip dialog with a title, content text and optional OK and Cancel buttons, configured
 * through chainable setters. Each setter stores its arguments in fields and applies them at once
 * if the views are already bound. initData replays the stored values, so settings made before the
 * views exist still appear. Either button notifies the optional listener and then dismisses the
 * dialog.
 */
package com.solretro.view

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

class NormalTipsDialog : BaseDialogFragment() {

    interface OnDialogListener {
        fun onOkClick()

        fun onCancelClick()
    }

    companion object {
        fun newInstance(): NormalTipsDialog {
            return NormalTipsDialog()
        }
    }

    private var tvTitle: TextView? = null

    private var tvContent: TextView? = null

    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null

    private var titleStr: CharSequence? = null

    private var contentStr: CharSequence? = null
    private var contentInCenter: Boolean = true
    private var contentColor: Int = 0
    private var titleColor: Int = 0
    private var titleBold: Boolean = false
    private var titleSizeOffsetSp: Float = 0f
    private var okStr: CharSequence? = null
    private var cancelStr: CharSequence? = null
    /**
     * OK text defaults to white. A value of 0 in any of these colour fields means the layout's own
     * colour or background is kept.
     */
    private var okColor: Int = Color.WHITE
    private var okDrawable: Drawable? = null
    private var okDrawableColor: Int = 0
    private var cancelColor: Int = 0

    private var onDialogListener: OnDialogListener? = null



    override fun getLayoutId(): Int {
        return R.layout.view_dialog_normal_tips
    }

    /**
     * Until this binds the views, every view reference is null and the setters only record their
     * values.
     */
    override fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        tvOk = view.findViewById(R.id.tv_ok)
        tvCancel = view.findViewById(R.id.tv_cancel)
    }

    override fun initData() {
        setTitle(titleStr, titleColor, titleBold, titleSizeOffsetSp)
        setContent(contentStr, contentInCenter, contentColor)
        setOk(okStr, okColor, okDrawableColor, okDrawable)
        setCancel(cancelStr, cancelColor)
    }

    override fun initListener() {
        // The listener runs before dismiss, and without a listener the button still closes the
        // dialog.
        tvOk?.setOnClickListener {
            onDialogListener?.onOkClick()
            dismiss()
        }
        tvCancel?.setOnClickListener {
            onDialogListener?.onCancelClick()
            dismiss()
        }
    }

    fun setOnDialogListener(dialogListener: OnDialogListener): NormalTipsDialog {
        this.onDialogListener = dialogListener
        return this
    }

    /**
     * This shorthand resets bold to off and the size offset to zero.
     */
    fun setTitle(
        title: CharSequence?,
        titleColor: Int,
    ): NormalTipsDialog {
        return setTitle(title, titleColor, false, 0f)
    }

    fun setTitle(
        title: CharSequence?,
        titleColor: Int,
        isBold: Boolean,
        titleSizeOffsetSp: Float,
    ): NormalTipsDialog {
        this.titleStr = title
        this.titleColor = titleColor
        this.titleBold = isBold
        this.titleSizeOffsetSp = titleSizeOffsetSp
        tvTitle?.run {
            // An empty or null title hides the view entirely.
            if (!TextUtils.isEmpty(title)) {
                visibility = View.VISIBLE
                text = titleStr
            } else {
                visibility = View.GONE
            }
            if (titleColor != 0) {
                setTextColor(titleColor)
            }
            // Bold is toggled on the current typeface, so the font family from the layout is kept.
            setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
            if (titleSizeOffsetSp != 0f) {
                val offsetPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    titleSizeOffsetSp,
                    resources.displayMetrics,
                )
                // The offset is added to the content text size when that view exists. For example,
                // content at 42 px plus 2 sp at a font scale of 3 gives 48 px.
                val baseTextSize = tvContent?.textSize ?: textSize
                setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize + offsetPx)
            }
        }
        return this
    }

    @JvmOverloads
    fun setContent(
        content: CharSequence?,
        center: Boolean,
        contentColor: Int = 0,
    ): NormalTipsDialog {
        contentStr = content
        contentInCenter = center
        this.contentColor = contentColor
        tvContent?.run {
            // Unlike the title, empty content leaves the current visibility and text untouched.
            if (!TextUtils.isEmpty(content)) {
                visibility = View.VISIBLE
                text = content
            }
            if (center) {
                gravity = Gravity.CENTER
            } else {
                gravity = Gravity.START
            }
            if (contentColor != 0) {
                setTextColor(contentColor)
            }
        }
        return this
    }

    fun setCancel(
        cancel: CharSequence?,
        cancelColor: Int,
    ): NormalTipsDialog {
        cancelStr = cancel
        this.cancelColor = cancelColor
        tvCancel?.run {
            // An empty cancel label hides the button, leaving a single-button dialog.
            if (!TextUtils.isEmpty(cancelStr)) {
                visibility = View.VISIBLE
                text = cancelStr
                if (cancelColor != 0) {
                    setTextColor(cancelColor)
                }
            } else {
                visibility = View.GONE
            }

        }
        return this
    }

    @JvmOverloads
    fun setOk(
        ok: CharSequence?,
        okTextColor: Int,
        okDrawableColor: Int = 0,
    ): NormalTipsDialog {
        return setOk(ok, okTextColor, okDrawableColor, null)
    }

    fun setOk(
        ok: CharSequence?,
        okTextColor: Int,
        okDrawable: Drawable?,
    ): NormalTipsDialog {
        return setOk(ok, okTextColor, 0, okDrawable)
    }

    private fun setOk(
        ok: CharSequence?,
        okTextColor: Int,
        okDrawableColor: Int,
        okDrawable: Drawable?,
    ): NormalTipsDialog {
        okStr = ok
        this.okColor = okTextColor
        this.okDrawable = okDrawable
        this.okDrawableColor = okDrawableColor
        tvOk?.run {
            if (!TextUtils.isEmpty(okStr)) {
                visibility = View.VISIBLE
                text = okStr
                if (this@NormalTipsDialog.okColor != 0) {
                    setTextColor(this@NormalTipsDialog.okColor)
                }
                // A nonzero tint colour tints the existing background and takes precedence over a
                // replacement drawable.
                if (okDrawableColor != 0) {
                    DrawableCompat.setTint(background, okDrawableColor)
                } else if (okDrawable != null) {
                    background = okDrawable
                }
            } else {
                visibility = View.GONE
            }

        }
        return this
    }

}
