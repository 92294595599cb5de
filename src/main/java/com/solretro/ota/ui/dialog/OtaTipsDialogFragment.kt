/*
 * Shows a tips dialog with an optional title, a content text and a confirm button, plus a listener
 * that hears the confirm click. Each setter stores its value in a field and also writes it to the
 * views when the binding already exists; initData copies the stored fields back onto the views, so
 * values set before the layout exists still appear. Theme colour, title, title colour and content
 * go into the saved-state bundle and are read back in onCreateDialog. The setters return the
 * fragment, so calls can be chained.
 */
package com.solretro.ota.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import com.solretro.moduleota.databinding.DialogOtaTipsBinding

/**
 * Simple tips dialog with an optional title, a content text and a confirm button.
 */
class OtaTipsDialogFragment : BaseOtaDialogFragment() {

    companion object {
        private const val KEY_THEME = "ota_theme"
        private const val KEY_CONTENT = "ota_content"
        private const val KEY_TITLE = "ota_title"
        private const val KEY_TITLE_COLOR = "ota_title_color"

        @JvmStatic
        fun newInstance(): OtaTipsDialogFragment = OtaTipsDialogFragment()
    }

    /**
     * Stays null until getLayoutView inflates the layout, so the setters only store values until
     * then.
     */
    private var binding: DialogOtaTipsBinding? = null

    /**
     * Zero means no tint: setThemeColor leaves the confirm button's background unchanged while the
     * value is 0.
     */
    private var themeColor = 0
    private var title: String? = null
    private var content: String = ""
    private var titleColor = Color.RED
    private var onDialogListener: OnDialogListener? = null
    init {
        mCancelBlank = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fields are restored before super.onCreateDialog, so a recreated dialog shows its saved
        // texts and colours rather than the defaults.
        savedInstanceState?.run {
            themeColor = getInt(KEY_THEME, themeColor)
            content = getString(KEY_CONTENT, content)
            title = getString(KEY_TITLE, title)
            titleColor = getInt(KEY_TITLE_COLOR, titleColor)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_THEME, themeColor)
        outState.putString(KEY_CONTENT, content)
        outState.putString(KEY_TITLE, title)
        outState.putInt(KEY_TITLE_COLOR, titleColor)
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = DialogOtaTipsBinding.inflate(inflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun initView(view: View) {
    }

    override fun initListener() {
        // The dialog is dismissed first, and the listener runs after that; the click does nothing
        // more when no listener is set.
        binding?.tvConfirm?.setOnClickListener {
            dismiss()
            onDialogListener?.onConfirmClick()
        }
    }

    override fun initData() {
        setThemeColor(themeColor)
        setTitle(title, titleColor)
        setContent(content)
    }

    fun setThemeColor(themeColor: Int): OtaTipsDialogFragment {
        this.themeColor = themeColor
        // takeIf returns null when themeColor is 0, so tinting is skipped both when there is no
        // colour and when there is no binding yet.
        binding?.takeIf { themeColor != 0 }?.tvConfirm?.let { confirmButton ->
            val icon = confirmButton.background
            DrawableCompat.setTint(icon, themeColor)
        }
        return this
    }

    fun setTitle(title: String?, titleColor: Int): OtaTipsDialogFragment {
        this.title = title
        this.titleColor = titleColor
        binding?.let {
            // A null or empty title hides tvTips completely; otherwise it is shown, and a
            // titleColor of 0 keeps the text colour already on the view.
            if (title.isNullOrEmpty()) {
                it.tvTips.visibility = View.GONE
            } else {
                it.tvTips.visibility = View.VISIBLE
                it.tvTips.text = title
                if (titleColor != 0) {
                    it.tvTips.setTextColor(titleColor)
                }
            }
        }
        return this
    }

    fun setContent(content: String): OtaTipsDialogFragment {
        this.content = content
        binding?.tvContent?.text = content
        return this
    }

    fun setDialogListener(listener: OnDialogListener): OtaTipsDialogFragment {
        onDialogListener = listener
        return this
    }

    interface OnDialogListener {
        /**
         * The default empty body lets implementers leave the method out.
         */
        fun onConfirmClick() {}
    }
}
