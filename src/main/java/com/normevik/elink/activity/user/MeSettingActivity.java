/*
 * Settings screen that shows the saved language as the hint text of a row and opens
 * SetLanguageActivity when that row is tapped. initView must bind mImageLanguage before
 * initListener and initData run, because both use it.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.widget.MyTextHintImage;

public class MeSettingActivity extends AppBaseActivity implements View.OnClickListener {
    private MyTextHintImage mImageLanguage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void initListener() {
        mImageLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is attached only to the language row, so this id check matches that row's
        // own id.
        if (v.getId() == R.id.ll_me_setting_language) {
            Intent intent = new Intent(mContext, SetLanguageActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(mContext.getString(com.normevik.modulebase.R.string.setting_txt));
        }
        int language = SP.getInstance().getLanguageId();
        String[] mStringArray = mContext.getResources().getStringArray(R.array.language_array);
        // The stored language id is an index into language_array. With a three-entry array, ids 0
        // to 2 set the hint, and an id of 3 or more leaves the hint as it was.
        if (mStringArray.length > language) {
            mImageLanguage.setTextHint(mStringArray[language]);
        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        mImageLanguage = (MyTextHintImage) findViewById(R.id.ll_me_setting_language);
    }

}
