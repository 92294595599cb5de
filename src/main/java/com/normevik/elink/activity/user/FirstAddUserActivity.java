/*
 * Completes a sub-user profile after sign-in. The record is looked up locally by the subUserId
 * extra, or created blank. The nickname is edited in a dialog, and an avatar is picked from the
 * gallery or camera, cropped and uploaded to OSS. An upload success stores the remote path on
 * mUser and posts HTTP_DATA, whose handler refreshes the avatar views and silently pushes the
 * profile to the server. The OK button, enabled only once a nickname exists, pushes the same
 * profile behind a loading dialog; on a 200 reply it saves the user locally and restarts at the
 * main screen.
 */
package com.normevik.elink.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.UpdateSubUserBean;
import com.normevik.httplib.app.user.SubUserHttpUtils;
import com.normevik.httplib.oss.OssUploadFilesUtils;
import com.normevik.modulebase.R;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.dialog.OpenPhotoDialog;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.AvatarUtils;
import com.normevik.modulebase.utils.PictureSelectUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyTextHintImage;

@SuppressLint("NonConstantResourceId")
public class FirstAddUserActivity extends AppBaseActivity implements View.OnClickListener {

    private ImageView mImgAvatar;
    private MyTextHintImage mLayoutCompatName;
    private TextView mTvNext;
    /**
     * Handler message posted after a successful avatar upload.
     */
    private final int HTTP_DATA = 11;
    private String nickname = "",
            token;
    /**
     * Stored credentials read in initData; updateUser does nothing while either one is missing.
     */
    private long appUserId,
            mSubUserId = 0;

    private OpenPhotoDialog mOpenPhotoDialog;
    private OssUploadFilesUtils mOssUploadHttpUtils;
    private SubUserHttpUtils mSubUserHttpUtils;
    private LoadingIosDialogFragment mDialogFragment;
    /**
     * The profile being edited: initData sets it, and the nickname dialog and avatar upload change
     * it before it is sent.
     */
    private User mUser = null;
    private ImageView roundBgTextView;
    private Toolbar tb_public_title;

