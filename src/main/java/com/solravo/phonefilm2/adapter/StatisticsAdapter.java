/*
 * Binds one usage record per row: brand and model names are taken in Chinese when the stored
 * language is "zh_CN" and in English otherwise, and the use count is shown as text in both cases.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.bean.RecordBean;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<RecordBean.DataBean.BussDataBean, BaseViewHolder> {

    public StatisticsAdapter(int layoutResId, @Nullable List<RecordBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean.DataBean.BussDataBean item) {
        // The language is read on every bind, so a row bound after the setting changes shows the
        // new language.
        String language = SpUtil.getStringSF("language");
        boolean isChinese = language.equals("zh_CN");
        if (isChinese) {
            // Appending an empty string turns the count into text, so setText does not take the
            // number as a string resource id.
            helper.setText(R.id.tv_brand, item.getChinaBrandName())
                    .setText(R.id.tv_model, item.getChinaName())
                    .setText(R.id.tv_incise, item.getUseCount() + "");
        } else {
            helper.setText(R.id.tv_brand, item.getEnglishBrandName())
                    .setText(R.id.tv_model, item.getEnglishName())
                    .setText(R.id.tv_incise, item.getUseCount() + "");
        }
    }
}
