/*
 * Shows a warning dialog that cannot be cancelled, with an animated GIF and one confirm button.
 * The caller registers a confirm callback before showing it. Back presses and outside touches are
 * swallowed, so the confirm button is the only way to close it; that button dismisses the dialog
 * and then runs the callback. The width is set in onStart, once the dialog window exists.
 */
package com.normevik.modulebase.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.normevik.modulebase.R
import com.normevik.modulebase.databinding.DialogCodeTableBoundWarningBinding

class CodeTableBoundWaningDialog : DialogFragment() {
    /**
     * Held only in memory and stays null if never set, in which case confirming just dismisses the
     * dialog.
     */
    private var onConfirmListener: (() -> Unit)? = null

    fun setOnConfirmListener(onConfirmListener: () -> Unit) {
        this.onConfirmListener = onConfirmListener
    }

    companion object {
        fun newInstance(): CodeTableBoundWaningDialog {
            return CodeTableBoundWaningDialog()
        }
    }

    private lateinit var mBinding: DialogCodeTableBoundWarningBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the key, so Back never closes the dialog; other
        // keys are passed on.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate<DialogCodeTableBoundWarningBinding>(
            inflater,
            R.layout.dialog_code_table_bound_warning,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvOkBoundWarningDialog.setOnClickListener {
            dismiss()
            // Runs after dismiss(), so the callback sees the dialog already on its way out.
            this@CodeTableBoundWaningDialog.onConfirmListener?.invoke()
        }
        Glide.with(requireContext())
            .asGif()
            .load(R.drawable.code_table_bound)
            .into(mBinding.ivIconBoundWarningDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val dm = DisplayMetrics()
        // The window takes 80% of the display width, for example 864 pixels on a 1080-pixel
        // display, and its height wraps the content.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog.window?.setLayout(
            (dm.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
