/*
 * Shows a flat list of category entries three to a row: each adapter row is one group of three
 * items, so row r draws mData entries 3r, 3r+1 and 3r+2 in its left, center and right slots.
 * getItemCount derives the row count and keeps it in count, which convert then uses to recognise
 * the last row and hide the slots that have no entry. onDataInto fills one slot with a name in the
 * stored language and an icon. Each slot's click hands the listener the flat index of its entry,
 * not the row number.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.SysClassThreeDB;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class PhoneListThreadAdapter extends BaseQuickAdapter<SysClassThreeDB, BaseViewHolder> {

    private OnItemClick onItemClick;
    /**
     * Number of rows, written by each getItemCount call; convert reads it to recognise the last
     * row.
     */
    private int  count;

    public PhoneListThreadAdapter(int layoutResId, @Nullable List<SysClassThreeDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysClassThreeDB item) {
        TextView tvLeftItem = helper.getView(R.id.tvLeftItem);
        TextView tvCenterItem = helper.getView(R.id.tvCenterItem);
        TextView tvRightItem = helper.getView(R.id.tvRightItem);

        ImageView ivLeftItem = helper.getView(R.id.ivLeftItem);
        ImageView ivCenterItem = helper.getView(R.id.ivCenterItem);
        ImageView ivRightItem = helper.getView(R.id.ivRightItem);

        //注意！直接使用mData来获取数据
        if (mData.size() % 3 == 2 && count - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.llCenterItem, true);
            helper.setVisible(R.id.llRightItem, false);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
            onDataInto(tvCenterItem, ivCenterItem, helper.getAdapterPosition() * 3 + 1);
        } else if (mData.size() % 3 == 1 && count - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.llCenterItem, false);
            helper.setVisible(R.id.llRightItem, false);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
        } else {
            helper.setVisible(R.id.llCenterItem, true);
            helper.setVisible(R.id.llRightItem, true);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
            onDataInto(tvCenterItem, ivCenterItem, helper.getAdapterPosition() * 3 + 1);
            onDataInto(tvRightItem, ivRightItem, helper.getAdapterPosition() * 3 + 2);
        }

        // The position is read when the click happens, so the index follows the row's current
        // place in the list.
        helper.getView(R.id.llLeftItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3);
            }
        });
        helper.getView(R.id.llCenterItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 1);
            }
        });
        helper.getView(R.id.llRightItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 2);
            }
        });
    }

    /**
     * index is a flat index into mData. The stored language "zh_CN" selects the Chinese name; any
     * other value selects the English one.
     */
    private void onDataInto(TextView textView, ImageView imageView, int index) {
        SysClassThreeDB db = mData.get(index);
        String language = SpUtil.getStringSF("language");
        boolean isChinese = language.equals("zh_CN");
        if (isChinese) {
            textView.setText(db.getChinaName());
        } else {
            textView.setText(db.getEnglishName());
        }

        GlideManager.loadUrl(mContext, db.getIcon(), imageView);
    }

    @Override
    public int getItemCount() {
        // Rounds up: 6 entries give 2 rows, 7 give 3, and 0 give 0.
        count = mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
        return count;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(int position);
    }
}
