/*
 * First registration screen, reached through "/login/register". A device code is checked with
 * RequestManager.onIsValid, and only a positive answer sets isArrow and makes the email and
 * email-code fields focusable. A tap on tvCode sends a verification mail and starts a countdown
 * shown in tvCode, during which isStart blocks another send. Submit checks the device code and
 * email, opens "/login/register_next" with request code 123, and this screen finishes when that
 * one returns with result data.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zh.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/login/register")
public class RegisterActivity extends BaseActivity {


    @BindView(R2.id.etDeviceCode)
    EditText etDeviceCode;
    @BindView(R2.id.etEmail)
    EditText etEmail;
    @BindView(R2.id.etEmailCode)
    EditText etEmailCode;
    @BindView(R2.id.tvCode)
    TextView tvCode;
    @BindView(R2.id.ivClear)
    ImageView ivClear;
    @BindView(R2.id.tvCheck)
    TextView tvCheck;
    @BindView(R2.id.tvXiYi)
    TextView tvXiYi;
    /**
     * Countdown subscription; it is disposed when a new countdown starts and in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Starting value of the countdown in seconds; it is never changed, so each restart counts down
     * from 59 again.
     */
    private int time = 59;
    /**
     * True while a countdown runs: set after a successful send, cleared on the last tick or on a
     * send error.
     */
    private boolean isStart = false;

    //标记是否点击可用
    private boolean isArrow = false;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Opens the web route, passing the agreement address under the key "h5_xieyi".
        tvXiYi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("h5_xieyi", "http://203.0.113.10/agreement.html");
            startActivity("/app/Web", bundle);
        });

        // The back image in the title bar closes this screen.
        findViewById(R.id.title_bar_left_image).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        //监听文本改变
        etDeviceCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the device code has text. Editing the code does
                // not reset isArrow or the fields' focus state; only a new check does.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    ivClear.setImageResource(R.mipmap.shut_down);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        //不可获取焦点：
        etEmail.setFocusable(false);

        //不可获取焦点
        etEmailCode.setFocusable(false);

        //加一层保护 点击时 知道是否可以用
        etEmail.setOnClickListener(v -> {
            // The fields cannot take focus until a check passes, so a tap lands here: an empty
            // device code asks for one, and an unchecked code clears the field with a hint to
            // check it first.
            if (TextUtils.isEmpty(etDeviceCode.getText().toString().trim())) {
                ToastUtils.showMessage(getString(R.string.input_device_code));
                return;
            }
            if (!isArrow) {
                ToastUtils.showMessage(getString(R.string.number_not_available_check));
                etEmail.setText("");
            }
        });

        etEmailCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etDeviceCode.getText().toString().trim())) {
                ToastUtils.showMessage(getString(R.string.input_device_code));
                return;
            }
            if (!isArrow) {
                ToastUtils.showMessage(getString(R.string.number_not_available_check));
                etEmailCode.setText("");
            }
        });
    }

    @OnClick({R2.id.ivClear, R2.id.tvCheck, R2.id.tvCode, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClear) {      //点击清空
            etDeviceCode.setText("");
        } else if (id == R.id.tvCheck) {      //点击检查
            onIsValid();
        } else if (id == R.id.tvCode) {      //点击获取验证码
            // Ignores taps while a countdown runs, so a second mail cannot be sent before the last
            // tick.
            if (!isStart) {
                onSendMail();
            }
        } else if (id == R.id.tvSubmit) {
            // emailCode is passed on as entered, even when empty; the next screen receives all
            // three values under these keys.
            String deviceCode = etDeviceCode.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            String emailCode = etEmailCode.getText().toString().trim();
            if (TextUtils.isEmpty(deviceCode)) {
                ToastUtils.showMessage(getString(R.string.input_device_code));
                return;
            }
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showMessage(getString(R.string.input));
                return;
            }
            if (!CheckEmail.isEmail(email)) {
                ToastUtils.showMessage(getString(R.string.illegal_email));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("deviceCode", deviceCode);
            bundle.putString("email", email);
            bundle.putString("emailCode", emailCode);
            // 123 is matched again in onActivityResult to close this screen after the next one
            // returns.
            startActivityForResult("/login/register_next", bundle, 123);
        }
    }

    /**
     * An empty or malformed email shows a toast and sends no request.
     */
    private void onSendMail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }
        if (!CheckEmail.isEmail(email)) {
            ToastUtils.showMessage(getString(R.string.illegal_email));
            return;
        }
        RequestManager.onSendMail(email, new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
                // Clearing the flag lets the next tap on tvCode try again.
                isStart = false;
            }

            @Override
            public void onNext(CustomBean bean) {
                // A mail counts as sent only when bussData is true; then a toast shows for 3000
                // and the countdown starts.
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    ToastUtils.showCustomMessage(getString(R.string.send_email_success), 3000);
                    CutDownTime();
                    isStart = true;
                } else if (bean != null && bean.getData() != null) {
                    ToastUtils.showMessage(bean.getData().getErrMsg());
                }
            }
        });
    }

    private void onIsValid() {
        String deviceCode = etDeviceCode.getText().toString().trim();
        if (TextUtils.isEmpty(deviceCode)) {
            ToastUtils.showMessage(getString(R.string.input_device_code));
            return;
        }
        // Reset before the request, so a failed or negative check leaves the fields locked and the
        // guard in initData active.
        isArrow = false;
        RequestManager.onIsValid(deviceCode, new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                etEmail.setFocusable(false);
                etEmailCode.setFocusable(false);
                // Result code 10004 has its own duplicate-number text; any other error shows the
                // exception message.
                if (e.getResultCode() == 10004) {//设备编号重复
                    ToastUtils.showMessage(getString(R.string.number_duplicate));
                } else {
                    ToastUtils.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    // Positive answer: tick icon, and both fields become focusable, including by
                    // touch. Email asks for focus first and then the email-code field, so the
                    // email-code field ends up focused.
                    ivClear.setImageResource(R.mipmap.correct);
                    ToastUtils.showMessage(getString(R.string.number_available));
                    isArrow = true;
                    //可获取焦点
                    etEmail.setFocusable(true);
                    etEmail.setFocusableInTouchMode(true);
                    etEmail.requestFocus();
                    etEmail.findFocus();

                    //可获取焦点
                    etEmailCode.setFocusable(true);
                    etEmailCode.setFocusableInTouchMode(true);
                    etEmailCode.requestFocus();
                    etEmailCode.findFocus();
                } else {
                    // Negative answer: the cross icon returns and both fields are locked again.
                    ToastUtils.showMessage(getString(R.string.number_not_available));
                    ivClear.setImageResource(R.mipmap.shut_down);
                    //不可获取焦点：
                    etEmail.setFocusable(false);

                    //不可获取焦点
                    etEmailCode.setFocusable(false);
                }
            }
        });
    }

    /**
     * Only one countdown runs, because any older one is disposed first. interval(0, 1s) emits 0 at
     * once and then every second, and take(60) stops after 0 to 59. Example: tick 0 shows "59s",
     * tick 58 shows "1s", and tick 59 gives 59 - 59 = 0, which shows the send-again text and
     * clears isStart.
     */
    private void CutDownTime() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)//计时总次数
                .subscribeOn(Schedulers.io())//线程切换
                .observeOn(AndroidSchedulers.mainThread())//主线程更新UI
                .subscribe(aLong -> {
                    // tvCode becomes null once the views are unbound, so a late tick changes
                    // nothing.
                    if (tvCode == null) {
                        return;
                    }
                    if (time - aLong <= 0) {
                        isStart = false;
                        tvCode.setText(getString(R.string.send_again));

                    } else {
                        tvCode.setText((time - aLong) + "s");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the activity is destroyed, so no more updates reach its views.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored and the screen stays; with data and request code 123 it
        // finishes.
        if (data == null) {
            return;
        }
        if (requestCode == 123) {
            finish();
        }

    }

    /**
     * Builds the agreement line: the current text of tvXiYi, then the user_privacy2 string and the
     * user_privacy string, each clickable over its whole length. Both spans open the same web
     * route and are drawn red, with no underline and a transparent background.
     */
    private void onClickAgreement() {
        ClickableSpan clickableSpanAgree = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                ToastUtils.showMessage("用户协议");
                bundle.putString("h5_xieyi", "http://203.0.113.10/agreement.html");
                startActivity("/app/Web", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                ToastUtils.showMessage("隐私协议");
                bundle.putString("h5_xieyi", "http://203.0.113.10/agreement.html");
                startActivity("/app/Web", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        String string = tvXiYi.getText().toString();

        SpannableStringBuilder spannableStringBuilderAgreeSubject = new SpannableStringBuilder(string);
        String str = getString(R.string.user_privacy2);
        SpannableString spannableStringAgree = new SpannableString(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text added at its edges,
        // such as the policy string appended next.
        spannableStringAgree.setSpan(clickableSpanAgree, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String str2 = getString(R.string.user_privacy);
        SpannableString spannableStringPolicy = new SpannableString(str2);
        spannableStringPolicy.setSpan(clickableSpanPolicy, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderAgreeSubject.append(spannableStringAgree).append(spannableStringPolicy);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // two links would not react.
        tvXiYi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXiYi.setText(spannableStringBuilderAgreeSubject);
    }

}
