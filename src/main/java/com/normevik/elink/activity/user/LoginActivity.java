/*
 * Hosts the login and registration pages in one container and switches between a LoginFragment and
 * a RegisteredFragment with a header toggle. Only one of them is attached at a time: showPage
 * removes the other and adds or shows the chosen one, using synchronous commits. initData picks
 * the first page from a restored flag when one exists, and otherwise from the EXTRA_SHOW_REGISTER
 * intent extra. The language button opens SetLanguageActivity, and activity results are passed on
 * to the login fragment.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.ScreenUtil;

public class LoginActivity extends AppBaseActivity {
    private static final String KEY_LOGIN_PAGE = "login_register_page";
    public static final String EXTRA_SHOW_REGISTER = "extra_show_register";

    private LoginFragment loginFragment;
    private RegisteredFragment registeredFragment;
    private TextView tv_register_login;//登入注册按键
    private TextView tvLanguage;
    private View loginActions;
    private boolean isRegister;//是否是注册界面
    /**
     * Boxed, so null means nothing was restored; initData then falls back to the intent extra.
     */
    private Boolean restoredRegisterPage;

    public LoginActivity() {
        mStatusBarColor = R.color.public_bg;
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_login_registered;
    }


    @Override
    protected void initListener() {
        // Each tap switches to the page that is not showing.
        tv_register_login.setOnClickListener(view -> showPage(!isRegister));
        tvLanguage.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SetLanguageActivity.class);
            // Tells the language screen which page opened it: 2 for registration, 1 for login.
            intent.putExtra("extra_entry_type", isRegister ? 2 : 1);
            startActivity(intent);
        });
    }

    @Override
    protected void initWindows() {
        super.initWindows();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the login fragment, even while registration is showing.
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
        showPage(restoredRegisterPage != null ? restoredRegisterPage : getIntent().getBooleanExtra(EXTRA_SHOW_REGISTER, false));
    }

    @Override
    protected void SaveActivityData(Bundle savedInstanceState) {
        super.SaveActivityData(savedInstanceState);
        if (savedInstanceState == null) {//首次创建
            return;
        }
        // After recreation the fragment manager already holds the old fragments. Picking them up
        // here lets showPage reuse them instead of adding duplicates.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                loginFragment = (LoginFragment) fragment;
            }
            if (fragment instanceof RegisteredFragment) {
                registeredFragment = (RegisteredFragment) fragment;
            }
        }
        // When the key is absent, the register page is chosen if a RegisteredFragment was found,
        // or if no LoginFragment was found and the intent asked for registration. For example, if
        // only a LoginFragment was restored, the result is false.
        restoredRegisterPage = savedInstanceState.getBoolean(KEY_LOGIN_PAGE, registeredFragment != null || loginFragment == null && getIntent().getBooleanExtra(EXTRA_SHOW_REGISTER, false));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current page, so recreation reopens the same one.
        outState.putBoolean(KEY_LOGIN_PAGE, isRegister);
        super.onSaveInstanceState(outState);
    }

    private void showPage(boolean isRegister) {
        this.isRegister = isRegister;
        if (isRegister) {
            tv_register_login.setText(com.normevik.modulebase.R.string.log_in);
            hideFragment(loginFragment);
            if (registeredFragment == null) registeredFragment = new RegisteredFragment();
            addFragment(registeredFragment);
        } else {
            tv_register_login.setText(com.normevik.modulebase.R.string.register);
            hideFragment(registeredFragment);
            if (loginFragment == null) loginFragment = new LoginFragment();
            addFragment(loginFragment);
        }
    }

    private void addFragment(Fragment fragment) {
        // commitNow applies each transaction at once, so isAdded is already correct on the next
        // toggle.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment, fragment.getClass().getName()).commitNow();
        }
    }

    /**
     * Removes the fragment rather than hiding it, while its instance stays in its field for a
     * later add. Null or unattached fragments are skipped, as with the register fragment the first
     * time login is shown.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    protected void initView() {
        tv_register_login = findViewById(R.id.tv_register_login);
        tvLanguage = findViewById(R.id.tv_language);
        loginActions = findViewById(R.id.fl_login_actions);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(loginActions);
    }
}
