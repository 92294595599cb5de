/*
 * Bottom sheet offering to pick a photo from the album or take one with the camera, or cancel.
 * The listener decides what each choice does (and dismisses the dialog).
 */
package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normevik.modulebase.R;

public class OpenPhotoDialog extends Dialog {

    private final DialogListener listener;

    public OpenPhotoDialog(Context context, DialogListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_data);
        TextView tvPhoto = findViewById(R.id.tv_dialog_photo_open_photo);
        TextView tvCamera = findViewById(R.id.tv_dialog_photo_open_camera);
        TextView tvCancel = findViewById(R.id.tv_dialog_photo_cancel);
        tvPhoto.setOnClickListener(listener::onOpenPhotoListener);
        tvCamera.setOnClickListener(listener::onOpenCameraListener);
        tvCancel.setOnClickListener(listener::onCancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    public interface DialogListener {
        void onCancelListener(View view);

        void onOpenPhotoListener(View view);

        void onOpenCameraListener(View view);
    }
}
