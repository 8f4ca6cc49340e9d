/*
 * Lets the user type or scan a redeem code and then redeem it in two server steps. A scan only
 * fills etCode. Tapping tvChange sends the trimmed code to redeemCode, stores the returned
 * business data in dataBean and shows it with inactive(). If that data's state is "n" in any case,
 * the dialog offers an action that calls insertRedeem with the code still in etCode. On success
 * the field is cleared and inactived() shows a confirmation. The dialogs read dataBean, so they
 * rely on a successful redeemCode response having set it first.
 */
package com.solravo.phonefilm2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.RedeemCodeBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.common.view.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/prepaid")
public class PrepaidActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.etCode)
    EditText etCode;

    private Map<String, Object> mMap = new HashMap<>();
    /**
     * Holds the business data from the last successful redeemCode response. It is null until then,
     * and both dialogs read it.
     */
    private RedeemCodeBean.DataBean.BussDataBean dataBean;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_prepaid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Both tvScan and tvChange are bound to this one method, and the view id selects the action.
     */
    @OnClick({R.id.tvScan, R.id.tvChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvScan:
                gotoQr();
                break;
            case R.id.tvChange:
                // Empty or whitespace-only input returns here without sending a request.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) return;
                redeemCode();
                break;
        }
    }

    /**
     * The message is the inactive format string filled with the use count, followed by one of two
     * suffixes chosen by state. When the state is "n" (or "N"), the positive button dismisses and
     * records a use, and the negative button reads cancel. In any other state the positive button
     * only closes, and no negative label is given.
     */
    private void inactive() {
        new CustomDialog.Builder(getContext())
                .setTitle(getString(R.string.home_prepaid_phone_number))
                .setMessage(String.format(getString(R.string.home_prepaid_inactive), dataBean.getUseNum() + "") + (dataBean.getState().equalsIgnoreCase("n") ?
                        getString(R.string.home_prepaidactivationed2) : getString(R.string.home_prepaidactivationed))
                )
                .setPositiveButton(dataBean.getState().equalsIgnoreCase("n") ?
                        getString(R.string.home_prepaidactivation) : getString(R.string.home_prepaid_close)
                        , (di, i) -> {
                            di.dismiss();
                            // Only the "n" state goes on to record a use. In any other state the
                            // dialog just closes.
                            if (dataBean.getState().equalsIgnoreCase("n"))
                                insertRedeem();
                        })
                .setNegativeButton(dataBean.getState().equalsIgnoreCase("n") ?
                        getString(R.string.home_prepaid_cacenl) : null, (di, i) -> {
                    di.dismiss();
                })
                .create().show();
    }

    /**
     * Shows the use count from dataBean, which is the value returned by the earlier redeemCode
     * call rather than by insertRedeem.
     */
    private void inactived() {
        new CustomDialog.Builder(getContext())
                .setTitle(getString(R.string.home_prepaid_phone_number))
                .setMessage(String.format(getString(R.string.home_prepaid_inactived), dataBean.getUseNum() + ""))
                .setPositiveButton(getString(R.string.home_prepaid_close)
                        , (di, i) -> {
                            di.dismiss();
                        })
                .create().show();
    }

    private void gotoQr() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请将二维码放入扫描框内！")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//裁剪功能，默认不裁剪
                .setCornerColor(Color.parseColor("#FFFFFF"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(QrConfig.TYPE_ALL)//设置扫码类型（二维码，条形码，全部，自定义）
                .setScanViewType(1)//设置扫描框类型（取景框，横向线，矩形）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别中间的二维码
                .setTitleText(getString(R.string.home_prepaid_scan))//设置Tilte文字
                .setTitleBackgroudColor(ContextCompat.getColor(getContext(), R.color.black))//设置Title背景色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整缩放
                .setAutoZoom(true)//是否自动缩放
                .setScreenOrientation(1)//设置屏幕方向 0，横屏，1，竖屏
                .create();
        // The scanned text is only placed into etCode. Nothing is submitted until the user taps
        // tvChange.
        QrManager.getInstance().init(qrConfig).startScan(this, result -> {
            Log.e(TAG, "onScanSuccess: " + result);
            etCode.setText(result);
        });
    }

    /**
     * // 核销次数
     */
    private void insertRedeem() {
        // Sends the current trimmed etCode text, so it must still hold the code that redeemCode
        // returned data for.
        RequestManager.scanUseCount(etCode.getText().toString().trim(), new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                // Failures show only the exception message as a toast. dataBean and etCode stay as
                // they were.
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean loginBean) {
                // Success requires the response's bussData flag to be true. Any other response is
                // ignored with no message and leaves etCode filled.
                if (loginBean != null && loginBean.getData() != null && loginBean.getData().isBussData()) {
                    etCode.setText("");
                    inactived();
                }
            }
        });
    }

    /**
     * // 兑换码
     */
    private void redeemCode() {
        // Looks up the typed or scanned code. On a usable response it replaces dataBean and opens
        // the state dialog.
        RequestManager.redeemCode(etCode.getText().toString().trim(), new BaseObserver_mvc<RedeemCodeBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(RedeemCodeBean loginBean) {
                // Responses without business data are ignored silently, so no dialog appears and
                // dataBean keeps its earlier value.
                if (loginBean != null && loginBean.getData() != null && loginBean.getData().getBussData() != null) {
                    dataBean = loginBean.getData().getBussData();
                    inactive();
                }
            }
        });
    }
}
