/*
 * Lists DetailDB records one per row, with a name chosen by the app language and a large cover
 * image. Row taps are reported by adapter position through an OnItemClick callback set with
 * setOnItemClick.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class DeviceListOrSearchAdapter extends BaseQuickAdapter<DetailDB, BaseViewHolder> {

    private OnItemClick onItemClick;
    private int count;

    public DeviceListOrSearchAdapter(int layoutResId, @Nullable List<DetailDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DetailDB item) {
        final TextView tvLeftItem = helper.getView(R.id.tvLeftItem);
        final ImageView ivLeftItem = helper.getView(R.id.ivLeftItem);

            // Looks the record up again by adapter position instead of using item, so the row and
            // its data both come from the same index in mData.
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition());

        // The position is read when the tap happens, not when the row was bound, so it stays
        // correct after rows move; nothing happens if no callback is set.
        helper.getView(R.id.llLeftItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void onDataInto(TextView tvContent, ImageView iv, int count) {
        DetailDB detailDB = mData.get(count);
        // Only the exact preference value zh_CN selects the Chinese name; any other value shows
        // the English name.
        if (SpUtil.getStringSF("language").equals("zh_CN"))
            tvContent.setText(detailDB.getChinaName());
        else tvContent.setText(detailDB.getEnglishName());
        GlideManager.loadUrlBig(mContext, detailDB.getCoverIcon(), iv);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(int count);
    }
}
