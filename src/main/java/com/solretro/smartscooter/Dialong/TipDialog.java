/*
 * Tells the user that the scooter still has the factory password 000000 and offers to change it.
 * OK closes the dialog and calls OnDialogListener.onOk; cancel only closes it.
 */
package com.solretro.smartscooter.Dialong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solretro.smartscooter.R;

public class TipDialog extends DialogFragment {
    private OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onOk();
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
        View view = inflater.inflate(R.layout.dialog_scooter_tip, container, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onOk();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
