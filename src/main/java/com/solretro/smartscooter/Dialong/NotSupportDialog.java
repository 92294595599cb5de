/*
 * Reports that the scooter does not support this firmware update. The button closes the dialog,
 * and closing it by the button or by back calls OnDialogListener.onDismiss.
 */
package com.solretro.smartscooter.Dialong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solretro.smartscooter.R;

public class NotSupportDialog extends DialogFragment {
    private OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onDismiss();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scooter_fail, container, false);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(R.string.electric_scooter_not_support);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            notifyDismiss();
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyDismiss();
    }

    private void notifyDismiss() {
        if (onDialogListener != null) {
            onDialogListener.onDismiss();
        }
    }
}
