/*
 * Static entry points that each run one backend call and hand the result to a BaseObserver_mvc.
 * Each method gets an INetService from the ClientModule singleton, reads the stored session id
 * from SpUtil at call time, calls the endpoint, composes ResponseTransformer.handleResult_mvc
 * before SchedulerProvider's applySchedulers, and subscribes the observer, which starts the
 * request. downLoadFile is the one exception: it uses the common library's service and skips
 * result handling. Nothing is returned, so disposal and error handling are left to the observer.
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
import com.zh.common.base.BaseMapToBody;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;
import com.zh.common.di.module.ClientModule;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.schedulers.SchedulerProvider;
import com.zh.common.utils.SpUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class RequestManager {

    /**
     * Sends only the session header with no other input.
     */
    public static void onUserDetail(BaseObserver_mvc<UserDetailBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        // Reading sessionId on every call, not caching it, means a new login takes effect on the
        // next request without rebuilding anything.
        service.userDetail(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<UserDetailBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<UserDetailBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * BaseMapToBody turns resBody into the request body; the map's keys and values are whatever
     * the endpoint expects, and none are added here.
     */
    public static void getRecord(Map<String, Object> resBody, BaseObserver_mvc<RecordBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.getRecord(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<RecordBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<RecordBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * id and password go out as query parameters in the request URL, in that order, followed by
     * the session header.
     */
    public static void verifyPpwd(int id, String password, BaseObserver_mvc<PwdSuccessBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.verifyPpwd(id, password, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<PwdSuccessBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<PwdSuccessBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Only notifies the backend; the stored sessionId is not cleared here, so any local cleanup is
     * up to the observer.
     */
    public static void onOutLogin(BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.outLogin(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * head is sent as the headPortrait query value; the interface takes the session id first, so
     * the argument order differs from verifyPpwd.
     */
    public static void onChangeHead(String head, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.changeHead(SpUtil.getStringSF("sessionId"), head)
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    public static void onSysClassOne(BaseObserver_mvc<SysClassOneBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysClassOne(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<SysClassOneBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<SysClassOneBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Posts resBody to the sysClassTwo paging path, following the same pattern as getRecord.
     */
    public static void onSysClassTwo(Map<String, Object> resBody, BaseObserver_mvc<SysClassTwoBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysClassTwo(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<SysClassTwoBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<SysClassTwoBean>applySchedulers())
                .subscribe(subscriber);
    }

    public static void onProductPage(Map<String, Object> resBody, BaseObserver_mvc<ProductPageBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.productPage(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<ProductPageBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<ProductPageBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Same pattern as onSysClassTwo, for the sysClassThree paging path.
     */
    public static void onSysClassThree(Map<String, Object> resBody, BaseObserver_mvc<SysClassThreeBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysClassThree(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<SysClassThreeBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<SysClassThreeBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * The product id is passed as a String query value, unlike the int ids used by the use-config
     * methods.
     */
    public static void onProductDetail(String id, BaseObserver_mvc<ProductDetailBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.productDetail(id, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<ProductDetailBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<ProductDetailBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Builds the common library's INetService rather than this package's, calls its download with
     * the given url, and applies only the scheduler transformer. Without handleResult_mvc the
     * observer receives the raw ResponseBody, and no session header is added here.
     */
    public static void downLoadFile(String url, BaseObserver_mvc<ResponseBody> subscriber) {
        com.zh.common.http.INetService service = ClientModule.getInstance().createRequest(com.zh.common.http.INetService.class);
        service.download(url)
                .compose(SchedulerProvider.getInstance().<ResponseBody>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Takes no input besides the stored session id.
     */
    public static void company(BaseObserver_mvc<CompanyBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.company(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CompanyBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CompanyBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Submits resBody to the redeem insert path; the observer only gets a CustomBean back.
     */
    public static void insertRedeem(Map<String, Object> resBody, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.insertRedeem(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Looks up a redeem code; code goes in the query string before the session header.
     */
    public static void redeemCode(String code, BaseObserver_mvc<RedeemCodeBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.redeemCode(code, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<RedeemCodeBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<RedeemCodeBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Sends a scanned code to scanUseCount; as in redeemCode, the code precedes the session header
     * in the interface call.
     */
    public static void scanUseCount(String code, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.scanUseCount(code, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Arguments go session id first, then productId, matching the interface's declared order, the
     * reverse of scanUseCount.
     */
    public static void reduceUseCount(String productId, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.reduceUseCount(SpUtil.getStringSF("sessionId"), productId)
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * The only call whose result type is CustomIntBean, so its observer must be typed to match.
     */
    public static void sysUseConfigInsert(Map<String, Object> resBody, BaseObserver_mvc<CustomIntBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigInsert(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomIntBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomIntBean>applySchedulers())
                .subscribe(subscriber);
    }

    public static void sysUseConfigUpdate(Map<String, Object> resBody, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigUpdate(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Posts resBody to the use-config paging path and delivers the list as a UseConfigBean.
     */
    public static void sysUseConfigGet(Map<String, Object> resBody, BaseObserver_mvc<UseConfigBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigGet(BaseMapToBody.convertMapToBody(resBody), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<UseConfigBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<UseConfigBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Fetches the config currently in use with nothing but the session header.
     */
    public static void sysUseConfigInUse(BaseObserver_mvc<InUseConfigBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigInUse(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<InUseConfigBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<InUseConfigBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * state is sent as a String query value, together with the int id of the config to switch.
     */
    public static void sysUseConfigChangeState(int id, String state, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigChangeState(id, state, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Deletes by the caller-supplied int id, sent as a query value.
     */
    public static void sysUseConfigDelete(int id, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysUseConfigDelete(id, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }

    public static void findInCover(BaseObserver_mvc<CoverBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.findInCover(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.<CoverBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CoverBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * The type query is fixed at 0 here, so this method cannot request any other config type.
     */
    public static void sysAppConfig(BaseObserver_mvc<UpdateBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysAppConfig(SpUtil.getStringSF("sessionId"), 0)
                .compose(ResponseTransformer.<UpdateBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<UpdateBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Passes the session id before the body because the interface declares them in that order,
     * unlike the other body-taking methods.
     */
    public static void sysDeviceUpdate(Map<String, Object> resBody, BaseObserver_mvc<DeviceUpdateBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.sysDeviceUpdate(SpUtil.getStringSF("sessionId"), BaseMapToBody.convertMapToBody(resBody))
                .compose(ResponseTransformer.<DeviceUpdateBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<DeviceUpdateBean>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Reads both sessionId and userId from SpUtil at call time; num is the only value the caller
     * supplies, sent as a query integer.
     */
    public static void backReduceUseCount(int num, BaseObserver_mvc<CustomBean> subscriber) {
        INetService service = ClientModule.getInstance().createRequest(INetService.class);
        service.backReduceUseCount(SpUtil.getStringSF("sessionId"), SpUtil.getStringSF("userId"), num)
                .compose(ResponseTransformer.<CustomBean>handleResult_mvc())
                .compose(SchedulerProvider.getInstance().<CustomBean>applySchedulers())
                .subscribe(subscriber);
    }
}
