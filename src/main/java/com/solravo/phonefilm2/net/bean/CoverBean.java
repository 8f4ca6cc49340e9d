/*
 * Nests data, then bussData, then the two image fields, filled only by deserialization; data or
 * bussData is null when absent, so callers check each level.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of cover/find_in_cover: the two guide images shown after login.
 */
public class CoverBean extends BaseResponse<CoverBean> {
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
             * Each image field is read separately and either may be null.
             */
            private String iconOne;
            private String iconTwo;

            public String getIconOne() {
                return iconOne;
            }

            public String getIconTwo() {
                return iconTwo;
            }
        }
    }
}
