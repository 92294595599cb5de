/*
 * Success prompt for OTA that shows a result image and can tint it with a theme color; tapping
 * outside does not close it. setThemeColor stores the color and applies it at once if the binding
 * exists; otherwise initData applies it when the view is created. The color is saved in the
 * instance-state bundle and read back in onCreateDialog before the base class builds the dialog.
 */
package com.solretro.ota.ui.dialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solretro.moduleota.databinding.DialogOtaSuccessTipsBinding
import kotlin.jvm.JvmStatic

class OtaSuccessDialogFragment : BaseOtaDialogFragment() {

    init {
        mCancelBlank = false
    }

    private var binding: DialogOtaSuccessTipsBinding? = null

    /**
     * 设置主题色 ，包括图片主题色
     */
    private var themeColor: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            themeColor = it.getInt("ota_theme",themeColor)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("ota_theme",themeColor)
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogOtaSuccessTipsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun initListener() {
    }

    override fun initData() {
        setThemeColor(themeColor)
    }

    override fun initView(view: View) {
    }

    /**
     * 设置主题色
     * @param themeColor Int
     * @return OtaSuccessDialogFragment
     */
    fun setThemeColor(themeColor: Int): OtaSuccessDialogFragment {
        this.themeColor = themeColor
        binding?.apply {
            // A color of 0 leaves the image's own tint unchanged.
            if (themeColor != 0) {
                imgResult.imageTintList = ColorStateList.valueOf(themeColor)
            }
        }
        return this
    }

    companion object {

        @JvmStatic
        fun newInstance(): OtaSuccessDialogFragment {
            return OtaSuccessDialogFragment()
        }
    }
}
