/*
 * Account-security screen that shows the signed-in user's email, links to email binding, password
 * change and account deactivation, and binds, unbinds and displays WeChat, Facebook and Google
 * accounts using the type codes 1, 2 and 6. initView finds the rows, and initData fills in the
 * cached IDs from SP and then asks the server for the current bindings. A click on a platform row
 * either starts a login through ThirdLoginShare, whose callbacks (onComplete/onError/onCancel)
 * lead to bindThird, or opens a confirmation dialog whose confirm button calls unBindThird. Every
 * bind, unbind or fetch that succeeds writes the IDs to the fields and to SP, then calls
 * refreshThirdStatus to redraw the rows. Logout wipes local data and restarts at the login route,
 * and deactivation is refused while the user still owns devices.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.codeTable.utils.SPCodeTable;
import com.solretro.morego.fluttermodule.FlutterEngineManager;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.elink.AppConfig;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.BindThirdBean;
import com.normevik.httplib.app.bean.BindThirdInfo;
import com.normevik.httplib.app.bean.BindThirdInfoHttpBean;
import com.normevik.httplib.app.bean.UnbindThirdBean;
import com.normevik.httplib.app.user.ThirdHttpUtils;
import com.normevik.modulebase.R;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.BroadCastUtils;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyTextHintImage;
import com.normevik.modulethird.ThirdLoginShare;
import com.normevik.modulethird.google.GoogleLogin;
import com.normevik.modulethird.listener.PlatformActionListener;
import com.normevik.modulethird.utils.ThirdBean;

import java.util.List;
import java.util.Locale;

/**
 * 个人中心
 */
