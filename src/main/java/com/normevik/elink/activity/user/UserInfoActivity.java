/*
 * Lets the main user set an avatar and nickname and then save them to the server. The user comes
 * from DBHelper.findUserMain in initData, and the credentials come from SP. Picking or shooting a
 * photo leads to uploadOss, which sets the photo name on mUser and posts HTTP_DATA so
 * uiHandlerMessage can swap the avatar views. The nickname dialog changes only mUser and the
 * label. The Next button sends the whole mUser through updateUser, which writes it to the local
 * database and closes the screen on success. initView must run before initData and initListener,
 * because both use the views it finds.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.PictureSelectUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyTextHintImage;

public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener {
    private ImageView mImgAvatar;
    private MyTextHintImage mLayoutCompatName;
    private TextView mTvNext;

    /**
     * Message code posted after a successful avatar upload; uiHandlerMessage acts only on this
     * value.
     */
    private final int HTTP_DATA = 11;
    /**
     * Holds the last accepted nickname and seeds the nickname dialog; initData sets it from the
     * stored user.
     */
    private String nickname = "";
    /**
     * Set only from the "subUserId" extra in onNewIntent, with -1 when the extra is missing.
     */
    private long mSubUserId = 0;
    /**
     * The record every edit on this screen changes. It is null until initData finds a main user.
     */
    private User mUser = null;
    private ImageView roundBgTextView, mImgCamera;
    private SubUserHttpUtils mSubUserHttpUtils;
    //菊花
    private LoadingIosDialogFragment mDialogFragment;
    private long appUserId;
    private String token;
    private OpenPhotoDialog mOpenPhotoDialog;
    private OssUploadFilesUtils mOssUploadHttpUtils;

    public UserInfoActivity() {
        mStatusBarColor = R.color.public_white;
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        // Two view states: with a photo, the round image and camera badge show and the plain
        // avatar is hidden but keeps its space; without one, the plain avatar shows and the badge
        // is removed.
        if (msg.what == HTTP_DATA) {
            if (mUser.getPhoto() != null) {
                mImgAvatar.setVisibility(View.INVISIBLE);
                roundBgTextView.setVisibility(View.VISIBLE);
                mImgCamera.setVisibility(View.VISIBLE);
                AvatarUtils.showDefaultImgWithCache(this, roundBgTextView, mUser.getPhoto());
            } else {
                mImgAvatar.setVisibility(View.VISIBLE);
                roundBgTextView.setVisibility(View.INVISIBLE);
                mImgCamera.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return com.normevik.elink.R.layout.activity_first_login;
    }

    @Override
    protected void initListener() {
        mImgAvatar.setOnClickListener(this);
        mLayoutCompatName.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        roundBgTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The plain avatar and the round photo view both open the same photo dialog, so the user
        // can change the picture in either state.
        if (id == com.normevik.elink.R.id.img_first_login_avatar || id == com.normevik.elink.R.id.roundBgTextView) {
            //添加头像
            showOpenPhotoDialog();
        } else if (id == com.normevik.elink.R.id.tv_nick_name) {
            //保存昵称
            showMoveName(nickname);
        } else if (id == com.normevik.elink.R.id.tv_first_login_next) {
            //下一步
            //上传用户信息
            updateUser(mUser, true);
        }
    }

    @Override
    protected void myFinish() {
        finish();
    }

    private void showOpenPhotoDialog() {
        // The dialog is built once and reused, so its listener keeps these callbacks for the life
        // of the activity.
        if (mOpenPhotoDialog == null) {
            mOpenPhotoDialog = new OpenPhotoDialog(this, new OpenPhotoDialog.DialogListener() {
                @Override
                public void onCancelListener(View view) {
                    mOpenPhotoDialog.dismiss();
                }

                @Override
                public void onOpenPhotoListener(View view) {
                    mOpenPhotoDialog.dismiss();
                    PictureSelectUtil.with(UserInfoActivity.this)
                            .gallery()
                            .crop()
                            .setCallback(new PictureSelectUtil.OnCallback() {
                                @Override
                                public void onCallback(Uri uri) {
                                    // Both the gallery and the camera paths turn the cropped Uri
                                    // into a file path and share uploadOss.
                                    String fileName = PictureSelectUtil.getFileFromMediaUri(mContext, uri);
                                    uploadOss(fileName);
                                }
                            })
                            .select();
                }

                @Override
                public void onOpenCameraListener(View view) {
                    mOpenPhotoDialog.dismiss();
                    PictureSelectUtil.with(UserInfoActivity.this)
                            .camera()
                            .crop()
                            .setCallback(new PictureSelectUtil.OnCallback() {
                                @Override
                                public void onCallback(Uri uri) {
                                    String fileName = PictureSelectUtil.getFileFromMediaUri(mContext, uri);
                                    uploadOss(fileName);
                                }
                            })
                            .select();
                }
            });
        }
        mOpenPhotoDialog.show();
    }

    /**
     * The stored photo value is the generated OSS object name, not the local file path. The local
     * file is only the upload source.
     */
    private void uploadOss(String FileName) {
        if (mOssUploadHttpUtils == null) {
            mOssUploadHttpUtils = new OssUploadFilesUtils();
        }
        //用于OSS上传的图片名
        String mPhoto = mOssUploadHttpUtils.newImagePath();
        // An empty or null path ends the upload here, with no request and no message.
        if (TextUtils.isEmpty(FileName)) {
            dismissLoading();
            return;
        }
        mOssUploadHttpUtils.upAvatarOss(mContext, mPhoto, FileName, new OssUploadFilesUtils.OnOssListener() {
            @Override
            public void onUploading(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request) {
                dismissLoading();
                // The upload callback runs outside the UI thread path here, so the view change is
                // posted as HTTP_DATA instead of touching views directly.
                mUser.setPhoto(mPhoto);
                mHandler.sendEmptyMessage(HTTP_DATA);
            }

            @Override
            public void onFailed(PutObjectRequest request, String error) {
                // On failure mUser keeps its old photo and the views stay as they were.
                MyToast.makeText(mContext, R.string.upload_failed_tips, Toast.LENGTH_SHORT);
                dismissLoading();
            }
        });
    }

    /*****
     * 更新个人信息接口
     *
     */
    private void updateUser(User userDataBean, boolean isNetworkRequest) {
        if (mSubUserHttpUtils == null) {
            mSubUserHttpUtils = new SubUserHttpUtils();
        }
        // Without a user id, a non-empty token or a user record the method returns before showing
        // the loader, so nothing is sent and no error is shown.
        if (appUserId == 0 || token == null || token.equals("") || userDataBean == null) {
            return;
        }
        if (isNetworkRequest) {
            showLoading();
        }
        // Every profile field of the record is sent, not only the edited ones, so unchanged
        // height, weight and units are posted again.
        mSubUserHttpUtils.postUpdateSubUser(appUserId, this.token, userDataBean.getSubUserId(), userDataBean.getNickname(),
                userDataBean.getPhoto(), userDataBean.getSex(), userDataBean.getBirthday(),
                userDataBean.getHeight(), userDataBean.getWeight(), userDataBean.getHeightUnit(), userDataBean.getWeightUnit(),
                new SubUserHttpUtils.OnUpdateSubUserListener() {
                    @Override
                    public void onSuccess(UpdateSubUserBean updateSubUserBean) {
                        dismissLoading();
                        int code = updateSubUserBean.getCode();
                        // Only 200 counts as success. Any other server code goes to HttpCodeIm,
                        // and a transport failure is reported as 400.
                        if (code == 200) {
                            L.i(TAG, "修改成功:" + isNetworkRequest);
                            if (isNetworkRequest) {
                                nickname = userDataBean.getNickname();
                                mLayoutCompatName.setTextHint(nickname);
                            }
                            // The local database is updated only after the server accepts the
                            // change, so a rejected update leaves the stored user as it was.
                            DBHelper.getInstance().updateUser(userDataBean);
                            if (isNetworkRequest) {
                                finish();
                            }
                        } else {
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

    /****
     * 网络数据是否正常
     * @param code
     */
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

    /*****
     * 输入新名称弹框
     * @param strNickName
     */
    private void showMoveName(String strNickName) {
        final MoveDataDialogFragment dialogFragment = MoveDataDialogFragment.newInstance();
        dialogFragment.setTitle(getString(R.string.nickname), null)
                .setContent(strNickName, "", 1)
                .setNameLength(16)
                .setAutoDismiss(false)
                .setOk(getString(R.string.ok_bt), 0)
                .setCancel(getString(R.string.cancel_bt), 0)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view, String name) {
                        // Only plain spaces are stripped for the blank check. For example, "   "
                        // becomes "" and is rejected, while a tab is not stripped.
                        if (name.isEmpty() || name.replace(" ", "").isEmpty()) {
                            MyToast.makeText(mContext, getString(R.string.hint_input_nick_name), Toast.LENGTH_SHORT);
                            return;
                        }
                        // This repeats the 16-character limit given to setNameLength, so a
                        // 17-character name is rejected here with a toast.
                        if (name.length() > 16) {
                            MyToast.makeText(mContext, getString(R.string.nickname_too_long), Toast.LENGTH_SHORT);
                            return;
                        }
                        // An accepted name changes only mUser and the label. It reaches the server
                        // and database only when Next is pressed.
                        nickname = name;
                        if (mUser != null) {
                            mUser.setNickname(nickname);
                        }
                        mLayoutCompatName.setTextHint(nickname);
                        // Auto-dismiss is off, so the dialog closes only here, and a rejected name
                        // leaves it open for correction.
                        dialogFragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives -1. The intent is read before initData reloads the user.
            mSubUserId = intent.getLongExtra("subUserId", -1);
        }
        // initData runs again here, so credentials and the main user are read fresh each time the
        // activity receives a new intent.
        initData();
    }

    @Override
    protected void initData() {
        mTvTopTitle.setText("");
        // The credentials are cached in fields here and later gate updateUser.
        appUserId = SP.getInstance().getAppUserId();
        token = SP.getInstance().getToken();
        mUser = DBHelper.getInstance().findUserMain();
        // With no main user the method stops here. The avatar and name views keep their layout
        // defaults, and mUser stays null.
        if (mUser == null) {
            return;
        }
        nickname = mUser.getNickname();
        if (mUser.getPhoto() != null) {
            AvatarUtils.showDefaultImgWithCache(this, roundBgTextView, mUser.getPhoto());
            mImgAvatar.setVisibility(View.INVISIBLE);
            roundBgTextView.setVisibility(View.VISIBLE);
            mImgCamera.setVisibility(View.VISIBLE);
        }
        // The stored user is written back unchanged with no server call. This happens before any
        // edits on this screen.
        DBHelper.getInstance().updateUser(mUser);
        mLayoutCompatName.setTextHint(nickname);
    }

    @Override
    protected void initView() {
        mImgAvatar = (ImageView) findViewById(com.normevik.elink.R.id.img_first_login_avatar);
        mLayoutCompatName = (MyTextHintImage) findViewById(com.normevik.elink.R.id.tv_nick_name);
        mTvNext = (TextView) findViewById(com.normevik.elink.R.id.tv_first_login_next);
        roundBgTextView = findViewById(com.normevik.elink.R.id.roundBgTextView);
        mImgCamera = findViewById(com.normevik.elink.R.id.img_camera);

        Toolbar tbPublicTitle = findViewById(com.normevik.elink.R.id.tb_public_title);
        // The status bar is hidden and given dark icons, and setMarginTop then offsets the toolbar
        // so it is not drawn under the status bar.
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tbPublicTitle);
    }
}
