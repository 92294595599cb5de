/*
 * Opens the usage help screen, whose content is a new UsageHelpFragment built with no arguments.
 */
package com.solretro.module0077codetable.ui.usageHelp

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class UsageHelpActivity : BaseFragEmptyVMActivity() {

    override fun getFlag(): String = UsageHelpActivity::class.java.simpleName

    override fun getFragment(): Fragment = UsageHelpFragment.newInstance()

    companion object {

        // @JvmStatic lets Java callers write UsageHelpActivity.start(context) without going
        // through Companion.
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UsageHelpActivity::class.java))
        }
    }
}
