/*
 * Base of the fragments that show a Flutter page on a cached engine: the view model is created on
 * first use through getViewModel and its initData runs in onCreate. getTAG names the fragment.
 */
package com.solretro.morego.fluttermodule.base

import android.os.Bundle
import io.flutter.embedding.android.FlutterFragment

abstract class BaseFlutterVMFragment<VM : BaseFlutterViewModel> : FlutterFragment() {

    val mViewModel: VM by lazy { getViewModel() }

    abstract fun getTAG(): String

    abstract fun getViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.initData()
    }
}
