/*
 * Firmware-update prompt built on BaseDialogFragment. newInstance packs the title, content and
 * cancel-button visibility into the arguments, and initData reads them back onto the views that
 * initView has found. initView must run before initData, because the lateinit view fields are only
 * set there. The OK button calls the listener from setOnOkListener and then dismisses; Cancel only
 * dismisses.
 */
package com.solretro.ota.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solretro.moduleota.R
import com.solretro.view.BaseDialogFragment
import kotlin.jvm.JvmStatic

class FirmwareUpdateDialog : BaseDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var textView: TextView
    private lateinit var btnOk: TextView
    private lateinit var btnCancel: TextView

    override fun getLayoutId(): Int = R.layout.dialog_firmware_update

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_CONTENT = "key_content"
        private const val KEY_SHOW_CANCEL = "key_show_cancel"

        @JvmStatic
        fun newInstance(title: String? = null, showCancel: Boolean = false, content: String? = null) =
            FirmwareUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putBoolean(KEY_SHOW_CANCEL, showCancel)
                    putString(KEY_CONTENT, content)
                }
            }
    }

    private var onOkListener: (() -> Unit)? = null
    fun setOnOkListener(onOkListener: (() -> Unit)) {
        this.onOkListener = onOkListener
    }

    override fun initListener() {
        btnOk.setOnClickListener {
            // The listener runs before dismiss; if none was set, OK just closes the dialog.
            onOkListener?.invoke()
            dismiss()
        }
    }

    override fun initData() {
        val title = arguments?.getString(KEY_TITLE)
        val showCancel = arguments?.getBoolean(KEY_SHOW_CANCEL, true) ?: true
        val content = arguments?.getString(KEY_CONTENT)
        setTitle(title)
        setContent(content)
        setBtnCancelVisible(showCancel)
    }

    override fun initView(view: View) {

        tvTitle = view.findViewById(R.id.tv_dialog_firmware_update_title)
        tvContent = view.findViewById(R.id.tv_dialog_firmware_update_content)
        textView = view.findViewById(R.id.tv_dialog_firmware_update_content)
        btnOk = view.findViewById(R.id.btn_dialog_firmware_update_ok)
        btnCancel = view.findViewById(R.id.btn_dialog_firmware_update_cancel)

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setTitle(title: String?) {
        // A null or empty title leaves the layout's text in place; setContent follows the same
        // rule.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
    }

    private fun setContent(content: String?) {
        if (!content.isNullOrEmpty()) {
            tvContent.text = content
        }
    }

    private fun setBtnCancelVisible(visible: Boolean) {
        btnCancel.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
