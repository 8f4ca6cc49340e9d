/*
 * Fills the three Autowired string fields of a RegisterNextActivity from the extras of its
 * launching Intent, under the keys deviceCode, email and emailCode; an absent extra leaves its
 * field null.
 */
package com.solravo.login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterNextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RegisterNextActivity, otherwise this cast throws.
    RegisterNextActivity substitute = (RegisterNextActivity)target;
    substitute.deviceCode = substitute.getIntent().getStringExtra("deviceCode");
    substitute.email = substitute.getIntent().getStringExtra("email");
    substitute.emailCode = substitute.getIntent().getStringExtra("emailCode");
  }
}
