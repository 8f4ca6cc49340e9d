/*
 * Shows one company entry per row in a list, loading each row's image from the item's icon URL
 * into ivImg; the base adapter supplies the rows and calls convert for each one.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.bean.CompanyBean;
import com.zh.common.utils.GlideManager;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<CompanyBean.DataBean.BussDataBean, BaseViewHolder> {

    public ContactAdapter(int layoutResId, @Nullable List<CompanyBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean.DataBean.BussDataBean item) {

        GlideManager.loadUrl(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivImg));
    }
}
