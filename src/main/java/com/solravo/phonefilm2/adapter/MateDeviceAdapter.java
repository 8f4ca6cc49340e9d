/*
 * Lists Bluetooth devices by name and marks one row as the connection target. connectedPosition
 * picks the row and isSuccess switches it from loading to connected. Callers set both through the
 * setters, which do not refresh the list themselves, so the rows change only when the list is next
 * rebound.
 */
package com.solravo.phonefilm2.adapter;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm2.R;

import java.util.List;

public class MateDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is marked until a position is set.
     */
    private int connectedPosition = -1;
    private boolean isSuccess = false;

    public MateDeviceAdapter(int layoutResId, @Nullable List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    public void setConnectedPosition(int connectedPosition) {
        this.connectedPosition = connectedPosition;
    }

    /**
     * Has an effect only on the row at connectedPosition; the other rows ignore it.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tvDeviceName, item.getName());
        // The selected row shows a spinner while connecting and a status label once connected.
        // Every other row, and every row with no selection, hides both.
        if (connectedPosition == helper.getAdapterPosition() && !isSuccess){
            helper.setGone(R.id.pbLoading,true);
            helper.setGone(R.id.tvDeviceStatus,false);
        } else if (connectedPosition != helper.getAdapterPosition()){
            helper.setGone(R.id.pbLoading,false);
            helper.setGone(R.id.tvDeviceStatus,false);
        } else if (connectedPosition == helper.getAdapterPosition() && isSuccess){
            helper.setGone(R.id.pbLoading,false);
            helper.setGone(R.id.tvDeviceStatus,true);
        }
    }
}
