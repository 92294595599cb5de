/*
 * Base for screen ViewModels. Every helper launches on viewModelScope, so pending work is
 * cancelled when the ViewModel is cleared.
 */
package com.normevik.modulebase.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normevik.modulebase.listener.HttpCodeIm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 如果还需要一些比较通用的方法也可以写在这里面
 */
abstract class BaseViewModel : ViewModel() {



    /**
     * 该方法一般在初始化的时候执行，用于做一些比如
     * 数据初始化、数据获取这一类型的操作
     */
    abstract fun initData()



    /**
     * Posted to the main dispatcher, so the HttpCodeIm handler runs on the main thread whatever
     * thread reports the failure. Code and message both default to null.
     */
    fun httpReqFailure(code: Int? = null, msg: String? = null) {
        launchOnMain {
            HttpCodeIm.getInstance().onCode(code, msg)
        }
    }

    /**
     * 切换到 “主现场” 执行
     */
    fun launchOnMain(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * 切换到 “IO线程” 执行
     */
    fun launchOnIo(block: suspend () -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }


    /**
     * 添加延时执行
     * @param delay 延时时间 默认100毫秒
     */
    fun doDelay(delay: Long = 100, callback: () -> Unit) {
        // No dispatcher is given, so viewModelScope's default, Dispatchers.Main.immediate,
        // applies. The callback runs on the main thread after the delay, unless the ViewModel is
        // cleared first.
        viewModelScope.launch {
            kotlinx.coroutines.delay(timeMillis = delay)
            callback.invoke()
        }
    }

}
