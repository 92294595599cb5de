/*
 * Shows a bottom-anchored confirmation dialog for an incoming share, with a title chosen by share
 * role, the sharer text, the device name and a rounded device image. Callers chain setInfo and
 * setOnDialogListener on a new instance, then call show. setInfo stores its values in fields, and
 * onViewCreated reapplies them once the views are bound. The mShow flag blocks repeated shows
 * until dismissal clears it.
 */
package com.solretro.deviceshare.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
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

class BeInvitedDialogFragment : DialogFragment() {
    private var tvTitle: TextView? = null
    private var ivDevice: ImageView? = null
    private var tvShareBy: TextView? = null
    private var tvDeviceName: TextView? = null
    private var tvOK: TextView? = null
    private var tvCancel: TextView? = null


    private var onBtnClickListener: OnBtnClickListener? = null

    /**
     * setInfo uses this to pick the title: 1 gives the device-sharing title, and any other value
     * gives the key-sharing title.
     */
    private var shareRole = 1
    private var imgUrl = ""
    private var shareByText = ""
    private var deviceName = ""

    companion object {
        @JvmStatic
        fun newInstance(): BeInvitedDialogFragment {
            return BeInvitedDialogFragment()
        }

        const val TAG = "BeInvitedDialogFragment"
    }

    /**
     * Back-press and outside-touch cancellation are both off, so only the OK or Cancel buttons
     * close the dialog, and each notifies the listener first.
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
        val view: View = inflater.inflate(com.solretro.deviceshare.R.layout.share_dialog_be_invited_confirm, container)
        return view
    }

    /**
     * initView must bind the views before initData runs, or setInfo would find null views and
     * write nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView(view)
        initData()
    }

    private fun init() {
        val dialog: Dialog? = dialog
        dialog?.let {
            // Routes dismissal to onDismiss, which clears mShow.
            dialog.setOnDismissListener(this)
            val window: Window? = dialog.window
            if (window != null) {
                // The window is full width and content height, and the gravity set below pins it
                // to the bottom. The transparent background lets the layout's own background show,
                // and dimAmount 0.5 half-darkens the screen behind.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes: WindowManager.LayoutParams = window.attributes
                attributes.dimAmount = 0.5f
                attributes.gravity = Gravity.BOTTOM
                // With bottom gravity, y is an offset of 1 pixel up from the bottom edge.
                attributes.y = 1
                window.attributes = attributes
            }
        }
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(com.solretro.deviceshare.R.id.tv_title)
        ivDevice = view.findViewById(com.solretro.deviceshare.R.id.iv_device)
        tvShareBy = view.findViewById(com.solretro.deviceshare.R.id.tv_shared_by)
        tvDeviceName = view.findViewById(com.solretro.deviceshare.R.id.tv_device_name)

        tvOK = view.findViewById(com.solretro.deviceshare.R.id.tv_ok)
        tvCancel = view.findViewById(com.solretro.deviceshare.R.id.tv_cancel)
        // The listener runs before dismiss, so it is called while the dialog is still showing.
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
     * Replays the values from an earlier setInfo call, because the views are still null when
     * setInfo runs before onViewCreated.
     */
    private fun initData(): BeInvitedDialogFragment {
        setInfo(shareRole, shareByText, deviceName, imgUrl)
        return this
    }

    /**
     * Can be called before or after the view exists. The fields always keep the values, but the
     * texts, title and image are written only when the views and a context are present; otherwise
     * the null-safe calls do nothing. For example, setInfo(2, ...) called before show stores
     * shareRole 2, and initData later sets the key-sharing title.
     */
    fun setInfo(shareRole: Int, shareBy: String = "来自\"XX\"的分享", shareDeviceName: String = "XX 的电动车", imgUrl: String): BeInvitedDialogFragment {
        this.shareRole = shareRole
        shareByText = shareBy
        deviceName = shareDeviceName
        this.imgUrl = imgUrl
        tvShareBy?.text = shareBy
        tvDeviceName?.text = shareDeviceName

        val context = context
        if (context != null) {
            tvTitle?.text = if (shareRole == 1) context.getString(com.solretro.deviceshare.R.string.share_device_sharing) else context.getString(com.solretro.deviceshare.R.string.share_key_sharing)
            GlideShowImgUtil.showRoundImg(requireContext(), R.mipmap.morego_home_pic_3, imgUrl, ivDevice,25)
        }
        return this
    }

    fun setOnDialogListener(mOnDialogListener: OnBtnClickListener?): BeInvitedDialogFragment {
        onBtnClickListener = mOnDialogListener
        return this
    }

    private var mShow = false
    /**
     * Shows at most once until onDismiss resets mShow, and a repeat call only logs. If the
     * fragment is already added, super.show is skipped but mShow is still set. Any exception from
     * super.show is logged and swallowed, which leaves mShow false so a later call can try again.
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
        // Clearing mShow here lets the same instance be shown again.
        mShow = false
    }


    /****回调区*******/
    interface OnBtnClickListener {
        fun onOk()
        fun onCancel()
    }
}
