/*
 * Base class for the OTA dialogs. It builds a dialog with the OtaDialog style, sizes and dims its
 * window, and leaves the content views to subclasses. onCreateDialog restores the blank-tap cancel
 * flag. onCreateView asks getLayoutView for the content, and onViewCreated then runs initParams,
 * initView, initData and initListener in that order. The mShow flag is set in show and cleared in
 * onDismiss, so repeated show calls add the fragment at most once per display. The setters return
 * the fragment so they can be chained before show.
 */
package com.solretro.ota.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solretro.moduleota.R

abstract class BaseOtaDialogFragment : DialogFragment() {

    protected var mBottom = false
    private var mShow = false

    /**
     * 是否显示背景
     */
    protected var mBackground = true

    /**
     * 是否可以点击空白处取消
     */
    protected var mCancelBlank = true

    /**
     * 宽度百分比
     */
    protected var mWidthPercentage = 0.8f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A saved value takes priority over the field's current value, so a subclass that set
        // mCancelBlank in its init block still gets the value it had before recreation.
        val mCancelBlank = savedInstanceState?.getBoolean(
            "morego_cancel_blank", mCancelBlank
        ) ?: mCancelBlank
        this.mCancelBlank = mCancelBlank
        isCancelable = mCancelBlank
        val dialog = Dialog(requireContext(), R.style.OtaDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(this.mCancelBlank)
        // 不可取消时拦截返回键
        dialog.setOnKeyListener { dialog1, keyCode, event ->
            if (this.mCancelBlank) {
                return@setOnKeyListener false
            }
            // When blank-tap cancel is off, the key with code 4 is reported as handled and never
            // reaches the dialog; every other key returns false and is processed normally.
            return@setOnKeyListener keyCode == 4
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("morego_cancel_blank", mCancelBlank)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return getLayoutView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView(view)
        initData()
        initListener()
    }

    open fun initParams() {
        val dialog = dialog
        if (dialog != null) {
            val activity: FragmentActivity? = activity
            val window = dialog.window
            if (window != null) {
                if (activity != null) {
                    val resources = activity.resources
                    val displayMetrics = resources.displayMetrics
                    // The width is a fraction of the screen width, truncated: on a 1080 px wide
                    // display with 0.8 the window is 864 px. If the fragment has no activity, the
                    // width is left unchanged.
                    window.setLayout(
                        (displayMetrics.widthPixels * mWidthPercentage).toInt(),
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
                window.setBackgroundDrawable(ColorDrawable(0))
                val attributes = window.attributes
                if (mBackground) {
                    attributes.dimAmount = 0.5f
                } else {
                    attributes.dimAmount = 0.0f
                }
                if (mBottom) {
                    attributes.gravity = Gravity.BOTTOM
                }
                window.attributes = attributes
            }
        }
    }

    /**
     * 设置是否贴近底部
     * @param bottom true 则贴近底部 否则居中
     * @return BaseOtaDialogFragment
     */
    fun setBottom(bottom: Boolean): BaseOtaDialogFragment {
        mBottom = bottom
        return this
    }

    /**
     * 设置是否显示背景
     * @param background boolean
     * @return BaseOtaDialogFragment
     */
    fun setBackground(background: Boolean): BaseOtaDialogFragment {
        mBackground = background
        return this
    }

    abstract fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View?

    abstract fun initView(view: View)
    abstract fun initData()
    abstract fun initListener()

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Once a show call succeeds, further calls are ignored until onDismiss clears mShow.
            // If the fragment is already added, mShow is set without calling super.show.
            if (!mShow) {
                if (!isAdded) {
                    super.show(manager, tag)
                }
                this.mShow = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.mShow = false
    }


    /**
     * Converts dp to pixels using the context's density and truncates the result: 10 dp at density
     * 2.75 gives 27.5, which is returned as 27. requireContext throws if the fragment is not
     * attached.
     */
    protected fun dp2px(dpVal: Float): Int {
        val resources: Resources = requireContext().resources
        val displayMetrics = resources.displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, displayMetrics)
        return px.toInt()
    }
}
