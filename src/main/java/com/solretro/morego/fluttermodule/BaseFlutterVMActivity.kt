/*
 * Base of the activities that show a Flutter page: the view model is created on first use through
 * getViewModel and its initData runs in onCreate, after the engine has been configured. One
 * loading dialog instance is reused for every show and hide.
 */
package com.solretro.morego.fluttermodule

import android.os.Bundle
import com.solretro.morego.fluttermodule.base.BaseFlutterViewModel
import com.normevik.modulebase.dialog.LoadingIosDialogFragment
import io.flutter.embedding.android.FlutterFragmentActivity

abstract class BaseFlutterVMActivity<VM : BaseFlutterViewModel> : FlutterFragmentActivity() {

    val mViewModel: VM by lazy { getViewModel() }

    private var mDialogFragment: LoadingIosDialogFragment? = null

    abstract fun getViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.initData()
    }

    protected fun showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = LoadingIosDialogFragment()
        }
        mDialogFragment?.show(supportFragmentManager)
    }

    protected fun hideLoading() {
        mDialogFragment?.dismiss()
    }
}
