/*
 * Hosts the fall-alert message screen. The base activity shows the fragment returned by
 * getFragment under the tag from getFlag, and start launches the screen from any context.
 */
package com.solretro.module0077codetable.ui.message

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class FallAlertMessageActivity : BaseFragEmptyVMActivity() {

    override fun getFragment(): Fragment = FallAlertMessageFragment.newInstance()

    override fun getFlag(): String = "FallAlertMessageFragment"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FallAlertMessageActivity::class.java))
        }
    }

}
