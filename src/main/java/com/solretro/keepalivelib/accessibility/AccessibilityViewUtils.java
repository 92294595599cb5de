/*
 * Static helpers that act on AccessibilityNodeInfo nodes: set a checkable node to a wanted state,
 * click a node or its nearest clickable ancestor, and paste text into a field. All of them are
 * static synchronized, so they share one class lock and run one at a time; checkedViewStatus calls
 * clickView while holding that lock, which reentrancy allows. The caller keeps ownership of the
 * node passed in, and only parents fetched here are recycled here.
 */
package com.solretro.keepalivelib.accessibility;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.solretro.keepalivelib.utils.AppStart;

/**
 * Description: AccessibilityView工具类
 */
public class AccessibilityViewUtils {


    /**
     * Returns true if the node already matches isChecked. A node whose class equals the current
     * ST_SWITCH is tapped at its centre through MyAccessibilityService; any other node is clicked
     * directly or through its ancestors, with one more try from the direct parent.
     */
    public static synchronized boolean checkedViewStatus(AccessibilityNodeInfo nodeInfo, boolean isChecked){
        if (nodeInfo != null){
            if (nodeInfo.isChecked() == isChecked){
                return true;
            }
            if (nodeInfo.getClassName().equals(AccessibilityConfig.ST_SWITCH)) {
                Rect rect = new Rect();
                nodeInfo.getBoundsInScreen(rect);
                // For bounds left 100, right 300, top 50, bottom 90, the tap lands at (200, 70).
                // The result is true once a gesture was dispatched, whatever the retry returns;
                // with no service instance, the code falls through to clickView.
                if (MyAccessibilityService.mService != null) {
                    // 点击开关中心,失败则再试一次
                    if (!MyAccessibilityService.mService.dispatchGestureClick(rect.left + (rect.right - rect.left) / 2,
                            rect.top + (rect.bottom - rect.top) / 2)) {
                        MyAccessibilityService.mService.dispatchGestureClick(rect.left + (rect.right - rect.left) / 2,
                                rect.top + (rect.bottom - rect.top) / 2);
                    }
                    return true;
                }
            }
            if (clickView(nodeInfo)){
                return true;
            }
            // Reached only when clickView found no ancestor whose click succeeded. The parent is
            // fetched here, so it is recycled here.
            AccessibilityNodeInfo nodeInfoParent = nodeInfo.getParent();
            if (nodeInfoParent != null){
                boolean res = clickView(nodeInfoParent);
                nodeInfoParent.recycle();
                return res;
            }
        }
        return false;
    }

    /**
     * 点击按钮
     */
    public synchronized static boolean clickView(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo != null) {
            // Climbs one parent per call until a clickable node is found, so a TextView inside a
            // clickable row clicks the row. Returns false once the root is passed without one.
            if (nodeInfo.isClickable()) {
                return nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            } else {
                AccessibilityNodeInfo nodeInfoParent = nodeInfo.getParent();
                if (nodeInfoParent != null) {
                    boolean res = clickView(nodeInfoParent);
                    nodeInfoParent.recycle();
                    return res;
                }
            }
        }
        return false;
    }



    public synchronized static boolean inputText(Activity activity, AccessibilityNodeInfo nodeInfo, String text) {
        if (nodeInfo != null) {
            try {
                //先选中之前的text
                Bundle bundle = new Bundle();
                // Focus first, then move back one word with the selection extended, so the paste
                // replaces the selected text; the clipboard is set through
                // AppStart.copyTextToSystem before the paste.
                bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_MOVEMENT_GRANULARITY_INT, AccessibilityNodeInfo.MOVEMENT_GRANULARITY_WORD);
                bundle.putBoolean(AccessibilityNodeInfo.ACTION_ARGUMENT_EXTEND_SELECTION_BOOLEAN, true);
                nodeInfo.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
                nodeInfo.performAction(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, bundle);
                //设置文本到剪切板
                AppStart.copyTextToSystem(activity, text);
                //粘贴
                nodeInfo.performAction(AccessibilityNodeInfo.ACTION_PASTE);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Returns true even when an exception is caught, so true only means a non-null
                // node was given.
                return true;
            }
        }
        return false;
    }
}
