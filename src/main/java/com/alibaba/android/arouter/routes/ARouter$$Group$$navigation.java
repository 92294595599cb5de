/*
 * Registers three navigation activity routes. The ride record detail route declares eight named
 * extras, and the two route planning routes declare none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callatro.navigation.lib.CodeTableRoutePlanningActivity;
import com.callatro.navigation.lib.RideRecordDetailActivity;
import com.callatro.navigation.lib.RoutePlanningActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$navigation implements IRouteGroup {
  /**
   * Finds route metas in method, and saving in input map.
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter name maps to the library's integer type code, and a caller's extra must match
    // that code. theEndTime, pointListKey and dataId share 4; distance, maxSpeed and avgSpeed
    // share 6; time and currentUnit share 3.
    atlas.put("/navigation/RideRecordDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RideRecordDetailActivity.class, "/navigation/riderecorddetailactivity", "navigation", new HashMap<String, Integer>() {{put("theEndTime", 4); put("pointListKey", 4); put("distance", 6); put("dataId", 4); put("time", 3); put("maxSpeed", 6); put("currentUnit", 3); put("avgSpeed", 6); }}, -1, Integer.MIN_VALUE));
    atlas.put("/navigation/RoutePlanningActivity", RouteMeta.build(RouteType.ACTIVITY, RoutePlanningActivity.class, "/navigation/routeplanningactivity", "navigation", null, -1, Integer.MIN_VALUE));
    atlas.put("/navigation/codeTableRoutePlanningActivity", RouteMeta.build(RouteType.ACTIVITY, CodeTableRoutePlanningActivity.class, "/navigation/codetablerouteplanningactivity", "navigation", null, -1, Integer.MIN_VALUE));
  }
}
