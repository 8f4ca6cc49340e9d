/*
 * Shows second-level categories two to a row, so adapter position p covers data indexes 2p and
 * 2p+1. getItemCount stores the rounded-up row count in count, and convert compares against it to
 * find the last row and hide the right slot when the size is odd. Taps report the data index
 * through OnItemClick.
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

public class PhoneListAdapter extends BaseQuickAdapter<SysClassTwoDB, BaseViewHolder> {

    private OnItemClick onItemClick;
    /**
     * Set by getItemCount; convert reads it to detect the last row, so it must be updated before
     * rows are bound.
     */
    private int count;

    public PhoneListAdapter(int layoutResId, @Nullable List<SysClassTwoDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SysClassTwoDB item) {
        final TextView tvLeftItem = helper.getView(R.id.tvLeftItem);
        final TextView tvRightItem = helper.getView(R.id.tvRightItem);

        // Odd size and last row: 5 items give 3 rows, so row 2 shows only index 4.
        if (mData.size() % 2 != 0 && count - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.llRightItem, false);
            if (SpUtil.getStringSF("language").equals("zh_CN"))
                tvLeftItem.setText(mData.get(helper.getAdapterPosition() * 2).getChinaName());
            else
                tvLeftItem.setText(mData.get(helper.getAdapterPosition() * 2).getEnglishName());
            GlideManager.loadUrl(mContext, mData.get(helper.getAdapterPosition() * 2).getIcon(), (ImageView) helper.getView(R.id.ivLeftItem));
        } else {
            helper.setVisible(R.id.llRightItem, true);
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                tvLeftItem.setText(mData.get(helper.getAdapterPosition() * 2).getChinaName());
                tvRightItem.setText(mData.get(helper.getAdapterPosition() * 2 + 1).getChinaName());
            } else {
                tvLeftItem.setText(mData.get(helper.getAdapterPosition() * 2).getEnglishName());
                tvRightItem.setText(mData.get(helper.getAdapterPosition() * 2 + 1).getEnglishName());
            }
            GlideManager.loadUrl(mContext, mData.get(helper.getAdapterPosition() * 2).getIcon(), (ImageView) helper.getView(R.id.ivLeftItem));
            GlideManager.loadUrl(mContext, mData.get(helper.getAdapterPosition() * 2 + 1).getIcon(), (ImageView) helper.getView(R.id.ivRightItem));
        }

        helper.getView(R.id.llLeftItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 2);
            }
        });

        // Reports 2 × row + 1, read at tap time; for row 2 this is index 5.
        helper.getView(R.id.llRightItem).setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 2 + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rounds up: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2.
        count = mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
        return count;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(int count);
    }
}
