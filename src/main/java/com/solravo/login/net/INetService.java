/*
 * Retrofit service that declares the login module's POST calls, each returning an RxJava
 * Observable of its response bean.
 */
package com.solravo.login.net;

import com.zh.common.base.CustomBean;
import com.zh.config.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INetService {

    /**
     * Email and password are sent as URL query parameters rather than in a body; register is the
     * only call here that sends a body.
     */
    @POST(ApiManager.login)
     Observable<UserBean> login(@Query("email") String email, @Query("pwd") String pwd);

    @POST(ApiManager.register)
    Observable<RegisterBean> register(@Body RequestBody body);

    @POST(ApiManager.send_mail)
    Observable<CustomBean> sendMail(@Query("mail") String email);

    @POST(ApiManager.isValid)
    Observable<CustomBean> isValid(@Query("serialNum") String serialNum);


    /**
     * The verification code is sent under the query key "code", not "emailCode".
     */
    @POST(ApiManager.changePwd)
    Observable<CustomBean> changePwd(@Query("email") String email,
                                     @Query("code") String emailCode,
                                     @Query("pwd") String pwd
    );

}
