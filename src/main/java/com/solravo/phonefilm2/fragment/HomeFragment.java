/*
 * Home screen: a two-column grid of top-level categories, the user's total and remaining cut
 * counts, and the Bluetooth pairing state. initData starts two fetches: onUserDetail shows the
 * counts, saves them and the agent id in preferences, and then reports locally recorded uses;
 * onSysClassOne loads a page of categories, caches it in the database and falls back to that cache
 * on error. In both outcomes sysDeviceUpdate then runs and may append one extra tile for a device
 * update, which bussData marks. The click handler sends that tile to the update screen and the
 * others to the phone list.
 */
package com.solravo.phonefilm2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.HomeLeftAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.DeviceUpdateBean;
import com.solravo.phonefilm2.net.bean.SysClassOneBean;
import com.solravo.phonefilm2.net.bean.UserDetailBean;
import com.solravo.phonefilm2.net.db.SysClassOneDB;
import com.solravo.phonefilm2.net.db.SysClassOneDBDao;
import com.solravo.phonefilm2.util.DocumentManagement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.NetworkUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.refreshLayoutLeft)
    SmartRefreshLayout refreshLayoutLeft;
    @BindView(R.id.tvDeviceStatus)
    TextView tvDeviceStatus;
    @BindView(R.id.tvTotalNumber)
    TextView tvTotalNumber;
    @BindView(R.id.tvResidueNumber)
    TextView tvResidueNumber;

    private HomeLeftAdapter mLeftAdapter;
    private List<SysClassOneDB> mLeftList = new ArrayList<>();
    /**
     * Request parameters for onSysClassOne, cleared and refilled on each call.
     */
    private Map<String, Object> mMap = new HashMap<>();

    /**
     * Non-null and non-empty only while the last tile of mLeftList is the device-update tile
     * appended by sysDeviceUpdate; reset to null whenever the list is replaced.
     */
    private List<DeviceUpdateBean.DataBean.BussDataBean> bussData;

    private SysClassOneDBDao mDao;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Counts stay at zero until onUserDetail answers, from the server or from saved values.
        tvTotalNumber.setText("0");
        tvResidueNumber.setText("0");

        // Two tiles per row.
        recyclerViewLeft.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Any exception from the check on MyApp.SDCardPath is printed and ignored, so the screen
        // still builds.
        try {
            DocumentManagement.checkExist(MyApp.SDCardPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLeftAdapter = new HomeLeftAdapter(R.layout.item_home_left_list, mLeftList);
        recyclerViewLeft.setAdapter(mLeftAdapter);

        tvDeviceStatus.setText(String.format(getString(R.string.home_mate_status), getString(R.string.not_mate)));

        // Starts from the pairing state the application already holds; setBluetoothMateStatus
        // updates it when called later.
        setBluetoothMateStatus(MyApp.bluetoothStatus);

        //数据库操作
        mDao = MyApp.db.classOneDBDao();
    }

    /**
     * Page requested by onSysClassOne; pull-to-refresh resets it to 1 and load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Remaining uses as last shown in tvResidueNumber.
     */
    private int mayUseCount = 0;//有效使用次数

    @Override
    protected void initData() {
        onUserDetail();
        onSysClassOne();
        // A refresh reloads both the counts and the first category page.
        refreshLayoutLeft.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            onUserDetail();
            onSysClassOne();
        });
        // Each successful page replaces the list rather than extending it, since onNext clears
        // mLeftList first.
        refreshLayoutLeft.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            onSysClassOne();
        });
        mLeftAdapter.setOnItemClickListener((adapter1, view, position) -> {
            //判断是否存在升级设备
            if (bussData != null && bussData.size() > 0 && position == mLeftList.size() - 1) {
                Bundle bundle = new Bundle();
                bundle.putString("agentId", mLeftList.get(position).getAgentId());
                startActivity("/app/update_device", bundle);
            } else {
                // The title passed on is the text the tile currently shows.
                final TextView textView = view.findViewById(R.id.tvContent);
                Bundle bundle = new Bundle();
                bundle.putInt("id", mLeftList.get(position).getId());
                bundle.putString("title", textView.getText().toString());
                startActivity("/app/phone_list", bundle);
            }
        });
    }

    @OnClick(R.id.tvPrepaid)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPrepaid:
                //判断是否登录确定跳转
                if (SpUtil.getBooleanSF("isLogin")) {
                    startActivity("/app/prepaid");
                } else {
                    startActivity("/login/login");
                }
                break;
        }
    }

    private void onSysClassOne() {
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        // Up to 50 categories per page.
        mMap.put("pageSize", 50);

        RequestManager.onSysClassOne(new BaseObserver_mvc<SysClassOneBean>(this) {
            @Override
            public void onError(ApiException e) {
                // Ends the refresh state whether or not the call worked; the flag tells it whether
                // this was the first page.
                completeRefreshLayout(refreshLayoutLeft, pageIndex == 1);
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    // A 401 in either code field while online means the session is no longer
                    // accepted: the login flag and session id are cleared and the login screen
                    // opens. Offline errors skip this, so the cached list is still shown without a
                    // logout.
                    if (e.getCode() == 401 || e.getResultCode() == 401) {
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                    }
                }
                // Whatever the error, the cached categories are shown and the update tile is still
                // looked up.
                getDB_All();
                //获取升级设备列表
                sysDeviceUpdate();
            }

            @Override
            public void onNext(SysClassOneBean sysClassOneBean) {
                completeRefreshLayout(refreshLayoutLeft, pageIndex == 1);
                // A response without data leaves the current list untouched, but the update lookup
                // below still runs.
                if (sysClassOneBean != null &&
                        sysClassOneBean.getData() != null &&
                        sysClassOneBean.getData().getBussData() != null) {
                    mLeftList.clear();
                    bussData = null; // the update entry went with the old list
                    mLeftList.addAll(sysClassOneBean.getData().getBussData());
                    mLeftAdapter.notifyDataSetChanged();
                    // An empty page is not written, which also keeps deleteById from removing
                    // every cached row.
                    if (sysClassOneBean.getData().getBussData().size() > 0) {
                        //数据存入数据库
                        insertDB(sysClassOneBean.getData().getBussData());
                    }
                }

                //获取升级设备列表
                sysDeviceUpdate();
            }
        });
    }

    /**
     * 蓝牙配对状态
     */
    public void setBluetoothMateStatus(boolean isOk) {
        // Skipped while the fragment is not attached, since getString needs its context.
        if (isAdded()) {
            tvDeviceStatus.setText(String.format(getString(R.string.home_mate_status), getString(isOk ? R.string.already_mate : R.string.not_mate)));
            tvDeviceStatus.setTextColor(isOk ? Color.GREEN : Color.RED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新用户剩余次数
        onUserDetail();
    }

    private void onUserDetail() {

        RequestManager.onUserDetail(new BaseObserver_mvc<UserDetailBean>(this) {
            @Override
            public void onError(ApiException e) {
                // On failure the counts come from preferences saved by the last successful fetch.
                int integerSF = SpUtil.getIntergerSF("cut_all_num");
                //总次数
                if (tvTotalNumber != null) {
                    tvTotalNumber.setText(integerSF + "");
                }
                int cutTotalNum = SpUtil.getIntergerSF("cut_total_num");
                int cut_sub_num = SpUtil.getIntergerSF("cut_sub_num");
                // Uses recorded locally but not yet reported come off the saved remainder, e.g. 20
                // saved and 3 unreported shows 17.
                mayUseCount = cutTotalNum - cut_sub_num;
                if (tvResidueNumber != null) {
                    //剩余次数
                    tvResidueNumber.setText(mayUseCount + "");
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(UserDetailBean bean) {
                if (bean != null &&
                        bean.getData() != null &&
                        bean.getData().getBussData() != null) {
                    // The agent id is saved here because sysDeviceUpdate reads it from
                    // preferences.
                    UserDetailBean.DataBean.BussDataBean bussData = bean.getData().getBussData();
                    MyApp.agentClassName = bean.getData().getBussData().getAgentClassName();
                    SpUtil.setStringSF("agentId", bussData.getAgentId());
                    if (tvTotalNumber != null) {
                        //总次数
                        tvTotalNumber.setText(bussData.getUseCount() - bussData.getMayUseCount() + "");
                        SpUtil.setIntergerSF("cut_all_num",
                                bussData.getUseCount() - bussData.getMayUseCount());
                    }
                    if (tvResidueNumber != null) {
                        //剩余次数
                        mayUseCount = bussData.getMayUseCount();
                        tvResidueNumber.setText(bussData.getMayUseCount() + "");
                        SpUtil.setIntergerSF("cut_total_num",
                                bussData.getMayUseCount());
                    }
                }
                /**更新用户剩余次数*/
                backReduceUseCount();
            }
        });

    }

    private void sysDeviceUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", SpUtil.getStringSF("agentId"));
        map.put("pageIndex", 1);
        // Page size 1 with newest first asks for only the latest update record.
        map.put("pageSize", 1);
        map.put("gmtModifiedDESC", true);

        RequestManager.sysDeviceUpdate(map, new BaseObserver_mvc<DeviceUpdateBean>(this) {
            @Override
            public void onError(ApiException e) {
                Log.d("okhttp", e.getMessage());
            }

            @Override
            public void onNext(DeviceUpdateBean bean) {
                if (bean != null && bean.getData().getBussData() != null) {
                    bussData = bean.getData().getBussData();
                    if (bussData != null && bussData.size() > 0) {
                        // The tile is added only when the latest update belongs to the saved agent
                        // and its state is "y"; otherwise bussData is cleared so the last category
                        // is not taken for the update tile.
                        if (bussData.get(0).getAgentId().equals(SpUtil.getStringSF("agentId")) &&
                                bussData.get(0).getState().equals("y")
                        ) {
                            // Agent name and detail icon fill both language fields, so the tile
                            // reads the same in either language.
                            SysClassOneDB sysClassOneDB = new SysClassOneDB();
                            sysClassOneDB.setAgentId(bussData.get(0).getAgentId());
                            sysClassOneDB.setChinaName(bussData.get(0).getAgentName());
                            sysClassOneDB.setEnglishName(bussData.get(0).getAgentName());
                            sysClassOneDB.setIcon(bussData.get(0).getDetailIcon());
                            sysClassOneDB.setEnglishIcon(bussData.get(0).getDetailIcon());
                            mLeftList.add(sysClassOneDB);
                            mLeftAdapter.notifyDataSetChanged();
                        } else {
                            bussData = null;
                        }
                    }
                }
            }
        });

    }

    /**
     * Runs on a new thread so the database writes stay off the UI thread; after inserting each
     * entry it removes cached rows missing from this page.
     */
    private void insertDB(List<SysClassOneDB> dataList) {
        if (mDao != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (SysClassOneDB db : dataList) {
                        mDao.insert(db);
                    }
                    deleteById(dataList);
                }
            }).start();
        }
    }

    /**
     * The cache is read off the main thread and replaces the list only when it is non-empty. The
     * list is replaced and the adapter notified on the UI thread.
     */
    private void getDB_All() {
        if (mDao != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //查询全部数据
                    List<SysClassOneDB> all = mDao.getAll();
                    // Null once the fragment was detached during the read: nothing is left to fill.
                    Activity activity = getActivity();
                    if (all.size() > 0 && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLeftList.clear();
                                bussData = null; // the update entry went with the old list
                                mLeftList.addAll(all);
                                mLeftAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Deletes cached rows whose id matches no entry in shown, the categories just loaded (not
     * mLeftList, which the UI thread changes meanwhile and which may hold the id-less tile).
     */
    private void deleteById(List<SysClassOneDB> shown) {
        if (mDao != null) {
            List<SysClassOneDB> all = mDao.getAll();
            for (int i = 0; i < all.size(); i++) {
                boolean isTure = false;
                for (int j = 0; j < shown.size(); j++) {
                    // A cached row survives only if some entry of shown has an equal id.
                    if (all.get(i).getId().equals(shown.get(j).getId())) {
                        isTure = true;
                        break;
                    }
                }
                if (!isTure) {
                    if (mDao.delete(all.get(i)) > 0) {
                        i--;
                    }
                }
            }
        }
    }

    /**
     * 更新用户剩余次数
     */
    private void backReduceUseCount() {
        // cut_sub_num counts local uses not yet reported, and nothing is sent when it is zero. The
        // uses sent are taken off it at once, so the second count fetch of a start sends them no
        // second time; on an error or a refusal they are counted back for the next attempt.
        int integerSF = SpUtil.getIntergerSF("cut_sub_num");
        if (integerSF > 0) {
            SpUtil.setIntergerSF("cut_sub_num", 0);
            RequestManager.backReduceUseCount(integerSF, new BaseObserver_mvc<CustomBean>(this) {
                @Override
                public void onError(ApiException e) {
                    SpUtil.setIntergerSF("cut_sub_num", SpUtil.getIntergerSF("cut_sub_num") + integerSF);
                }

                @Override
                public void onNext(CustomBean customBean) {
                    if (customBean == null ||
                            customBean.getData() == null ||
                            !customBean.getData().isBussData()) {
                        SpUtil.setIntergerSF("cut_sub_num", SpUtil.getIntergerSF("cut_sub_num") + integerSF);
                    }
                }
            });
        }
    }

}
