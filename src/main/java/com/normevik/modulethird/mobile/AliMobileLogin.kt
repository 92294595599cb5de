/*
 * Drives phone-number login through PhoneNumberAuthHelper and reports the outcome to an
 * OnAliMobileLoginListener. login builds a TokenResultListener, obtains the helper with it,
 * applies an AuthUIConfig filled from LoginRes, then starts with checkEnvAvailable. That same
 * listener first gets the environment-check result, asks for the login token, and finally hands
 * back token and requestId or maps the failure code to ErrCode. mIsOneKeyIng, shared by login and
 * the listener, blocks a second attempt while one is running.
 */
package com.normevik.modulethird.mobile

import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.normevik.modulethird.R
import com.normevik.modulethird.utils.ThirdLog

class AliMobileLogin {
    companion object {
        /**
         * Single shared instance created on first use under a lock, so mIsOneKeyIng and mAliHelper
         * are shared by every caller of getInstance.
         */
        private val sInstance: AliMobileLogin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AliMobileLogin() }
        fun getInstance() = sInstance
    }

    /**
     * Failure categories handed to onErrCode; FAIL is the catch-all for codes not mapped below and
     * is the only one sent with a message.
     */
    enum class ErrCode {
        NO_SIM_CARD,
        NO_NETWORK,
        TIME_ERROR,
        CANCEL,
        OTHER,
        FAIL,
    }

    interface OnAliMobileLoginListener {
        fun onErrCode(code: ErrCode, msg: String = "")
        fun onAliMobileLoginSuccess(token: String, requestId: String)
    }

    /**
     * Caller-supplied texts, URLs, colour and image paths that login copies into the authorisation
     * page config; the empty-string defaults are passed through unchanged.
     */
    class LoginRes {
        /**
         * 协议地址
         */
        var userAgreementUrl: String = ""
        var privacyPolicyUrl: String = ""

        var mainColor: Int = 0

        var protocolAction: String = ""
        var checkedImgPath: String = ""
        var webNavReturnImgPath: String = ""
        var logBtnBackgroundPath: String = ""
        var logoImgPath: String = ""
        var navReturnImgPath: String = ""
    }

    private var mAliHelper: PhoneNumberAuthHelper? = null
    val mGson: Gson by lazy {
        Gson()
    }
    /**
     * True from the start of login until a final success or failure arrives; while set, further
     * login calls return at once.
     */
    private var mIsOneKeyIng = false
    private var mAliListener: TokenResultListener? = null

    private fun releaseListener() {
        mAliHelper?.setAuthListener(null)
        mAliListener = null
    }

    /**
     * 初始化阿里一键登录
     */
    fun login(context: Context, res: LoginRes, listener: OnAliMobileLoginListener) {

        if (mIsOneKeyIng) {
            ThirdLog.i("正在尝试一键登录")
            return
        }
        mIsOneKeyIng = true
        mAliListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                ThirdLog.i("onSuccess：$s")
                val tokenRet = try {
                    mGson.fromJson(s, TokenRet::class.java)
                } catch (e: Exception) {
                    ThirdLog.e("一键登录：$e")
                    return
                }
                mIsOneKeyIng = false
                // The first success callback is the environment check and a second one carries the
                // token, so one login call normally passes through here twice.
                when (tokenRet.code) {
                    "600024" -> {
                        //SDK环境检查成功, 继续调用登录接口
                        mIsOneKeyIng = true
                        // The flag is set again because the token request is still part of this
                        // attempt and its result arrives in this same listener.
                        mAliHelper?.getLoginToken(context, 5000)
                    }

                    "600000" -> {
                        //请求token成功
                        //如果应用不再需要继续调用后续接口，请退出授权页面释放资源
                        mAliHelper?.quitLoginPage()
                        // Token and requestId reach the caller only after the authorisation page
                        // is closed.
                        listener.onAliMobileLoginSuccess(tokenRet.token, tokenRet.requestId)
                        releaseListener()
                    }

                    else -> {
                        // Any other success code just removes the loading indicator, leaving the
                        // page open with the flag already cleared.
                        mAliHelper?.hideLoginLoading()
                    }
                }
            }

            override fun onTokenFailed(s: String) {
                ThirdLog.i("onFailed：$s")
                // Cleared before parsing, so every failure callback ends the attempt, even one
                // whose text cannot be parsed.
                mIsOneKeyIng = false
                releaseListener()
                val tokenRet = try {
                    mGson.fromJson(s, TokenRet::class.java)
                } catch (e: Exception) {
                    ThirdLog.e("一键登录：$e")
                    return
                }
                // Every parsed failure closes the page before the caller is told, whichever
                // ErrCode is chosen.
                mAliHelper?.hideLoginLoading()
                mAliHelper?.quitLoginPage()
                when (tokenRet.code) {
                    "600004" -> {
                        listener.onErrCode(ErrCode.TIME_ERROR)
                    }

                    "600007" -> {
                        listener.onErrCode(ErrCode.NO_SIM_CARD)
                    }

                    "600008" -> {
                        listener.onErrCode(ErrCode.NO_NETWORK)
                    }

                    "700000" -> {
                        listener.onErrCode(ErrCode.CANCEL)
                    }

                    "700001" -> {
                        listener.onErrCode(ErrCode.OTHER)
                    }

                    else -> {
                        // Unmapped codes go out as FAIL with code and message joined, e.g. code
                        // "123" and msg "err" give "123=err".
                        listener.onErrCode(ErrCode.FAIL, tokenRet.code + "=" + tokenRet.msg)
                    }
                }
            }
        }
        mAliHelper = PhoneNumberAuthHelper.getInstance(context, mAliListener)
        mAliHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne(context.getString(R.string.user_agreement), res.userAgreementUrl)
                .setAppPrivacyTwo(context.getString(R.string.privacy_policy), res.privacyPolicyUrl)
                .setAppPrivacyColor(Color.GRAY, res.mainColor) //隐私条款颜色
                .setCheckboxHidden(true) //设置勾选框是否隐藏
                .setLightColor(true) //设置授权页面的状态栏颜色,深色字体为true,浅色字体为false.
                .setWebNavColor(Color.WHITE)//设置协议页navigationbar背景色
                .setWebNavTextColor(Color.BLACK)//设置协议页导航栏文字颜色
                .setWebNavReturnImgPath(res.webNavReturnImgPath)//设置协议页导航栏返回按钮图标
                .setProtocolAction(res.protocolAction)//协议页导航栏标题文字内容
                .setPackageName(context.packageName)
                .setCheckboxHidden(false)//勾选框是否隐藏
                .setCheckedImgPath(res.checkedImgPath)//选中图标
                .setLogBtnTextSizeDp(18)//登录按钮文字大小
                .setLogBtnText(context.getString(R.string.login_local_number)) //登录按钮文字
                .setLogBtnTextColor(Color.WHITE) //登录按钮文字颜色
                .setLogBtnBackgroundPath(res.logBtnBackgroundPath) //登录按钮背景
                .setLogoHidden(false)//logo是否隐藏
                .setLogoImgPath(res.logoImgPath)
                .setNavColor(Color.WHITE)//导航栏背景色
                .setNavText("")//导航栏标题文字内容
                .setNavReturnImgPath(res.navReturnImgPath)//导航栏返回按钮图标
                .setNavTextColor(Color.WHITE)//导航栏文字颜色
                .setSloganText(" ")//slogan文字内容
                .setSwitchAccText(context.getString(R.string.other_login_methods)) //切换按钮文字
                .setSwitchAccTextColor(res.mainColor)
                .setNumberColor(Color.WHITE) //手机号码文字颜色
                .setNumberColor(Color.BLACK) //手机号码文字颜色
                .create()
        )
        mAliHelper?.prohibitUseUtdid()
        mAliHelper?.keepAuthPageLandscapeFullSreen(true)
        // Starts the chain: its result arrives in onTokenSuccess or onTokenFailed above, and
        // nothing is returned to the caller directly.
        mAliHelper?.checkEnvAvailable(2)
    }
}
