package com.solravo.phonefilm2.net.bean;

import com.solravo.phonefilm2.net.db.SysClassThreeDB;
import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of sysClassThree/find_page: one page of models, straight into the Room entity.
 */
public class SysClassThreeBean extends BaseResponse<SysClassThreeBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SysClassThreeDB> bussData;

        public List<SysClassThreeDB> getBussData() {
            return bussData;
        }
    }
}
