/*
 * Shows a tips dialog that cannot be cancelled; its title and content string resources arrive as
 * fragment arguments. It closes only through its close icon. The content is always set, and the
 * title only when it differs from the -1 default. In onStart the window takes 80% of the screen
 * width, and once the scroll view has been laid out, its height is capped at 60% of the screen
 * height.
 */
package com.normevik.modulebase.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.normevik.modulebase.R
import com.normevik.modulebase.databinding.DialogTipsBinding

class TipsDialog : DialogFragment() {
    companion object {
        private const val EXTRA_TIPS_CONTENT = "EXTRA_TIPS_CONTENT"
        private const val EXTRA_TIPS_TITLE = "EXTRA_TIPS_TITLE"

        /**
         * @param content 内容
         * @param title 标题  不传则不设置
         */
        fun newInstance(@StringRes title: Int = -1, @StringRes content: Int): TipsDialog {
            val dialog = TipsDialog()
            val bundle = Bundle()
            bundle.putInt(EXTRA_TIPS_CONTENT, content)
            // -1 marks "no title", and onViewCreated checks for it.
            bundle.putInt(EXTRA_TIPS_TITLE, title)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var mBinding: DialogTipsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        // The fragment and the dialog are both made non-cancellable, and the key listener also
        // swallows Back.
        isCancelable = false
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
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_tips, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivCloseDialogTips.setOnClickListener {
            dismiss()
        }
        arguments?.let {
            // Content is required by newInstance, so its resource id is applied without a check.
            it.getInt(EXTRA_TIPS_CONTENT)
                .also { mBinding.tvContentDialogTips.setText(it) }
        }
        arguments?.let {
            it.getInt(EXTRA_TIPS_TITLE).also {
                // Only a real title id replaces the layout's own title text.
                if (it != -1) {
                    mBinding.tvTitleDialogTips.setText(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // For example, a 2400-pixel-tall screen gives a cap of 1440 pixels.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.6).toInt()
        (mBinding.nsvDialogTips).post {
            val lp = (mBinding.nsvDialogTips).layoutParams
            lp.height = Math.min((mBinding.nsvDialogTips).height, maxHeight)
            (mBinding.nsvDialogTips).layoutParams = lp
        }
    }
}
