/*
 * Contract the base activities rely on for layout, view model and init hooks.
 */
package com.callatro.navigation.lib.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

interface Container<VM : ViewModel> {

    fun getLayoutId(): Int

    fun getViewModel(): VM

    fun initData()

    fun initViews(savedInstanceState: Bundle?)
}
