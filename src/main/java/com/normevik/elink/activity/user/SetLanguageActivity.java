/*
 * Shows a list of languages, marks the stored language id as selected, and after a confirm dialog
 * saves the tapped row's position as the new language id. The row position and the stored id are
 * the same number, so the adapter's row order must match both the stored ids and the
 * language_array resource. The entry type read from the launching intent decides what happens
 * next: a login or register entry restarts LoginActivity in a fresh task, while the settings entry
 * sends a local APP_LANGUAGE_SWITCH broadcast and restarts the task at the main screen route
 * through ARouter.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.smartscooter.Utils.LanguageSingleHelper;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.activity.user.adapter.LanguageListAdapter;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyItemDecoration;

public class SetLanguageActivity extends AppBaseActivity implements LanguageListAdapter.OnItemClickListener {
    /**
     * Intent extra key read in initData; callers pass one of the three ENTRY_TYPE values below,
     * and a missing extra falls back to ENTRY_TYPE_SETTING.
     */
    public static final String EXTRA_ENTRY_TYPE = "extra_entry_type";
    public static final int ENTRY_TYPE_SETTING = 0;
    public static final int ENTRY_TYPE_LOGIN = 1;
    public static final int ENTRY_TYPE_REGISTER = 2;

    private RecyclerView mRecyclerView;
    private Toolbar tb_public_title;
    private LanguageListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set once in initData and read only by navigateAfterLanguageChanged to choose where to go
     * after the change.
     */
    private int entryType = ENTRY_TYPE_SETTING;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }

    @Override
    protected void initData() {
        entryType = getIntent().getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_TYPE_SETTING);
        // Skipped when the base activity provides no title view.
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(mContext.getString(com.normevik.modulebase.R.string.language_txt));
        }
        // The activity itself is the click listener, so taps reach onItemClick with the tapped
        // row's position.
        mAdapter = new LanguageListAdapter(this, mContext);
        int languageId = SP.getInstance().getLanguageId();
        mRecyclerView.setAdapter(mAdapter);
        // The stored id doubles as a row position: an id of 2 highlights the third row, and
        // onItemClick later compares taps against this same value.
        mAdapter.setSelectOk(languageId);
    }


    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the row that is already selected does nothing: no dialog appears and nothing is
        // saved.
        if (mAdapter.getSelectOk() == position) {
            return;
        }
        // The dialog text ends with the quoted language name taken from language_array at the
        // tapped position; nothing is saved until the OK button fires tvSucceedListener.
        HintDataDialogFragment.newInstance()
                .setTitle(getResources().getString(com.normevik.modulebase.R.string.deactivate_tips_title))//提示
                .setContent(getResources().getString(com.normevik.modulebase.R.string.confirm_setting_tips)
                        + " \"" + getResources().getStringArray(com.normevik.modulebase.R.array.language_array)[position] + "\"", true)
                .setOk(getResources().getString(com.normevik.modulebase.R.string.ok_bt), 0).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view) {
                        // Saves the position as the new language id and sets the change flag on
                        // the shared helper, then navigates and finishes this screen.
                        SP.getInstance().putLanguageId(position);
                        LanguageSingleHelper.getInstance().setChangeLanguage(true);
                        navigateAfterLanguageChanged();
                        finish();
                    }
                }).show(getSupportFragmentManager());
    }

    private void navigateAfterLanguageChanged() {
        // Login and register entries restart LoginActivity as the root of a new task; the boolean
        // extra is true only for ENTRY_TYPE_REGISTER.
        if (entryType == ENTRY_TYPE_LOGIN || entryType == ENTRY_TYPE_REGISTER) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("extra_show_register", entryType == ENTRY_TYPE_REGISTER);
            // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to
            // drop the existing back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Returning here keeps the login path from also sending the broadcast and opening the
            // main screen.
            return;
        }

        // Settings entry: notifies local receivers registered for APP_LANGUAGE_SWITCH, then
        // restarts the task at the main screen route with REFRESH_SHARE_DEVICE_LIST set to false
        // and CLEAR_TASK plus NEW_TASK combined.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(BroadcastConfig.APP_LANGUAGE_SWITCH));
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withBoolean("REFRESH_SHARE_DEVICE_LIST", false)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void initView() {
        // initData uses mRecyclerView, so this lookup has to happen before initData runs.
        mRecyclerView = findViewById(R.id.rv_me_message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new MyItemDecoration(mContext, 1, 1, getResources().getColor(R.color.btnDisenableColor)));

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // There is nothing to reload; the spinner is just hidden after 500 ms, and the state check
        // avoids touching the views of a screen that is closing or already destroyed.
        swipeRefreshLayout.setOnRefreshListener(() -> mHandler.postDelayed(() -> {
            if (!isDestroyed() && !isFinishing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 500));

        tb_public_title = findViewById(R.id.tb_public_title);
        // Hides and darkens the status bar, then gives the toolbar a top margin, the same sequence
        // the other user screens here follow.
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }
}
