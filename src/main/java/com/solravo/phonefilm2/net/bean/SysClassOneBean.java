/*
 * Holds the brand list at data.bussData as SysClassOneDB elements, ready to store as parsed; data
 * or the list may be null.
 */
package com.solravo.phonefilm2.net.bean;

import com.solravo.phonefilm2.net.db.SysClassOneDB;
import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of sysClassOne/find_list: the brands, straight into the Room entity.
 */
public class SysClassOneBean extends BaseResponse<SysClassOneBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SysClassOneDB> bussData;

        public List<SysClassOneDB> getBussData() {
            return bussData;
        }
    }
}
