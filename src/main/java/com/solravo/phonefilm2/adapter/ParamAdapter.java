/*
 * Shows saved cutting parameter sets, one per row, with name, speed and pressure labels and a
 * use-state button styled by whether the entry's state is y. Taps on the edit, use and delete
 * buttons are registered with the base adapter, so the screen's child-click listener receives them
 * together with the row position.
 */
package com.solravo.phonefilm2.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.bean.UseConfigBean;

import java.util.List;

public class ParamAdapter extends BaseQuickAdapter<UseConfigBean.DataBean.BussDataBean, BaseViewHolder> {

    public ParamAdapter(int layoutResId, @Nullable List<UseConfigBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseConfigBean.DataBean.BussDataBean item) {

        helper.setText(R.id.tvMySetting, item.getName());
        //切割速度
        helper.setText(R.id.tvSpeed, mContext.getString(R.string.param_item_cutting_speed) + item.getSpeed());
        //刀下压力
        helper.setText(R.id.tvDown, mContext.getString(R.string.param_item_knife_under_pressure) + item.getPressure());
        //使用状态
        boolean isUse = item.getState().equals("y");
        isUse((TextView) helper.getView(R.id.tvUse), isUse);

        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvUse);
        helper.addOnClickListener(R.id.tvDelete);

    }

    /**
     * Both branches set the text, background and text color, so a recycled row never keeps the
     * previous row's style.
     */
    private void isUse(TextView textView, boolean isUse) {
        if (isUse) {
            textView.setText(mContext.getString(R.string.param_item_useing));
            textView.setBackgroundResource(R.drawable.param_useing);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_main));
        } else {
            textView.setText(mContext.getString(R.string.param_item_used));
            textView.setBackgroundResource(R.drawable.param_used);
            textView.setTextColor(Color.WHITE);
        }
    }

    private String toDouble(int i) {
        int speedFlag = (i + "").length();
        if (speedFlag < 2) return "0" + i;
        return i + "";
    }
}
