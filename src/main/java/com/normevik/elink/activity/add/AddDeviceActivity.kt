/*
 * Hosts AddDeviceFragment inside BaseFragActivity, supplying the fragment, a flag string and the
 * view model. Activity results go to the base class first, then to the same fragment.
 */
package com.normevik.elink.activity.add

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.normevik.modulebase.base.BaseFragActivity

class AddDeviceActivity : BaseFragActivity<AddDeviceViewModel>() {

    /**
     * lazy creates the fragment once, so getFragment and onActivityResult always reach the same
     * instance.
     */
    private val mFragment: AddDeviceFragment by lazy { AddDeviceFragment.newInstance() }

    override fun getFragment(): Fragment {
        return mFragment
    }

    override fun getFlag(): String {
        return AddDeviceActivity::class.java.simpleName
    }

    override fun getViewModel(): AddDeviceViewModel {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return ViewModelProvider(this).get(AddDeviceViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFragment.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        /**
         * Launches with no extras, so the screen needs no input data.
         */
        fun start(context:Context){
            context.startActivity(Intent(context, AddDeviceActivity::class.java))
        }
    }

}
