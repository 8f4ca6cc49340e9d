package com.solravo.phonefilm2.net.bean;

import com.solravo.phonefilm2.net.db.SysClassTwoDB;
import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of sysClassTwo/find_page: one page of series, straight into the Room entity.
 */
public class SysClassTwoBean extends BaseResponse<SysClassTwoBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SysClassTwoDB> bussData;

        public List<SysClassTwoDB> getBussData() {
            return bussData;
        }
    }
}
