/*
 * Lays out second-level categories three to a row, so adapter position p covers data indexes 3p,
 * 3p+1 and 3p+2. getItemCount computes the row count and stores it in count, which convert then
 * uses to spot the last row and hide the slots it has no data for. A tap on a slot reports that
 * slot's data index, not the row position, through OnItemClick.
 */
package com.solravo.phonefilm2.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.SysClassTwoDB;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class HomeSearchAdapter extends BaseQuickAdapter<SysClassTwoDB, BaseViewHolder> {

    private OnItemClick onItemClick;
    /**
     * Row count from the latest getItemCount call; convert relies on it being current, so
     * getItemCount must run before rows are bound.
     */
    private int count;

    public HomeSearchAdapter(int layoutResId, @Nullable List<SysClassTwoDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SysClassTwoDB item) {
        final TextView tvLeftItem = helper.getView(R.id.tvLeftItem);
        final TextView tvCenterItem = helper.getView(R.id.tvCenterItem);
        final TextView tvRightItem = helper.getView(R.id.tvRightItem);
        final ImageView ivLeftItem = helper.getView(R.id.ivLeftItem);
        final ImageView ivCenterItem = helper.getView(R.id.ivCenterItem);
        final ImageView ivRightItem = helper.getView(R.id.ivRightItem);

        // Last row with two leftover items: 8 items give 3 rows, so row 2 shows indexes 6 and 7
        // with the right slot hidden.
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

        // Each slot reports 3 × row + its column, read at tap time; for row 1 the left slot
        // reports 3, the center 4 and the right 5.
        helper.getView(R.id.llLeftItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3);
            }
        });

        helper.getView(R.id.llCenterItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 1);
            }
        });

        helper.getView(R.id.llRightItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 2);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Rounds up: 7 items give 7 / 3 + 1 = 3 rows, 6 items give 2, and an empty list gives 0.
        count = mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
        return count;

    }

    /**
     * The count parameter here is a data index into mData, not the row count held in the field.
     */
    private void onDataInto(TextView tvContent, ImageView iv, int count) {

        SysClassTwoDB sysClassTwoDB = mData.get(count);
        if (SpUtil.getStringSF("language").equals("zh_CN"))
            tvContent.setText(sysClassTwoDB.getChinaName());
        else tvContent.setText(sysClassTwoDB.getEnglishName());
        GlideManager.loadUrl(mContext, sysClassTwoDB.getIcon(), iv);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(int count);
    }
}
