/*
 * Nests data, then bussData, then icon, with no setters, so only deserialization fills it; any
 * level stays null when the server leaves it out, so callers check each.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of company/find_in_company: the company card; only its image is shown.
 */
public class CompanyBean extends BaseResponse<CompanyBean> {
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
            private String icon;

            public String getIcon() {
                return icon;
            }
        }
    }
}
