package com.zh.common.base;

/**
 * Answer whose payload is a yes/no: data.bussData true means the server did it. With false,
 * data.errMsg may say why.
 */
public class CustomBean extends BaseResponse<CustomBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean bussData;
        private String errMsg;
        private int pageCount;

        public boolean isBussData() {
            return bussData;
        }

        public void setBussData(boolean bussData) {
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
