/*
 * ARouter's injector for ShareMainActivity, in the form arouter-compiler generates (no annotation processor runs
 * in this build): ARouter.inject(activity) fills the @Autowired field from the route's extras.
 */
package com.solretro.deviceshare.ui.share;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class ShareMainActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ShareMainActivity substitute = (ShareMainActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("shareType", substitute.type);
  }
}
