/*
 * Hosts the app's three bottom tabs and owns the Bluetooth link to the cutting device. On start it
 * requests runtime permissions, checks the server for a newer app version, shows the home tab, and
 * sets up Bluetooth. Bluetooth setup registers a receiver that collects matching discovered
 * devices into mDataList and publishes that list as sticky EventBus events. BluetoothChatService
 * sends its callbacks to mHandler, which parses the device's replies, runs the random-number
 * handshake and password exchange, and keeps the public flags clickCheckDeviceStatus, receivePos,
 * isEditDeviceParam and deviceIsWorking. Connection state is kept in MyApp statics and the last
 * device name in SpUtil, so both outlast this activity.
 */
package com.solravo.phonefilm2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.fragment.HomeFragment;
import com.solravo.phonefilm2.fragment.MineFragment;
import com.solravo.phonefilm2.fragment.ParamFragment;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.InUseConfigBean;
import com.solravo.phonefilm2.net.bean.UpdateBean;
import com.solravo.phonefilm2.util.BluetoothChatService;
import com.solravo.phonefilm2.util.BluetoothConnectedEvent;
import com.solravo.phonefilm2.util.BluetoothUtils;
import com.solravo.phonefilm2.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm2.util.SendDataSuccessEvent;
import com.solravo.phonefilm2.util.StringChangeUtil;
import com.solravo.phonefilm2.util.UpdateStatusEvent;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ApkUtils;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.utils.UpdateAppManager;
import com.zh.common.view.dialog.CustomDialog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other code can open it by path string.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseActivity {

    private static final boolean D = true;
    private static final String TAG = "MainActivity";

    /**
     * Set in initView and cleared in onDestroy, so it is null once the activity is gone; updateApp
     * passes it to ApkUtils.getAppVersionCode.
     */
    public static MainActivity instance = null;
    public static ArrayList<Activity> activitiesTask = new ArrayList<>();

    @BindView(R.id.llIndex)
    LinearLayout llIndex;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvMine)
    TextView tvMine;
    /**
     * Tab layout currently highlighted. It is null until initData selects llIndex, and
     * setBottomViewSelected ignores null, so the first changeView only selects.
     */
    private View lastSelectedView;
    /**
     * Fragment currently shown. switchFragment hides it before showing the next one and compares
     * against it to skip a repeat switch.
     */
    private Fragment mLastFragment;
    private HomeFragment mHomeFragment;
    private ParamFragment mParamFragment;
    private MineFragment mMineFragment;
    /**
     * Values 0, 1 and 2 index mFragments in the order initFragments adds them: Home, Param, Mine.
     */
    private int position; //定位当前选中fragment
    private UpdateAppManager updateAppManager;

    ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Candidate devices: bonded devices added in initBluetooth plus filtered discovery results.
     * doDiscovery clears it, and MESSAGE_DEVICE_NAME searches it by name to find the connected
     * BluetoothDevice.
     */
    private List<BluetoothDevice> mDataList = new ArrayList<>();
    // Member object for the chat services
    public BluetoothChatService chatService;
    // Local Bluetooth adapter
    public BluetoothAdapter mBtAdapter;

    public boolean clickCheckDeviceStatus = false;  //点击设备状态按键
    /**
     * Set to 1 when a status check reports back, so the next MESSAGE_WRITE posts
     * SendDataSuccessEvent and sets it back to 0.
     */
    public int receivePos = 0;  //0等待开始刀是否空闲  1接收刀是否空闲数据
    /**
     * Set true by the first RCMD=11 reply and not reset anywhere in this class. While it is false,
     * replies that match no earlier branch reach the last branch of MESSAGE_READ.
     */
    private boolean fristDevice = false;
    /**
     * While true, every reply that reaches the status checks without reporting the device working
     * causes the origin-mode command to be sent.
     */
    public boolean isEditDeviceParam = false;
    /**
     * Recomputed from every reply that is not an update marker. It is true only when the reply
     * contains RCMD=10,1;.
     */
    public boolean deviceIsWorking = false; //刀正在工作

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_main;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;

        //权限
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one result per permission. The branches below take no action, so
        // startup goes on whatever the user chooses.
        rxPermission.requestEach(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                    }
                });
        // 未连接且没有保存过设备时，打开蓝牙后进入设备配对页
        if (!MyApp.bluetoothStatus && TextUtils.isEmpty(SpUtil.getStringSF("device_name"))) {
            // The pairing screen opens by its route only when the callback reports that Bluetooth
            // was opened.
            BluetoothUtils.getInstance().openBluetooth(getContext(), false, statusCallback -> {
                if (statusCallback) {
                    startActivity("/app/mate_device");
                }
            });
        }
    }

    @Override
    protected void initData() {
        updateAppManager = new UpdateAppManager(getContext());
        updateApp();

        //设置fragment
        initFragments();
        // mFragments must be filled before getFragment(0). With no previous tab, changeView only
        // highlights the home tab.
        changeView(llIndex, lastSelectedView);
        Fragment fragment = getFragment(0);
        switchFragment(mLastFragment, fragment);

        // Runs after initFragments because mHandler calls mHomeFragment and mMineFragment once a
        // connection reports back.
        initBluetooth();
    }

    @OnClick({R.id.llIndex, R.id.llParam, R.id.llMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llIndex:
                position = 0;
                break;
            case R.id.llParam:
                position = 1;
                break;
            case R.id.llMine:
                position = 2;
                break;
        }
        // position is updated even when the current tab is tapped again, but the highlight and the
        // fragment change only for a different tab.
        if (view != lastSelectedView) {
            changeView(view, lastSelectedView);
            Fragment fragment = getFragment(position);
            switchFragment(mLastFragment, fragment);
        }
    }

    /**
     * Selects every child of the new tab's layout, deselects the old tab's children, then stores
     * the new tab for the next comparison.
     */
    private void changeView(View selectedView, View deselectedView) {
        setBottomViewSelected(selectedView, true);
        setBottomViewSelected(deselectedView, false);
        lastSelectedView = selectedView;
    }

    /**
     * 设置 LinearLayout底部按钮是否选中
     */
    private void setBottomViewSelected(View view, boolean selected) {
        // Views that are not LinearLayouts, and null, are ignored.
        if (view != null && view instanceof LinearLayout) {
            LinearLayout btnLayout = (LinearLayout) view;
            int btnCount = btnLayout.getChildCount();
            for (int i = 0; i < btnCount; i++) {
                btnLayout.getChildAt(i).setSelected(selected);
            }
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Clearing first keeps exactly three entries, in Home, Param, Mine order, on repeated
        // calls. Existing fragment instances are reused, not recreated.
        mFragments.clear();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        mFragments.add(mHomeFragment);
        if (mParamFragment == null) {
            mParamFragment = new ParamFragment();
        }
        mFragments.add(mParamFragment);
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        mFragments.add(mMineFragment);
    }


    /**
     * 得到Fragment
     *
     * @param position 位置
     * @return Fragment
     */
    private Fragment getFragment(int position) {
        // Returns null only when the list is empty. A position outside 0..2 throws from
        // ArrayList.get.
        if (mFragments != null && mFragments.size() > 0) {
            Fragment fragment = mFragments.get(position);
            return fragment;
        }
        return null;
    }

    /**
     * 切换不同Fragment， 修复防止重叠
     */
    private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        // mLastFragment is updated before the transaction. Each fragment is added to
        // R.id.frameLayout once and afterwards only hidden or shown, so fragments keep their state
        // and are never stacked visibly.
        if (mLastFragment != nextFragment) {
            mLastFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!nextFragment.isAdded()) {    // 先判断是否被add过
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.add(R.id.frameLayout, nextFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(nextFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On Back the task is moved to the background, and the key event is then passed to the
            // superclass as well.
            moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    //****************************************************逻辑代码************************************************************************************************************
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same receiver is registered for two actions in initBluetooth and unregistered
            // once in onDestroy.
            String action = intent.getAction();
            LogUtil.e(TAG, "action: " + action + " -- " + intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 去除没有名称的设备
                if (!TextUtils.isEmpty(device.getName()) && (device.getName().toLowerCase().contains("purcell") || device.getName().toLowerCase().contains("cutter"))) {
                    if (mDataList.indexOf(device) == -1) {// 防止重复添加
                        mDataList.add(device);
                        // Each new device reposts the whole list as a sticky event, so a
                        // subscriber that registers later still gets the latest list.
                        EventBus.getDefault().postSticky(new BluetoothConnectedEvent(mDataList));
                    }
                }
                // When discovery is finished
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // If discovery finishes with nothing found, an empty list is posted. Otherwise the
                // last sticky list from ACTION_FOUND stays current.
                if (mDataList.size() == 0) {
                    mDataList.clear();
                    EventBus.getDefault().postSticky(new BluetoothConnectedEvent(mDataList));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;

        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }

        // Stop the Bluetooth chat services first: its closing message (105) is cleared below with
        // the others, so the saved device stays for the next start
        if (chatService != null) chatService.stop();
        // Clear pending messages and unregister broadcast listeners
        if (mHandler != null) {
            // Drops queued service messages so none is handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Both filters share this receiver, so one call removes both registrations.
        unregisterReceiver(mReceiver);
        // Turn off the Bluetooth adapter
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            // disable() turns off the phone's Bluetooth adapter as a whole, not just this app's
            // connection.
            mBtAdapter.disable();
        }
    }

    /***
     * 初始化蓝牙
     */
    private void initBluetooth() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);

        // Null on hardware without Bluetooth. That check comes only after chatService is created
        // and the remembered device is tried.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Every connection, read, write and toast callback from the service arrives in mHandler.
        chatService = new BluetoothChatService(this, mHandler);
        // Tries the device already held in MyApp first, and only when MyApp already marks the link
        // as connected.
        if (MyApp.bluetoothStatus && MyApp.getDevice() != null) {
            chatService.connect(MyApp.getDevice());
        }
        if (mBtAdapter == null) {
            // Device does not support Bluetooth
            return;
        }

        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        // If there are paired devices, add them to the device list and reconnect the saved one
        if (pairedDevices.size() > 0) {
            // Bonded devices go into mDataList so a later MESSAGE_DEVICE_NAME can match the
            // connected name against them.
            mDataList.addAll(pairedDevices);
            for (BluetoothDevice device : pairedDevices) {
                // Connects to the first bonded device whose name equals the saved one. The break
                // means at most one connect from this loop.
                if (SpUtil.getStringSF("device_name").equals(device.getName())) {
                    chatService.connect(device);
                    break;
                }
            }
        }
    }

    /**
     * Restarts discovery with an empty list; results arrive through mReceiver. mBtAdapter must be
     * non-null here, because it is dereferenced without a check.
     */
    public void doDiscovery() {
        mDataList.clear();
        // If we're already discovering, stop it
        LogUtil.d(TAG, "doDiscovery()");
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    /**
     * The Handler that gets information back from the BluetoothChatService
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what == 0 is dropped before its data is read.
            if (msg.what == 0) return;
            Bundle data = msg.getData();
            LogUtil.e(TAG, "msg.obj--" + msg.what + " data--" + msg.getData().toString());
            switch (msg.what) {
                // Checks run in a fixed order. Firmware-update markers come first and each ends
                // handling. Next comes the handshake. Then deviceIsWorking is set and only the
                // first matching status branch runs.
                case BluetoothChatService.MESSAGE_READ:
                    String code = (String) msg.obj;
                    LogUtil.e(TAG, "msg.obj--" + msg.what + " code--" + code);
                    // Update-progress replies post UpdateStatusEvent 2, 3 or 4 and return, so they
                    // never change deviceIsWorking.
                    if (code.indexOf("PGREADY;") != -1) {
                        chatService.close_update_device_close();
                        EventBus.getDefault().postSticky(new UpdateStatusEvent(2));
                        return;
                    }
                    if (code.indexOf("PGOK;") != -1) {
                        EventBus.getDefault().postSticky(new UpdateStatusEvent(3));
                        return;
                    }
                    if (code.indexOf("PGERR;") != -1) {
                        EventBus.getDefault().postSticky(new UpdateStatusEvent(4));
                        return;
                    }
                    // A CBM reply marks the new scheme. If it lacks MyApp.agentClassName, pairing
                    // is refused with a toast and handling stops.
                    if (code.contains("CBM")) {
                        //获取刀新版本信息
                        MyApp.isNewVersion = true;
                        if (!code.contains(MyApp.agentClassName)) {
                            ToastUtils.showMessage("机器程序不对，无法配对切割");
                            return;
                        } else {
                            //随机数握手
                            String random = radnom();
                            // Example: if radnom() returns 4718293645, the device is sent
                            // BD:9,4718293645;.
                            String cmd = "BD:" + 9 + "," + random + ";";
                            chatService.write(cmd.getBytes());
                        }
                    } else if (code.contains("RCMD=9,")) {
                        // A reply to command 9 is answered with command 10.
                        chatService.write("BD:10;".getBytes());
                    }
                    // A CBM or RCMD=9 reply does not return, so it also goes through the status
                    // checks below.
                    deviceIsWorking = code.indexOf("RCMD=10,1;") != -1;
                    if (deviceIsWorking) {
                        clickCheckDeviceStatus = false;
                        ToastUtils.showMessage(getString(R.string.device_work));
                    } else if (isEditDeviceParam && !deviceIsWorking) {
                        //当刀空闲的时候才发送
                        LogUtil.e(TAG, "进入原点模式-----");
                        chatService.write("BD:100,16;".getBytes());
                    } else if (!deviceIsWorking && code.trim().contains("RCMD=11,")) {
                        fristDevice = true;
                        String data_come = code.trim();
                        String data_sub = data_come.substring(data_come.indexOf("RCMD=11,"));
                        data_sub = data_sub.replace(";", "");
                        String[] date_split = data_sub.split(",");
                        if (date_split.length >= 2) {
                            if (!deviceIsWorking) {
                                LogUtil.e(TAG, "device_param--111 - " + deviceIsWorking);
                                String schedule = "BD:" + 12 + ",";
                                if (MyApp.isNewVersion) {
                                    schedule = schedule + StringChangeUtil.getPassWord2(Long.parseLong(date_split[1]), MyApp.agentClassName) + ";";
                                } else {
                                    schedule = schedule + StringChangeUtil.getPassWord(Long.parseLong(date_split[1])) + ";";
                                }
                                chatService.write(schedule.getBytes());
                            }
                        }
                        receivePos = 0;
                    } else if (!deviceIsWorking && code.trim().contains("RCMD=12,0;") && clickCheckDeviceStatus) {
                        LogUtil.e(TAG, "device_param--222 - " + deviceIsWorking);
                        EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));
                        receivePos = 1;
                    } else if (!code.trim().contains("RCMD=13,") && code.trim().contains("RCMD=11,")) {
                        LogUtil.e(TAG, "device_param--333 - " + deviceIsWorking + "  " + code.trim());
                        EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));
                        receivePos = 0;
                    } else if (!fristDevice) {
                        LogUtil.e(TAG, "device_param--555 - " + deviceIsWorking + "  " + code.trim());
                        if (deviceIsWorking) {
                            ToastUtils.showMessage(getString(R.string.device_work));
                            receivePos = 0;
                            clickCheckDeviceStatus = false;
                        } else if (clickCheckDeviceStatus) {
                            EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));  //回调检测刀空闲还是正在工作
                            receivePos = 1;
                        }
                    }
                    break;

                case BluetoothChatService.MESSAGE_WRITE:
                    LogUtil.e(TAG, "device_param--444 - " + receivePos);
                    // Only the first write after receivePos became 1 posts the success event.
                    // Resetting to 0 keeps later writes silent.
                    if (receivePos == 1) {
                        receivePos = 0;
                        EventBus.getDefault().postSticky(new SendDataSuccessEvent(true));  //发送成数据功回调
                    }
                    break;

                // A new connection resets isNewVersion and saves the name. It then sends SRVER;,
                // whose CBM reply drives the handshake above, and fetches the in-use speed and
                // pressure config.
                case BluetoothChatService.MESSAGE_DEVICE_NAME:
                    MyApp.bluetoothStatus = true;
                    MyApp.isNewVersion = false;
                    String deviceName = data.getString("device_name");
                    SpUtil.setStringSF("device_name", deviceName);
                    chatService.write("SRVER;".getBytes()); //获取刀新版本信息
                    LogUtil.e(TAG, "srver--" + "SRVER;");
                    getUseParam();
                    // Finds the BluetoothDevice by name in mDataList. If none matches, MyApp's
                    // device is left as it was and no success toast, event or fragment update
                    // happens, even though bluetoothStatus is already true.
                    for (int i = 0; i < mDataList.size(); i++) {
                        BluetoothDevice device = mDataList.get(i);
                        if (deviceName.equals(device.getName())) {
                            MyApp.setDevice(device);
                            ToastUtils.showCustomBlackMessage(getString(R.string.connect_success), 1500);
                            EventBus.getDefault().postSticky(new BluetoothConnectedEvent(MyApp.bluetoothStatus));
                            mHomeFragment.setBluetoothMateStatus(MyApp.bluetoothStatus);
                            mMineFragment.setBluetoothMateStatus();
                            break;
                        }
                    }
                    break;
                // Every toast message is treated as a disconnect. The saved name is blanked, so
                // initView takes the pairing path on the next start, and both fragments are
                // updated.
                case BluetoothChatService.MESSAGE_TOAST:
                    MyApp.bluetoothStatus = false;
                    SpUtil.setStringSF("device_name", "");
                    String toast = data.getString("toast");

                    // Only the connect_failed text adds the hint to choose another device. The
                    // toast string must be non-null, since equals is called on it.
                    if (toast.equals(getString(R.string.connect_failed))) {
                        ToastUtils.showCustomBlackMessage(getString(R.string.choose_other_device), 1500);
                    }
                    EventBus.getDefault().postSticky(new BluetoothConnectedEvent(MyApp.bluetoothStatus));
                    mHomeFragment.setBluetoothMateStatus(MyApp.bluetoothStatus);
                    mMineFragment.setBluetoothMateStatus();
                    break;
            }
        }
    };

    /**
     * 获取当前使用的刀速和刀压配置
     */
    private void getUseParam() {
        // Speed and pressure are stored in StringChangeUtil only when the server's state is y.
        // Errors are ignored, and the previous values stay.
        RequestManager.sysUseConfigInUse(new BaseObserver_mvc<InUseConfigBean>(MainActivity.this) {
            @Override
            public void onNext(InUseConfigBean response) {
                if (response != null) {
                    if (response.getData() != null && response.getData().getBussData() != null) {
                        InUseConfigBean.DataBean.BussDataBean bussDataBean = response.getData().getBussData();
                        if (bussDataBean.getState().equals("y")) {
                            StringChangeUtil.setDeviceSpeed(bussDataBean.getSpeed() + "");
                            StringChangeUtil.setDeviceKnife(bussDataBean.getPressure() + "");
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }

        });
    }

    /**
     * Produces 10 digits, each nextInt(9) + 1, so each digit is 1 to 9 and never 0. For example,
     * draws 3, 0, 8 give 4, 1, 9.
     */
    private String radnom() {
        Random random = new SecureRandom();
        StringBuffer buffer = new StringBuffer();
        for (int k = 1; k <= 10; k++) {
            buffer.append("" + (random.nextInt(9) + 1));
        }
        return String.valueOf(buffer);
    }

    /**
     * The dialog appears only when the server's version code is higher than the installed one. Its
     * positive button passes the file URL and version data to UpdateAppManager.
     */
    private void updateApp() {
        RequestManager.sysAppConfig(new BaseObserver_mvc<UpdateBean>(MainActivity.this) {
            @Override
            public void onNext(UpdateBean response) {
                if (response != null) {
                    if (response.getData() != null && response.getData().getBussData() != null) {
                        UpdateBean.DataBean.BussDataBean listBeans = response.getData().getBussData();
                        int currentAPKVersion = ApkUtils.getAppVersionCode(instance);
                        if (currentAPKVersion < listBeans.getVersionCode()) {
                            new CustomDialog.Builder(MainActivity.this.getContext())
                                    .setTitle("版本更新")
                                    .setMessage("更新内容")
                                    .setPositiveButton("更新", (dialog, which) -> {
                                        updateAppManager.startUpdate("phone-" + listBeans.getVersionName(), listBeans.getFileUrl(),
                                                listBeans.getVersionNum(), listBeans.getVersionName(), listBeans.getUpgradeInfo(), false, false, R.mipmap.purcell_logo);
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton("下次再说", (dialog, which) -> {
                                        dialog.dismiss();
                                    }).create().show();
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }

        });
    }
}
