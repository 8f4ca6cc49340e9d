/*
 * Sets EditParamActivity's id from the launching Intent's "id" string extra, null when the extra
 * is absent; any other target type makes the cast throw ClassCastException.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditParamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditParamActivity substitute = (EditParamActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
