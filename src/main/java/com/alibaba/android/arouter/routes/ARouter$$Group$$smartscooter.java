/*
 * The smartscooter group's routes, in the form arouter-compiler generates: the ride detail screen
 * that the bike-computer ride list opens with the ride's createTime in the long extra "id".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solretro.smartscooter.ScooterDetailDataActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$smartscooter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/smartscooter/ScooterDetailDataActivity", RouteMeta.build(RouteType.ACTIVITY, ScooterDetailDataActivity.class, "/smartscooter/scooterdetaildataactivity", "smartscooter", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
  }
}
