/*
 * Drives a screen that binds an account and password to a user who is already logged in, then
 * finishes the login. The button handlers validate the account through checkAccount, read the form
 * fields held in ForceBindViewModel, and hand the network work to it with success and failure
 * callbacks. Sending a code starts a countdown that ticks once per second through mHandler and
 * uiHandlerMessage; both share the view model's isGetVerifyCode and getVerifyCodeTime. A
 * successful bind updates the parsed LoginBean, saves it through LoginDataUtils, and then routes
 * either to first-user setup or to the main screen.
 */
package com.normevik.elink.activity.user.forceBind

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.normevik.elink.R
import com.normevik.elink.activity.user.FirstAddUserActivity
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.elink.databinding.FragmentForceBindBinding
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.ExitActivityManageUtil
import com.normevik.modulebase.utils.VerificationNamePwdUtils
import java.util.Locale

class ForceBindFragment : BaseBindingFragment<FragmentForceBindBinding, ForceBindViewModel>(){
    private val TAG = "ForceBindFragment"
    override fun getTAG() = TAG

    companion object {
        private const val GET_VERIFY_CODE = 1
        fun newInstance(loginBean: String): ForceBindFragment {
            val fragment = ForceBindFragment()
            val args = Bundle().apply {
                putString(ForceBindActivity.EXTRA_LOGIN_DATA, loginBean)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each GET_VERIFY_CODE message lowers the countdown by one and schedules the next message one
     * second later. At zero it clears isGetVerifyCode and restores the default. Starting from 120,
     * the first message fires at once, the value reaches 0 about 119 seconds later, and the
     * following message resets the state at about 120 seconds.
     */
    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            GET_VERIFY_CODE -> {
                // 判断获取验证码计时时间
                if (mViewModel.getVerifyCodeTime.value!! > 0) {
                    mViewModel.getVerifyCodeTime.value = mViewModel.getVerifyCodeTime.value!! - 1
                    mHandler.sendEmptyMessageDelayed(GET_VERIFY_CODE, 1000)
                } else {
                    mViewModel.isGetVerifyCode.value = false
                    mViewModel.getVerifyCodeTime.value = ForceBindViewModel.DEFAULT_GET_VERIFY_CODE_TIME
                }
            }
        }
    }
    private val loginDataUtils: LoginDataUtils by lazy { LoginDataUtils() }
    /**
     * Parsed lazily from the JSON string in the arguments on first use. This same instance is
     * later changed and saved after binding.
     */
    private val loginBean: LoginBean by lazy {
        val gson = Gson()
        gson.fromJson(arguments?.getString(ForceBindActivity.EXTRA_LOGIN_DATA), LoginBean::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_force_bind

    override fun getViewModel(): ForceBindViewModel = ViewModelProvider(this)[ForceBindViewModel::class.java]

    override fun initData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.run {
            tvForceBindSendCode.setOnClickListener {
                // Requesting a code needs only a valid account. The countdown starts only from the
                // success callback, so a failed request leaves isGetVerifyCode and the timer
                // untouched.
                val checkAccountResult = checkAccount()
                if (!checkAccountResult.isSuccess) return@setOnClickListener
                mViewModel.sendCode(checkAccountResult.account, checkAccountResult.userNameType, success = {
                    showToast(com.normevik.modulebase.R.string.sent_verification_successfully_tips)
                    mViewModel.isGetVerifyCode.value = true
                    mViewModel.getVerifyCodeTime.value = ForceBindViewModel.DEFAULT_GET_VERIFY_CODE_TIME
                    mHandler.sendEmptyMessage(GET_VERIFY_CODE)
                })
            }
            tvBingOk.setOnClickListener {
                val checkAccountResult = checkAccount()
                if (!checkAccountResult.isSuccess) return@setOnClickListener
                // Checks run in the order account, code, password. The first failure shows its
                // toast and returns before the loading indicator appears.
                val verifyCode = mViewModel.verifyCode.value?.trim()?.orEmpty().orEmpty()
                if (verifyCode.isEmpty()) {
                    showToast(com.normevik.modulebase.R.string.frame_registered_fill_in_code_tips)
                    return@setOnClickListener
                }
                val passWord = mViewModel.password.value?.trim()?.orEmpty().orEmpty()
                if (!VerificationNamePwdUtils.isPwdOk(passWord)) {
                    showToast(com.normevik.modulebase.R.string.password_composition)
                    return@setOnClickListener
                }
                showLoading()
                // On success, the bound account replaces the user name in loginBean before it is
                // saved, so the stored login data carries the new account.
                mViewModel.bindAccount(
                    loginBean.data.appUserId,
                    checkAccountResult.account,
                    loginBean.token,
                    verifyCode,
                    passWord,
                    success = {
                        loginBean.data.username = checkAccountResult.account
                        hideLoading()
                        showToast(com.normevik.modulebase.R.string.successfully_txt)
                        toNext()
                    },
                    failed = {
                        hideLoading()
                    }
                )
            }
        }
    }

    private fun checkAccount(): CheckAccountResult {
        val account = mViewModel.account.value?.lowercase(Locale.US)?.trim()?.orEmpty().orEmpty()
        if (account.isEmpty()) {
            showToast(com.normevik.modulebase.R.string.frame_login_fill_in_account_tips)
            return CheckAccountResult(false, -1, account)
        }
        val userNameType = VerificationNamePwdUtils.getUserNameType(account)
        if (userNameType < 0) {
            showToast(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR)
            return CheckAccountResult(false, userNameType, account)
        }
        return CheckAccountResult(true, userNameType, account)
    }

    private fun showToast(resId: Int) {
        MyToast.makeText(requireContext(), getString(resId), Toast.LENGTH_SHORT)
    }

    private fun toNext(){
        saveLoginData(loginBean)
    }

    /**
     * Loading stays visible until the callback registered with setListener runs. A null or empty
     * lastLogin routes to first-user setup with the sub-user id from getSubUserMain; otherwise the
     * user goes to the main screen.
     */
    private fun saveLoginData(loginBean: LoginBean){
        showLoading()
        loginDataUtils.saveLoginData(loginBean)
        loginDataUtils.setListener {
            hideLoading()
            if (loginBean.data.lastLogin.isNullOrEmpty()){
                toAddUser(loginDataUtils.getSubUserMain(loginBean))
            }else{
                toMain()
            }
        }
    }

    private fun toMain(){
        // Closes the tracked activities, then opens the main route in a new task with CLEAR_TASK,
        // so no earlier screen remains on the back stack.
        ExitActivityManageUtil.getInstance().exitActivity()
        ARouter.getInstance().build("/app/MainActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    private fun toAddUser(subUserId: Long){
        val intent = Intent(requireContext(), FirstAddUserActivity::class.java)
        intent.putExtra("subUserId",subUserId)
        // NEW_TASK with CLEAR_TASK starts first-user setup as the root of a fresh task, which
        // drops the bind screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
