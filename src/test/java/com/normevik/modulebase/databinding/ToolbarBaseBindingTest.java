package com.normevik.modulebase.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The toolbar binding every data-binding screen includes: its title and background follow the
 * bound resource ids, and 0 keeps what is there.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarBaseBindingTest {

    @Test
    public void titleAndBackgroundFollowTheBoundIds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.toolbar_base, null);
        ToolbarBaseBinding binding = new ToolbarBaseBindingImpl(null, root);
        binding.setTbTitle(R.string.setting_txt);
        binding.setTbBgColor(R.color.public_white);
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.setting_txt), binding.tvToolbarTitle.getText().toString());
        assertEquals(activity.getColor(R.color.public_white), ((ColorDrawable) binding.tbBase.getBackground()).getColor());

        binding.setTbTitle(0);
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.setting_txt), binding.tvToolbarTitle.getText().toString());
    }
}
