/*
 * Base for app activities; it fixes the order of setup in onCreate. That order is window style,
 * then content view, SaveActivityData, mContext, and finally init. init registers a weak reference
 * with ExitActivityManageUtil, looks up the shared toolbar and title, and then calls addInit,
 * initView, initData and initListener. A static Handler holding a weak reference forwards messages
 * to uiHandlerMessage. onDestroy unregisters the activity and drops any messages still pending.
 */
package com.normevik.elink.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.R;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.KeyBoardUtils;

import java.lang.ref.WeakReference;

public abstract class AppBaseActivity extends BaseLanguageActivity {

    /**
     * Set to this only just before init runs. It stays null if neither a layout id nor a layout
     * view is supplied.
     */
    protected Context mContext;

    /**
     * Runtime class name, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getName();

    /**
     * The same reference object is passed to addActivity and removeActivity, so the two calls
     * match.
     */
    protected WeakReference<Activity> mWeakReference;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    protected Handler mHandler = new MyHandler(this);
    protected TextView mTvTopTitle;
    protected Toolbar mToolbar;

    //修改状态栏颜色
    protected int mStatusBarColor;

    /**
     * 获取layout id
     */
    protected abstract int getLayoutId();

    /**
     * 获取布局
     */
    protected View getLayoutView() {
        // Used only when getLayoutId returns 0.
        return null;
    }

    /**
     * 控件和变量初始化
     */
    protected abstract void initView();

    /**
     * 初始化数据源
     */
    protected abstract void initData();

    /**
     * 事件监听初始化
     */
    protected abstract void initListener();

    /**
     * Runs after the toolbar lookup and before initView.
     */
    protected void addInit() {

    }
    /**
     * 业务逻辑层
     */
    protected abstract void uiHandlerMessage(Message msg);

    /**
     * Receives the saved state after setContentView and before init.
     */
    protected void SaveActivityData(Bundle savedInstanceState) {

    }

    protected void initWindows() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //系统UI样式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //状态栏颜色
        setStatusBarColor(mStatusBarColor);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    protected void setStatusBarColor(int color) {
        // A value of 0 means no color. Any other value is treated as a resource id and resolved
        // with ContextCompat.getColor.
        if (color != 0) {
            //5.0以上可以使用
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id takes precedence over the layout view. If both are missing, no content is
        // set, mContext stays null and init never runs.
        if (getLayoutId() != 0) {
            //系统样式
            initWindows();
            setContentView(getLayoutId());
            SaveActivityData(savedInstanceState);
            mContext = this;
            init();
        } else if (getLayoutView() != null) {
            //系统样式
            initWindows();
            setContentView(getLayoutView());
            SaveActivityData(savedInstanceState);
            mContext = this;
            init();
        }
    }

    protected final void init() {
        // Registered before any subclass hook runs, so the activity is tracked even if a hook
        // throws later.
        mWeakReference = new WeakReference<>(this);
        ExitActivityManageUtil.getInstance().addActivity(mWeakReference);
        findTopView();
        addInit();
        //初始化控件
        initView();
        //初始化数据
        initData();
        //初始化监听
        initListener();
    }
    private void findTopView() {
        // Both ids come from the base module's R. Either view may be missing, and then its field
        // is null.
        mToolbar = findViewById(R.id.tb_public_title);
        mTvTopTitle = findViewById(R.id.tv_public_title);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToolbar != null) {
            // Clears the toolbar title after setup so the action bar shows no activity label;
            // mTvTopTitle carries the visible title.
            mToolbar.setTitle("");
        }
    }

    protected void onClickRight() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button and the img_public_right item are routed to overridable hooks,
        // and any other item goes to the superclass.
        if (id == android.R.id.home) {
            myFinish();
            return true;
        } else if (id == R.id.img_public_right) {
            onClickRight();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void myFinish() {
        finish();
    }

    /**
     * 全局隐藏键盘事件
     */
    protected void onTriggerHideKeyBoard() {
        // mContext is this activity, so the cast holds once onCreate has run.
        KeyBoardUtils.hide((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE), (Activity) mContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so a press on empty space
        // hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onTriggerHideKeyBoard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeakReference != null) {
            ExitActivityManageUtil.getInstance().removeActivity(mWeakReference);
        }
        if (mHandler != null) {
            // A null token removes every pending message and callback, so uiHandlerMessage is not
            // called after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 修改语言后重新初始化错误码
     *
     * @param context
     */
    public void onChangeLanguage(Context context) {
        // Reloads the HTTP error-code texts for the new language.
        HttpCodeIm.init(context);
    }

    /**
     * 消息调度中心
     */
    private static class MyHandler extends Handler {

        private WeakReference<AppBaseActivity> mActivity;

        MyHandler(AppBaseActivity activity) {
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().uiHandlerMessage(msg);
            }
        }
    }
}
