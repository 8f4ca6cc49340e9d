/*
 * Copies the "classOneId" and "classTwoId" int extras from the launch intent of the given
 * ThreeSearchActivity into its fields. A missing extra leaves the field at the value it already
 * held, and a target of another type makes the cast throw.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThreeSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThreeSearchActivity substitute = (ThreeSearchActivity)target;
    substitute.classOneId = substitute.getIntent().getIntExtra("classOneId", substitute.classOneId);
    substitute.classTwoId = substitute.getIntent().getIntExtra("classTwoId", substitute.classTwoId);
  }
}
