/*
 * Hosts one fragment in a full-screen activity. Subclasses supply the fragment and its tag, and
 * initViews places the fragment into the layout's container.
 */
package com.normevik.modulebase.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.normevik.modulebase.R
import com.normevik.modulebase.databinding.ActivityBaseFragBinding
import com.normevik.modulebase.utils.ScreenUtil

abstract class BaseFragActivity<VM : BaseViewModel> : BaseBindingActivity<ActivityBaseFragBinding,VM>(){
    override fun getLayoutId(): Int {
        return R.layout.activity_base_frag
    }
    /**
     * 返回一个 Fragment 对象
     */
    abstract fun getFragment(): Fragment

    /**
     * 返回一个用于对 Fragment 进行管理的标识
     */
    abstract fun getFlag(): String

    override fun initViews(savedInstanceState: Bundle?) {
        // getFragment() is called each time initViews runs, including after recreation.
        // savedInstanceState and the getFlag() tag are handed to addFragment together.
        addFragment(R.id.fl_base_frag_container, savedInstanceState, getFragment(), getFlag())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is styled before super.onCreate runs, so it is in place before the base
        // activity's setup.
        ScreenUtil.hideStateBar(window)
        ScreenUtil.setBlackStateBar(window)
        super.onCreate(savedInstanceState)
    }

    /**
     * Empty by default; subclasses override it when they have data to load.
     */
    override fun initData() {
    }

}