    public FirstAddUserActivity() {
        // Set in the constructor, so the value is in place before onCreate runs.
        mStatusBarColor = R.color.public_white;
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        switch (msg.what) {
            case HTTP_DATA:
                // When set, the photo is the remote path from uploadOss; it is shown in the round
                // view while the placeholder avatar is hidden.
                if (mUser.getPhoto() != null) {
                    mImgAvatar.setVisibility(View.INVISIBLE);
                    roundBgTextView.setVisibility(View.VISIBLE);
                    AvatarUtils.showDefaultImgWithCache(this, roundBgTextView, mUser.getPhoto());
                } else {
                    mImgAvatar.setVisibility(View.VISIBLE);
                    roundBgTextView.setVisibility(View.INVISIBLE);
                }
                // Pushes the new avatar to the server with no loading dialog and no navigation,
                // because updateUser writes the database only when its second argument is true.
                updateUser(mUser, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.normevik.elink.R.layout.activity_first_login;
    }

    @Override
    protected void initListener() {
        // myFinish has an empty body, so the back action registered here does nothing on this
        // screen.
        setBackAction(this::myFinish);
        mImgAvatar.setOnClickListener(this);
        mLayoutCompatName.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        roundBgTextView.setOnClickListener(this);
    }

    @Override
    protected void myFinish() {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.normevik.elink.R.id.img_first_login_avatar:
            case com.normevik.elink.R.id.roundBgTextView:
                showOpenPhotoDialog();
                break;
            case com.normevik.elink.R.id.tv_nick_name:
                showMoveName(nickname);
                break;
            case com.normevik.elink.R.id.tv_first_login_next:
                // The tag mirrors showBtn, which runs in initData; the button is also disabled
                // while the tag is false.
                if ((boolean) mTvNext.getTag()) {
                    next();
                }
                break;
            default:
                break;
        }
    }

    private void next() {
        // Passing true shows the loading dialog and, on success, saves the user and navigates to
        // the main screen.
        updateUser(mUser, true);
    }

    private void showOpenPhotoDialog() {
        // Built once and reused; each option dismisses the dialog before launching the picker.
        if (mOpenPhotoDialog == null) {
            mOpenPhotoDialog = new OpenPhotoDialog(this, new OpenPhotoDialog.DialogListener() {
                @Override
                public void onCancelListener(View view) {
                    mOpenPhotoDialog.dismiss();
                }

                @Override
                public void onOpenPhotoListener(View view) {
                    mOpenPhotoDialog.dismiss();
                    // Gallery pick followed by a crop; the callback resolves the Uri to a file
                    // path and uploads that file.
                    PictureSelectUtil.with(FirstAddUserActivity.this).gallery().crop().setCallback(new PictureSelectUtil.OnCallback() {
                        @Override
                        public void onCallback(Uri uri) {
                            String path = PictureSelectUtil.getFileFromMediaUri(mContext, uri);
                            uploadOss(path);
                        }
                    }).select();
                }

                @Override
                public void onOpenCameraListener(View view) {
                    mOpenPhotoDialog.dismiss();
                    PictureSelectUtil.with(FirstAddUserActivity.this).camera().crop().setCallback(new PictureSelectUtil.OnCallback() {
                        @Override
                        public void onCallback(Uri uri) {
                            String path = PictureSelectUtil.getFileFromMediaUri(mContext, uri);
                            uploadOss(path);
                        }
                    }).select();
                }
            });
        }
        mOpenPhotoDialog.show();
    }

    private void uploadOss(String path) {
        if (mOssUploadHttpUtils == null) {
            mOssUploadHttpUtils = new OssUploadFilesUtils();
        }
        // A new remote object path is generated for every upload, and that path, not the local
        // file path, is what ends up on mUser.
        String mPhoto = mOssUploadHttpUtils.newImagePath();
        // An empty path ends the upload without sending a request.
        if (TextUtils.isEmpty(path)) {
            dismissLoading();
            return;
        }
        mOssUploadHttpUtils.upAvatarOss(mContext, mPhoto, path, new OssUploadFilesUtils.OnOssListener() {
            @Override
            public void onUploading(long progress, long maxSize) {

            }

            @Override
            public void onSuccess(PutObjectRequest request) {
                dismissLoading();
                // Posting through mHandler moves the view changes and the follow-up server update
                // into uiHandlerMessage rather than running them inside the upload callback.
                mUser.setPhoto(mPhoto);
                mHandler.sendEmptyMessage(HTTP_DATA);
            }

            @Override
            public void onFailed(PutObjectRequest request, String msg) {
                // On failure, mUser keeps its previous photo.
                MyToast.makeText(mContext, R.string.upload_failed_tips, Toast.LENGTH_SHORT);
                dismissLoading();
            }
        });
    }

    private void updateUser(User user, boolean isTozhuye) {
        if (mSubUserHttpUtils == null) {
            mSubUserHttpUtils = new SubUserHttpUtils();
        }
        // Without a stored user id and a non-empty token the call returns silently: no request is
        // sent, no loading dialog is shown and no callback runs.
        if (appUserId != 0) {
            if (token != null && !token.equals("")) {
                if (isTozhuye) {
                    showLoading();
                }
                // Sends the sub-user id, nickname and photo from the given user, along with the
                // fixed remaining arguments as written.
                mSubUserHttpUtils.postUpdateSubUser(appUserId, token, user.getSubUserId(),
                        user.getNickname(), user.getPhoto(), 2, "1992-06-15", null,
                        null, null, null, new SubUserHttpUtils.OnUpdateSubUserListener() {

                            @Override
                            public void onSuccess(UpdateSubUserBean updateSubUserBean) {
                                // Dismissed on every reply; the null-checked dismiss also covers
                                // the avatar path, where no dialog was shown.
                                dismissLoading();
                                int code = updateSubUserBean.getCode();
                                if (code == 200) {
                                    // Only the OK path saves mUser to the database and replaces
                                    // the task with the main screen; the avatar path stops after
                                    // the server update.
                                    if (isTozhuye) {
                                        DBHelper.getInstance().updateUser(mUser);
                                        // NEW_TASK with CLEAR_TASK removes this screen and
                                        // anything under it from the back stack, so back from the
                                        // main screen does not return here.
                                        ARouter.getInstance().build("/app/MainActivity")
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation();
                                        FirstAddUserActivity.this.finish();
                                    }
                                } else {
                                    // Non-200 codes go to the shared HttpCodeIm handler; the
                                    // failure branch below reports 400 the same way.
                                    httpDataProcess(code);
                                }
                            }

                            @Override
                            public void onFailed() {
                                dismissLoading();
                                httpDataProcess(400);
                            }
                        });
            }
        }
    }

    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    private void showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    private void showMoveName(String name) {
        MoveDataDialogFragment dialogFragment = MoveDataDialogFragment.newInstance();
        // The dialog opens with the current nickname and a 16-character limit. Auto-dismiss is
        // off, so the dialog stays open when input is rejected.
        dialogFragment.setTitle(getString(R.string.nickname), null)
                .setContent(name, "", 1)
                .setNameLength(16)
                .setOk(getString(R.string.ok_bt), 0)
                .setCancel(getString(R.string.cancel_bt), 0)
                .setAutoDismiss(false)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view, String string) {
                        // Rejects empty and spaces-only input; for example, "   " becomes "" after
                        // its spaces are removed. Names longer than 16 characters are rejected
                        // separately.
                        if (!string.isEmpty() && !string.replace(" ", "").isEmpty()) {
                            if (string.length() > 16) {
                                MyToast.makeText(mContext, getString(R.string.nickname_too_long), Toast.LENGTH_SHORT);
                            } else {
                                // Accepted names update mUser in memory only; they reach the
                                // server on the next avatar upload or on OK.
                                nickname = string;
                                mUser.setNickname(nickname);
                                mLayoutCompatName.setTextHint(nickname);
                                showBtn(nickname, mTvNext);
                                dialogFragment.dismiss();
                            }
                        } else {
                            MyToast.makeText(mContext, getString(R.string.hint_input_nick_name), Toast.LENGTH_SHORT);
                        }
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            mSubUserId = intent.getLongExtra("subUserId", -1);
        }
        // Reruns initData to reload the user record, credentials and views.
        initData();
    }

