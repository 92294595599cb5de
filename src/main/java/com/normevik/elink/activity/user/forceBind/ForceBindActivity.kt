/*
 * Hosts a ForceBindFragment as its only screen. The login data string that start puts into the
 * intent extra is passed on to the fragment's arguments under the same key.
 */
package com.normevik.elink.activity.user.forceBind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class ForceBindActivity : BaseFragEmptyVMActivity() {

    companion object {
        const val EXTRA_LOGIN_DATA = "extra_login_data"

        fun start(context: Context, loginBean: String) {
            val intent = Intent(context, ForceBindActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_DATA, loginBean)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment {
        val loginData = intent.getStringExtra(EXTRA_LOGIN_DATA)
        // A missing extra becomes an empty string, so the fragment argument is never null.
        return ForceBindFragment.newInstance(loginData ?: "")
    }

    override fun getFlag(): String = "ForceBindActivity"

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setBackAction { }
    }
}
