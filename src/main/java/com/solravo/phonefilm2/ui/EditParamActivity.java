/*
 * Drives a connected device with four hold-to-move arrows, writing text commands through
 * MainActivity's chatService. Opening the screen starts a sender thread, marks MainActivity as
 * editing and writes "BD:10;". Pressing an arrow picks a command and raises sendDataToDevice, and
 * the thread rewrites that command every 100 ms until release, which writes "BD:100,0;" once.
 * onDestroy stops the thread, clears the mark and writes "BD:100,13;".
 */
package com.solravo.phonefilm2.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/edit_param")
public class EditParamActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.vLeft)
    ImageView vLeft;    //x-
    @BindView(R.id.tvXValue)
    TextView tvXValue;
    @BindView(R.id.vRight)
    ImageView vRight;   //x+
    @BindView(R.id.vTop)
    ImageView vTop; //y+
    @BindView(R.id.vBottom)
    ImageView vBottom;  //y-
    @BindView(R.id.tvYValue)
    TextView tvYValue;
    @BindView(R.id.vCenter)
    View vCenter;

    /**
     * Command the sender thread repeats, chosen on press and replaced by the stop command on
     * release.
     */
    private String param = "";
    private volatile boolean isRun = true;
    @Autowired(name = "id")
    String id;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_edit_param;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        thread.start();
        // Set here and cleared in onDestroy, so it marks this screen as open for MainActivity.
        MainActivity.instance.isEditDeviceParam = true;
        MainActivity.instance.chatService.write("BD:10;".getBytes());
    }

    @Override
    protected void initData() {
        // Type numbers select the command in setOnClick: 0 top, 1 bottom, 2 left, 3 right.
        setOnClick(vTop, 0);
        setOnClick(vBottom, 1);
        setOnClick(vLeft, 2);
        setOnClick(vRight, 3);
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOnClick(ImageView v, int type) {
        v.setOnTouchListener((v1, event) -> {
            // A press that has started still gets its lift or cancel, so its stop is sent
            if (MainActivity.instance.deviceIsWorking && !sendDataToDevice) {
                ToastUtils.showMessage(getString(R.string.device_work));
                return true;
            }

            switch (event.getAction()) {
                // Nothing is written here; the sender thread picks the command up on its next
                // pass, within about 100 ms. Example: the top arrow, type 0, repeats "BD:100,3;".
                case MotionEvent.ACTION_DOWN:
                    v.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_main)));
                    if (type == 0) {
                        param = "BD:100,3;";
                    } else if (type == 1) {
                        param = "BD:100,4;";
                    } else if (type == 2) {
                        param = "BD:100,1;";
                    } else if (type == 3) {
                        param = "BD:100,2;";
                    }

                    sendDataToDevice = true;
                    LogUtil.e("MainActivity", "edit--" + param);
                    break;
                // Restores the idle tint, stops the repeat, then writes the stop command once
                // directly.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setImageTintList(ColorStateList.valueOf(Color.parseColor("#AFD4F9")));
                    sendDataToDevice = false;
                    param = "BD:100,0;";
                    MainActivity.instance.chatService.write(param.getBytes());
                    LogUtil.e("MainActivity", "edit--" + param);
                    break;
            }
            // Consuming every event keeps the view receiving the rest of the gesture, including
            // the lift.
            return true;
        });
    }

    /**
     * Volatile so the sender thread sees presses and releases made on the UI thread.
     */
    private volatile boolean sendDataToDevice = false;

    /**
     * Created with the activity and started in initView; each pass writes param if a press is
     * active, then sleeps 100 ms. An interrupt during the sleep is only logged, and the loop then
     * exits because onDestroy clears isRun first.
     */
    private Thread thread = new Thread(() -> {
        while (isRun) {
            if (sendDataToDevice) {
                MainActivity.instance.chatService.write(param.getBytes());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both flags drop before the interrupt, so the woken thread ends instead of writing again.
        isRun = false;
        sendDataToDevice = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        MainActivity.instance.isEditDeviceParam = false;
        MainActivity.instance.chatService.write("BD:100,13;".getBytes());
    }

    private Map<String, Object> mMap = new HashMap<>();

    private void sysUseConfigUpdate() {
        // Without an id no request is made; otherwise fixed pressure "30" and speed "1" are sent
        // for that id.
        if (TextUtils.isEmpty(id)) return;

        mMap.clear();
        mMap.put("pressure", "30");
        mMap.put("speed", "1");
        mMap.put("id", id);
        RequestManager.sysUseConfigUpdate(mMap, new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onNext(CustomBean customBean) {
                if (customBean != null) {
                    customBean.getData();
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

}
