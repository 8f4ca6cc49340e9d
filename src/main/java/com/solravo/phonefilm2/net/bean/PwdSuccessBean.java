package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of sysClassTwo/verify_pwd: bussData is true when the password opens the series.
 */
public class PwdSuccessBean extends BaseResponse<PwdSuccessBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean bussData;

        public boolean isBussData() {
            return bussData;
        }
    }
}
