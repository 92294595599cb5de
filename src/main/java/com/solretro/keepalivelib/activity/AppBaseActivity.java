/*
 * Shows a screen through a fixed template: onCreate picks a layout, applies portrait and
 * light-status-bar window settings, inflates the layout, then runs an init sequence that
 * subclasses fill in through abstract hooks. A shared toolbar becomes the action bar when the
 * layout has one, and its home and right-image items go to overridable hooks. Messages sent
 * through mHandler reach uiHandlerMessage through a weakly held activity, and pending ones are
 * dropped in onDestroy.
 */
package com.solretro.keepalivelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.KeyBoardUtils;

import java.lang.ref.WeakReference;

public abstract class AppBaseActivity extends BaseLanguageActivity {
    protected Context mContext;
    protected Toolbar mToolbar;
    protected TextView mTvTopTitle;
    protected String TAG = getClass().getName();
    /**
     * Created while the activity is constructed, so it posts to the looper of the thread building
     * the activity; the inner handler holds the activity only weakly so queued messages do not
     * keep it alive.
     */
    protected Handler mHandler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero layout id wins over getLayoutView; if both give nothing, no content is set,
        // mContext stays null and init never runs.
        if (getLayoutId() != 0) {
            // Window settings go before setContentView, and init runs only after it so that
            // findViewById in the hooks finds the inflated views.
            initWindows();
            setContentView(getLayoutId());
            SaveActivityData(savedInstanceState);
            mContext = this;
            init();
        } else if (getLayoutView() != null) {
            initWindows();
            setContentView(getLayoutView());
            SaveActivityData(savedInstanceState);
            mContext = this;
            init();
        }

    }

    @Override
    protected boolean paddingTop() {
        return true;
    }

    protected void SaveActivityData(Bundle savedInstanceState) {

    }

    protected void initWindows() {
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置黑色字体
    }

    /**
     * Final so the order cannot change: the toolbar is found first, then addInit, views, data and
     * listeners, so initListener can rely on views bound in initView.
     */
    protected final void init() {
        findTopView();
        addInit();
        initView();
        initData();
        initListener();
    }

    /**
     * 添加初始化
     */
    protected void addInit() {

    }

    /**
     * 获取layout Id
     */

    protected abstract int getLayoutId();

    /**
     * 获取layout view
     */
    protected View getLayoutView() {
        return null;
    }


    /**
     * 初始化顶部
     */

    protected void findTopView() {
        mToolbar = findViewById(R.id.tb_public_title);
        mTvTopTitle = findViewById(R.id.tv_public_title);
        if (mToolbar != null) {
            // Clearing the toolbar title leaves the visible title to mTvTopTitle.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
    }


    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * ui 线程 通过handler 发送消息 处理
     */
    protected abstract void uiHandlerMessage(Message msg);

    /**
     * 顶部 返回监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            myFinish();
            return true;
        } else if (itemId == R.id.img_public_right) {
            onClickRight();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 右键点击
     */

    protected void onClickRight() {

    }

    /**
     * 关闭
     */
    protected void myFinish() {
        finish();
    }

    protected void onTriggerHideKeyBoard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Relies on mContext, which is set only once onCreate has inflated a layout.
        KeyBoardUtils.hide(imm, (Activity) mContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here, so a press on empty space hides
        // the keyboard before normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            onTriggerHideKeyBoard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending message and callback, so uiHandlerMessage is not
            // reached after destruction by messages queued earlier.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 消息处理
     */
    private static class MyHandler extends Handler {
        private WeakReference<AppBaseActivity> mActivity;

        MyHandler(AppBaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected; the message is then dropped.
            if (mActivity.get() == null) return;
            mActivity.get().uiHandlerMessage(msg);
        }

    }

}
