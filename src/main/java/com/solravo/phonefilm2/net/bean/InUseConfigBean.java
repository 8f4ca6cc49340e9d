/*
 * Nests data, then bussData, then the preset fields, filled only by deserialization; callers check
 * data and bussData for null before reading.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of sysUseConfig/find_in_use: the preset in use (state "y"), or no bussData.
 */
public class InUseConfigBean extends BaseResponse<InUseConfigBean> {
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
            private String state;
            /**
             * speed and pressure stay strings, so a caller must parse them and handle null or
             * non-numeric text.
             */
            private String speed;
            private String pressure;

            public String getState() {
                return state;
            }

            public String getSpeed() {
                return speed;
            }

            public String getPressure() {
                return pressure;
            }
        }
    }
}
