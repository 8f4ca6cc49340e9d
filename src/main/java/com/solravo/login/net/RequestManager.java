/*
 * Static entry points that start each login-module request and hand its outcome to a
 * BaseObserver_mvc supplied by the caller. Every method gets an INetService proxy from
 * ClientModule, calls one endpoint, applies ResponseTransformer.handleResult_mvc and then the
 * SchedulerProvider schedulers, and subscribes the observer. Nothing is returned, so callers see
 * results or errors only through that observer's callbacks. With Retrofit's RxJava Observables,
 * the HTTP call starts when the observer subscribes.
 */
package com.solravo.login.net;

import com.zh.common.base.BaseMapToBody;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.di.module.ClientModule;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.schedulers.SchedulerProvider;
import com.zh.config.UserBean;

import java.util.Map;

import okhttp3.RequestBody;

public class RequestManager {

    /**
     *  登录
     * @param email 用户邮箱
     * @param pwd 用户密码
     */
    public static void onLogin(String email,String pwd, BaseObserver_mvc<UserBean> baseObserver_mvc){

        // Email and password go through INetService.login as query parameters, and the observer
        // receives a UserBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .login(email,pwd)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver_mvc);

    }


    /**
     *  注册
     * @param paramMap 注册传递的参数
     */
    public static void onRegister(Map<String, Object> paramMap, BaseObserver_mvc<RegisterBean> baseObserver_mvc) {
        // Register is the only endpoint that takes a body, so the parameter map is turned into a
        // RequestBody before the request is built.
        RequestBody mRequestBody = BaseMapToBody.convertMapToBody(paramMap);
        ClientModule.getInstance().createRequest(INetService.class)
                .register(mRequestBody)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver_mvc);


    }


    /**
     *   发送验证码验证
     * @param mail 用户邮箱
     */
    public static void onSendMail(String mail, BaseObserver_mvc<CustomBean> baseObserver_mvc) {
        ClientModule.getInstance().createRequest(INetService.class)
                .sendMail(mail)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver_mvc);
    }



    /**
     *  验证序列号是否存在
     * @param serialNum 设备序列号
     * @param baseObserver_mvc
     */
    public static void onIsValid(String serialNum, BaseObserver_mvc<CustomBean> baseObserver_mvc) {
        // The serial number is checked by the server, and the outcome reaches the observer as a
        // CustomBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .isValid(serialNum)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver_mvc);
    }


    /**
     * 忘记密码

     * @param email 邮箱
     * @param emailCode 验证码
     * @param pwd 密码
     */
    public static void onChangePwd(String email,String emailCode,String pwd, BaseObserver_mvc<CustomBean> baseObserver_mvc) {
        // The arguments go in the order email, verification code, new password, which matches
        // INetService.changePwd.
        ClientModule.getInstance().createRequest(INetService.class)
                .changePwd(email, emailCode,pwd)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver_mvc);

    }
}
