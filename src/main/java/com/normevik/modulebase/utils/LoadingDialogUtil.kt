package com.normevik.modulebase.utils

import androidx.fragment.app.FragmentManager
import com.normevik.modulebase.dialog.LoadingIosDialogFragment

/**
 * Shows and hides one loading spinner for a screen; it closes by itself after the timeout
 * (seconds, 30 unless given).
 */
class LoadingDialogUtil(private val fragmentManager: FragmentManager) {

    private var dialog: LoadingIosDialogFragment? = null

    @JvmOverloads
    fun showLoading(timeout: Int = 30) {
        val loading = dialog ?: LoadingIosDialogFragment().also { dialog = it }
        if (!loading.isShow) {
            loading.setTimeout(timeout)
            loading.show(fragmentManager)
        }
    }

    fun dismissLoading() {
        dialog?.takeIf { it.isShow }?.dismiss()
    }
}
