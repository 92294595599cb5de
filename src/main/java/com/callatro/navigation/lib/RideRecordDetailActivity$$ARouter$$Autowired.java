/*
 * ARouter's injector for RideRecordDetailActivity, in the form arouter-compiler generates (no
 * annotation processor runs in this build): ARouter.inject(activity) fills the eight @Autowired
 * fields from the route's extras, keeping a field's value when its extra is absent.
 */
package com.callatro.navigation.lib;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class RideRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RideRecordDetailActivity substitute = (RideRecordDetailActivity)target;
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time);
    substitute.distance = substitute.getIntent().getFloatExtra("distance", substitute.distance);
    substitute.avgSpeed = substitute.getIntent().getFloatExtra("avgSpeed", substitute.avgSpeed);
    substitute.maxSpeed = substitute.getIntent().getFloatExtra("maxSpeed", substitute.maxSpeed);
    substitute.theEndTime = substitute.getIntent().getLongExtra("theEndTime", substitute.theEndTime);
    substitute.currentUnit = substitute.getIntent().getIntExtra("currentUnit", substitute.currentUnit);
    substitute.pointListKey = substitute.getIntent().getLongExtra("pointListKey", substitute.pointListKey);
    substitute.dataId = substitute.getIntent().getLongExtra("dataId", substitute.dataId);
  }
}
