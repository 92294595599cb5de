/*
 * Root table of the smartscooter module's routes, in the form arouter-compiler generates: the
 * "smartscooter" group is loaded from ARouter$$Group$$smartscooter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$smartscooter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("smartscooter", ARouter$$Group$$smartscooter.class);
  }
}
