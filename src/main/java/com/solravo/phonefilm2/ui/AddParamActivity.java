/*
 * Screen for creating or editing a named setting of speed and pressure, saved to the server.
 * Intent extras seed the fields, and initView swaps in defaults when speed or pressure is empty.
 * setCustomSeek, run from initData, parses both strings to place the two seek bars, so they must
 * already hold numbers. Each drag rewrites the matching string and passes it on through
 * StringChangeUtil. The save tap sends an insert when id is empty and an update otherwise, and
 * closes the screen only on a non-null reply.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.util.StringChangeUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加参数，如果 id有值，就是编辑状态
 */
@Route(path = "/app/add_param")
public class AddParamActivity extends BaseActivity {



    @BindView(R.id.sbSpeed)
    IndicatorSeekBar sbSpeed;
    @BindView(R.id.sbDown)
    IndicatorSeekBar sbDown;
    @BindView(R.id.etName)
    EditText etName;

    /**
     * Request body shared by both save paths. It is cleared before each fill so keys from an
     * earlier request do not carry over.
     */
    private Map<String, Object> mMap = new HashMap<>();

    @Autowired(name = "id")
    String id;

    @Autowired(name = "speed")
    String speeds;

    @Autowired(name = "pressure")
    String pressures;

    @Autowired(name = "name")
    String name;

    /**
     * Working speed as a decimal string, the value that gets saved. It is seeded from speeds or
     * "1" and rewritten on every drag.
     */
    private String speed;

    /**
     * Working pressure as a decimal string, seeded from pressures or "30". Once the bar moves it
     * is always 30 plus a multiple of 15.
     */
    private String pressure;



    @Override
    protected void initView(Bundle bundle) {

        // Empty extras fall back to speed 1 and pressure 30, which are the values that map to
        // progress 0 on each bar.
        if (!TextUtils.isEmpty(speeds)){
            speed = speeds;
        }else {
            speed = "1";
        }
        if (!TextUtils.isEmpty(pressures)){
            pressure = pressures;
        }else {
            pressure = "30";
        }
        etName.setText(name);

    }

    @Override
    protected void initData() {


        setCustomSeek();

    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_add_param;
    }


    @OnClick(R.id.tvSave)
    public void onViewClicked() {



        // Edit mode depends only on a non-empty id. Both paths save the current speed and pressure
        // fields, not the original extras.
        if (TextUtils.isEmpty(id)){
            sysUseConfigInsert();

        }else {
            sysUseConfigUpdate();
        }

    }

    //自定义Seek
    private void setCustomSeek() {

        sbSpeed.setFormatProgress(speed);
        // Progress is speed minus one, so speed 1 sits at 0 and speed 5 at 4. A non-numeric speed
        // throws NumberFormatException here.
        sbSpeed.setProgress(Integer.parseInt(speed) - 1);

        sbSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // This is the inverse of the mapping above: progress 2 gives speed "3".
                speed = seekParams.progress + 1 + "";


                sbSpeed.setFormatProgress(speed);

                // The new value is forwarded on every drag step, not only on save.
                StringChangeUtil.setDeviceSpeed(speed);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        sbDown.setFormatProgress(pressure);
        // Integer division snaps off-grid values down: 75 gives (75-30)/15 = 3, and 80 also gives
        // 50/15 = 3.
        sbDown.setProgress((Integer.parseInt(pressure) - 30) / 15);

        sbDown.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // For example, progress 3 gives pressure 30 + 45 = 75.
                pressure = 30 + seekParams.progress * 15 + "";


                sbDown.setFormatProgress(pressure);

                StringChangeUtil.setDeviceKnife(pressure);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }



    private void sysUseConfigInsert() {

        // The name is read from the field, so typed edits are saved. A blank name returns silently
        // with no message.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            return;
        }

        mMap.clear();
        mMap.put("name", name);
        mMap.put("pressure", pressure);
        mMap.put("speed", speed);




        // The screen closes only when the reply and its data are non-null. Otherwise it stays open
        // with no message.
        RequestManager.sysUseConfigInsert(mMap, new BaseObserver_mvc<CustomIntBean>(this) {
            @Override
            public void onError(ApiException e) {
                // Errors only show their message, which leaves the screen open for another try.
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomIntBean bean) {
                if (bean != null && bean.getData() != null) {
                    ToastUtils.showMessage(getString(R.string.param_add_success));
                    finish();

                }
            }
        });

    }

    private void sysUseConfigUpdate() {

        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            return;
        }

        mMap.clear();
        mMap.put("name", name);
        mMap.put("pressure", pressure);
        mMap.put("speed", speed);
        // Only the update carries the id, which tells the server which setting to change.
        mMap.put("id", id);


        RequestManager.sysUseConfigUpdate(mMap, new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean != null && bean.getData() != null) {
                    ToastUtils.showMessage(getString(R.string.param_update_success));
                    finish();
                }
            }
        });

    }

}
