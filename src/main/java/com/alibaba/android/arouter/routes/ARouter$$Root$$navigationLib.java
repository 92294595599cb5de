/*
 * Maps the group name "navigation" to ARouter$$Group$$navigation. All three of its routes start
 * with "/navigation/", so those paths find their table through this key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$navigationLib implements IRouteRoot {
  /**
   * Load routes to input
   *
   * @param routes input
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("navigation", ARouter$$Group$$navigation.class);
  }
}
