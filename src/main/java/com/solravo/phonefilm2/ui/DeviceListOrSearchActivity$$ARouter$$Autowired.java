/*
 * Copies extras from the Intent that started a DeviceListOrSearchActivity into its fields. The
 * three int ids pass their current values as defaults, so a missing extra leaves them unchanged,
 * while the title is always overwritten and becomes null when the extra is absent.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceListOrSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceListOrSearchActivity substitute = (DeviceListOrSearchActivity)target;
    substitute.classOneId = substitute.getIntent().getIntExtra("classOneId", substitute.classOneId);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.classThreeId = substitute.getIntent().getIntExtra("classThreeId", substitute.classThreeId);
    substitute.titleString = substitute.getIntent().getStringExtra("title");
  }
}
