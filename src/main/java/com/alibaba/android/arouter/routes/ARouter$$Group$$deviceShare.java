/*
 * Fills the deviceShare route table with ten activity routes and one provider route. Each is keyed
 * by its mixed-case path and stored with a lowercased path and the group "deviceshare". Each put
 * replaces any earlier entry with the same key, so if two routes shared a path only the later one
 * would remain. Four routes carry a parameter map naming the extra their target takes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solretro.deviceshare.service.DeviceShareServiceImpl;
import com.solretro.deviceshare.ui.notification.MessageCenterActivity;
import com.solretro.deviceshare.ui.scan.ScanCodeActivity;
import com.solretro.deviceshare.ui.setting.AddKeyManagerActivity;
import com.solretro.deviceshare.ui.setting.AutoLockCarActivity;
import com.solretro.deviceshare.ui.setting.DistanceCalibrationActivity;
import com.solretro.deviceshare.ui.setting.SecuritySettingsActivity;
import com.solretro.deviceshare.ui.share.ShareAccountActivity;
import com.solretro.deviceshare.ui.share.ShareMainActivity;
import com.solretro.deviceshare.ui.share.ShareManagementActivity;
import com.solretro.deviceshare.ui.share.ShareScanActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$deviceShare implements IRouteGroup {
  /**
   * Finds route metas in method, and saving in input map.
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap subclass uses an instance initializer to build the one-entry parameter
    // map inline. "shareType" maps to the library's integer type code 3, the same value given on
    // the other three routes that declare it.
    atlas.put("/deviceShare/account", RouteMeta.build(RouteType.ACTIVITY, ShareAccountActivity.class, "/deviceshare/account", "deviceshare", new HashMap<String, Integer>() {{put("shareType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/addKey", RouteMeta.build(RouteType.ACTIVITY, AddKeyManagerActivity.class, "/deviceshare/addkey", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/autoLockCar", RouteMeta.build(RouteType.ACTIVITY, AutoLockCarActivity.class, "/deviceshare/autolockcar", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/deviceManagement", RouteMeta.build(RouteType.ACTIVITY, ShareManagementActivity.class, "/deviceshare/devicemanagement", "deviceshare", new HashMap<String, Integer>() {{put("shareType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/distanceCalibration", RouteMeta.build(RouteType.ACTIVITY, DistanceCalibrationActivity.class, "/deviceshare/distancecalibration", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/main", RouteMeta.build(RouteType.ACTIVITY, ShareMainActivity.class, "/deviceshare/main", "deviceshare", new HashMap<String, Integer>() {{put("shareType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/messageCenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/deviceshare/messagecenter", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/scan", RouteMeta.build(RouteType.ACTIVITY, ShareScanActivity.class, "/deviceshare/scan", "deviceshare", new HashMap<String, Integer>() {{put("shareType", 3); }}, -1, Integer.MIN_VALUE));
    // "scan" and "scanCode" are different keys that open different activities: ShareScanActivity
    // takes a shareType parameter and ScanCodeActivity takes none.
    atlas.put("/deviceShare/scanCode", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/deviceshare/scancode", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceShare/securitySetting", RouteMeta.build(RouteType.ACTIVITY, SecuritySettingsActivity.class, "/deviceshare/securitysetting", "deviceshare", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in the group, so the service implementation is reached by
    // this path. The same class is also listed by interface name in the deviceShare provider
    // table, so both lookups resolve to DeviceShareServiceImpl.
    atlas.put("/deviceShare/service", RouteMeta.build(RouteType.PROVIDER, DeviceShareServiceImpl.class, "/deviceshare/service", "deviceshare", null, -1, Integer.MIN_VALUE));
  }
}
