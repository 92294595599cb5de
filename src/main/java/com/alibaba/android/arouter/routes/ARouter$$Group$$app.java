/*
 * Registers five activity routes for the app group in the map that the ARouter library passes in,
 * keyed by path. Each value comes from RouteMeta.build with the route type, the target activity
 * class, a lowercased copy of the path, the group name "app", no parameter map, priority -1 and an
 * extra of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.elink.activity.add.AddDeviceActivity;
import com.normevik.elink.activity.bind.ConnectDeviceActivity;
import com.normevik.elink.activity.main.MainNewActivity;
import com.normevik.elink.activity.user.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Finds route metas in method, and saving in input map.
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/AddDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/app/adddeviceactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/ConnectDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectDeviceActivity.class, "/app/connectdeviceactivity", "app", null, -1, Integer.MIN_VALUE));
    // A key need not match its class name. This path opens MainNewActivity and the next one opens
    // LoginActivity, so callers must use each key exactly as written.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainNewActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SelectLoginRegisteredActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/selectloginregisteredactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
