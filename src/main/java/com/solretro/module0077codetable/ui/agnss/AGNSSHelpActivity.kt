/*
 * Hosts the AGNSS help screen: the base activity shows the fragment that getFragment returns, and
 * start opens this activity from any Context.
 */
package com.solretro.module0077codetable.ui.agnss

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AGNSSHelpActivity : BaseFragEmptyVMActivity() {
    companion object{
        fun start(context: Context) {
            val intent = Intent(context, AGNSSHelpActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getFragment(): Fragment {
        return AGNSSHelpFragment.newInstance()
    }

    override fun getFlag(): String {
        // The flag is the class's simple name, "AGNSSHelpActivity".
        return AGNSSHelpActivity::class.java.simpleName
    }

}
