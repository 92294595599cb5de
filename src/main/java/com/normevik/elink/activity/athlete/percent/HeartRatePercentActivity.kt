/*
 * Hosts the heart-rate percentage screen: the base activity takes its content from getFragment,
 * which returns a new HeartRatePercentFragment, and start opens this activity from any Context.
 */
package com.normevik.elink.activity.athlete.percent

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class HeartRatePercentActivity : BaseFragEmptyVMActivity() {

    override fun getFlag(): String {
        return HeartRatePercentActivity::class.java.simpleName
    }

    override fun getFragment(): Fragment {
        return HeartRatePercentFragment.newInstance()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, HeartRatePercentActivity::class.java)
            context.startActivity(starter)
        }
    }
}
