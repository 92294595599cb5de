/*
 * Base view model for Flutter screens, whose data setup intentionally does nothing.
 */
package com.solretro.morego.fluttermodule.base

import com.normevik.modulebase.base.BaseViewModel

/**
 * Flutter页面的基础 ViewModel。
 */
abstract class BaseFlutterViewModel : BaseViewModel() {
    override fun initData() {
        // 跳转 Flutter 页面时无需任何初始化。
    }
}
