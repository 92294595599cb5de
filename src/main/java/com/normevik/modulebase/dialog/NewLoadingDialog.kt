/*
 * Shows a loading spinner that cannot be cancelled, with an optional message; the string and
 * drawable resources come from fragment arguments. show() adds the dialog at most once and
 * schedules a main-thread message that dismisses it after timeOut seconds. dismiss() cancels that
 * message, falls back to a dismissal that tolerates state loss when the fragment manager has saved
 * its state, and clears the shown flag. Once the dialog exists, its window becomes transparent
 * with no dimming. Any pending messages are dropped on destroy.
 */
package com.normevik.modulebase.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normevik.modulebase.R

/**
 * loading 弹窗
 */
open class NewLoadingDialog : DialogFragment() {
    companion object {
        private const val EXTRA_TIPS_TEXT = "extra_tips_text"
        private const val EXTRA_DRAWABLE_PB = "extra_drawable_pb"
        /**
         * Message code for the timeout; it is the only message the handler acts on.
         */
        private const val DISMISS_OUT = 1

        /**
         * @param tipsText 加载提示 R.string
         * @param pbDrawableRes pb drawable
         */
        fun newInstance(
            @StringRes tipsText: Int = 0,
            @DrawableRes pbDrawableRes: Int = R.drawable.dialog_loading
        ): NewLoadingDialog {
            val dialog = NewLoadingDialog()
            val bundle = Bundle()
            // A tipsText of 0 is stored as is, and onCreateView then hides the message view.
            bundle.putInt(EXTRA_TIPS_TEXT, tipsText)
            bundle.putInt(EXTRA_DRAWABLE_PB, pbDrawableRes)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Runs on the main thread, so the timed dismissal touches the UI safely from the message loop;
     * it returns true to mark every message as handled.
     */
    private val mHandler = Handler(
        Looper.getMainLooper()
    ) { msg ->
        when (msg.what) {
            DISMISS_OUT -> dismiss()
        }
        true
    }

    /**
     * Set by show() and cleared by dismiss(); it stops a second show() from adding the fragment
     * again while the first is still up.
     */
    private var show = false

    val isShow: Boolean
        get() = show

    /**
     * Timeout in seconds, 30 by default.
     */
    private var timeOut = 30

    // 设置超时时间
    fun setTimeout(time: Int) {
        // Only affects later show() calls, because the delay is scheduled there.
        timeOut = time
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skipped when the fragment manager has already saved its state, since committing the
        // fragment transaction then would throw IllegalStateException.
        if (!show && !manager.isStateSaved) {
            super.show(manager, tag)
            show = true
            // Converts seconds to milliseconds, for example 30 becomes 30000 ms.
            mHandler.sendEmptyMessageDelayed(DISMISS_OUT, timeOut * 1000.toLong())
        }
    }

    override fun dismiss() {
        // Cancels the pending timeout first, so a manual dismiss is not followed by a second one
        // from the handler.
        mHandler.removeMessages(DISMISS_OUT)
        try {
            if (isFragmentManagerStateSaved()) {
                dismissAllowingStateLoss()
            } else {
                super.dismiss()
            }
        } catch (e: IllegalStateException) {
            dismissAllowingStateLoss()
        }
        show = false
    }

    private fun isFragmentManagerStateSaved(): Boolean {
        var saved = false
        saved = try {
            // parentFragmentManager throws IllegalStateException when the fragment is not
            // attached; that case is treated as not saved.
            parentFragmentManager.isStateSaved
        } catch (e: IllegalStateException) {
            false
        }
        return saved
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment and the dialog are both made non-cancellable.
        setCancelable(false)
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_new_loading, container)
        view.findViewById<ProgressBar>(R.id.pb_new_loading).indeterminateDrawable =
            ContextCompat.getDrawable(
                requireContext(),
                arguments?.getInt(EXTRA_DRAWABLE_PB) ?: R.drawable.dialog_loading
            )
        val tipsText = arguments?.getInt(EXTRA_TIPS_TEXT) ?: 0
        // A resource id of 0 means there is no message, so the text view is removed from the
        // layout.
        if (tipsText != 0) {
            view.findViewById<TextView>(R.id.tv_new_loading).text = getString(tipsText)
        } else {
            view.findViewById<TextView>(R.id.tv_new_loading).visibility = View.GONE
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            // Removes any show, cancel and dismiss listeners attached to the dialog so far.
            setOnShowListener(null)
            setOnCancelListener(null)
            setOnDismissListener(null)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = attributes
                // A dim amount of 0 leaves the screen behind the spinner undimmed.
                lp.dimAmount = 0f
                attributes = lp
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending timeout message so it cannot fire after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }
}
