/*
 * Fragment base for screens without a view model of their own: it supplies an EmptyViewModel
 * scoped to this fragment and empty message and data hooks.
 */
package com.normevik.modulebase.base

import android.os.Message
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseEmptyVmFragment<D : ViewDataBinding> : BaseBindingFragment<D, EmptyViewModel>() {

    override fun getViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }


    override fun uiHandlerMessage(msg: Message?) {

    }

    override fun initData() {

    }
}
