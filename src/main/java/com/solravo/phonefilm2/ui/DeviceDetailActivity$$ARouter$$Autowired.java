/*
 * Fills DeviceDetailActivity's id and data fields from the launching Intent. When the int extra is
 * absent, the field keeps its current value.
 */
package com.solravo.phonefilm2.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.phonefilm2.net.db.DetailDB;

public class DeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceDetailActivity substitute = (DeviceDetailActivity)target;
        substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
        // The data extra is cast to DetailDB. A null result makes the activity fetch the details
        // by id instead.
        substitute.dataBean = (DetailDB) substitute.getIntent().getSerializableExtra("data");
    }
}
