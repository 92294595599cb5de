/*
 * Adds nothing to the provider map, since this module lists no services by interface name, so
 * calling loadInto leaves the map unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$module0077codeTable implements IProviderGroup {
  /**
   * Load providers map.
   *
   * @param providers the map of providers.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
