/*
 * Nests data, then bussData, then the build fields, filled only by deserialization; callers check
 * data and bussData for null before comparing versions.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of sysConfig/find_config: the newest app build.
 */
public class UpdateBean extends BaseResponse<UpdateBean> {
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
            /**
             * versionCode and versionNum are ints that read 0 when absent, so 0 cannot be told
             * apart from a missing value.
             */
            private int versionCode;
            private String versionName;
            /**
             * Null when the server sends no download address.
             */
            private String fileUrl;
            private int versionNum;
            private String upgradeInfo;

            public int getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public String getUpgradeInfo() {
                return upgradeInfo;
            }
        }
    }
}
