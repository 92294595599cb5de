/*
 * Confirmation dialog that shows an optional title, a message and one action button, whose tap
 * reports to a ClickListener and then closes the dialog. The factory stores the texts, the message
 * gravity and the outside-touch flag on the instance. onCreateDialog reads the flag to set the
 * cancel behaviour, and onViewCreated copies the texts into the inflated binding, so the dialog
 * must be built through newInstance. The other button only dismisses and notifies no one.
 */
package com.solretro.module0077codetable.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solretro.module0077codetable.databinding.Module0077DialogCommonBinding
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.BaseDialog

class CommonDialog : BaseDialog() {

    /**
     * Assigned in onCreateView and read in onViewCreated; as a lateinit it throws if touched
     * before inflation.
     */
    private lateinit var mBinding: Module0077DialogCommonBinding

    /**
     * Nullable so that a missing title can hide the title view instead of leaving an empty line.
     */
    private var title: String? = ""
    private var content = ""
    private var topText = ""
    private var bottomText = ""
    private var cancelBlank = true
    private var gravity = Gravity.CENTER_HORIZONTAL
    private var listener: ClickListener? = null

    companion object {

        @JvmStatic
        fun newInstance(
            title: String?,
            content: String,
            topText: String,
            gravity: Int = Gravity.CENTER_HORIZONTAL,
            cancelBlank: Boolean = true
        ): CommonDialog {
            return CommonDialog().apply {
                this.title = title
                this.content = content
                this.topText = topText
                this.gravity = gravity
                this.cancelBlank = cancelBlank
            }
        }
    }

    fun setClickListener(clickListener: ClickListener): CommonDialog {
        listener = clickListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One that the system recreates (rotation, process restore) lacks what newInstance set and
        // its listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = Module0077DialogCommonBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        // Plain cancellation is off, so without a button only a touch outside can close the
        // dialog, and only when cancelBlank allows it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(cancelBlank)
        // When cancelBlank is false, Back key events are consumed here; every other key passes
        // through.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (cancelBlank) {
                false
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.tvTop.setOnClickListener {
            // The listener runs before dismiss, and a null listener still lets the dialog close.
            listener?.onClickTop()
            dismiss()
        }

        mBinding.tvBottom.setOnClickListener {
            dismiss()
        }

        // A null or empty title hides the view with GONE, so the layout closes the gap.
        if (!title.isNullOrEmpty()) {
            mBinding.tvTitle.text = title
        } else {
            mBinding.tvTitle.visibility = View.GONE
        }

        mBinding.tvContent.text = content
        mBinding.tvContent.gravity = gravity
        mBinding.tvTop.text = topText
    }

    interface ClickListener {
        fun onClickTop()
    }
}
