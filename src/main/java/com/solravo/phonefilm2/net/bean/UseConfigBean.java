/*
 * Holds the preset list under data.bussData, filled only by deserialization; data or the list may
 * be null. Each preset keeps speed, pressure and state as text, so callers parse and compare them
 * as strings.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of sysUseConfig/find_page: the user's cutting presets. speed and pressure are decimal
 * text; state is "y" for the preset in use, "n" otherwise.
 */
public class UseConfigBean extends BaseResponse<UseConfigBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BussDataBean> bussData;

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public static class BussDataBean {
            /**
             * A primitive int, so it reads 0 when the server omits it.
             */
            private int id;
            private String name;
            private String speed;
            private String pressure;
            private String state;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSpeed() {
                return speed;
            }

            public String getPressure() {
                return pressure;
            }

            public String getState() {
                return state;
            }

            /**
             * The only setter: a caller can change a preset's state after parsing while the other
             * fields keep their parsed values.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
