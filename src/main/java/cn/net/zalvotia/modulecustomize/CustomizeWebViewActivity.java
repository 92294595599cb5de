/*
 * The web page of a customer's support links (online help): the app's WebViewActivity, with the
 * extras url and title, and js_type standing for WebViewActivity's jsCode (1 injects the app's
 * language, name and company into the page).
 */
package cn.net.zalvotia.modulecustomize;

import android.os.Bundle;

import com.normevik.elink.activity.WebViewActivity;

public class CustomizeWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("jsCode", getIntent().getIntExtra("js_type", 0));
        super.onCreate(savedInstanceState);
    }
}
