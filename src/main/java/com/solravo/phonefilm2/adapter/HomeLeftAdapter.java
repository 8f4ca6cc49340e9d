/*
 * Renders first-level category rows and picks both the label and the icon URL by the stored
 * language setting, passing R.mipmap.default_picture for both of the image loader's fallback
 * slots.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.SysClassOneDB;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class HomeLeftAdapter extends BaseQuickAdapter<SysClassOneDB, BaseViewHolder> {

    public HomeLeftAdapter(int layoutResId, @Nullable List<SysClassOneDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysClassOneDB item) {
        setData(helper.getView(R.id.tvContent), item, helper.getView(R.id.ivImg));
    }

    private void setData(TextView text, SysClassOneDB item, ImageView img) {
        // zh_CN uses getIcon with the Chinese name; every other value uses the separate English
        // icon and English name, so a category can show a different image in each language.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            text.setText(item.getChinaName());
            GlideManager.loadUrl(mContext, item.getIcon(), img, R.mipmap.default_picture, R.mipmap.default_picture);
        } else {
            text.setText(item.getEnglishName());
            GlideManager.loadUrl(mContext, item.getEnglishIcon(), img, R.mipmap.default_picture, R.mipmap.default_picture);
        }
    }
}
