/*
 * Fills ForgetPwdNextActivity's email and emailCode from the string extras of the Intent that
 * launched it, using the same keys ForgetPwdActivity puts in its bundle.
 */
package com.solravo.login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdNextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ForgetPwdNextActivity, and a missing extra leaves its field null.
    ForgetPwdNextActivity substitute = (ForgetPwdNextActivity)target;
    substitute.email = substitute.getIntent().getStringExtra("email");
    substitute.emailCode = substitute.getIntent().getStringExtra("emailCode");
  }
}
