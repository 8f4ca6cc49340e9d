package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of user/find_detail: the signed-in user. useCount is the total of cuts bought, mayUseCount
 * the cuts left; agentClassName is the brand keyword the cutter's firmware must report.
 */
public class UserDetailBean extends BaseResponse<UserDetailBean> {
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
            private String agentClassName;
            private String agentId;
            private int useCount;
            private int mayUseCount;
            private String headPortrait;
            private String email;

            public String getAgentClassName() {
                return agentClassName;
            }

            public String getAgentId() {
                return agentId;
            }

            public int getUseCount() {
                return useCount;
            }

            public int getMayUseCount() {
                return mayUseCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
