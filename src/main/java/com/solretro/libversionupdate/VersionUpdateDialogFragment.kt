/*
 * Shows a modal update prompt as a DialogFragment. Its texts, theme color and cancel-button
 * visibility are set through chainable setters. Each setter stores its value in a field and writes
 * it to the matching view only if that view already exists, so setters may be called right after
 * newInstance(). onViewCreated then runs init, initView and initData in that order, which binds
 * the views and replays the stored values onto them. Clicks are reported through
 * OnDialogClickListener, and the mShow flag, set by show and cleared in onDismiss, keeps repeated
 * show calls from adding the fragment twice.
 */
package com.solretro.libversionupdate

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class VersionUpdateDialogFragment : DialogFragment() {
    //版本号
    private var version = ""
    /**
     * Default tint, kept until setThemeColor supplies another color.
     */
    private var themeColor = Color.parseColor("#FF7C48")
    /**
     * When true, the cancel button is hidden and tapping OK leaves the dialog open, so no button
     * closes it.
     */
    private var isCancelGone = false
    private var content = ""
    private var title = ""
    private var okText = ""
    private var cancelText = ""

    //控件
    private var mShow = false

    private var viewTop: View? = null
    private var tvTip: TextView? = null
    private var tvVersion: TextView? = null
    private var tvOK: TextView? = null
    private var tvCancel: TextView? = null
    private var tvContent: TextView? = null

    //接口
    private var dialogClickListener: OnDialogClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the fragment and the dialog are made non-cancelable, so touching outside does not
        // close it.
        this.isCancelable = false
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_version_new, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come before initData, because initData's setters only reach views that
        // initView has already looked up.
        init()
        initView(view)
        initData()

    }

    private fun init() {
        val dialog = dialog
        if (dialog != null) {
            // Routing dismissal to this fragment makes onDismiss run, which clears mShow.
            dialog.setOnDismissListener(this)
            val window = dialog.window
            if (window != null) {
                val dm = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(dm)
                // The width is three quarters of the screen width, so a 1080 px wide display gives
                // 810 px; the height follows the content.
                window.setLayout((dm.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds are
                // drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
                val attributes = window.attributes
                attributes.dimAmount = 0.5f
                attributes.gravity = Gravity.CENTER
                attributes.y = 1
                window.attributes = attributes
            }
        }
    }

    private fun initView(view: View) {
        viewTop = view.findViewById(R.id.top_bg)
        tvTip = view.findViewById(R.id.tv_tips)
        tvVersion = view.findViewById(R.id.tv_version)
        tvContent = view.findViewById(R.id.tv_content)
        tvOK = view.findViewById(R.id.tv_ok)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvOK?.setOnClickListener {
            dialogClickListener?.onOk()
            // For a forced update, the listener's onOk runs but the dialog stays open, so the user
            // cannot skip the update.
            if (!isCancelGone) {
                dismiss()
            }
        }
        tvCancel?.setOnClickListener {
            dialogClickListener?.onCancel()
            dismiss()
        }
    }

    /**
     * Reapplies the values that setters stored before the views existed (an empty text keeps the
     * layout's own), then installs the back-key handler.
     */
    private fun initData(): VersionUpdateDialogFragment {
        this.setThemeColor(themeColor)
        this.setVersionInfo(version)
        this.setCancelGone(isCancelGone)
        if (content.isNotEmpty()) {
            this.setContent(content)
        }
        if (title.isNotEmpty()) {
            this.setTitle(title)
        }
        if (okText.isNotEmpty() || cancelText.isNotEmpty()) {
            this.setBtnText(okText, cancelText)
        }
        val dialog = dialog
        if (dialog != null) {
            // 屏蔽返回键
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        return this
    }

    /**
     * 设置显示的内容
     */
    fun setContent(content: String): VersionUpdateDialogFragment {
        this.content = content
        if (tvContent != null) {
            tvContent!!.text = content
        }
        return this
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String): VersionUpdateDialogFragment {
        this.title = title
        if (tvTip != null) {
            tvTip!!.text = title
        }
        return this
    }

    /**
     * 设置按钮文字
     */
    fun setBtnText(okText: String, cancelText: String): VersionUpdateDialogFragment {
        this.okText = okText
        this.cancelText = cancelText
        if (tvOK != null) {
            tvOK!!.text = okText
        }
        if (tvCancel != null) {
            tvCancel!!.text = cancelText
        }
        return this
    }

    /**
     * 设置版本信息
     */
    fun setVersionInfo(versionName: String): VersionUpdateDialogFragment {
        version = versionName
        if (tvVersion != null) {
            tvVersion!!.text = versionName
        }
        return this
    }

    /**
     * 设置主题色
     */
    fun setThemeColor(themeColor: Int): VersionUpdateDialogFragment {
        this.themeColor = themeColor
        // A zero color leaves the backgrounds untouched. Before the fragment is attached, context
        // is null, so only the field changes and initData applies the tint later.
        if (themeColor != 0 && context != null) {
            var drawable = if (viewTop != null) {
                viewTop!!.background
            } else {
                null
            }
            if (drawable != null) {
                // The header background and then the OK button background are tinted with the same
                // color; a view without a background is skipped.
                DrawableCompat.setTint(drawable, themeColor)
            }
            drawable = if (tvOK != null) {
                tvOK!!.background
            } else {
                null
            }
            if (drawable != null) {
                DrawableCompat.setTint(drawable, themeColor)
            }
        }
        return this
    }

    /**
     * 设置是否隐藏取消按钮（用于强制更新）
     */
    fun setCancelGone(isHide: Boolean): VersionUpdateDialogFragment {
        isCancelGone = isHide
        if (tvCancel != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            tvCancel!!.visibility = if (isHide) View.GONE else View.VISIBLE
        }
        return this
    }

    fun setOnDialogListener(mOnDialogListener: OnDialogClickListener?): VersionUpdateDialogFragment {
        dialogClickListener = mOnDialogListener
        return this
    }

    interface OnDialogClickListener {
        fun onOk()
        fun onCancel()
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Adds the fragment only when it is neither marked shown nor already added. Any exception
     * thrown while showing is logged and swallowed, so the caller never sees it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!mShow) {
                if (!isAdded) {
                    super.show(manager, tag)
                }
                // mShow is set even when the fragment was already added, so later calls are
                // ignored until dismissal.
                mShow = true
            } else {
                Log.e("VersionUpdateDialog", "不显示")
            }
        } catch (e: Exception) {
            Log.e("VersionUpdateDialog", "显示异常")
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets the same instance be shown again after it is dismissed.
        mShow = false
    }

    companion object {
        const val TAG = "VersionUpdateDialog"

        @JvmStatic
        fun newInstance(): VersionUpdateDialogFragment {
            return VersionUpdateDialogFragment()
        }
    }
}
