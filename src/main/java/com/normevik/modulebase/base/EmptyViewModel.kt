/*
 * ViewModel with nothing to load, for screens that need no ViewModel logic.
 */
package com.normevik.modulebase.base

class EmptyViewModel : BaseViewModel() {
    override fun initData() {

    }
}
