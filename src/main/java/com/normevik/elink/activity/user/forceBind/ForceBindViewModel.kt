/*
 * Holds the bind form's fields and countdown state, and wraps the code and bind requests. Each
 * response becomes either a success callback or a code passed to HttpCodeIm. Only a response code
 * of 200 counts as success, and a transport failure is reported as 400.
 */
package com.normevik.elink.activity.user.forceBind

import androidx.lifecycle.MutableLiveData
import com.normevik.httplib.BaseHttpBean
import com.normevik.httplib.app.bean.BindEmailBean
import com.normevik.httplib.app.user.BindEmailHttpUtils
import com.normevik.httplib.app.user.CodeHttpUtils
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.listener.HttpCodeIm
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP

class ForceBindViewModel: BaseViewModel() {
    companion object {
        const val DEFAULT_GET_VERIFY_CODE_TIME = 120
    }

    val account = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val isGetVerifyCode = MutableLiveData<Boolean>()
    /**
     * Starts at the default, so it holds a value before any code is sent.
     */
    val getVerifyCodeTime = MutableLiveData(DEFAULT_GET_VERIFY_CODE_TIME)
    private val codeHttpUtils: CodeHttpUtils by lazy { CodeHttpUtils() }
    private val bindEmailHttpUtils: BindEmailHttpUtils by lazy { BindEmailHttpUtils() }
    /**
     * Read once on first use through lazy, and reused for every code request afterwards.
     */
    private val languageId by lazy { SP.getInstance().languageId }

    override fun initData() {

    }

    /**
     * Calls success only for code 200. There is no failure callback, so errors surface only
     * through httpDataProcess.
     */
    fun sendCode(username: String, usernameType: Int, success: () -> Unit) {
        codeHttpUtils.sendCode(
            username,
            1,
            usernameType,
            LanguageUtils.getWebLanguage(languageId),
            object : CodeHttpUtils.OnCodeListener {
                override fun onSuccess(data: BaseHttpBean) {
                    if (data.code == 200) {
                        success()
                    } else {
                        httpDataProcess(data.code)
                    }
                }

                override fun onFailed() {
                    httpDataProcess(400)
                }
            }
        )
    }

    fun bindAccount(appUserId: Long, username: String, token: String, code: String, password: String, success: () -> Unit, failed: () -> Unit) {
        bindEmailHttpUtils.postBindEmailAndPwd(
            appUserId,
            username,
            token,
            password,
            code,
            1,
            object : BindEmailHttpUtils.OnBindEmailListener {
                override fun onSuccess(bindEmailBean: BindEmailBean?) {
                    // A null response body is treated like code 400. Unlike sendCode, both error
                    // paths also call failed, which lets the caller hide its loading indicator.
                    val code = bindEmailBean?.code ?: 400
                    if (code == 200) {
                        success()
                    } else {
                        HttpCodeIm.getInstance().onCode(code)
                        failed()
                    }
                }

                override fun onFailed() {
                    httpDataProcess(400)
                    failed()
                }
            }
        )
    }

    /**
     * Routes a response code to the shared HttpCodeIm handler.
     */
    fun httpDataProcess(code: Int) {
        HttpCodeIm.getInstance().onCode(code)
    }
}
