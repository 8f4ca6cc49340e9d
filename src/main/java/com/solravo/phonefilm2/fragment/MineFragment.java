/*
 * Drives the account screen: it switches the logged-in and logged-out panels from the stored
 * isLogin flag, loads the user's details and a single company record, and shows the Bluetooth
 * pairing state. onStart re-reads the login flag and re-requests the company on every visit, and
 * pull-to-refresh calls the same request. Changing the avatar is a chain: the picker result
 * arrives in onActivityResult, setOnHeaderBackList stores it in selectList, uploadHeader sends the
 * compressed file, and onChangeHead submits the returned file key before the new image is shown.
 * Network callbacks that get a 401 while online clear the login flag and route to the login
 * screen.
 */
package com.solravo.phonefilm2.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.ContactAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.CompanyBean;
import com.solravo.phonefilm2.net.bean.UserDetailBean;
import com.solravo.phonefilm2.util.BluetoothUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.di.module.ClientModule;
import com.zh.common.di.module.FileUploadModule;
import com.zh.common.exception.ApiException;
import com.zh.common.http.OSSUploadUrlBean;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.NetworkUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.common.view.dialog.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Its view fields are assigned by MineFragment_ViewBinding and set back to null by that binding's
 * unbind, so they can only be used between those two points.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.title)
    TitleBarView title;

    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;

    @BindView(R.id.tvTipsLogin)
    TextView tvTipsLogin;

    @BindView(R.id.llNoLogin)
    LinearLayout llNoLogin;

    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llIsLogin)
    LinearLayout llIsLogin;

    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvDeviceStatus)
    TextView tvDeviceStatus;

    @BindView(R.id.llDevice)
    LinearLayout llDevice;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.tvConUs)
    TextView tvConUs;
    @BindView(R.id.tvOutLogin)
    TextView tvOutLogin;
    @BindView(R.id.tvTipsLoginContent)
    TextView tvTipsLoginContent;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_relation)
    AppCompatTextView tv_relation;
    @BindView(R.id.tv_statistics)
    AppCompatTextView tv_statistics;

    /**
     * Copy of MyApp.bluetoothStatus taken in setBluetoothMateStatus; the device-status click uses
     * it to choose between disconnecting and starting pairing, so it is only as fresh as the last
     * call to that method.
     */
    private boolean isMate;

    /**
     * Renders mList; getCompany changes that list in place and then notifies this adapter, so
     * mList must stay the same instance that was handed to it.
     */
    private ContactAdapter adapter;

    private String tag = getClass().getSimpleName();

    /**
     * Last avatar URL loaded into ivHeader; it starts empty so the first URL from the user details
     * triggers a load, and later identical URLs skip the reload.
     */
    private String headerUrl = "";


    /**
     * Holds at most one company record, because getCompany clears it before adding the response's
     * single bussData entry.
     */
    private List<CompanyBean.DataBean.BussDataBean> mList = new ArrayList<>();

    private FileUploadModule fileUploadModule;

    /**
     * Current avatar selection: the picker receives it to preselect it, setOnHeaderBackList
     * replaces it, and its first element's compressed path is both uploaded and shown after a
     * successful change.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Request code that links the picker started in openCamera to the matching branch in
     * onActivityResult.
     */
    public final static int CHOOSE_REQUEST = 101;


    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);//禁止recyclerview滑动
        recyclerView.setFocusableInTouchMode(false);
        adapter = new ContactAdapter(R.layout.item_contact, mList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-evaluated on every start, so a login or logout done on another screen is reflected
        // when the user comes back; the company request is sent again each time as well.
        loginStatusChange(SpUtil.getBooleanSF("isLogin"));
        getCompany();
    }

    @Override
    protected void initData() {
        // Must be set before any avatar upload, since uploadHeader calls straight into this field.
        fileUploadModule = new FileUploadModule(ClientModule.getInstance());
        setChangeText();
        getCompany();
        setBluetoothMateStatus();
        // Only pull-down refresh is used; it re-runs getCompany, and both of that request's
        // callbacks end the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getCompany());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }



    @OnClick({R.id.tvTipsLogin, R.id.tvDeviceStatus, R.id.ivHeader, R.id.tvOutLogin,R.id.tv_relation,R.id.tv_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When paired, the user is asked to confirm a disconnect; otherwise Bluetooth is
            // opened first and the pairing screen is started from the callback.
            case R.id.tvDeviceStatus:
                if (isMate) {
                    disConnectDeviceTips();
                } else {
                    BluetoothUtils.getInstance().openBluetooth(getContext(), true,
                            (isOpen) -> {
                                startActivity("/app/mate_device");
                            });
                }
                break;
            case R.id.tvTipsLogin:
                startActivity("/login/login");
                // Finishing the hosting activity means back navigation from the login screen does
                // not return here.
                getActivity().finish();
                break;
            case R.id.tvOutLogin:
                // Logout runs only after the user confirms in this dialog.
                new CustomDialog.Builder(getContext())
                        .setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.is_exit_sign_in))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            outLogin();
                            dialog.dismiss();
                        })
                        .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create().show();
                break;
            case R.id.ivHeader:

                // Tapping the avatar while logged out goes to login instead of opening the picker.
                if (!SpUtil.getBooleanSF("isLogin")) {
                    startActivity("/login/login");
                    getActivity().finish();
                } else {
                    openCamera();
                }

                break;
            case R.id.tv_relation:
                startActivity("/app/relation");
                break;
            case R.id.tv_statistics:
                startActivity("/app/statistics");
                break;
        }
    }


    private void openCamera() {
        // Set up for exactly one image from the gallery or camera, cropped to a 1:1 square under a
        // circular dimmed layer and compressed; the result comes back through onActivityResult
        // with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(122, 122)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .cropCompressQuality(90)
                .forResult(CHOOSE_REQUEST);
    }

    /**
     * Stores the picker result and uploads its first element right away, so the list passed in
     * must not be empty.
     */
    public void setOnHeaderBackList(List<LocalMedia> result) {
        selectList = result;
        uploadHeader();
    }


    /**
     * 修改登录状态
     */
    private void loginStatusChange(boolean isLogin) {
        Log.i(tag, "isLogin:" + isLogin);

        // The four panels switch as a group: logged out shows only llNoLogin, and logged in shows
        // the other three.
        llNoLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        llIsLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llDevice.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        if (!isLogin) {//未登录状态
            ivHeader.setImageResource(R.mipmap.my_default_avatar);
        } else {
            // User details are fetched only when a userId is stored; without one the flag is set
            // to false, so the next onStart shows the logged-out panels.
            if (!TextUtils.isEmpty(SpUtil.getStringSF("userId"))) {
                RequestManager.onUserDetail(new BaseObserver_mvc<UserDetailBean>(this) {
                    @Override
                    public void onError(ApiException e) {
                        // Runs only on a 401 while connected, so an offline failure or another
                        // error does not log the user out. The recursive call passes false, which
                        // takes the logged-out branch and sends no new request.
                        if (NetworkUtil.isNetworkConnected(getContext()) && (e.getCode() == 401 || e.getResultCode() == 401)) {
                            SpUtil.setBooleanSF("isLogin", false);
                            loginStatusChange(false);

                            startActivity("/login/login");
                            getActivity().finish();

                        }
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                            UserDetailBean.DataBean.BussDataBean data = bean.getData().getBussData();
                            // The avatar is reloaded only when the URL differs from headerUrl, so
                            // repeated onStart calls do not fetch the same image again.
                            if (!headerUrl.equals(data.getHeadPortrait())) {
                                GlideManager.loadAvatarUrl(getContext(), data.getHeadPortrait(), ivHeader, R.mipmap.my_default_avatar);
                                headerUrl = data.getHeadPortrait();
                            }
                            // agentId is saved here and cleared again on logout.
                            SpUtil.setStringSF("agentId", data.getAgentId());
                            Log.i(tag, "email:" + data.getEmail());
                            tvEmail.setText(getContext().getResources().getString(R.string.email_account) + data.getEmail());
                        }
                    }
                });
            } else {
                SpUtil.setBooleanSF("isLogin", false);

            }
        }
    }


    private void disConnectDeviceTips() {
        new CustomDialog.Builder(getContext())
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.is_cut_connected))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // This only stops the chat service; isMate and the labels change only when
                    // setBluetoothMateStatus runs again.
                    MainActivity.instance.chatService.stop();
                    dialog.cancel();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    dialog.cancel();
                })
                .create().show();
    }


    /**
     * 设置蓝牙配对状态
     */
    public void setBluetoothMateStatus() {
        // isMate is always refreshed, but the label updates are skipped while the fragment is not
        // attached or its views are unbound, so the method can run at any point in the lifecycle.
        isMate = MyApp.bluetoothStatus;
        if (isAdded()) {
            if (tvDevice != null) {
                // When paired, the connected device's name is filled into the mine_use_device
                // format string.
                tvDevice.setText(isMate ? String.format(getString(R.string.mine_use_device), MyApp.getDevice().getName()) : getString(R.string.mine_device_no_mate));
            }

            if (tvDeviceStatus != null) {
                tvDeviceStatus.setText(isMate ? getString(R.string.cut_mate) : getString(R.string.start_mate));
            }
        }
    }


    /**
     * 设置tips字体变大
     */
    private void setChangeText() {
        // Colors the no_sign_in text from a per-language character offset to its end (6 for zh_CN,
        // 21 for en, 17 for it_IT); any other language leaves it uncolored. Each offset must fit
        // the translated string, because setSpan throws if the start is past the text length.
        SpannableString spannableString = new SpannableString(getContext().getResources().getString(R.string.no_sign_in));
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#319df8")), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (SpUtil.getStringSF("language").equals("en")) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#319df8")), 21, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#319df8")), 17, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The size of 18 is applied whatever the language.
        tvTipsLogin.setTextSize(18);
        tvTipsLogin.setText(spannableString);
    }

    private void getCompany() {
        RequestManager.company(new BaseObserver_mvc<CompanyBean>(this) {

            @Override
            public void onError(ApiException e) {
                // The refresh is finished on both outcomes, so a failed pull does not leave the
                // indicator spinning.
                completeRefreshLayout(refreshLayout, true);
                // Only a 401 while online forces a new login; other errors and offline failures
                // leave the screen as it is.
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    if (e.getCode() == 401 || e.getResultCode() == 401) {
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onNext(CompanyBean bean) {
                completeRefreshLayout(refreshLayout, true);

                // An incomplete response keeps the record already shown instead of emptying the
                // list.
                if (bean == null || bean.getData() == null || bean.getData().getBussData() == null) {
                    return;
                } else {
                    // Clearing before adding keeps exactly one row; for example, two refreshes in
                    // a row still show one record.
                    mList.clear();
                    mList.add(bean.getData().getBussData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void uploadHeader() {
        // Uploads the compressed copy made by the picker (compress(true) in openCamera), not the
        // crop path that onActivityResult logs.
        fileUploadModule.startUploadFile(this, selectList.get(0).getCompressPath(), new BaseObserver_mvc<OSSUploadUrlBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                // On any failure the avatar falls back to the default image, even if a different
                // avatar was shown before.
                GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    // The picker's cache files are deleted only when the device is online.
                    PictureFileUtils.deleteCacheDirFile(getContext());
                    if (e.getCode() == 401 || e.getResultCode() == 401) {
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onNext(OSSUploadUrlBean bean) {
                // The picker cache is cleared as soon as the upload returns, before the response
                // is checked.
                PictureFileUtils.deleteCacheDirFile(getContext());
                if (bean == null || bean.getData() == null || bean.getData().getBussData() == null) {
                    GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                } else {
                    // A successful upload only yields a file key; onChangeHead must still register
                    // it before the avatar changes.
                    onChangeHead(bean.getData().getBussData());
                }
            }
        });
    }

    private void onChangeHead(OSSUploadUrlBean.DataBean.BussDataBean ossDataBean) {
        // Submits the uploaded file key as the new avatar; the local compressed image is shown
        // only when the server returns bussData true, and otherwise the default avatar is shown.
        RequestManager.onChangeHead(ossDataBean.getFileKey(), new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    if (e.getCode() == 401 || e.getResultCode() == 401) {
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean == null || bean.getData() == null || !bean.getData().isBussData()) {
                    GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);

                } else {
                    GlideManager.loadAvatarUrl(getContext(), selectList.get(0).getCompressPath(), ivHeader);
                }
            }
        });
    }

    private void outLogin() {
        // The stored login state is cleared only when the server confirms with bussData true; a
        // response without that confirmation changes nothing.
        RequestManager.onOutLogin(new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    // While online, every error message is shown; a 401 also clears sessionId and
                    // agentId and routes to login.
                    ToastUtils.showMessage(e.getMessage());
                    if (e.getCode() == 401 || e.getResultCode() == 401) {
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        SpUtil.setStringSF("agentId", "");
                        startActivity("/login/login");
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean == null || bean.getData() == null || !bean.getData().isBussData()) {
                } else {
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("agentId", "");
                    loginStatusChange(false);

                    startActivity("/login/login");
                    getActivity().finish();

                }
            }
        });

        // This Bluetooth teardown runs right after the request is sent, without waiting for its
        // result, so it happens whether or not logout succeeds; each step is null-checked because
        // MainActivity.instance and its fields may be unset.
        if (MainActivity.instance != null) {

            if (MainActivity.instance.mBtAdapter != null) {
                MainActivity.instance.mBtAdapter.cancelDiscovery();
                MainActivity.instance.mBtAdapter.disable();
            }


            if (MainActivity.instance.chatService != null) {
                MainActivity.instance.chatService.stop();

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_REQUEST is handled; a cancelled picker leaves the avatar
        // unchanged.
        if (resultCode == getActivity().RESULT_OK) {

            if (requestCode == CHOOSE_REQUEST) {
                // This local list hides the field of the same name; setOnHeaderBackList then
                // replaces the field with it.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Log.d("ThomasDebug", "onActivityResult : " + selectList.get(0).getCutPath());
                setOnHeaderBackList(selectList);
            }

        }
    }


}
