/*
 * Declares the steps a screen host implements: its layout id, view setup, ViewModel creation and
 * data loading.
 */
package com.normevik.modulebase.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

interface Container<VM : ViewModel> {

    /**
     * 活动或碎片绑定的layoutID
     */
    fun getLayoutId(): Int

    /**
     * 初始化View的操作
     * @param savedInstanceState 实例记录V
     */
    fun initViews(savedInstanceState: Bundle?)

    /**
     * ViewModel只会在这个方法里面进行实例化
     */
    fun getViewModel(): VM

    /**
     * 该方法一般在初始化的时候执行，用于做一些比如
     * 数据初始化、数据获取这一类型的操作
     */
    fun initData()
}
