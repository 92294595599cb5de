/*
 * Registers the single codeTable route, which opens TrackDetailActivity. The key keeps its capital
 * T while the stored path and group are lowercased, so lookups must use the key exactly as written
 * here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity;

import java.util.Map;

public class ARouter$$Group$$codeTable implements IRouteGroup {
  /**
   * Finds route metas in method, and saving in input map.
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/codeTable/CodeTableTrackDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TrackDetailActivity.class, "/codetable/codetabletrackdetailactivity", "codetable", null, -1, Integer.MIN_VALUE));
  }
}
