/*
 * First screen of the forgotten-password flow: it checks the entered email, asks the server to
 * mail a verification code, and counts down on the send button while a resend is blocked.
 * Submitting the email and code opens /login/forget_pwd_next with both values in a bundle under
 * request code 123. When that screen comes back with a result Intent, this one finishes too, which
 * closes the whole flow. The isStart flag links the send button, the request callbacks and the
 * countdown, and onDestroy releases the countdown Disposable.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.login.R;
import com.example.login.R2;
import com.solravo.login.CheckEmail;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.AntiShakeUtils;
import com.zh.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/login/forget_pwd")
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R2.id.etEmail)
    EditText etEmail;
    @BindView(R2.id.tvCheck)
    TextView tvCheck;
    @BindView(R2.id.etEmailCode)
    EditText etEmailCode;
    /**
     * Countdown subscription, kept so onDestroy can dispose it and stop ticks once the screen is
     * gone.
     */
    private Disposable subscribe;

    /**
     * Starting value of the seconds display; each tick shows time minus the tick index.
     */
    private int time = 59;
    /**
     * Set after a successful send and cleared when the countdown reaches zero or a send fails;
     * while it is true, tvCheck clicks are ignored.
     */
    private boolean isStart = false;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        findViewById(R.id.title_bar_left_image).setOnClickListener(v -> finish());
    }


    @OnClick({R2.id.tvCheck, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvCheck) {  //发送邮箱验证码
            if (!isStart) {
                onSendMail();
            }

        } else if (id == R.id.tvSubmit) {
            String email = etEmail.getText().toString().trim();
            String emailCode = etEmailCode.getText().toString().trim();
            // Both fields are trimmed, then checked in order: email present, email well formed,
            // code present. The first check that fails shows a toast and stops.
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showMessage(getString(R.string.input2));
                return;
            }

            if (!CheckEmail.isEmail(email)) {
                ToastUtils.showMessage(getString(R.string.illegal_email));
                return;
            }

            if (TextUtils.isEmpty(emailCode)) {
                ToastUtils.showMessage(getString(R.string.input_email_code));
                return;
            }
            Bundle bundle = new Bundle();

            bundle.putString("email", email);
            bundle.putString("emailCode", emailCode);
            // The keys "email" and "emailCode" must match those the next screen's injector reads,
            // and 123 is checked again in onActivityResult.
            startActivityForResult("/login/forget_pwd_next",bundle,123);

        }
    }


    /**
     * 发送邮箱验证码
     */
    private void onSendMail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage(getString(R.string.input2));
            return;
        }

        if (!CheckEmail.isEmail(email)) {
            ToastUtils.showMessage(getString(R.string.illegal_email));
            return;
        }
        RequestManager.onSendMail(email, new BaseObserver_mvc<CustomBean>(ForgetPwdActivity.this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
                isStart = false;
            }

            @Override
            public void onNext(CustomBean bean) {
                // Only a response whose data reports isBussData starts the countdown. Other data
                // shows its error message, and a null bean or null data changes nothing.
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    ToastUtils.showCustomMessage( getString(R.string.send_email_success),3000);
                    CutDownTime();
                    isStart = true;
                }else if (bean != null && bean.getData() != null) {
                    ToastUtils.showMessage(bean.getData().getErrMsg());
                }

            }
        });

    }


    /**
     * interval(0, 1s).take(60) emits ticks 0 to 59 on the main thread, so the label reads 59s at
     * tick 0 and 1s at tick 58. At tick 59 the send text comes back and isStart is cleared.
     */
    private void CutDownTime() {

        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // tvCheck is set to null when the view binding is released, so any tick
                    // arriving after that is dropped.
                    if (tvCheck == null) return;

                    if (time - aLong <= 0) {
                        isStart = false;
                        tvCheck.setText(getString(R.string.send_email));
                    } else {
                        tvCheck.setText(time - aLong + "s");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
           // Coming back without data, for example by backing out of the next screen, keeps this
           // screen open so the user can try again.
           if(data==null) return;
           if(requestCode==123){
               finish();
           }
    }
}
