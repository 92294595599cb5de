/*
 * Gives fragment-hosting activities without screen logic a shared, do-nothing ViewModel.
 */
package com.normevik.modulebase.base

import androidx.lifecycle.ViewModelProvider

abstract class BaseFragEmptyVMActivity : BaseFragActivity<EmptyViewModel>(){
    override fun getViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }
}
