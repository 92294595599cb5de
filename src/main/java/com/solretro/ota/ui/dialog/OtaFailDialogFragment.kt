/*
 * Failure prompt for OTA, using the BaseOtaDialogFragment window setup, with a reason text, a
 * tinted confirm button and an optional cancel button. Each setter stores its value in a field
 * and, once the binding exists, also applies it to the view, so setters may be called before show
 * or while the dialog is visible. initData replays all stored values onto the fresh binding. The
 * fields are written to the instance-state bundle and read back in onCreateDialog before the base
 * class builds the dialog. Button clicks dismiss first and then notify the listener.
 */
package com.solretro.ota.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import com.solretro.moduleota.R
import com.solretro.moduleota.databinding.DialogOtaFailTipsBinding
import kotlin.jvm.JvmStatic

class OtaFailDialogFragment : BaseOtaDialogFragment() {

    init {
        // With blank-tap cancel off, touching outside does not close the dialog and the base key
        // listener consumes the key with code 4, so only the buttons close it.
        mCancelBlank = false
    }

    /**
     * Null until getLayoutView inflates the layout; the setters check it, so early calls only
     * record their values.
     */
    private var binding: DialogOtaFailTipsBinding? = null

    /**
     * 设置主题色
     * 包括 确认按钮背景色
     */
    private var themeColor: Int = 0

    /**
     *显示失败提示原因
     */
    private var failReason: String = ""

    private var showCancel = true
    private var cancelStr: String? = ""
    private var cancelColor: Int = 0
    private var confirmStr: String? = ""
    private var confirmTextColor = 0


    /**
     * 监听器
     */
    private var onDialogListener: OnDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            // The keys match those written in onSaveInstanceState; each read falls back to the
            // current field value when the key is absent.
            themeColor = it.getInt("ota_theme",themeColor)
            failReason = it.getString("ota_reason",failReason)
            showCancel = it.getBoolean("ota_show_cancel",showCancel)
            cancelStr = it.getString("ota_cancel_text",cancelStr)
            cancelColor = it.getInt("ota_cancel_color",cancelColor)
            confirmStr = it.getString("ota_confirm_text",confirmStr)
            confirmTextColor = it.getInt("ota_confirm_color",confirmTextColor)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
         outState.putInt("ota_theme",themeColor)
         outState.putString("ota_reason",failReason)
         outState.putBoolean("ota_show_cancel",showCancel)
         outState.putString("ota_cancel_text",cancelStr)
         outState.putInt("ota_cancel_color",cancelColor)
         outState.putString("ota_confirm_text",confirmStr)
         outState.putInt("ota_confirm_color",confirmTextColor)
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated without the container; the window's size comes from initParams in the base
        // class.
        binding = DialogOtaFailTipsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun initListener() {
        binding?.tvConfirm?.setOnClickListener {
            dismiss()
            onDialogListener?.onConfirmClick()
        }
        binding?.tvCancel?.setOnClickListener {
            dismiss()
            onDialogListener?.onCancelClick()
        }
    }

    override fun initData() {
        setThemeColor(themeColor)
        setFailReason(failReason)
        setConfirmParams(confirmStr,confirmTextColor)
        setCancelParams(cancelStr,cancelColor,showCancel)
    }

    override fun initView(view: View) {
    }

    /**
     * 设置主题色
     * 包括 确认按钮背景色
     * @param themeColor Int
     * @return OtaFailDialogFragment
     */
    fun setThemeColor(themeColor: Int): OtaFailDialogFragment {
        this.themeColor = themeColor
        binding?.let {
            // A color of 0 means no tint, so a fully transparent color cannot be applied. The tint
            // goes onto the confirm button's background drawable.
            if (themeColor != 0){
                DrawableCompat.setTint(it.tvConfirm.background.mutate(),themeColor)

            }
        }
        return this
    }

    /**
     * 设置失败原因
     * @param reason String
     * @return OtaFailDialogFragment
     */
    fun setFailReason(reason: String): OtaFailDialogFragment {
        failReason = reason
        binding?.let {
            it.tvReason.text = failReason
        }
        return this
    }

    /**
     * 设置确认键文字颜色等
     * @param confirmStr String
     * @param confirmTextColor Int
     * @return OtaFailDialogFragment
     */
    fun setConfirmParams(confirmStr: String? = null, confirmTextColor: Int = 0):OtaFailDialogFragment{
        this.confirmStr = confirmStr
        this.confirmTextColor = confirmTextColor
        binding?.let {
            // A null or empty text falls back to the ota_confirm string resource; a color of 0
            // keeps the layout's text color.
            it.tvConfirm.text = if (confirmStr.isNullOrEmpty()) getString(R.string.ota_confirm) else confirmStr
            if (confirmTextColor != 0) {
                it.tvConfirm.setTextColor(confirmTextColor)
            }
        }
        return this
    }

    /**
     * 设置取消按钮的文本和文字颜色
     * @param cancelStr String
     * @param cancelColor Int
     * @param isShow Boolean
     * @return OtaFailDialogFragment
     */
    fun setCancelParams(cancelStr :String? = null,cancelColor: Int = 0,isShow:Boolean = true):OtaFailDialogFragment{
        this.cancelColor = cancelColor
        this.cancelStr = cancelStr
        showCancel = isShow
        binding?.let {
            it.tvCancel.text = if (cancelStr.isNullOrEmpty()) getString(R.string.ota_cancel) else cancelStr
            if (cancelColor != 0) {
                it.tvCancel.setTextColor(cancelColor)
            }
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            it.tvCancel.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        return this
    }

    /**
     * 设置监听器
     * @param listener OnDialogListener
     * @return OtaFailDialogFragment
     */
    fun setDialogListener(listener: OnDialogListener):OtaFailDialogFragment{
        onDialogListener = listener
        return this
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the click it cares
     * about.
     */
    interface OnDialogListener{
        /**
         * 取消
         */
        fun onCancelClick() {}

        /**
         * 确认
         */
        fun onConfirmClick() {}
    }

    companion object{

        @JvmStatic
        fun newInstance(): OtaFailDialogFragment {
            return OtaFailDialogFragment()
        }
    }
}
