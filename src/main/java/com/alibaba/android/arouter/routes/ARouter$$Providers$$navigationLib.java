/*
 * Registers no providers: loadInto has an empty body, so the map passed in comes back exactly as
 * it went in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$navigationLib implements IProviderGroup {
  /**
   * Load providers map.
   *
   * @param providers the map of providers.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
