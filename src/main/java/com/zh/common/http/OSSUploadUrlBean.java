/*
 * Gson fills this bean from the upload answer: the envelope fields go into BaseResponse, and
 * data.bussData nests the stored file's key and URL; the upload observer receives it after the
 * code-200 check.
 */
package com.zh.common.http;

import com.zh.common.base.BaseResponse;

/**
 * Answer of the file upload: data.bussData holds the stored file's key (what the server wants
 * back, e.g. for user/changeHead) and its URL.
 */
public class OSSUploadUrlBean extends BaseResponse<OSSUploadUrlBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer carries no bussData object, so callers reading getFileKey() must
         * check it first.
         */
        private BussDataBean bussData;
        /**
         * With code 200 the envelope check passes even if errMsg is set, so the observer has to
         * read it itself.
         */
        private String errMsg;
        private int pageCount;

        public BussDataBean getBussData() {
            return bussData;
        }

        public void setBussData(BussDataBean bussData) {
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

        public static class BussDataBean {
            private String fileKey;
            private String fileUrl;

            public String getFileKey() {
                return fileKey;
            }

            public void setFileKey(String fileKey) {
                this.fileKey = fileKey;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }
    }
}
