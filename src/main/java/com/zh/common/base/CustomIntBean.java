/*
 * Gson fills this bean from an answer's JSON: code, msg and resultCode land in BaseResponse and
 * the number in data.bussData; ServerResponseFunc_mvc hands the bean on only when code is 200.
 */
package com.zh.common.base;

/**
 * Answer whose payload is a number, e.g. the id of a newly inserted record (data.bussData).
 */
public class CustomIntBean extends BaseResponse<CustomIntBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the JSON lacks the field, so 0 cannot tell a missing value from a real
         * zero.
         */
        private int bussData;
        private String errMsg;
        private int pageCount;

        public int getBussData() {
            return bussData;
        }

        public void setBussData(int bussData) {
            this.bussData = bussData;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
