package com.solravo.login.net;

import com.zh.common.base.BaseResponse;

/**
 * Answer of user/register: any non-null bussData (the new account) means success.
 */
public class RegisterBean extends BaseResponse<RegisterBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Object bussData;

        public Object getBussData() {
            return bussData;
        }
    }
}
