/*
 * Scans for nearby Bluetooth devices, lists them, and connects to the one the user taps, then
 * closes once the connection succeeds. Scanning and connecting run through MainActivity.instance,
 * and this screen drives its Bluetooth adapter and chat service. The device list and the
 * connection results arrive as sticky BluetoothConnectedEvents on the main thread. During each
 * scan, a countdown of about 14 seconds runs on the progress bar and ends discovery when it
 * finishes; tapping the bar restarts the scan only once it shows its reset text. The countdown
 * subscription and the event registration are released in onDestroy.
 */
package com.solravo.phonefilm2.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.MateDeviceAdapter;
import com.solravo.phonefilm2.util.BluetoothConnectedEvent;
import com.solravo.phonefilm2.view.CircleProgressBar;
import com.zh.common.base.mvp.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/mate_device")
public class MateDeviceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    CircleProgressBar progressBar;

    private List<BluetoothDevice> mDataList = new ArrayList<>();
    private MateDeviceAdapter mAdapter;
    /**
     * Countdown start value: take(time + 1) lets 360 ticks through, 40 ms apart, with aLong
     * running from 0 to 359. The bar shows 359 down to 1, and the last tick, about 14.4 s after
     * the first, shows 0.
     */
    private int time = 359;
    /**
     * -1 means no row has been tapped; the value is kept so a later success event can mark that
     * row.
     */
    private int connectedPosition = -1;  // 点击配对的位置
    /*
     * Rxjava 任务
     */
    private Disposable subscribe;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_mate_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the main screen (and its Bluetooth link) there is nothing to pair with
        if (MainActivity.instance == null) {
            finish();
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MateDeviceAdapter(R.layout.item_mate_device, mDataList);
        recyclerView.setAdapter(mAdapter);
        // Registered once the adapter exists: a sticky event is delivered during register
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (mAdapter == null) return; // closed in initView
        startMateDevice();

        progressBar.setOnClickListener(v -> {
            // Because the check compares the drawn text, the bar acts as a restart button only
            // after a scan has ended.
            if (progressBar.getTextString().equals(getString(R.string.reset_search))) {
                // 开始搜索配对
                startMateDevice();
            }
        });

        // A tap marks the row as pending, not yet connected, and starts connecting to that device;
        // the result arrives in onBluetoothListData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            connectedPosition = position;
            mAdapter.setConnectedPosition(position);
            mAdapter.setSuccess(false);
            mAdapter.notifyDataSetChanged();

            // 手动配对
            MainActivity.instance.chatService.connect(mDataList.get(position));
        });
    }

    /**
     * 开始搜索配对
     */
    private void startMateDevice() {
        // .subscribeOn(Schedulers.io()产生事件
        // .observeOn(AndroidSchedulers.mainThread())中执行事件
        // 每40毫秒更新一次进度
        subscribe = Observable
                .interval(0, 40, TimeUnit.MILLISECONDS)
                .take(time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks that arrive after the views were unbound are dropped.
                    if (progressBar==null){
                        return;
                    }
                    // The final tick, where aLong equals time, stops discovery and shows the reset
                    // text that the bar's click listener waits for.
                    if (time == aLong) {
                        // 搜索结束，先要关闭搜索
                        if (MainActivity.instance.mBtAdapter != null) {
                            MainActivity.instance.mBtAdapter.cancelDiscovery();
                        }
                        progressBar.update(0, getString(R.string.reset_search));
                    } else {
                        progressBar.update((int) (time - aLong), getString(R.string.searching));
                    }
                });

        // Rows from an earlier scan and any connected mark are cleared before a new discovery
        // starts.
        mDataList.clear();
        mAdapter.setConnectedPosition(-1);
        mAdapter.setSuccess(false);
        mAdapter.notifyDataSetChanged();
        // 开始搜索附近蓝牙
        MainActivity.instance.doDiscovery();
    }

    /**
     * EventBus用于刷新蓝牙设备列表和连接状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBluetoothListData(BluetoothConnectedEvent event) {
        // Because delivery is sticky, the latest event of this type also arrives on register. Data
        // events replace the list. Any other event reports a connection result: success marks the
        // tapped row and closes the screen, and failure clears the mark.
        if (event.isData()) {
            // 蓝牙列表数据更新
            mDataList.clear();
            mDataList.addAll(event.getmDataList());
        } else {
            if (event.isSuccess()) {
                // 表示连接成功
                mAdapter.setConnectedPosition(connectedPosition);
                mAdapter.setSuccess(true);
                // 连接成功退出
                finish();
            }else {
                mAdapter.setConnectedPosition(-1);
                mAdapter.setSuccess(false);
            }
        }
        // Every branch ends in one redraw of the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops the countdown, so no further ticks reach the bar after the screen is
        // gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
