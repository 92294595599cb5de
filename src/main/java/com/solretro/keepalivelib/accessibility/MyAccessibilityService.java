/*
 * The app's accessibility service: once the user has switched it on, it walks the step list of
 * AccessibilityPhoneStep for this phone (started by MyAccessibilityServiceUtils), one step per
 * window change, clicking, toggling or typing into the maker's settings screens so that the app
 * may run in the background. A step whose view isn't on screen yet waits for the next window
 * event. mService is the running instance (null while the service is off).
 */
package com.solretro.keepalivelib.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.solretro.keepalivelib.utils.KeepLog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MyAccessibilityService extends AccessibilityService {
    private static final String TAG = "MyAccessibilityService";

    public static MyAccessibilityService mService;

    private final LinkedList<AccessibilityViewInfo> steps = new LinkedList<>();
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static boolean isStart() {
        return mService != null;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mService = this;
        KeepLog.i(TAG, "connected");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mService = null;
    }

    /** Starts walking the steps; activity is used for the clipboard of text steps. */
    void startSteps(List<AccessibilityViewInfo> list, Activity activity) {
        steps.clear();
        if (list != null) {
            steps.addAll(list);
        }
        activityRef = new WeakReference<>(activity);
        runNextStep();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (!steps.isEmpty()) {
            int type = event.getEventType();
            if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                runNextStep();
            }
        }
    }

    @Override
    public void onInterrupt() {
        steps.clear();
    }

    /** Runs the steps that can be done on the current screen, stopping at one that can't yet. */
    private void runNextStep() {
        while (!steps.isEmpty()) {
            AccessibilityViewInfo step = steps.peek();
            if (!runStep(step)) {
                return;
            }
            KeepLog.i(TAG, "done: " + step);
            steps.poll();
        }
    }

    private boolean runStep(AccessibilityViewInfo step) {
        if (step.getViewType() == AccessibilityConfig.VIEW_SYSTEM_OPERATING) {
            return runOperation(step);
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return false;
        }
        AccessibilityNodeInfo node = findNode(root, step);
        if (node == null) {
            return false;
        }
        if (step.getInputText() != null) {
            Activity activity = activityRef.get();
            return activity != null && AccessibilityViewUtils.inputText(activity, node, step.getInputText());
        }
        if (step.getClassName() != null && node.isCheckable()) {
            return AccessibilityViewUtils.checkedViewStatus(node, step.isChecked());
        }
        return AccessibilityViewUtils.clickView(node);
    }

    private AccessibilityNodeInfo findNode(AccessibilityNodeInfo root, AccessibilityViewInfo step) {
        List<AccessibilityNodeInfo> nodes;
        if (step.getViewType() == AccessibilityConfig.VIEW_ID) {
            nodes = root.findAccessibilityNodeInfosByViewId(step.getValue());
        } else {
            nodes = root.findAccessibilityNodeInfosByText(step.getValue());
        }
        for (AccessibilityNodeInfo node : nodes) {
            if (step.getClassName() != null && node.getClassName() != null
                    && !step.getClassName().contentEquals(node.getClassName())
                    && !node.isCheckable()) {
                continue;
            }
            if (step.isExactText() && (node.getText() == null || !step.getValue().contentEquals(node.getText()))) {
                continue;
            }
            return node;
        }
        return null;
    }

    private boolean runOperation(AccessibilityViewInfo step) {
        String operation = step.getValue();
        if (AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN.equals(operation)) {
            return performGlobalAction(GLOBAL_ACTION_BACK);
        }
        Intent intent;
        if (AccessibilityConfig.VIEW_SYSTEM_TYPE_SET.equals(operation)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else if (AccessibilityConfig.VIEW_APP_TYPE_SET.equals(operation)) {
            String packageName = step.getClassName() != null ? step.getClassName() : getPackageName();
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        } else if (AccessibilityConfig.VIEW_APP_MAIN.equals(operation)) {
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        } else {
            return true;
        }
        if (intent == null) {
            return true;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
    }

    /** Taps the screen at (x, y); false when the gesture couldn't be sent. */
    public boolean dispatchGestureClick(int x, int y) {
        Path path = new Path();
        path.moveTo(x, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, 50))
                .build();
        return dispatchGesture(gesture, null, null);
    }
}
