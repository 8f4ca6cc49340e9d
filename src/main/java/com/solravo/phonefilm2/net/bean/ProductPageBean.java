package com.solravo.phonefilm2.net.bean;

import com.solravo.phonefilm2.net.db.DetailDB;
import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of product/find_page: one page of products (cut templates) of a model.
 */
public class ProductPageBean extends BaseResponse<ProductPageBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailDB> bussData;

        public List<DetailDB> getBussData() {
            return bussData;
        }
    }
}
