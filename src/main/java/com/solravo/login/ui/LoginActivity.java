/*
 * Login screen reached through the "/login/login" route. It checks the entered email and password,
 * sends them through RequestManager.onLogin, and on a response carrying business data stores the
 * credentials and session fields in SpUtil, routes on and finishes. setChangeLanguage fills every
 * label and the language picker's ten entries; it runs at creation and again after each pick, so
 * texts and list follow the language just applied. The title bar's right text opens the picker,
 * and a pick saves a "language" key and calls LanguageUtil.changeAppLanguage.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.login.R;
import com.example.login.R2;
import com.solravo.login.CheckEmail;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.config.LanguageUtil;
import com.zh.config.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The route path lets other screens open this one through ARouter. The bound fields below are set
 * by LoginActivity_ViewBinding from the layout, so they are null before binding and after unbind.
 */
@Route(path = "/login/login")
public class LoginActivity extends BaseActivity {


    @BindView(R2.id.title)
    TitleBarView title;
    @BindView(R2.id.etEmail)
    EditText etEmail;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.tvToRegister)
    TextView tvToRegister;
    @BindView(R2.id.tvEmail)
    ImageView tvEmail;
    @BindView(R2.id.tvPwd)
    ImageView tvPwd;
    @BindView(R2.id.tvForget)
    TextView tvForget;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvNoAccount)
    TextView tvNoAccount;
    /**
     * Rebuilt on every chooseLanguage call, so picker texts use the language active at that
     * moment.
     */
    private OptionsPickerView pvOptions;
    /**
     * Picker labels, refilled by setChangeLanguage; position i must match case i of the switch in
     * chooseLanguage.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Written only by isEnglish; the picker callback declares its own local locale, which shadows
     * this field.
     */
    private Locale locale;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs the bound views, and must run before the picker can open, because it is what fills
        // list.
        setChangeLanguage();
    }

    @Override
    protected void initData() {
        // Prefills the email saved by the last successful login in onNext, so the user only
        // retypes the password.
        etEmail.setText(SpUtil.getStringSF("email"));


        // The right text itself ("language") is set in setChangeLanguage; here it only gets its
        // click action.
        title.setRightTextClickListener(v -> chooseLanguage());

    }

    /**
     * Run-time ids are compared with R.id; the R2 ids appear only in annotations.
     */
    @OnClick({R2.id.tvForget, R2.id.tvSubmit, R2.id.tvToRegister})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvForget) {     //忘记密码
            startActivity("/login/forget_pwd");
        } else if (id == R.id.tvSubmit) {     //登陆
            onLogin();
        } else if (id == R.id.tvToRegister) {    //注册
            startActivity("/login/register");
        }
    }


    private void onLogin() {
        String email = etEmail.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage(getString(R.string.login_input_email));
            return;
        }
        if (!CheckEmail.isEmail(email)) {
            ToastUtils.showMessage(getString(R.string.illegal_email));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage(getString(R.string.login_input_pwd));
            return;
        }
        // Length is counted after trimming, so "  12345  " has length 5 and is rejected.
        if (password.length() < 6) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }
        // onError turns result code 10004 into the wrong-account-or-password text and 10005 into
        // the account-failure text; any other code shows the exception's own message.
        RequestManager.onLogin(email, password, new BaseObserver_mvc<UserBean>(this) {
            @Override
            public void onError(ApiException e) {
                if (e.getResultCode() == 10004) {
                    ToastUtils.showMessage(getString(R.string.incorrect_account_or_password));
                } else if (e.getResultCode() == 10005) {//账户失效
                    ToastUtils.showMessage(getString(R.string.account_failure));
                } else
                    ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(UserBean bean) {
                // With no data or no bussData nothing happens: no saving, no navigation, and the
                // screen stays open.
                if (bean.getData() != null &&
                        bean.getData().getBussData() != null) {
                    //保存邮箱密码
                    SpUtil.setStringSF("email", email);
                    // The trimmed password is stored; the email stored just above is what initData
                    // shows next time.
                    SpUtil.setStringSF("password", password);
                    //判断Id是否相同
                    if (!TextUtils.isEmpty(SpUtil.getStringSF("userId")) && SpUtil.getStringSF("userId").equals(bean.getData().getBussData().getId())) {
                        //跳转主页面
                        ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    } else {
                        // Reached when no userId is saved yet or it differs from the returned id,
                        // as on a first login or an account switch; the same user instead goes to
                        // "/app/main" with the task cleared.
                        startActivity("/app/splash");
                    }

                    // Must stay after the userId comparison, because it overwrites userId with the
                    // new id; moved earlier, every login would match and skip the splash route.
                    saveData(bean);
                    // Closes the login screen so Back does not return to it.
                    finish();

                }
            }
        });
    }

    /*
     * 登录保存数据
     * */
    private void saveData(UserBean bean) {

        // loginTime is the current epoch time in milliseconds; the other three values come from
        // bussData, which onNext checked is not null before calling here.
        SpUtil.setBooleanSF("isLogin", true);
        SpUtil.setLongSF("loginTime", System.currentTimeMillis());
        SpUtil.setStringSF("pastTime", bean.getData().getBussData().getPastTime());
        SpUtil.setStringSF("userId", bean.getData().getBussData().getId());
        SpUtil.setStringSF("sessionId", bean.getData().getBussData().getSessionId());


    }

    /*
     * 登录语言切换
     * */
    private void setChangeLanguage() {
        // Each text is read again with getString so that, after a language pick, it comes from the
        // resources of the newly applied locale; the centre title is blanked.
        title.setRightTextColor(Color.WHITE);
        title.setRightText(getString(R.string.language));
        title.setCenterText("");
        etEmail.setHint(getString(R.string.login_input_email));
        etPwd.setHint(getString(R.string.login_input_pwd));
        tvForget.setText(getString(R.string.forgot_pwd));
        tvSubmit.setText(getString(R.string.login));
        tvNoAccount.setText(getString(R.string.no_account));
        tvToRegister.setText(getString(R.string.register));


        // Cleared first because this runs after every pick; without it the list would grow by ten
        // entries each time.
        list.clear();

        list.add(getString(R.string.zh));
        list.add(getString(R.string.en));
        list.add(getString(R.string.it));
        list.add(getString(R.string.fr));
        list.add(getString(R.string.de));
        list.add(getString(R.string.es));
        list.add(getString(R.string.ru));
        list.add(getString(R.string.pl));
        list.add(getString(R.string.pt));
        list.add(getString(R.string.reg));

    }

    private void isEnglish(boolean isEnglish) {
        if (isEnglish) {
            locale = Locale.ENGLISH;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
    }

    /**
     * Builds a one-level options picker over list; the callback receives the selected row in
     * options1, and the two other indices are unused here.
     */
    private void chooseLanguage() {
        pvOptions = new OptionsPickerBuilder(LoginActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            Locale locale;
            // Each case saves a code under "language" and applies the matching Locale with
            // LanguageUtil, passing true. Example: row 2 saves "it_IT" and applies Locale.ITALY.
            // An index outside 0 to 9 matches no case, so nothing is saved or applied.
            switch (options1) {
                case 0:
                    SpUtil.setStringSF("language", "zh_CN");
                    locale = Locale.SIMPLIFIED_CHINESE;
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 1:
                    SpUtil.setStringSF("language", "en");
                    locale = Locale.ENGLISH;
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 2:
                    SpUtil.setStringSF("language", "it_IT");
                    locale = Locale.ITALY;
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 3:
                    SpUtil.setStringSF("language", "fr_FR");
                    locale = Locale.FRANCE;
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 4:
                    SpUtil.setStringSF("language", "de_DE");
                    locale = Locale.GERMANY;
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 5:
                    SpUtil.setStringSF("language", "es_ES");
                    locale = new Locale("es", "ES");
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 6:
                    SpUtil.setStringSF("language", "ru_RU");
                    locale = new Locale("ru", "RU");
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 7:
                    SpUtil.setStringSF("language", "pl_PL");
                    locale = new Locale("pl", "PL");
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 8:
                    SpUtil.setStringSF("language", "pt_PT");
                    locale = new Locale("pt", "Pt");
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
                case 9:
                    SpUtil.setStringSF("language", "ar_AR");
                    locale = new Locale("ar", "AR");
                    LanguageUtil.changeAppLanguage(getContext(), locale, true);
                    break;
            }
            // Runs after any selection to refresh the labels and list in the new language; the
            // picker already shown keeps the texts it was built with.
            setChangeLanguage();
        })

                .setSubmitText(getString(R.string.affirm))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // list is the same object that setChangeLanguage refills, so the next opening shows the
        // refreshed names.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

}
