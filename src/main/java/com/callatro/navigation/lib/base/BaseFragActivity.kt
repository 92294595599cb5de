/*
 * Activity that hosts a single fragment from getFragment in a fixed container, tagged with
 * getFlag. It uses an empty view model and loads no data. getFragment is called on every creation,
 * even when a restored fragment is reused.
 */
package com.callatro.navigation.lib.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.databinding.NavigationActivityBaseFragBinding
import com.normevik.modulebase.base.EmptyViewModel

abstract class BaseFragActivity : BaseBindingActivity<NavigationActivityBaseFragBinding, EmptyViewModel>() {
    override fun getLayoutId() =  R.layout.navigation_activity_base_frag
    override fun getViewModel(): EmptyViewModel {
        return ViewModelProvider(this)[EmptyViewModel::class.java]
    }

    override fun initData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        addFragment(R.id.fl_base_frag_container,savedInstanceState,getFragment(),getFlag())
    }

    abstract fun getFragment():Fragment

    abstract fun getFlag():String


    private fun addFragment(
        containerId: Int,
        savedInstanceState: Bundle?,
        frag: Fragment,
        flag:String
    ) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // After recreation the fragment manager may already hold a fragment under the flag tag. An
        // added one is shown instead of adding a second copy; otherwise the new fragment is added.
        if (savedInstanceState != null) {
            val fragment = fragmentManager.findFragmentByTag(flag)
            if (fragment != null) {
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    transaction.add(containerId, frag, flag)
                }
            } else {
                transaction.add(containerId, frag, flag)
            }
        } else {
            transaction.add(containerId, frag, flag)
        }
        transaction.commit()
    }
}
