/*
 * Shows a non-cancelable confirmation dialog with an avatar, nickname and email, sized to 80% of
 * the screen width. Callers chain setInfo and setOnDialogListener on a new instance and then call
 * show. setInfo stores its values in fields so onViewCreated can reapply them after the views are
 * bound. OK and Cancel each notify the listener and then dismiss, and mShow blocks repeat shows
 * until dismissal.
 */
package com.solretro.deviceshare.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.L

class InviteDialogFragment : DialogFragment() {
    private var ivAvatar: ImageView? = null
    private var tvNickname: TextView? = null
    private var tvEmail: TextView? = null
    private var tvOK: TextView? = null
    private var tvCancel: TextView? = null


    private var onBtnClickListener: OnBtnClickListener? = null
    private var imgUrl = ""
    private var nickname = ""
    private var email = ""

    companion object {
        @JvmStatic
        fun newInstance(): InviteDialogFragment {
            return InviteDialogFragment()
        }

        const val TAG = "InviteDialogFragment"
    }

    /**
     * Back press and outside touch cannot cancel the dialog, so only the two buttons close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireContext(), R.style.MyDialog)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(com.solretro.deviceshare.R.layout.share_dialog_invite_confirm, container)
        return view
    }

    /**
     * initView must run before initData so that setInfo finds bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView(view)
        initData()
    }

    private fun init() {
        val dialog: Dialog? = getDialog()
        dialog?.let {
            // Routes dismissal to onDismiss, which clears mShow.
            dialog.setOnDismissListener(this)
            val activity = getActivity()
            // Stays null when no activity or resources are available, and the window then keeps
            // its default size.
            var displayMetrics: DisplayMetrics? = null
            if (activity != null && activity.resources != null) {
                val res = activity.resources
                displayMetrics = res.displayMetrics
            }
            val window: Window? = dialog.window
            if (window != null) {
                if (displayMetrics != null) {
                    // Width is 80% of the screen width, truncated to an int: a 1080-pixel-wide
                    // screen gives 864.
                    window.setLayout((displayMetrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
                // The transparent background shows the layout's own shape, and dimAmount 0.5
                // half-darkens whatever is behind.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes: WindowManager.LayoutParams = window.attributes
                attributes.dimAmount = 0.5f
                window.attributes = attributes
            }
        }
    }

    private fun initView(view: View) {
        ivAvatar = view.findViewById(com.solretro.deviceshare.R.id.iv_avatar)
        tvNickname = view.findViewById(com.solretro.deviceshare.R.id.tv_nickname)
        tvEmail = view.findViewById(com.solretro.deviceshare.R.id.tv_email)

        tvOK = view.findViewById(com.solretro.deviceshare.R.id.tv_ok)
        tvCancel = view.findViewById(com.solretro.deviceshare.R.id.tv_cancel)
        // The listener is called before dismiss, while the dialog is still showing.
        tvOK?.setOnClickListener {
            onBtnClickListener?.onOk()
            dismiss()
        }
        tvCancel?.setOnClickListener {
            onBtnClickListener?.onCancel()
            dismiss()
        }
    }

    /**
     * Reapplies the values stored by a setInfo call made before the view existed.
     */
    private fun initData(): InviteDialogFragment {
        setInfo(nickname, email, imgUrl)
        return this
    }

    /**
     * Always stores the values. The texts are written only once the views are bound, and the
     * avatar is loaded from imgUrl through GlideShowImgUtil only when the fragment has a context.
     */
    fun setInfo(nickname: String = "昵称", email: String = "user@mail.example", imgUrl: String): InviteDialogFragment {
        this.nickname = nickname
        this.email = email
        this.imgUrl = imgUrl
        tvNickname?.text = nickname
        tvEmail?.text = email
        val context = context
        if (context != null) {
            GlideShowImgUtil.showRoundImg(requireContext(), com.solretro.deviceshare.R.drawable.svg_bg_circle_24, imgUrl, ivAvatar, 25)
        }
        return this
    }

    fun setOnDialogListener(mOnDialogListener: OnBtnClickListener?): InviteDialogFragment {
        onBtnClickListener = mOnDialogListener
        return this
    }

    private var mShow = false
    /**
     * Shows at most once until onDismiss resets mShow, and a repeat call only logs. An
     * already-added fragment skips super.show but still sets mShow. An exception from super.show
     * is logged and swallowed, leaving mShow false so a later call can retry.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!mShow) {
                if (!this.isAdded) {
                    super.show(manager, tag)
                }
                mShow = true
            } else {
                L.e(TAG, "不显示")
            }
        } catch (e: Exception) {
            L.e(TAG, "显示异常")
            e.printStackTrace()
        }

    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets this instance be shown again.
        mShow = false
    }

    /****回调区*******/
    interface OnBtnClickListener {
        fun onOk()
        fun onCancel()
    }

}
