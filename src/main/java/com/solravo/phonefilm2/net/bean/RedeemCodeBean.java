/*
 * Nests data, then bussData, then useNum and state, filled only by deserialization; data and
 * bussData are null when absent.
 */
package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;

/**
 * Answer of redeemCode/find_detail_code: a redeem code's cuts and its state ("n" = not used yet).
 */
public class RedeemCodeBean extends BaseResponse<RedeemCodeBean> {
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
             * A primitive int, so it reads 0 when the server leaves it out, never null.
             */
            private int useNum;
            private String state;

            public int getUseNum() {
                return useNum;
            }

            public String getState() {
                return state;
            }
        }
    }
}
