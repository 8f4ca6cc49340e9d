/*
 * Wraps one DetailDB under data.bussData, so the parsed product is already the Room entity type;
 * data or bussData may be null.
 */
package com.solravo.phonefilm2.net.bean;

import com.solravo.phonefilm2.net.db.DetailDB;
import com.zh.common.base.BaseResponse;

/**
 * Answer of product/find_detail: one product (cut template).
 */
public class ProductDetailBean extends BaseResponse<ProductDetailBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailDB bussData;

        public DetailDB getBussData() {
            return bussData;
        }
    }
}
