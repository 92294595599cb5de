/*
 * Binds the profile page's views to user data and routes their taps. A host creates it with a
 * context and a callback, calls initView with the inflated root, then calls setUserData. initView
 * must come first because setUserData writes to the views that it looks up. Taps on the device row
 * go back to the host through OnClickListener, while the other rows open screens in other modules
 * by class name.
 */
package com.solretro.smartscooter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normevik.greendaolib.bean.User;
import com.normevik.modulebase.utils.AvatarUtils;
import com.normevik.modulebase.utils.SP;

public class MeInfoPublicUtil implements View.OnClickListener {
    private ConstraintLayout cl_user;
    private Context context;
    private ImageView img_me_avatar;
    private String[] languages;
    private OnClickListener onClickListener;
    private TextView tv_about_us;
    private TextView tv_feedback;
    private TextView tv_language;
    private TextView tv_language_value;
    private TextView tv_my_deviceId;
    private TextView tv_safety;
    private TextView tv_user_id;
    private TextView tv_user_name;

    /**
     * Lets the host handle the device row itself instead of this class launching a screen for it.
     */
    public interface OnClickListener {
        void onDeviceClick();
    }

    public MeInfoPublicUtil(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Registers this object as the click listener on six views; the name, id and avatar views only
     * receive data.
     */
    public void initView(View view) {
        this.tv_my_deviceId = (TextView) view.findViewById(R.id.tv_my_device);
        this.tv_feedback = (TextView) view.findViewById(R.id.tv_feedback);
        this.tv_safety = (TextView) view.findViewById(R.id.tv_safety);
        this.tv_about_us = (TextView) view.findViewById(R.id.tv_about_us);
        this.tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        this.tv_language = (TextView) view.findViewById(R.id.tv_language);
        this.tv_user_id = (TextView) view.findViewById(R.id.tv_user_id);
        this.img_me_avatar = (ImageView) view.findViewById(R.id.img_me_avatar);
        this.tv_language_value = (TextView) view.findViewById(R.id.tv_language_value);
        this.cl_user = (ConstraintLayout) view.findViewById(R.id.cl_user);
        this.tv_my_deviceId.setOnClickListener(this);
        this.tv_feedback.setOnClickListener(this);
        this.tv_safety.setOnClickListener(this);
        this.cl_user.setOnClickListener(this);
        this.tv_about_us.setOnClickListener(this);
        this.tv_language.setOnClickListener(this);
    }

    public void setUserData(User user) {
        // A null user leaves every view unchanged.
        if (user == null) {
            return;
        }
        this.tv_user_name.setText(user.getNickname());
        // Shows the label and the numeric id joined by a full-width colon, for example label：1024.
        this.tv_user_id.setText(String.format("%s：%s", this.context.getResources().getText(com.normevik.modulebase.R.string.user_id), Long.valueOf(user.getAppUserId())));
        // With no photo, the avatar view keeps its current image.
        if (!TextUtils.isEmpty(user.getPhoto())) {
            AvatarUtils.showDefaultImgWithCache(this.context, this.img_me_avatar, user.getPhoto());
        }
        this.languages = this.context.getResources().getStringArray(R.array.language_array);
        // The stored language id indexes language_array directly, so it must lie within the
        // array's bounds; id 0 shows the first entry.
        this.tv_language_value.setText(this.languages[SP.getInstance().getLanguageId()]);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Target activities are resolved by name at click time; if a class is absent, the
        // exception is printed and the tap does nothing.
        try {
            // The device row goes to the host callback rather than to an activity.
            if (id == R.id.tv_my_device) {
                this.onClickListener.onDeviceClick();
            } else if (id == R.id.tv_feedback) {
                Context context = this.context;
                context.startActivity(new Intent(context, Class.forName("cn.net.zalvotia.modulecustomize.CustomizeProblemAndSuggestActivity")));
            } else if (id == R.id.tv_safety) {
                Context context2 = this.context;
                context2.startActivity(new Intent(context2, Class.forName("com.normevik.elink.activity.user.MeDataActivity")));
            } else if (id == R.id.tv_about_us) {
                Context context3 = this.context;
                context3.startActivity(new Intent(context3, Class.forName("com.normevik.elink.AboutActivity")));
            } else if (id == R.id.cl_user) {
                Context context4 = this.context;
                context4.startActivity(new Intent(context4, Class.forName("com.normevik.elink.activity.user.UserInfoActivity")));
            } else if (id == R.id.tv_language) {
                Context context5 = this.context;
                context5.startActivity(new Intent(context5, Class.forName("com.normevik.elink.activity.user.SetLanguageActivity")));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
