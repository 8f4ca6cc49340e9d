/*
 * Lists device update packages for agentId page by page, lets the user pick one, downloads its
 * file under MyApp.SDCardPath and writes a code taken from it to MainActivity's shared
 * chatService. Pull-to-refresh and search reload from page 1 through sysDeviceUpdate, and
 * load-more appends the next page. A tap on tvUpdate sets currentFileName and path, shows the
 * loading dialog, posts a sticky status event and starts downLoadFile, which saves the body with
 * writeResponseBodyToDisk and then sends getCode's result. Later progress arrives as
 * UpdateStatusEvent types 1 to 4, and type 2 passes path to
 * SendBluetoothService.sendUpdateMessage.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.UpdateDeviceAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.DeviceUpdateBean;
import com.solravo.phonefilm2.util.BluetoothUtils;
import com.solravo.phonefilm2.util.SendBluetoothService;
import com.solravo.phonefilm2.util.UpdateStatusEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/update_device")
public class UpdateDeviceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    private UpdateDeviceAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Full local path of the download, built in onClick from MyApp.SDCardPath plus the last
     * segment of the URL with its query removed; writeResponseBodyToDisk writes to this path.
     */
    private String currentFileName = "";
    /**
     * Set true after a download is written and false after a failed download.
     */
    private boolean isDownFileStatus = false;
    private String fileUrl = "";
    private String suffix = "";
    /**
     * Holds the same value as currentFileName once an update starts; getCode reads the file from
     * it and type 2 events send it, and it stays "" until then.
     */
    private String path = "";
    /**
     * Passed to getCode; while empty, getCode takes the code from the downloaded file instead.
     */
    private String newCode = "";
    /**
     * Row last tapped in the list; it stays null until a tap, and the update button does nothing
     * without it.
     */
    private DeviceUpdateBean.DataBean.BussDataBean dataBean;
    private List<DeviceUpdateBean.DataBean.BussDataBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent to the server, reset to 1 on refresh and search and raised by one
     * on load-more.
     */
    private int pageIndex = 1;

    /**
     * Filled from the launching intent's "agentId" extra and sent with every list request.
     */
    @Autowired
    String agentId;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_update_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unregistered in onDestroy; because the subscriber is sticky, the last UpdateStatusEvent
        // posted before this call is delivered right after it.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over mList; sysDeviceUpdate changes mList and then only calls
        // notifyDataSetChanged.
        adapter = new UpdateDeviceAdapter(mList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onNext clear mList before adding, so a refresh replaces the rows
                // instead of duplicating them.
                pageIndex = 1;
                sysDeviceUpdate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Because pageIndex is now above 1, onNext appends the returned rows to those
                // already shown.
                pageIndex++;
                sysDeviceUpdate();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped row for the update button and highlights it through the
                // adapter's selected position.
                dataBean = (DeviceUpdateBean.DataBean.BussDataBean) adapter.getItem(position);
                UpdateDeviceActivity.this.adapter.setSelectPosition(position);
                UpdateDeviceActivity.this.adapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick({R.id.tvUpdate, R.id.tvSearch, R.id.tvExit})
    public void onClick(View view) {
        if (view.getId() == R.id.tvUpdate) {
            // The download starts only while MyApp.bluetoothStatus is true; otherwise Bluetooth is
            // opened and, if that succeeds, the "/app/mate_device" route is shown.
            if (MyApp.bluetoothStatus) {
                if (dataBean != null) {
                    // fileUrl keeps the query string for the download, while the row's file is cut
                    // at the first '?' so the name and suffix come from the bare path; for example
                    // ".../a.bin?t=1" is fetched with "?t=1" and saved as MyApp.SDCardPath +
                    // "a.bin" with suffix ".bin".
                    fileUrl = dataBean.getFile();
                    dataBean.setFile(fileUrl.split("\\?")[0]);
                    if (dataBean.getFile().contains(".")) {
                        suffix = dataBean.getFile().substring(dataBean.getFile().lastIndexOf("."));
                        currentFileName = MyApp.SDCardPath + dataBean.getFile().substring(dataBean.getFile().lastIndexOf("/") + 1);
                        File file = new File(currentFileName);
                        if (file.exists()) {
                            file.delete();//如果目标文件已经存在，则删除。
                        }

                        path = currentFileName;

                        tvUpdate.setText(getString(R.string.ready_upgrade));
                        showLoadings();
                        // Being sticky, this event reaches onUpdateStatusEvent now, setting the
                        // same ready label again, and stays with EventBus for subscribers that
                        // register later.
                        EventBus.getDefault().postSticky(new UpdateStatusEvent(1));
                        downLoadFile(fileUrl, suffix);
                    }

                }
            } else {
                BluetoothUtils.getInstance().openBluetooth(getContext(), false, aBoolean -> {
                    if (aBoolean) {
                        startActivity("/app/mate_device");
                    }

                });
            }
        } else if (view.getId() == R.id.tvSearch) {
            pageIndex = 1;
            sysDeviceUpdate();
        } else if (view.getId() == R.id.tvExit) {
            finish();
        }
    }

    /**
     * Clears the highlight and resets the button label, then asks for page pageIndex of 20 rows
     * for agentId, sorted newest-modified first. Both callbacks end the refresh or load-more
     * animation and pass completeRefreshLayout whether this was page 1.
     */
    private void sysDeviceUpdate() {

        adapter.setSelectPosition(-1);
        tvUpdate.setText(getString(R.string.update));

        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        map.put("gmtModifiedDESC", true);

        RequestManager.sysDeviceUpdate(map, new BaseObserver_mvc<DeviceUpdateBean>(UpdateDeviceActivity.this) {
            @Override
            public void onError(ApiException ex) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);

                Log.d("okhttp", ex.getMessage());

            }

            @Override
            public void onNext(DeviceUpdateBean userBean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);

                // A response without bussData leaves mList unchanged, so the rows already shown
                // stay.
                if ((userBean != null) && (userBean.getData().getBussData() != null)) {
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    mList.addAll(userBean.getData().getBussData());
                    adapter.notifyDataSetChanged();
                }

                // An empty list swaps the refresh layout for tvNoData, and any rows bring the
                // layout back.
                if (mList.size() <= 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }


            }
        });
    }


    /**
     * On a successful write it sends getCode's bytes and leaves the loading dialog open until a
     * type 2 or 4 status event closes it. A network error or failed write closes the dialog, shows
     * a toast and restores the update label.
     */
    private void downLoadFile(String fileUrl, final String suffix) {

        RequestManager.downLoadFile(fileUrl, new BaseObserver_mvc<ResponseBody>(UpdateDeviceActivity.this) {
            @Override
            public void onError(ApiException ex) {
                dismissLoadings();
                ToastUtils.showMessage(getString(R.string.file_down_fail));
                isDownFileStatus = false;
                tvUpdate.setText(getString(R.string.update));
            }

            @Override
            public void onNext(ResponseBody body) {
                if (writeResponseBodyToDisk(body)) {
                    isDownFileStatus = true;
                    // Returns newCode when it is non-empty, else the code read from the file just
                    // written at path.
                    String code = getCode(newCode);
                    if (!TextUtils.isEmpty(code)) {
                        MainActivity.instance.chatService.write_update_device(code.getBytes(), false);
                    }

                } else {
                    dismissLoadings();
                    ToastUtils.showMessage(getString(R.string.file_down_fail));
                    isDownFileStatus = false;
                    tvUpdate.setText(getString(R.string.update));
                }
            }
        });
    }

    /**
     * Creates MyApp.SDCardPath if it is missing, then copies the body into currentFileName in
     * 4096-byte chunks. Returns true only when the copy and both closes finish, and false after
     * any read or write IOException.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File mFileOne = new File(MyApp.SDCardPath);
            if (!mFileOne.exists()) {
                mFileOne.mkdirs();
            }
            File file = new File(currentFileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                LogUtil.e("MainActivity", "接到文件大小 = " + body.contentLength());
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    // read returns -1 only at end of stream; any other count, from 0 to 4096, is
                    // written exactly.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // a failed close counts as a failed write
        }
        return false;
    }

    /**
     * Runs on the main thread. Type 1 shows the ready label; type 2 closes the dialog, shows the
     * in-progress label and sends path; type 3 shows the ready_upgraded label; type 4 closes the
     * dialog and restores the update label. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateStatusEvent(UpdateStatusEvent event) {

        if (event.getType() == 1) {
            tvUpdate.setText(getString(R.string.ready_upgrade));
        } else if (event.getType() == 2) {
            LogUtil.e("MainActivity", "收到数据，开始升级----= " + event.getType());
            dismissLoadings();
            tvUpdate.setText(getString(R.string.ready_upgradeing));
            SendBluetoothService.sendUpdateMessage(path);
        } else if (event.getType() == 3) {
            tvUpdate.setText(getString(R.string.ready_upgraded));
        } else if (event.getType() == 4) {
            dismissLoadings();
            tvUpdate.setText(getString(R.string.update));
        }
    }

    /**
     * Returns str unchanged when it is non-empty. Otherwise it reads path as ASCII text and
     * returns the part before the first ";;;;" plus one ";", so "A1;B2;;;;rest" gives "A1;B2;".
     * Text without ";;;;" returns the empty input.
     */
    private String getCode(String str) {
        if (TextUtils.isEmpty(str)) {
            String data = SendBluetoothService.readAsciiFileData(path);

            if (data.contains(";;;;")) {
                str = data.split(";;;;")[0] + ";";
            }
        }
        return str;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Calls close_update_device_close on the shared chatService that downLoadFile writes to.
        MainActivity.instance.chatService.close_update_device_close();
    }

    /**
     * The dialog is created once and reused on later taps; dismissLoadings acts only when it
     * exists and is showing.
     */
    public void showLoadings() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.load_flie));
        }
        loadingDialog.show();
    }

    public void dismissLoadings() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
