package com.zh.config;

import com.zh.common.base.BaseResponse;

/**
 * Answer of user/login: the account id, the session to send as the sessionId header, and
 * pastTime, when the account runs out ("yyyy-MM-dd HH:mm:ss").
 */
public class UserBean extends BaseResponse<UserBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BussDataBean bussData;

        public BussDataBean getBussData() {
            return bussData;
        }

        public static class BussDataBean {
            private String id;
            private String pastTime;
            private String sessionId;

            public String getId() {
                return id;
            }

            public String getPastTime() {
                return pastTime;
            }

            public String getSessionId() {
                return sessionId;
            }
        }
    }
}
