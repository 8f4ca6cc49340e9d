/*
 * Holds a list of firmware entries under data.bussData, filled only by deserialization. Every
 * entry field is text, so callers parse what they need themselves, and data, the list or any field
 * may be null when the server omits it.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of sysDevice/find_page: firmware entries of one agent, newest first. file is the
 * firmware download URL; gmtModified is "yyyy-MM-dd HH:mm:ss".
 */
public class DeviceUpdateBean extends BaseResponse<DeviceUpdateBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list rather than a single object; null when absent, so callers check before iterating.
         */
        private List<BussDataBean> bussData;

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public static class BussDataBean {
            private String agentId;
            private String state;
            private String agentName;
            private String detailIcon;
            private String file;
            private String name;
            /**
             * Fixed-width, zero-padded text, so comparing two values as strings orders them by
             * time.
             */
            private String gmtModified;
            private String fileName;

            public String getAgentId() {
                return agentId;
            }

            public String getState() {
                return state;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getDetailIcon() {
                return detailIcon;
            }

            public String getFile() {
                return file;
            }

            /**
             * The only setter: a caller can replace the download address after parsing while the
             * other fields keep their parsed values.
             */
            public void setFile(String file) {
                this.file = file;
            }

            public String getName() {
                return name;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
