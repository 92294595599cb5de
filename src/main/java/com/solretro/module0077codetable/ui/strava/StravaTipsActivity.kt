/*
 * Hosts the Strava tips screen. The base activity shows the fragment returned by getFragment, and
 * the companion start method launches this activity from any Context.
 */
package com.solretro.module0077codetable.ui.strava

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

/**
 * Strava授权登录中转页面
 */
class StravaTipsActivity : BaseFragEmptyVMActivity() {
    override fun getFragment(): Fragment {
        return StravaTipsFragment.newInstance()
    }

    override fun getFlag(): String {
        return "StravaTipsActivity"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StravaTipsActivity::class.java))
        }
    }
}
