/*
 * Lets the user pick one of two settings (startup mode or unit). showContent sets the title, the two
 * option texts, the current value and the value of each option; the option whose value is current
 * is shown selected. A tap on an option closes the dialog and calls
 * OnClickListener.OnItemClick(which, position), where which is the caller's tag for the setting and
 * position the option's index.
 */
package com.solretro.smartscooter.Dialong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.smartscooter.R;

public class SelectDialog extends DialogFragment {
    private final OnClickListener onClickListener;
    private String title;
    private String[] options = new String[2];
    private int selected;
    private int[] values = new int[]{0, 1};
    private int which;

    public interface OnClickListener {
        void OnItemClick(int which, int position);
    }

    public SelectDialog(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showContent(String title, String option0, String option1, int selected, int[] values, int which) {
        this.title = title;
        this.options = new String[]{option0, option1};
        this.selected = selected;
        this.values = values;
        this.which = which;
    }

    public void show(FragmentManager manager) {
        show(manager, "SelectDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scooter_select, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        int[] optionIds = {R.id.tv_gears_1, R.id.tv_gears_2};
        for (int i = 0; i < optionIds.length; i++) {
            final int position = i;
            TextView option = view.findViewById(optionIds[i]);
            option.setText(options[i]);
            option.setSelected(values[i] == selected);
            option.setOnClickListener(v -> {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.OnItemClick(which, position);
                }
            });
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