public class MeDataActivity extends AppBaseActivity implements View.OnClickListener,
        PlatformActionListener<ThirdBean> {
    private static String TAG = MeDataActivity.class.getCanonicalName();
    private MyTextHintImage mLayoutCompatEmail, mLayoutCompatMovePwd, mLlMeDataStopUser;
    private TextView mTvWechatHint,mTvWechatNickname, mTvFacebookHint, mTvGoogleHint;
    private LinearLayoutCompat mLayoutCompatWechat, mLayoutCompatFacebook, mLayoutCompatGoogle;
    private TextView tvThirdHint;
    private TextView mTvQuit;
    /**
     * User ID read from SP in initData; 0 makes bindThird, unBindThird and getBindThirdInfo return
     * early without a request.
     */
    private long appUserId;
    /**
     * Starts empty; onResume loads it from SP in lowercase and shows it as the email row's hint.
     */
    private String email = "";
    private String mWeChatId = "";
    private String mWxNickName = "";
    private String mFacebookId = "";
    private String mGoogleId = "";
    private LoadingIosDialogFragment mDialogFragment;
    private ThirdHttpUtils mThirdHttpUtils;
    /**
     * Session token passed to every ThirdHttpUtils request; when it is null or empty those methods
     * return before making a request.
     */
    private String token;
    //微信登录进行中,返回界面时关闭loading
    private boolean wxLoginFlag = false;
    /**
     * Platform code (1, 2 or 6) chosen in onClick just before showUnbind; UnbindUserListener reads
     * it later, when the user confirms, to pick which ID to unbind.
     */
    private int unbindType;
    private HintDataDialog mHintDataDialog;
    private HintDataDialog mHintUnbindDialog;

    /**
     * Sets the inherited status-bar colour field in the constructor, so it is already in place
     * before any lifecycle callback runs.
     */
    public MeDataActivity() {
        mStatusBarColor = R.color.public_white;
    }

    @Override
    protected int getLayoutId() {
        return com.normevik.elink.R.layout.activity_me_data;
    }

    /**
     * Every clickable row shares this activity as its listener, and onClick tells them apart by
     * view ID.
     */
    @Override
    protected void initListener() {
        mLayoutCompatEmail.setOnClickListener(this);
        mLayoutCompatMovePwd.setOnClickListener(this);
        mLayoutCompatWechat.setOnClickListener(this);
        mLayoutCompatFacebook.setOnClickListener(this);
        mLayoutCompatGoogle.setOnClickListener(this);
        mLlMeDataStopUser.setOnClickListener(this);
        mTvQuit.setOnClickListener(this);
    }

    /**
     * For each platform row, a non-empty stored ID means the account is bound, so the click asks
     * to unbind; an empty ID starts a login that ends in a bind.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.normevik.elink.R.id.ll_me_data_email) {
            startActivity(new Intent(MeDataActivity.this, BindActivity.class));
        } else if (id == com.normevik.elink.R.id.ll_me_data_move_pwd) {//修改密码
            startActivity(new Intent(mContext, UpdatePwdActivity.class));
        } else if (id == com.normevik.elink.R.id.ll_me_data_other_wechat) {//wechat
            // WeChat and Facebook test null-or-empty by hand, while Google uses TextUtils.isEmpty;
            // both treat null and "" as unbound.
            if (mWeChatId != null && !(mWeChatId.equals(""))) {//已经授权
                unbindType = 1;
                showUnbind();
            } else {//没有授权
                thirdLogin(1);
            }
        } else if (id == com.normevik.elink.R.id.ll_me_data_other_facebook) {//facebook
            if (mFacebookId != null && !(mFacebookId.equals(""))) {//已经授权
                unbindType = 2;
                showUnbind();
            } else {//没有授权
                thirdLogin(2);
            }
        } else if (id == com.normevik.elink.R.id.ll_me_data_other_google) {//google
            if (TextUtils.isEmpty(mGoogleId)) {//没有授权
                thirdLogin(6);
            } else {
                //解绑google
                unbindType = 6;
                showUnbind();
            }
        } else if (id == com.normevik.elink.R.id.tv_me_data_quit) {//退出
            showUserQuit();
        } else if (id == com.normevik.elink.R.id.ll_me_data_stop_user) {//注销
            showUserStop();
        }
    }

    /**
     * Sends a platform code to its login method; codes other than 1, 2 and 6 do nothing.
     */
    private void thirdLogin(int type) {
        if (type == 1) {
            wxLogin();
        } else if (type == 2) {
            facebookLogin();
        } else if (type == 6) {
            googleLogin();
        }

    }

    //微信登录
    private void wxLogin() {
        if (ThirdLoginShare.getInstance().isWXAppInstalled()) {
            // The listener is set before the login starts, so the result callbacks reach this
            // activity.
            ThirdLoginShare.getInstance().setListener(this);
            ThirdLoginShare.getInstance().wxLogin();
            // The flag is set because WeChat login leaves this screen; when the user comes back,
            // onResume sees the flag and closes the loading dialog, whether or not a result has
            // arrived.
            wxLoginFlag = true;
            showLoading();
        } else {
            //未安装微信
            L.i(TAG, "未安装微信");
            MyToast.makeText(mContext, R.string.not_install_wechat_tips, Toast.LENGTH_SHORT);
        }
    }

    //facebook登录
    private void facebookLogin() {
        // Facebook and Google pass this activity to the login call, and their results come back
        // through onActivityResult, which forwards them to ThirdLoginShare.
        if (ThirdLoginShare.getInstance().isFacebookInstalled(mContext)) {
            ThirdLoginShare.getInstance().setListener(this);
            showLoading();
            ThirdLoginShare.getInstance().facebookLogin(this);
        } else {
            //未安装FaceBook
            L.i(TAG, "未安装Facebook");
            MyToast.makeText(mContext, R.string.not_install_facebook_tips, Toast.LENGTH_SHORT);
        }
    }

    //google登录
    private void googleLogin() {
        if (GoogleLogin.getInstance().isGoogleSignInSupported(mContext)) {
            ThirdLoginShare.getInstance().setListener(this);
            showLoading();
            ThirdLoginShare.getInstance().googleLogin(this);
        } else {
            //未安装Google
            L.i(TAG, "未安装Google");
            MyToast.makeText(mContext, R.string.not_install_google_tips, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Success callback for all three platforms: the openId and nickname from the ThirdBean go to
     * bindThird along with the same type code. Other type values are ignored.
     */
    @Override
    public void onComplete(ThirdBean platform_action) {
        // A null bean is reported as a share success, which has nothing to bind, so the method
        // returns.
        if (platform_action == null) {
            L.i(TAG, "第三方分享成功");
            return;
        }
        //type=1：微信登陆
        if (platform_action.getType() == 1) {
            bindThird(platform_action.getOpenId(), 1, platform_action.getNickname());
            L.i(TAG, "第三方wechart成功:" + platform_action.getOpenId());
        } else if (platform_action.getType() == 2) {
            bindThird(platform_action.getOpenId(), 2, platform_action.getNickname());
            L.i(TAG, "第三方facebook成功:" + platform_action.getOpenId());
        } else if (platform_action.getType() == 6) {
            bindThird(platform_action.getOpenId(), 6, platform_action.getNickname());
            L.i(TAG, "第三方 google 成功:" + platform_action.getOpenId());
        }
    }

    /**
     * Login failures and cancellations only toast and close the loading dialog; the stored IDs and
     * rows stay as they were.
     */
    @Override
    public void onError(int platform_action) {
        L.i(TAG, "第三方登录失败");
        MyToast.makeText(mContext, R.string.authorized_failed_tips_txt, Toast.LENGTH_SHORT);
        dismissLoading();
    }

    @Override
    public void onCancel(int platform_action) {
        L.i(TAG, "第三方登录取消");
        MyToast.makeText(mContext, R.string.cancel_bt, Toast.LENGTH_SHORT);
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on to ThirdLoginShare so that the Facebook and Google flows
        // started with this activity can finish and call back into onComplete, onError or
        // onCancel.
        ThirdLoginShare.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 绑定第三方
     *
     * @param thirdId
     * @param type
     * @param wxNickName 第三方Wx昵称
     */
    private void bindThird(String thirdId, int type, String wxNickName) {
        // Called after a login succeeds, while the loading dialog opened by the login method is
        // still showing. On a 200 response the new ID (and, for WeChat only, the nickname) goes
        // into both the field and SP, and then the rows are redrawn.
        if (mThirdHttpUtils == null) {
            L.e(TAG, "绑定第三方=>mThirdUtils==null");
            return;
        }
        // Without a user ID or token no request is sent; the loading dialog is closed here so it
        // does not stay on screen.
        if (appUserId == 0) {
            dismissLoading();
            return;
        }
        if (token == null || token.equals("")) {
            dismissLoading();
            return;
        }
        mThirdHttpUtils.postBindThird(thirdId, type, appUserId, token, wxNickName, new ThirdHttpUtils.OnBindThirdListener() {
            @Override
            public void onSuccess(BindThirdBean bindThirdBean) {
                int code = bindThirdBean.getCode();
                dismissLoading();
                // Only code 200 changes state. Any other code, and a failed request (reported as
                // 400), goes to HttpCodeIm and leaves the fields untouched.
                if (code == 200) {

                    if (type == 1) {
                        mWeChatId = thirdId;
                        mWxNickName = wxNickName;
                        SP.getInstance().putWeChatId(mWeChatId);
                        SP.getInstance().putWxNickName(mWxNickName);
                    } else if (type == 2) {
                        mFacebookId = thirdId;
                        SP.getInstance().putFacebookId(mFacebookId);
                    } else if (type == 6) {
                        mGoogleId = thirdId;
                        SP.getInstance().putGoogleId(mGoogleId);
                    }
                    refreshThirdStatus();
                } else {
                    HttpCodeIm.getInstance().onCode(code);
                }
            }

            @Override
            public void onFailed() {
                dismissLoading();
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    /**
     * 解绑第三方
     *
     * @param thirdId
     * @param type
     */
    private void unBindThird(String thirdId, int type) {
        // Unlike bindThird, this method opens the loading dialog itself, because it is reached
        // from a dialog button and not from a login flow.
        if (mThirdHttpUtils == null) {
            L.e(TAG, "解绑第三方=>mThirdUtils==null");
            return;
        }
        if (appUserId == 0) {
            return;
        }
        if (token == null || token.equals("")) {
            return;
        }
        showLoading();
        mThirdHttpUtils.postUnBindThird(thirdId, type, appUserId, token, new ThirdHttpUtils.OnUnbindThirdListener() {
            @Override
            public void onSuccess(UnbindThirdBean unbindThirdBean) {
                dismissLoading();
                int code = unbindThirdBean.getCode();
                // On success the chosen platform's ID is reset to "" in both the field and SP, so
                // the next click on that row starts a login again; for WeChat the nickname is
                // cleared as well, which hides it in refreshThirdStatus.
                if (code == 200) {
                    if (type == 1) {
                        mWeChatId = "";
                        mWxNickName = "";
                        SP.getInstance().putWeChatId(mWeChatId);
                        SP.getInstance().putWxNickName(mWxNickName);
                    } else if (type == 2) {
                        mFacebookId = "";
                        SP.getInstance().putFacebookId(mFacebookId);
                    } else if (type == 6) {
                        mGoogleId = "";
                        SP.getInstance().putGoogleId(mGoogleId);
                    }
                    refreshThirdStatus();
                } else {
                    HttpCodeIm.getInstance().onCode(code);
                }
            }

            @Override
            public void onFailed() {
                dismissLoading();
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    /**
     * 获取绑定的信息
     */
    private void getBindThirdInfo() {
        // Server copy of the bindings; it replaces the cached SP values shown earlier in initData.
        if (mThirdHttpUtils == null) {
            L.e(TAG, "获取绑定的第三方信息=>mThirdUtils==null");
            return;
        }
        if (appUserId == 0) {
            return;
        }
        if (token == null || token.equals("")) {
            return;
        }
        mThirdHttpUtils.getBindThirdInfo(appUserId, token, new ThirdHttpUtils.OnBindThirdInfoListener() {
            @Override
            public void onSuccess(BindThirdInfoHttpBean bindThirdInfoBean) {
                int code = bindThirdInfoBean.getCode();
                if (code == 200) {
                    List<BindThirdInfo> data = bindThirdInfoBean.getData();
                    // All IDs are cleared before the loop, so a platform missing from the response
                    // counts as unbound. If a type appears twice, the last entry wins.
                    mWeChatId = "";
                    mFacebookId = "";
                    mGoogleId = "";
                    mWxNickName = "";
                    if (data != null && data.size() > 0) {
                        for (BindThirdInfo bindThirdInfo : data) {
                            if (bindThirdInfo.getType() == 1) {//微信
                                mWeChatId = bindThirdInfo.getThirdId();
                                mWxNickName = bindThirdInfo.getWechatNickname();
                            } else if (bindThirdInfo.getType() == 2) {//facebook
                                mFacebookId = bindThirdInfo.getThirdId();
                            } else if (bindThirdInfo.getType() == 6) { //google
                                mGoogleId = bindThirdInfo.getThirdId();
                            }
                        }
                    }
                    L.i(TAG, "获取绑定的第三方信息:WeChatId=" + mWeChatId + "||FacebookId=" + mFacebookId);

                    //更新微信昵称
                    SP.getInstance().putWxNickName(mWxNickName);
                    // Every ID is written back to SP, including the empty ones, so the cache
                    // matches the server's list.
                    SP.getInstance().putWeChatId(mWeChatId);
                    SP.getInstance().putFacebookId(mFacebookId);
                    SP.getInstance().putGoogleId(mGoogleId);
                    refreshThirdStatus();
                } else {
                    HttpCodeIm.getInstance().onCode(code);
                }
            }

            @Override
            public void onFailed() {
                // On a failed request only the error code is reported, and the screen keeps
                // showing the values loaded from SP.
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    //显示loading
    private void showLoading() {
        // One dialog instance is created lazily and reused by every later show and dismiss.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    //隐藏loading
    private void dismissLoading() {
        // Null-checked, so calling it before any loading dialog has been created does nothing.
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    //用户退出
    private void showUserQuit() {
        // The button wired through setCancel carries the OK text, so tvCancelListener is the path
        // that actually logs out, and the OK-slot button labelled cancel does nothing.
        HintDataDialogFragment.newInstance().setTitle(mContext.getString(R.string.log_out_tips_txt))
                .setContent(mContext.getString(R.string.log_out_tips), true)
                .setCancel(getResources().getString(R.string.ok_bt),
                        0)
                .setOk(getResources().getString(R.string.cancel_bt),
                        0)
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvCancelListener(View view) {
                        String pushOriginKey = HttpConfig.PUSHPREFIX + SP.getInstance().getString(HttpConfig.PUSHPREFIX);
                        long appUserId = SP.getInstance().getAppUserId();
                        // Teardown order: SP, the code table, the database and the Flutter engines
                        // are cleared first, then the logout broadcast is sent, then every
                        // activity is closed, and only after that does navigation go to the
                        // login/register route.
                        SP.getInstance().clear();
                        SPCodeTable.Companion.getInstance(MeDataActivity.this).clear();
                        //清除数据库数据
                        DBHelper.getInstance().clean();
                        //清理Flutter缓存
                        FlutterEngineManager.INSTANCE.clearAllEngines();
                        Intent intent = new Intent(BroadcastConfig.APP_LOGIN_OUT);
                        LocalBroadcastManager.getInstance(MeDataActivity.this).sendBroadcast(intent);
                        // The same APP_LOGIN_OUT intent is sent twice, once through
                        // LocalBroadcastManager and once through BroadCastUtils.
                        BroadCastUtils.sendBroadcast(intent, MeDataActivity.this);
                        //退出所有Activity,跳转登录注册选择界面
                        ExitActivityManageUtil.getInstance().exitActivity();
                        ARouter.getInstance().build("/app/SelectLoginRegisteredActivity").navigation();
                        //断开所有蓝牙连接
                        AILinkBleManager.getInstance().disconnectAll();
                    }

                    @Override
                    public void tvSucceedListener(View view) {

                    }
                })
                .show(getSupportFragmentManager());

    }

    //显示用户注销
    private void showUserStop() {
        //查询用户下面有没有设备,如果有设备则不能注销
        List<Device> device = DBHelper.getInstance().findUserDeviceListSQL(appUserId);
        // A user who still has devices in the local database gets a plain notice dialog with one
        // button and no listener, and no path to deactivation.
        if (device != null && !device.isEmpty()) {
            mHintDataDialog = new HintDataDialog(mContext,
                    mContext.getString(R.string.deactivate_tips_title),
                    mContext.getResources().getString(R.string.deactivate_tips_txt), true, null,
                    mContext.getResources().getString(R.string.got_bt),
                    null, getResources().getColor(com.normevik.elink.R.color.grayTextColor), getResources().getColor(R.color.public_white));
            mHintDataDialog.show();
        } else {
            String firstHint = mContext.getResources().getString(R.string.deactivate_account_comfirm_box_txt_one);
            String secondHint = mContext.getResources().getString(R.string.deactivate_account_comfirm_box_txt_two);
            // The whole second hint is drawn in warning red. For example, with firstHint "ABC" and
            // secondHint "DE" the text is "ABC DE" of length 6, and the span covers indices 3 to
            // 6, which is " DE", the space included.
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(firstHint + " " + secondHint);
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(com.normevik.elink.R.color.publicWarningRed));
            mSpannableStringBuilder.setSpan(mForegroundColorSpan, firstHint.length(), mSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The deactivate-confirm text and the cancel text are passed in this order, and
            // UserStopListener reacts only through tvCancelListener.
            mHintDataDialog = new HintDataDialog(mContext, mContext.getString(R.string.deactivate_account_comfirm_box),
                    mSpannableStringBuilder,
                    true,
                    mContext.getString(R.string.deactivate_account_comfirm_box_bt),
                    mContext.getString(R.string.cancel_bt),
                    new UserStopListener(),
                    getResources().getColor(R.color.publicWarningRed),
                    getResources().getColor(R.color.public_white));
            mHintDataDialog.show();
        }
    }

    //解绑提示
    private void showUnbind() {
        // This dialog does not know which platform it is for; the choice is made by unbindType,
        // which onClick set just before calling this method.
        mHintUnbindDialog = new HintDataDialog(mContext, mContext.getString(R.string.deactivate_tips_title),
                mContext.getString(R.string.determine_unbinding_title),
                true,
                new UnbindUserListener(),
                getResources().getColor(R.color.grayTextColor),
                getResources().getColor(R.color.public_white)
        );
        mHintUnbindDialog.show();
    }

    @Override
    protected void initData() {
        // The toolbar title is null-checked before use.
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(R.string.elink_go_account_saftey);
        }

        //获取绑定的微信ID
        appUserId = SP.getInstance().getAppUserId();
        // Cached IDs from SP give an immediate first render. getBindThirdInfo below then replaces
        // them with the server's values through refreshThirdStatus.
        mWeChatId = SP.getInstance().getWeChatId();
        mWxNickName = SP.getInstance().getWxNickName();
        mFacebookId = SP.getInstance().getFacebookId();
        mGoogleId = SP.getInstance().getGoogleId();
        token = SP.getInstance().getToken();
        // The WeChat, Facebook and Google rows are all set here from the cached IDs.
        if (mWeChatId != null && !(mWeChatId.equals(""))) {
            //显示解绑
            showBindStatus(mTvWechatHint, 1);
        } else {
            //显示绑定
            showBindStatus(mTvWechatHint, 0);
        }
        setThirdNickname(mTvWechatNickname, mWxNickName);
        if (mFacebookId != null && !(mFacebookId.equals(""))) {
            //显示解绑
            showBindStatus(mTvFacebookHint, 1);
        } else {
            //显示绑定
            showBindStatus(mTvFacebookHint, 0);
        }
        showBindStatus(mTvGoogleHint, TextUtils.isEmpty(mGoogleId) ? 0 : 1);
        // Created only if missing. onDestroy sets it back to null, and after that every network
        // method returns early.
        if (mThirdHttpUtils == null) {
            mThirdHttpUtils = new ThirdHttpUtils();
        }
        // At this point email is still whatever the field holds; onResume loads the real value
        // from SP.
        mLayoutCompatEmail.setTextHint(email);
        getBindThirdInfo();
        // Rows for platforms turned off in AppConfig are hidden. The shared section hint is hidden
        // only when all three are off.
        if (!AppConfig.SUPPORT_WECHAT) {
            mLayoutCompatWechat.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_FACE_BOOK) {
            mLayoutCompatFacebook.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_GOOGLE) {
            mLayoutCompatGoogle.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_WECHAT && !AppConfig.SUPPORT_FACE_BOOK && !AppConfig.SUPPORT_GOOGLE) {
            if (tvThirdHint != null) {
                tvThirdHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        mLayoutCompatEmail = findViewById(com.normevik.elink.R.id.ll_me_data_email);
        mLayoutCompatMovePwd = findViewById(com.normevik.elink.R.id.ll_me_data_move_pwd);
        mTvQuit = findViewById(com.normevik.elink.R.id.tv_me_data_quit);
        mLlMeDataStopUser = findViewById(com.normevik.elink.R.id.ll_me_data_stop_user);

        mLayoutCompatWechat = findViewById(com.normevik.elink.R.id.ll_me_data_other_wechat);
        // The platform row itself is used as the root for looking up its child views, so each
        // initOther call configures only its own row.
        View inflate = mLayoutCompatWechat;
        // The WeChat row starts in the bound state, but initData redraws it from the stored ID.
        mTvWechatHint = initOther(inflate, R.mipmap.morego_wechat_binded_ic, R.string.wechat, 1);
        mTvWechatNickname = inflate.findViewById(com.normevik.elink.R.id.tv_item_other_nickname);

        mLayoutCompatFacebook = findViewById(com.normevik.elink.R.id.ll_me_data_other_facebook);
        inflate = mLayoutCompatFacebook;
        mTvFacebookHint = initOther(inflate, R.mipmap.information_facebook_ic, R.string.facebook, 0);

        tvThirdHint = findViewById(com.normevik.elink.R.id.tv_me_data_other_hint);

        mLayoutCompatGoogle = findViewById(com.normevik.elink.R.id.ll_me_data_other_google);
        inflate = mLayoutCompatGoogle;
        mTvGoogleHint = initOther(inflate, R.mipmap.information_google_ic, R.string.google, 0);

        Toolbar toolbar = findViewById(com.normevik.elink.R.id.tb_public_title);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(toolbar);
    }

    /**
     * Fills one platform row with its icon and title, draws its initial bind state, and returns
     * the right-hand status TextView so it can be redrawn later.
     */
    private TextView initOther(View view, int resId, int stringResId, int status) {
        ((ImageView) (view.findViewById(com.normevik.elink.R.id.img_item_other_left))).setImageResource(resId);
        ((TextView) (view.findViewById(com.normevik.elink.R.id.tv_item_other_title))).setText(stringResId);
        TextView mTvWechatHint = ((TextView) (view.findViewById(com.normevik.elink.R.id.tv_item_other_right)));
        showBindStatus(mTvWechatHint, status);
        return mTvWechatHint;
    }

    /**
     * Redraws all three status labels and the WeChat nickname from the current fields; an empty or
     * null ID means unbound.
     */
    private void refreshThirdStatus() {
        showBindStatus(mTvWechatHint, TextUtils.isEmpty(mWeChatId) ? 0 : 1);
        setThirdNickname(mTvWechatNickname, mWxNickName);
        showBindStatus(mTvFacebookHint, TextUtils.isEmpty(mFacebookId) ? 0 : 1);
        showBindStatus(mTvGoogleHint, TextUtils.isEmpty(mGoogleId) ? 0 : 1);
    }

    /**
     * A non-empty nickname is shown in parentheses, so "Tom" becomes "(Tom)"; a null or empty one
     * hides the view.
     */
    private void setThirdNickname(TextView view, String wxNickName) {
        boolean isEmpty = TextUtils.isEmpty(wxNickName);
        view.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        view.setText(isEmpty ? "" : "(" + wxNickName + ")");
    }

    /**
     * Status 0 shows "+" and the bind text in light grey. Any other value shows "-" and the unbind
     * text in warning red, so 1 and 6 both mean bound here.
     */
    private void showBindStatus(TextView mTvWechatHint, int status) {
        String str = "";
        if (status == 0) {//未授权：绑定
            str = "+" + getString(R.string.bind_third_party_bt);
            mTvWechatHint.setTextColor(getResources().getColor(com.normevik.elink.R.color.lightGrayTextColor));
        } else {
            str = "-" + getString(R.string.unbind_third_party_bt);
            mTvWechatHint.setTextColor(getResources().getColor(com.normevik.elink.R.color.publicWarningRed));
        }
        mTvWechatHint.setText(str);
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the helper's pending state and drops the reference, so later bind, unbind or
        // fetch calls stop at their null check.
        if (mThirdHttpUtils != null) {
            mThirdHttpUtils.clearBIndThirdInfo();
        }
        mThirdHttpUtils = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locale.US keeps the lowercasing the same under any device locale, for example a Turkish
        // one.
        email = SP.getInstance().getEmail().toLowerCase(Locale.US);
        mLayoutCompatEmail.setTextHint(email);
        // Closes the loading dialog opened by wxLogin once the user returns from WeChat, so it
        // cannot stay up if the login result never arrives.
        if (wxLoginFlag) {
            dismissLoading();
            wxLoginFlag = false;
        }
    }

    /**
     * The dialog's tvCancelListener side opens StopUserActivity, where deactivation continues; the
     * other button only closes the dialog.
     */
    private class UserStopListener implements HintDataDialog.DialogListener {
        @Override
        public void tvCancelListener(View view) {
            startActivity(new Intent(mContext, StopUserActivity.class));

        }

        @Override
        public void tvSucceedListener(View view) {
        }
    }

    private class UnbindUserListener implements HintDataDialog.DialogListener {
        /**
         * The ID is read from the fields at confirm time, so it is the value from the most recent
         * load, bind or unbind.
         */
        @Override
        public void tvSucceedListener(View view) {
            //确认解绑
            if (unbindType == 1) {
                unBindThird(mWeChatId, 1);
            } else if (unbindType == 2) {
                unBindThird(mFacebookId, 2);
            } else if (unbindType == 6) {
                unBindThird(mGoogleId, 6);
            }

        }

        @Override
        public void tvCancelListener(View view) {
        }
    }
}
