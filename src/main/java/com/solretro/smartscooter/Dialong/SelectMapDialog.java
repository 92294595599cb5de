/*
 * Offered on the ride screen when in-app navigation is not available: lists the map apps (Baidu,
 * AMap, Google, Tencent) and opens the one tapped. A map app that is not installed gives a hint
 * instead.
 */
package com.solretro.smartscooter.Dialong;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.smartscooter.R;

public class SelectMapDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "SelectMapDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scooter_select_map, container, false);
        view.findViewById(R.id.tv_baidu).setOnClickListener(v -> openMap("com.baidu.BaiduMap"));
        view.findViewById(R.id.tv_gaodei).setOnClickListener(v -> openMap("com.autonavi.minimap"));
        view.findViewById(R.id.tv_google).setOnClickListener(v -> openMap("com.google.android.apps.maps"));
        view.findViewById(R.id.tv_tencent).setOnClickListener(v -> openMap("com.tencent.map"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void openMap(String packageName) {
        Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(getContext(), R.string.electric_scooter_no_map_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        startActivity(intent);
    }
}
