/*
 * Second registration screen: it shows the device code passed in, checks the password typed twice
 * and sends the registration request. deviceCode, email and emailCode arrive as Intent extras
 * through the Autowired injector, and deviceCode must be set before initView reads it. A tap on
 * tvSubmit runs the checks in order, fills the shared request map and hands it to
 * RequestManager.onRegister. The observer's callbacks then show a message and, on a full response,
 * close the screen with a result.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.login.R;
import com.example.login.R2;
import com.solravo.login.net.RegisterBean;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/login/register_next")
public class RegisterNextActivity extends BaseActivity {

    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.etPwdAgain)
    EditText etPwdAgain;
    @BindView(R2.id.tvDeviceCode)
    TextView tvDeviceCode;

    @Autowired(name = "deviceCode")
    String deviceCode;
    @Autowired(name = "email")
    String email;
    @Autowired(name = "emailCode")
    String emailCode;
    /**
     * Request body reused across submits; it is cleared before each fill so no key from an earlier
     * attempt stays.
     */
    private Map<String, Object> mMap = new HashMap<>();

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the deviceCode extra was absent, Java string concatenation shows the word null after
        // the label.
        tvDeviceCode.setText(getString(R.string.device_code2)+deviceCode);
    }

    @Override
    protected void initData() {
        // The layout must contain title_bar_left_image, or findViewById returns null and this line
        // throws.
        findViewById(R.id.title_bar_left_image).setOnClickListener(v -> finish());
    }

    @OnClick(R2.id.tvSubmit)
    public void onViewClicked() {
        // Both entries are trimmed first, so "  abcdef " counts as six characters and passes the
        // length check.
        String strPwd = etPwd.getText().toString().trim();
        String strPwdAgain = etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }
        if (TextUtils.isEmpty(strPwdAgain)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }
        // Reached only when both entries are non-empty; for example "abc12" typed twice stops here
        // with five characters, before the equality check runs.
        if (strPwd.length() < 6 || strPwdAgain.length() < 6) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }
        if (!strPwdAgain.equals(strPwd)) {
            ToastUtils.showMessage(getString(R.string.two_password));
            return;
        }
        mMap.clear();
        mMap.put("email", email);
        mMap.put("password", strPwd);
        mMap.put("serialNum", deviceCode);
        mMap.put("emailCode", emailCode);
        RequestManager.onRegister(mMap, new BaseObserver_mvc<RegisterBean>(this) {
            @Override
            public void onError(ApiException e) {
                // Result codes 10001 and 10007 get their own localized messages; any other code
                // shows the exception's message.
                if (e.getResultCode()==10001){
                    ToastUtils.showMessage(getString(R.string.email_to_repeat));
                }else if (e.getResultCode()==10007){
                    ToastUtils.showMessage(getString(R.string.wrong_verification));
                }else{
                    ToastUtils.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(RegisterBean bean) {
                // A response without data or bussData shows nothing and leaves the screen open; on
                // success the caller receives result code 123 with an empty Intent.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    ToastUtils.showMessage(getString(R.string.sign_up_success));
                    setResult(123, new Intent());
                    finish();
                }
            }
        });
    }
}
