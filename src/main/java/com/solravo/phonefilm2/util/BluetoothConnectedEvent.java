package com.solravo.phonefilm2.util;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted sticky by MainActivity. Either a new list of found cutters (isData true) or the result of
 * a connection (isData false, isSuccess tells whether the link is up).
 */
public class BluetoothConnectedEvent {

    private boolean isData;
    private boolean isSuccess;
    private List<BluetoothDevice> mDataList = new ArrayList<>();

    public BluetoothConnectedEvent(List<BluetoothDevice> mDataList) {
        this.isData = true;
        // A copy, because the poster keeps changing its own list after posting.
        if (mDataList != null) {
            this.mDataList.addAll(mDataList);
        }
    }

    public BluetoothConnectedEvent(boolean isSuccess) {
        this.isData = false;
        this.isSuccess = isSuccess;
    }

    public boolean isData() {
        return isData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public List<BluetoothDevice> getmDataList() {
        return mDataList;
    }
}
