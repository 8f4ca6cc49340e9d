/*
 * Lists device update records with name, modification time and file name, a divider under every
 * row but the last, and an optional highlight on one selected row.
 */
package com.solravo.phonefilm2.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.bean.DeviceUpdateBean;
import com.zh.common.utils.TimeUtils;

import java.util.List;

public class UpdateDeviceAdapter extends BaseQuickAdapter<DeviceUpdateBean.DataBean.BussDataBean, BaseViewHolder> {

    /**
     * -1 means no row is selected, and every row keeps a white background.
     */
    private int selectPosition = -1;

    public UpdateDeviceAdapter(@Nullable List<DeviceUpdateBean.DataBean.BussDataBean> data) {
        super(R.layout.item_update_device, data);
    }

    /**
     * Only stores the position; the highlight shows on the rows' next bind.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceUpdateBean.DataBean.BussDataBean item) {
        // True for every row but the last, so the divider separates rows and is hidden under the
        // final one.
        helper.setGone(R.id.line, mData.size() - 1 > helper.getAdapterPosition());
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvContent = helper.getView(R.id.tvContent);
        tvName.setText(mContext.getResources().getString(R.string.v_name) + item.getName());
        // The modification time string is parsed to milliseconds and formatted again, so it
        // appears in the format TimeUtils produces.
        String time = TimeUtils.millis2String(TimeUtils.string2Millis(item.getGmtModified()));
        tvTime.setText(mContext.getResources().getString(R.string.v_time) + time);
        tvContent.setText(item.getFileName());

        if (selectPosition != -1) {
            int background = selectPosition == helper.getAdapterPosition() ?
                    Color.parseColor("#4D999999") : Color.WHITE;
            helper.setBackgroundColor(R.id.rlParent, background);
        } else {
            helper.setBackgroundColor(R.id.rlParent, Color.WHITE);
        }
    }
}
