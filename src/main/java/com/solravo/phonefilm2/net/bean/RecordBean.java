package com.solravo.phonefilm2.net.bean;

import com.zh.common.base.BaseResponse;
import java.util.List;

/**
 * Answer of useRecord/find_product_record: cuts per product in a time range, one page of them;
 * pageCount is the number of rows in this page (StatisticsActivity: under 20 ends paging).
 */
public class RecordBean extends BaseResponse<RecordBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BussDataBean> bussData;
        private int pageCount;

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public int getPageCount() {
            return pageCount;
        }

        public static class BussDataBean {
            private String chinaBrandName;
            private String chinaName;
            private String englishBrandName;
            private String englishName;
            private int useCount;

            public String getChinaBrandName() {
                return chinaBrandName;
            }

            public String getChinaName() {
                return chinaName;
            }

            public String getEnglishBrandName() {
                return englishBrandName;
            }

            public String getEnglishName() {
                return englishName;
            }

            public int getUseCount() {
                return useCount;
            }
        }
    }
}
