/*
 * Shows one product's name and cover, keeps its file on local storage, and sends that file to a
 * Bluetooth device. Details come from the data extra or, failing that, a server request by id.
 * loadData then checks a database row and downloads the file only when no stored path exists. The
 * send tap downloads if that is still needed; otherwise it sets MainActivity's
 * clickCheckDeviceStatus and writes a command. A sticky ChecDeviceStatusEvent then either shows a
 * message or starts the transfer, and a SendDataSuccessEvent triggers the use-count request.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.ProductDetailBean;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.solravo.phonefilm2.net.db.DetailDBDao;
import com.solravo.phonefilm2.util.BluetoothUtils;
import com.solravo.phonefilm2.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm2.util.SendBluetoothService;
import com.solravo.phonefilm2.util.SendDataSuccessEvent;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/device_detail")
public class DeviceDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @Autowired(name = "id")
    int id;
    @Autowired(name = "data")
    DetailDB dataBean;

    /**
     * Set in initData. When it is null, loadData downloads without a database lookup.
     */
    private DetailDBDao detailDBDao;

    /**
     * Local path of the product file. It stays empty until a stored path is found or doDownLoad
     * builds one.
     */
    private String currentFileName = "";
    /**
     * True once the file is known to be on disk, whether found in the database or just written. It
     * decides whether a send tap downloads or sends.
     */
    private boolean isDownFileStatus = false;

    /**
     * Full download URL including any query string, set by doDownLoad.
     */
    private String fileUrl = "";
    private String suffix = "";

    @Override
    protected void initView(Bundle bundle) {
        // EventBus delivers sticky events that were already posted as soon as this registers. That
        // is why the handlers check a flag before acting.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {


        detailDBDao = MyApp.db.detailDBDao();


        // Having the extra avoids a network request; without it, the id drives onProductDetail.
        if (dataBean != null) {
            loadData();
        } else {
            onProductDetail();
        }
        if (MainActivity.instance != null){
            MainActivity.instance.chatService.write("BD:10;".getBytes());
        }
    }


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_detail;
    }


    @OnClick(R.id.tvSend)
    public void onViewClicked() {


        // Logged-out users are sent to login before any download or send.
        if (!SpUtil.getBooleanSF("isLogin")) {
            startActivity("/login/login");
            return;

        }


        // If no file is ready yet, the tap retries the download with the URL and suffix that
        // doDownLoad saved.
        if (!isDownFileStatus) {
            downLoadFile(fileUrl, suffix);
        }else {


            if (TextUtils.isEmpty(currentFileName)){
                ToastUtils.showMessage(getString(R.string.file_down_fail));
                return;
            }

            // The tap is ignored without the main screen (its Bluetooth link) or while a status
            // check is pending. Only otherwise is the 500 ms click window tested.
            if (MainActivity.instance == null || MainActivity.instance.clickCheckDeviceStatus || !isNotFastClick()) {
                LogUtil.e("MainActivity", "点击过快-------------");
                return;
            }


            // MyApp.bluetoothStatus decides between writing to the connected device and opening
            // Bluetooth setup.
            if (MyApp.bluetoothStatus) {

                // The flag is set before the write so that onChecDeviceStatusEvent acts only on a
                // reply to this tap.
                MainActivity.instance.clickCheckDeviceStatus = true;


                MainActivity.instance.chatService.write("RCBM;".getBytes());

                // The 300 ms wait runs on a worker thread so the UI thread is not blocked. The
                // follow-up command goes out only when MyApp.isNewVersion is false.
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            sleep(300);

                            if (!MyApp.isNewVersion){
                                MainActivity.instance.chatService.write("BD:10;".getBytes());
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        super.run();
                    }
                }.start();
            } else {
                //去连接蓝牙
                BluetoothUtils.getInstance().openBluetooth(getContext(), false, granted -> {
                    // Only a granted result opens the device-matching screen. The send itself
                    // needs a later tap.
                    if (granted) {
                        startActivity("/app/mate_device");
                    }
                });

            }
        }

    }


    /**
     * 商品详情请求
     */
    private void onProductDetail() {


        // id is an int, so its decimal text is always sent, for example "0" when the extra was
        // absent.
        RequestManager.onProductDetail("" + id, new BaseObserver_mvc<ProductDetailBean>(this) {
            @Override
            public void onError(ApiException e) {

                // Only a 401 in either code clears the session and reopens login. Other errors
                // show nothing.
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    //退出登录
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    //跳转到登录界面
                    startActivity("/login/login");
                }

            }

            @Override
            public void onNext(ProductDetailBean bean) {
                // If the bean, its data or bussData is null, dataBean stays unset and nothing is
                // shown.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {

                    dataBean = bean.getData().getBussData();
                    loadData();

                }
            }
        });

    }


    private void loadData() {

        // Only the stored language "zh_CN" shows the Chinese name; any other value shows the
        // English one.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            title.setCenterText(dataBean.getChinaName());
        } else {
            title.setCenterText(dataBean.getEnglishName());
        }

        GlideManager.loadUrlBig(getContext(), dataBean.getCoverIcon(), ivContent);
        // The database query runs off the UI thread. Its result comes back through runOnUiThread
        // before any field or view is touched.
        new Thread(new Runnable() {
            @Override
            public void run() {


                Log.e("sdsd","" + dataBean.toString());

                if (detailDBDao != null) {
                    // A row matches on the product id plus the three class ids. A stored non-empty
                    // path means no download is needed.
                    final DetailDB detail = detailDBDao.getBuyId(dataBean.getId(), dataBean.getClassOneId(), dataBean.getClassTwoId(),dataBean.getClassThreeId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (detail != null && !TextUtils.isEmpty(detail.getFilePath())) {

                                isDownFileStatus = true;

                                currentFileName = detail.getFilePath();

                            } else {

                                doDownLoad();

                            }

                        }
                    });
                }else {
                    // With no DAO, the download starts directly from this worker thread.
                    doDownLoad();
                }




            }
        }).start();
    }


    private void doDownLoad() {
        fileUrl = dataBean.getFile();

        // The query string is dropped from the stored name, so "a/b/x.bin?t=1" becomes
        // "a/b/x.bin". fileUrl keeps the full form for the request.
        dataBean.setFile(fileUrl.split("\\?")[0]);


        // If the stripped URL has no dot at all, no suffix or path is set and no download starts.
        if (dataBean.getFile().contains(".")) {
            // For "a/b/x.bin", suffix is ".bin" and the text after the last slash, "x.bin", is
            // appended to MyApp.SDCardPath.
            suffix = dataBean.getFile().substring(dataBean.getFile().lastIndexOf("."));

            currentFileName = MyApp.SDCardPath + dataBean.getFile().substring(dataBean.getFile().lastIndexOf("/") + 1);

            File file = new File(currentFileName);
            // Any existing file with that name is removed before downloading again.
            if (file.exists()) {
                file.delete();
            }


            downLoadFile(fileUrl, suffix);

        }
    }

    //下载文件
    private void downLoadFile(String url, String suffix) {
        RequestManager.downLoadFile(url, new BaseObserver_mvc<ResponseBody>(this) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(getString(R.string.file_down_fail));
                isDownFileStatus = false;
            }

            @Override
            public void onNext(ResponseBody result) {
                // On success the path is stored in dataBean and written to the database on a
                // worker thread, so a later visit finds it and skips the download.
                if (writeResponseBodyToDisk(result)) {
                    isDownFileStatus = true;
                    dataBean.setFilePath(currentFileName);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            detailDBDao.update(dataBean);
                        }
                    }).start();


                } else {
                    ToastUtils.showMessage(getString(R.string.file_down_fail));
                    isDownFileStatus = false;

                }
            }
        });
    }

    //成功后返回首页
    private void sendSuccessBackToHome(int id) {
        // The id passed in is sent as the buyId text.
        ToastUtils.showCustomBlackMessage(getString(R.string.back_to_home), 2000);
        reduceUseCount(String.valueOf(id));

    }

    //扣掉次数
    private void reduceUseCount(String buyId) {


        LogUtil.e("MainActivity", "扣掉次数------");
        RequestManager.reduceUseCount(buyId, new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                // When the deduction fails, two locally stored counters are each raised by one.
                int cut_sub_num = SpUtil.getIntergerSF("cut_sub_num");
                int cut_all_num = SpUtil.getIntergerSF("cut_all_num");
                cut_sub_num = cut_sub_num + 1;
                cut_all_num = cut_all_num + 1;
                SpUtil.setIntergerSF("cut_sub_num", cut_sub_num);
                SpUtil.setIntergerSF("cut_all_num", cut_all_num);

            }

            @Override
            public void onNext(CustomBean bean) {
            }
        });
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onChecDeviceStatusEvent(ChecDeviceStatusEvent event){

        // Because a sticky event can be replayed, the event is acted on only while a tap is
        // waiting. Clearing the flag means each tap is answered once.
        if(MainActivity.instance.clickCheckDeviceStatus){
            MainActivity.instance.clickCheckDeviceStatus = false;
            // A true status shows the device_work message and sends nothing. A false status sends
            // currentFileName through SendBluetoothService.
            if (event.isStatus()) {
                LogUtil.e("MainActivity", "detail 1 - " + event.isStatus());
                ToastUtils.showMessage(getString(R.string.device_work));


            } else {


                SendBluetoothService.sendMessage(currentFileName);

            }
        }


    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onSendDataSuccessEvent(SendDataSuccessEvent event){
        if (event.isSuccess()){

            // EventBus keeps one sticky event per type, so posting a false one replaces the
            // success event. A later registration therefore does not charge the use count again.
            EventBus.getDefault().postSticky(new SendDataSuccessEvent(false));
            MainActivity.instance.clickCheckDeviceStatus = false;
            sendSuccessBackToHome(id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The shared flag is cleared even when no status reply arrived before the screen closed.
        if (MainActivity.instance != null) {
            MainActivity.instance.clickCheckDeviceStatus = false;
        }
    }


    /**
     * Streams the body to currentFileName in 4096-byte chunks, creating MyApp.SDCardPath first. It
     * returns false on any IOException, including one thrown while closing the streams.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {

            File sdCardDir = new File(MyApp.SDCardPath);
            if (!sdCardDir.exists()) {
                //创建文件夹
                sdCardDir.mkdirs();
            }

            File futureStudioIconFile = new File(currentFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream. A zero-byte read just loops again.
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
            return false;
        }
    }


    private static final int CLICK_DELAY_TIME = 500;
    /**
     * This field is static, so the 500 ms window is shared by every instance of this screen.
     */
    private static long lastClickTime;

    /**
     * 判断当前是否快速点击
     *
     * @return true:未点击过快    false:连续点击过快
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        // For example, taps at 1000 ms and 1300 ms are 300 ms apart, which is under 500, so the
        // second tap is refused.
        if (currentTime - lastClickTime >= CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // The time is recorded even for refused taps, so tapping steadily faster than every 500 ms
        // keeps being refused.
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
