/*
 * Second screen of the forgotten-password flow: it receives the email and verification code from
 * the first screen through injected fields, checks the new password typed twice, and sends all
 * three with the change-password request. On success it returns result 123 with an empty Intent
 * and finishes, which makes ForgetPwdActivity finish as well.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.login.R;
import com.example.login.R2;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

@Route(path = "/login/forget_pwd_next")
public class ForgetPwdNextActivity extends BaseActivity {

    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.etPwdAgain)
    EditText etPwdAgain;
    /**
     * Filled from the Intent extras by the Autowired injector, and null when the extra is absent.
     */
    @Autowired(name = "email")
    String email;
    @Autowired(name = "emailCode")
    String emailCode;

    @Override
    protected int setLayoutResID() {
        return  R.layout.activity_forget_pwd_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        findViewById(R.id.title_bar_left_image).setOnClickListener(v -> finish());
    }


    @OnClick(R2.id.tvSubmit)
    public void onViewClicked() {
        // Passwords are trimmed, so spaces at either end never reach the server and do not count
        // toward the length check.
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }

        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }

        // Runs after the empty checks and before the match check; for example, "abc12" typed twice
        // is rejected for its length.
        if (pwd.length()<6||pwdAgain.length()<6) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }

        if (!pwdAgain.equals(pwd)) {
            ToastUtils.showMessage(getString(R.string.two_password));
            return;
        }


        RequestManager.onChangePwd(email, emailCode,pwd, new BaseObserver_mvc<CustomBean>(ForgetPwdNextActivity.this,true) {
            @Override
            public void onError(ApiException e) {
                // Result code 10007 shows the wrong-code message, and any other failure shows the
                // exception's own message.
                if (e.getResultCode()==10007)
                    ToastUtils.showMessage(getString(R.string.wrong_verification));
                else
                    ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    ToastUtils.showMessage( getString(R.string.change_success));
                    // The Intent must not be null, because ForgetPwdActivity ignores results that
                    // carry no data.
                    setResult(123,new Intent());
                    finish();
                }

                }
        });

    }


}
