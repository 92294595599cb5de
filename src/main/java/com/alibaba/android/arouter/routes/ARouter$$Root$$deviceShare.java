/*
 * Maps the group name "deviceShare" to the class whose loadInto fills that group's routes, so the
 * library can load those routes once a deviceShare path is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$deviceShare implements IRouteRoot {
  /**
   * Load routes to input
   *
   * @param routes input
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceShare", ARouter$$Group$$deviceShare.class);
  }
}
