/*
 * Copies the launching Intent's four string extras into the matching fields of the
 * AddParamActivity passed as target. The target must be that activity type or the cast fails.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddParamActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddParamActivity substitute = (AddParamActivity)target;
        // A missing extra leaves null. The activity treats null as empty, so a null id means
        // insert mode and a null speed or pressure falls back to its default.
        substitute.id = substitute.getIntent().getStringExtra("id");
        substitute.speeds = substitute.getIntent().getStringExtra("speed");
        substitute.pressures = substitute.getIntent().getStringExtra("pressure");
        substitute.name = substitute.getIntent().getStringExtra("name");
    }
}
