/*
 * Lists one provider under its interface name,
 * com.solretro.deviceshare.service.IDeviceShareService, so a lookup by that type resolves to
 * DeviceShareServiceImpl. The path and group here keep the capital S that the deviceShare group
 * table lowercases.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.solretro.deviceshare.service.DeviceShareServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$deviceShare implements IProviderGroup {
  /**
   * Load providers map.
   *
   * @param providers the map of providers.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.solretro.deviceshare.service.IDeviceShareService", RouteMeta.build(RouteType.PROVIDER, DeviceShareServiceImpl.class, "/deviceShare/service", "deviceShare", null, -1, Integer.MIN_VALUE));
  }
}
