/*
 * Asks for the scooter's six-digit password before a ride starts or while a scooter is added. The tip
 * line shows the caller's text in the caller's colour. OK with six digits closes the dialog and
 * hands the password to OnDialogListener.onOk; fewer digits keep it open with a hint. The back arrow closes
 * it and calls onBack.
 */
package com.solretro.smartscooter.Dialong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.smartscooter.R;

public class PawTwoDialog extends DialogFragment {
    private OnDialogListener onDialogListener;
    private String tipContent;
    private int tipColor;
    private EditText etInput;

    public interface OnDialogListener {
        void onOk(String paw);

        void onBack();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public void setTipContent(String tipContent, int tipColor) {
        this.tipContent = tipContent;
        this.tipColor = tipColor;
    }

    public void show(FragmentManager manager) {
        show(manager, "PawTwoDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scooter_paw_two, container, false);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        if (tipContent != null) {
            tvTip.setText(tipContent);
            tvTip.setTextColor(tipColor);
        }
        etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String paw = etInput.getText().toString();
            if (paw.length() < 6) {
                Toast.makeText(getContext(), R.string.electric_scooter_six_pwd, Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onOk(paw);
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onBack();
            }
        });
        return view;
    }
}
