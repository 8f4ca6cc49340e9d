/*
 * Copies the launching intent's "agentId" string extra into the activity's agentId field when
 * inject is called, after first looking up a serialization service from the router.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not an UpdateDeviceActivity throws ClassCastException here.
    UpdateDeviceActivity substitute = (UpdateDeviceActivity)target;
    substitute.agentId = substitute.getIntent().getStringExtra("agentId");
  }
}
