/*
 * Common activity base that hides the status bar and picks its text colour. In onCreate it then
 * sets the layout and loads the device named by the "device_id" extra. Only after that does it
 * call initView and initData, so subclasses can rely on views and mDevice being ready there. It
 * also wires optional back and title views and wraps a lazily created loading dialog.
 */
package com.solretro.deviceshare.base

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solretro.deviceshare.R
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.BaseLanguageActivity
import com.normevik.modulebase.utils.LoadingDialogUtil
import com.normevik.modulebase.utils.ScreenUtil

abstract class BaseActivity :BaseLanguageActivity() {
    /**
     * Assigned only after super.onCreate, so any access before that point throws.
     */
    lateinit var mContext: Context
    private var deviceId:Long = -1
    /**
     * The setter's JVM name is setDeviceId, so Java callers write it under that name while the
     * getter stays getDeviceId_2.
     */
    protected var deviceId_2: Long
        get() = deviceId
        @JvmName("setDeviceId")
        set(value) {deviceId = value}

    /**
     * Any non-zero value makes initTitle paint the title bar white; the value itself is not used
     * as a resource.
     */
    open fun getTitleBackground(): Int = 0

    protected var mDevice: Device? = null

    /**
     * Created on the first show or hide call, after supportFragmentManager is available.
     */
    private val loadingDialogUtil by lazy { LoadingDialogUtil(supportFragmentManager) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window flags are in place before any content is
        // attached.
        ScreenUtil.hideStateBar(window)
        setStatusBarTextColor(window, isLight())
        super.onCreate(savedInstanceState)
        mContext=this
        setContentView(getLayoutId())
        initDevice()
        initView()
        initData()
    }

    abstract fun getLayoutId(): Int
    abstract fun initData()
    abstract fun getTitleText(): String
    abstract fun isLight(): Boolean

    private fun initDevice(){
        // A missing extra leaves -1, which skips the lookup and leaves mDevice null.
        deviceId = intent.getLongExtra("device_id",-1)

        // 如果找到了，就获取对象信息
        if (deviceId != -1L) {
            // May still be null if no stored device matches the id.
            mDevice = DBHelper.getInstance().findDevice(deviceId)
        }
    }

    protected open fun initView(){
        initBackView()
        initTitle()
    }

    private fun initBackView() {
        // Layouts without iv_back or tv_title are tolerated, because both lookups are
        // null-checked.
        val iv_back: ImageView? = findViewById(R.id.iv_back)
        iv_back?.let {
            ScreenUtil.setMarginTop(it)
            it.setOnClickListener {
                finish()
            }
        }
    }

    private fun initTitle(){
        findViewById<TextView>(R.id.tv_title)?.let{
            it.text=getTitleText()
        }
        if (getTitleBackground()!=0){
            findViewById<ConstraintLayout>(R.id.layout_title)?.let{
                it.background= ContextCompat.getDrawable(mContext,com.normevik.modulebase.R.color.public_white)
            }
        }
    }

    private fun setStatusBarTextColor(window: Window, lightStatusBar: Boolean) {
        if (lightStatusBar) {
            ScreenUtil.setWhiteStateBar(window)
        } else {
            ScreenUtil.setBlackStateBar(window)
        }
    }

    fun showLoadingDialog(){
        loadingDialogUtil.showLoading()
    }

    fun hideLoadingDialog(){
        loadingDialogUtil.dismissLoading()
    }


}
