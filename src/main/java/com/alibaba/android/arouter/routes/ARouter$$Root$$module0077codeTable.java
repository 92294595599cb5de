/*
 * Maps the group name "codeTable" to its group class. The key matches the first path segment of
 * "/codeTable/CodeTableTrackDetailActivity", which is how that path finds its table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module0077codeTable implements IRouteRoot {
  /**
   * Load routes to input
   *
   * @param routes input
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("codeTable", ARouter$$Group$$codeTable.class);
  }
}
