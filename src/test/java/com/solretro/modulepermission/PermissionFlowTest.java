package com.solretro.modulepermission;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.solretro.modulepermission.permission.CheckCameraPermissionUtils;
import com.solretro.modulepermission.permission.CheckNotificationPermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asking for a permission with its rationale dialog, the notification check and turning
 * Bluetooth on, as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    @Test
    public void cameraIsAskedForAfterTheRationaleIsAccepted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> granted = new ArrayList<>();
        new CheckCameraPermissionUtils(activity).checkPermissions(permissions -> granted.add(permissions[0]));
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment rationale = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HintDataDialogFragment");
        TextView text = rationale.requireView().findViewById(R.id.tv_permission);
        assertEquals(activity.getString(R.string.permission_request_camera), text.getText().toString());
        rationale.requireView().findViewById(R.id.tv_allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(Manifest.permission.CAMERA), granted);
        assertTrue(CheckCameraPermissionUtils.checkPermissionIsOk(activity));
    }

    @Test
    public void notificationsNeedThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertFalse(CheckNotificationPermissionUtils.checkPermissionIsOk(app));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(CheckNotificationPermissionUtils.checkPermissionIsOk(app));
    }

    @Test
    public void openBleAsksTheSystemToTurnBluetoothOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpenBle.openBleOf(activity);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