    @Override
    protected void initData() {
        mTvTopTitle.setText(R.string.user_info_complete);
        Intent intent = getIntent();
        if (intent != null) {
            // The id is -1 when the extra is absent; the lookup below then falls back to a new
            // blank User if nothing matches.
            mSubUserId = intent.getLongExtra("subUserId", -1);
        }
        appUserId = SP.getInstance().getAppUserId();
        token = SP.getInstance().getToken();

        User user = DBHelper.getInstance().findUserId(mSubUserId);
        if (user != null) {
            mUser = user;
        } else {
            mUser = new User();
        }
        // Returns before touching any views if initView has not found them yet; the user and
        // credentials above are still loaded.
        if (mTvNext == null) {
            return;
        }
        mTvNext.setVisibility(View.VISIBLE);
        mTvNext.setText(R.string.ok_bt);
        nickname = mUser.getNickname();
        if (mUser.getPhoto() != null) {
            AvatarUtils.showAvatarNoFlash(mContext, mImgAvatar, 100, mUser.getPhoto());
        }

        // The record, including a newly created blank one, is written back to the database on
        // every load.
        DBHelper.getInstance().updateUser(mUser);
        mLayoutCompatName.setTextHint(nickname);
        // Sets the OK button state from the loaded nickname, so a user without one must pick a
        // name before continuing.
        showBtn(nickname, mTvNext);
    }

    private void showBtn(String name, View mTvNext) {
        // Null or empty disables the button and sets the tag to false. Spaces-only names are not
        // checked here, but the nickname dialog does not accept them.
        if (name == null || name.equals("")) {
            mTvNext.setBackgroundResource(R.drawable.bg_btn_rectangle_gray);
            mTvNext.setTag(false);
            mTvNext.setEnabled(false);
        } else {
            mTvNext.setBackgroundResource(R.drawable.bg_btn_ripper_blue);
            mTvNext.setTag(true);
            mTvNext.setEnabled(true);
        }
    }

    @Override
    protected void initView() {
        if (mToolbar != null && getSupportActionBar() != null) {
            // Hides the up arrow so the toolbar offers no way back from this screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mImgAvatar = findViewById(com.normevik.elink.R.id.img_first_login_avatar);
        mLayoutCompatName = findViewById(com.normevik.elink.R.id.tv_nick_name);
        mTvNext = findViewById(com.normevik.elink.R.id.tv_first_login_next);
        roundBgTextView = findViewById(com.normevik.elink.R.id.roundBgTextView);
        tb_public_title = findViewById(com.normevik.elink.R.id.tb_public_title);

        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }

}
