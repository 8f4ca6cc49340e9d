/*
 * Retrofit service whose methods each POST to a path from ApiManager and return an RxJava 2
 * Observable of the parsed response type. Every method sends the session id as a sessionId header.
 * Inputs travel either as a prebuilt okhttp3 RequestBody or as @Query parameters that Retrofit
 * appends to the URL. RequestManager gets an implementation through ClientModule and adds result
 * handling and threading.
 */
package com.solravo.phonefilm2.net;

import com.solravo.phonefilm2.net.bean.CompanyBean;
import com.solravo.phonefilm2.net.bean.CoverBean;
import com.solravo.phonefilm2.net.bean.DeviceUpdateBean;
import com.solravo.phonefilm2.net.bean.InUseConfigBean;
import com.solravo.phonefilm2.net.bean.ProductDetailBean;
import com.solravo.phonefilm2.net.bean.ProductPageBean;
import com.solravo.phonefilm2.net.bean.PwdSuccessBean;
import com.solravo.phonefilm2.net.bean.RecordBean;
import com.solravo.phonefilm2.net.bean.RedeemCodeBean;
import com.solravo.phonefilm2.net.bean.SysClassOneBean;
import com.solravo.phonefilm2.net.bean.SysClassThreeBean;
import com.solravo.phonefilm2.net.bean.SysClassTwoBean;
import com.solravo.phonefilm2.net.bean.UpdateBean;
import com.solravo.phonefilm2.net.bean.UseConfigBean;
import com.solravo.phonefilm2.net.bean.UserDetailBean;
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INetService {

    @POST(ApiManager.userDetail)
    Observable<UserDetailBean> userDetail(@Header("sessionId") String sessionId);

    /**
     * The body comes from RequestManager, which builds it from a Map with BaseMapToBody.
     */
    @POST(ApiManager.sysProductRecord)
    Observable<RecordBean> getRecord(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.verifyPwd)
    Observable<PwdSuccessBean> verifyPpwd(@Query("id") int id, @Query("password") String password, @Header("sessionId") String sessionId);

    @POST(ApiManager.outLogin)
    Observable<CustomBean> outLogin(@Header("sessionId") String sessionId);

    /**
     * Retrofit binds arguments by annotation, so the header may come first; Java callers must
     * still pass them in this declared order.
     */
    @POST(ApiManager.changeHead)
    Observable<CustomBean> changeHead(@Header("sessionId") String sessionId, @Query("headPortrait") String headPortrait);

    @POST(ApiManager.sysClassOne)
    Observable<SysClassOneBean> sysClassOne(@Header("sessionId") String sessionId);

    @POST(ApiManager.sysClassTwo)
    Observable<SysClassTwoBean> sysClassTwo(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.productPage)
    Observable<ProductPageBean> productPage(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.sysClassThree)
    Observable<SysClassThreeBean> sysClassThree(@Body RequestBody body, @Header("sessionId") String sessionId);

    /**
     * id is a String here, while verifyPpwd and the use-config state change and delete take int
     * ids.
     */
    @POST(ApiManager.productDetail)
    Observable<ProductDetailBean> productDetail(@Query("id") String id, @Header("sessionId") String sessionId);

    @POST(ApiManager.company)
    Observable<CompanyBean> company(@Header("sessionId") String sessionId);

    @POST(ApiManager.insertRedeem)
    Observable<CustomBean> insertRedeem(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.redeemCode)
    Observable<RedeemCodeBean> redeemCode(@Query("code") String code, @Header("sessionId") String sessionId);

    @POST(ApiManager.scanUseCount)
    Observable<CustomBean> scanUseCount(@Query("code") String code, @Header("sessionId") String sessionId);

    @POST(ApiManager.reduceUseCount)
    Observable<CustomBean> reduceUseCount(@Header("sessionId") String sessionId, @Query("productId") String productId);

    /**
     * Unlike the other calls, the caller supplies a user id explicitly alongside the session
     * header.
     */
    @POST(ApiManager.backReduceUseCount)
    Observable<CustomBean> backReduceUseCount(@Header("sessionId") String sessionId, @Query("userId") String userId, @Query("num") int num);

    /**
     * Returns CustomIntBean, unlike the other body-posting write calls, which return CustomBean.
     */
    @POST(ApiManager.sysUseConfigInsert)
    Observable<CustomIntBean> sysUseConfigInsert(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.sysUseConfigUpdate)
    Observable<CustomBean> sysUseConfigUpdate(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.sysUseConfigGet)
    Observable<UseConfigBean> sysUseConfigGet(@Body RequestBody body, @Header("sessionId") String sessionId);

    @POST(ApiManager.sysUseConfigInUse)
    Observable<InUseConfigBean> sysUseConfigInUse(@Header("sessionId") String sessionId);

    @POST(ApiManager.sysUseConfigChangeState)
    Observable<CustomBean> sysUseConfigChangeState(@Query("id") int id, @Query("state") String state, @Header("sessionId") String sessionId);

    @POST(ApiManager.sysUseConfigDelete)
    Observable<CustomBean> sysUseConfigDelete(@Query("id") int id, @Header("sessionId") String sessionId);

    @POST(ApiManager.findInCover)
    Observable<CoverBean> findInCover(@Header("sessionId") String sessionId);

    /**
     * Header first, body second; RequestManager.sysDeviceUpdate passes them in this order, the
     * reverse of the other body-taking methods.
     */
    @POST(ApiManager.sysDeviceUpdate)
    Observable<DeviceUpdateBean> sysDeviceUpdate(@Header("sessionId") String sessionId, @Body RequestBody body);

    /**
     * type is sent as a query integer; RequestManager.sysAppConfig passes 0.
     */
    @POST(ApiManager.sysAppConfig)
    Observable<UpdateBean> sysAppConfig(@Header("sessionId") String sessionId, @Query("type") int type);
}
