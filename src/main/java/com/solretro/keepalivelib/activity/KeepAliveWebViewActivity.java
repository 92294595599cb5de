/*
 * Shows a URL from the launching intent in a WebView and gives the button below it one of three
 * actions, chosen by the intent's integer extra "jsCode": open settings, close the page, or open
 * the accessibility settings. initUrlTitle reads the url, the title and the type both at first
 * setup and in onNewIntent, so a reused instance changes its page, title and button meaning
 * together. The type kept in mType is read later by the click handler and by onResume, which
 * offers to start the accessibility helper once its service reports that it is running. initView
 * must run before initData and initListener, because both use the views it looks up.
 */
package com.solretro.keepalivelib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.keepalivelib.R;
import com.solretro.keepalivelib.accessibility.AccessibilityPhoneStep;
import com.solretro.keepalivelib.accessibility.MyAccessibilityService;
import com.solretro.keepalivelib.accessibility.MyAccessibilityServiceUtils;
import com.solretro.keepalivelib.utils.AppStart;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.ScreenUtil;

public class KeepAliveWebViewActivity extends AppBaseActivity  {

    private WebView mWebView;
    /**
     * Accepted values of the "jsCode" extra. Any other value, including the default 0, leaves the
     * button text as it is and makes a click do nothing.
     */
    public static final int TYPE_SET = 1;
    public static final int TYPE_OK = 2;
    public static final int TYPE_OPEN = 3;


    private TextView tv_web_ok;

    /**
     * Type from the most recent intent, read by the click handler and by onResume.
     */
    private int mType;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_keepalive_public_web;
    }

    @Override
    protected void initListener() {
        // webOnclick keeps tapped anchor links inside this WebView.
        mWebView.setWebViewClient(new webOnclick());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.i(TAG, "加载进度:" + newProgress + "%");
            }
        });

        tv_web_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType){
                    case TYPE_SET:
                        AppStart.startSetActivity(mContext);
                        break;
                    case TYPE_OK:
                        myFinish();
                        break;
                    case TYPE_OPEN:
                        // 0: 支持, 1: 手机不支持, 2: 语言不支持
                        int supportAccessibility = AccessibilityPhoneStep.isSupportAccessibility();
                        if (supportAccessibility==0){
                            AppStart.startAccessibilityService(mContext);
                        }else if (supportAccessibility==1){
                            Toast.makeText(mContext,R.string.keep_alive_phone_not_support,Toast.LENGTH_SHORT).show();
                        }else if (supportAccessibility==2){
                            Toast.makeText(mContext,R.string.keep_alive_language_not_support,Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras, so a relaunch with new extras replaces the page, the title and the
        // button mode in this same instance.
        initUrlTitle(intent);
    }

    @Override
    protected void initData() {
        // These settings are applied before initUrlTitle loads anything, so the first page already
        // uses them.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);// 不显示放大缩小
        webSettings.setSupportZoom(true);// 可以缩放
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);// 启用或禁用webview访问文件数据
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //按cache-control设置缓存方式 默认设置

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //排版适应屏幕

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 设置Https和Http的混合模式
        initUrlTitle(getIntent());
    }


    private void initUrlTitle(Intent intent) {
        if (intent != null) {
            //获取需要加载的URL地址
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            // Defaults to 0 when the extra is absent, and 0 matches no TYPE case.
            mType = intent.getIntExtra("jsCode",0);
            // The title view comes from the base class and may be null. A missing title extra
            // keeps the current title.
            if (mTvTopTitle != null && title != null) {
                mTvTopTitle.setText(title);
            }

            switch (mType){
                case TYPE_SET:
                    tv_web_ok.setText(R.string.keep_alive_go_to_set);
                    break;
                case TYPE_OK:
                    tv_web_ok.setText(R.string.keep_alive_ok);
                    break;
                case TYPE_OPEN:
                    tv_web_ok.setText(R.string.keep_alive_go_to_open);
                    break;
            }

            // A missing or empty url finishes the activity. This also happens through onNewIntent,
            // so a relaunch without a url closes the page on screen.
            if (null != url && !url.equals("")) {
                if (url.startsWith("http")) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.loadUrl("http://" + url);
                }
            } else {
                L.e(TAG, "访问的URL为空");
                finish();
            }
        }
    }


    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        // initData and initListener both depend on these two lookups.
        mWebView = findViewById(R.id.web_public_web);
        tv_web_ok = findViewById(R.id.tv_web_ok);
    }





    @Override
    protected void uiHandlerMessage(Message msg) {

    }



    /**
     * onPageStarted and onPageFinished only call super. The override that matters is
     * shouldOverrideUrlLoading.
     */
    private class webOnclick extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit test describes the last element the user touched. Only a plain anchor link
            // is loaded here by hand and reported as handled with true; false lets the WebView
            // load everything else itself.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and again on every return, for example from the settings
        // screen the button opens. The dialog is therefore shown each time both conditions hold.
        if (mType==TYPE_OPEN&&MyAccessibilityService.isStart()){
            HintDataDialogFragment.newInstance()
                    .setTitle(getString(R.string.keep_alive_tips),0)
                    .setContent(getString(R.string.keep_alive_service_start_tips),true)
                    .setOk("",0)
                    .setCancel("",0)
                    .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                        @Override
                        public void tvSucceedListener(View view) {
                            // Confirming starts the helper and then closes this page. Cancelling
                            // leaves the page open.
                            MyAccessibilityServiceUtils.getInstance().startAccessibilityService(mContext,(Activity) mContext);
                            myFinish();
                        }

                        @Override
                        public void tvCancelListener(View view) {

                        }
                    })
                    .show(getSupportFragmentManager());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never set the view. The WebView is paused
        // before it is destroyed.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
        }
    }

}
