/*
 * Shows a web page in a WebView, takes its URL, title and script options from the launching intent
 * or a later one, and runs JavaScript in the page after each load finishes. The base class calls
 * initView, initData and initListener in that order. initData configures the WebSettings and then
 * loads the URL through initUrlTitle. initUrlTitle stores mJsCode and mExtraJsScript, and initJs
 * reads them from the webOnclick client's onPageFinished. A static helper reads a bundled asset
 * script once and caches it for the whole process.
 */
package com.normevik.elink.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.NetworkUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class WebViewActivity extends AppBaseActivity {

    private WebView mWebView;
    private Toolbar tb_public_title;
    /**
     * Read from the "jsCode" extra, with a default of 0. Only PRIVACY_CODE makes initJs call the
     * privacy-page setter functions.
     */
    private int mJsCode = 0;
    public static final int PRIVACY_CODE = 1;
    /**
     * Intent extra key for a script that initJs runs after every finished page load, in addition
     * to the privacy calls.
     */
    public static final String EXTRA_JS_SCRIPT = "extra_js_script";
    private String mExtraJsScript;

    /**
     * Process-wide cache of the asset script. Null means it has not been read yet, and an empty
     * string means the read failed, which is also cached so it is never retried.
     */
    private static String sPrivacyBackgroundRunningScript;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_web;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.web_public_web);
        tb_public_title = (Toolbar) findViewById(R.id.tb_public_title);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }

    @Override
    protected void initListener() {
        // The client's onPageFinished is what triggers initJs, so script injection depends on this
        // client being set.
        mWebView.setWebViewClient(new webOnclick());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.i(TAG, "\u52a0\u8f7d\u8fdb\u5ea6:" + newProgress + "%");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same WebView is reused for the new intent, so its URL is loaded and its script
        // options replace the old ones for the next finished page.
        super.onNewIntent(intent);
        initUrlTitle(intent);
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        //设置主要编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        //取消缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //是否允许文件读取
        webSettings.setAllowFileAccess(true);
        //启用Js
        webSettings.setJavaScriptEnabled(true);
        //启用DomStorage
        webSettings.setDomStorageEnabled(true);
        //判断网络
        if (NetworkUtils.isNetWorkAvailable(mContext)) {
            //网络可用，不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //设置优先缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //适配
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许加载混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Runs after all settings are applied so the first load already uses them.
        initUrlTitle(getIntent());
    }

    private void initUrlTitle(Intent intent) {
        // A null intent is ignored and leaves the current page and script options as they are.
        if (intent != null) {
            // Called with the intent before any extras are read from it.
            AuthProtocolIntentAdapter.prepare(this, intent);
            String mUrl = intent.getStringExtra("url");
            String mTitle = intent.getStringExtra("title");
            // Reset on every intent, so a new intent without "jsCode" turns the privacy calls off.
            mJsCode = intent.getIntExtra("jsCode", 0);
            mExtraJsScript = intent.getStringExtra(EXTRA_JS_SCRIPT);
            // mTvTopTitle is found by the base class and stays null if the layout has no
            // tv_public_title view.
            if (mTvTopTitle != null && mTitle != null) {
                mTvTopTitle.setText(mTitle);
            }
            if (mUrl != null && !mUrl.equals("")) {
                if (mUrl.startsWith("http")) {
                    mWebView.loadUrl(mUrl);
                } else {
                    mWebView.loadUrl("http://" + mUrl);
                }
            } else {
                L.e(TAG, "\u8bbf\u95ee\u7684URL\u4e3a\u7a7a");
            }
        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    private void initJs() {
        // Runs on every onPageFinished, so a redirect or in-page navigation can run these calls
        // more than once.
        if (mJsCode == PRIVACY_CODE) {
            String languageId = LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId());
            String appName = mContext.getString(R.string.app_name);
            String companyAll = mContext.getString(R.string.companyAll);
            String companySimple = mContext.getString(R.string.companySimple);
            String companyEmail = mContext.getString(R.string.companyEmail);
            // Builds one expression from five positional arguments, each wrapped in single quotes.
            // The calls are joined by commas, so they run in order within a single evaluation.
            String jsStr = String.format("javascript:setLanguage('%1$s'),setAppName('%2$s'),setCompanyAll('%3$s'),setCompanySimple('%4$s'),setEmail('%5$s')", languageId, appName, companyAll, companySimple, companyEmail);
            try {
                mWebView.evaluateJavascript(jsStr, s -> {
                    L.i(TAG, "\u6b64\u5904\u4e3a js \u8fd4\u56de\u7684\u7ed3\u679c:" + s);
                });
            } catch (Exception e) {
                L.e(TAG, "JS\u8c03\u7528\u5f02\u5e38");
                CrashReport.postCatchedException(e);
            }
        }
        // A null or empty script is skipped. Otherwise, for example, " foo() " is trimmed and
        // becomes "javascript:foo()".
        if (mExtraJsScript != null && !mExtraJsScript.isEmpty()) {
            try {
                String js = mExtraJsScript.trim();
                if (!js.startsWith("javascript:")) {
                    js = "javascript:" + js;
                }
                mWebView.evaluateJavascript(js, s -> L.i(TAG, "extra js \u8fd4\u56de:" + s));
            } catch (Exception e) {
                L.e(TAG, "\u989d\u5916 JS \u6267\u884c\u5f02\u5e38");
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Reads the asset line by line and adds '\n' after each line, so a non-empty result always
     * ends with a newline. Later calls return the cached string without touching the asset again.
     */
    public static String getPrivacyBackgroundRunningScript(Context context) {
        if (sPrivacyBackgroundRunningScript != null) {
            return sPrivacyBackgroundRunningScript;
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("privacy_background_running_inject.js"), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String s;
            while ((s = bufferedReader.readLine()) != null) {
                sb.append(s);
                sb.append('\n');
            }
            bufferedReader.close();
            sPrivacyBackgroundRunningScript = sb.toString();
        } catch (Exception e) {
            L.e("WebViewActivity", "read privacy_background_running_inject.js failed " + e);
            // Caching the empty string means a failed read is never retried, and callers get ""
            // rather than null.
            sPrivacyBackgroundRunningScript = "";
        }
        return sPrivacyBackgroundRunningScript;
    }

    /**
     * 自定义WebViewClient
     */
    private class webOnclick extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Runs the injected scripts only once the DOM they call into has loaded.
            initJs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused before destroy, and the null check guards against a layout without
        // web_public_web.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
        }
    }
}
