/*
 * Shows the user's saved parameter sets (speed and pressure) in a paged list and lets a logged-in
 * user edit, delete or activate one. The active set is mirrored onto two read-only seek bars and
 * into StringChangeUtil. Every load goes through sysUseConfigGet, which onStart, pull-to-refresh
 * and load-more drive by setting pageIndex first; page 1 replaces mList and later pages append to
 * it. Activation and deletion call the server and change mList and the seek bars only after a
 * successful response. The reset button toggles a mode over the Bluetooth chat service, and
 * tvReset's selected state tracks which mode was last sent.
 */
package com.solravo.phonefilm2.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.ParamAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.UseConfigBean;
import com.solravo.phonefilm2.util.BluetoothUtils;
import com.solravo.phonefilm2.util.StringChangeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamFragment extends BaseFragment {

    @BindView(R.id.sbSpeed)
    IndicatorSeekBar sbSpeed;
    @BindView(R.id.sbDown)
    IndicatorSeekBar sbDown;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvReset)
    TextView tvReset;

    /**
     * The adapter is built on mList itself, so any change to mList needs only notifyDataSetChanged
     * to show.
     */
    private ParamAdapter adapter;
    /**
     * Rows loaded so far across all pages; the first row whose state is "y" is treated as the
     * active set.
     */
    private List<UseConfigBean.DataBean.BussDataBean> mList = new ArrayList<>();
    /**
     * Query map reused for every page request and cleared before each fill.
     */
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * 1-based page number of the most recent list request.
     */
    private int pageIndex = 1;
    /**
     * Set to the first row in state "y" found after a successful load.
     */
    private UseConfigBean.DataBean.BussDataBean currentBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_param;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling and touch focus are turned off so the list does not take scrolling or
        // focus from its container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new ParamAdapter(R.layout.item_param, mList);
        recyclerView.setAdapter(adapter);
        sbSpeed.setEnabled(false);//默认不能操作seekBar
        sbDown.setEnabled(false);
        // Each default pairs progress 0 with its label, matching the mappings used later: speed 1
        // gives progress 0, and pressure 30 gives progress 0.
        sbSpeed.setFormatProgress("1");//设置默认速度
        sbSpeed.setProgress(0);
        sbDown.setFormatProgress("30");//设置默认下压力
        sbDown.setProgress(0);
        tvReset.setSelected(false);
        // Needs MainActivity.instance and its chatService to exist before this view is built.
        MainActivity.instance.chatService.write("BD:34;".getBytes());//耗材检测
    }

    @Override
    protected void initData() {
        adapter.notifyDataSetChanged();
        // One listener handles all three row buttons by child view id; each action requires
        // isLogin, and otherwise the login screen opens.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.tvEdit) {
                if (SpUtil.getBooleanSF("isLogin")) {
                    Bundle bundle = new Bundle();
                    // The id is sent as a string along with the current speed, pressure and name,
                    // so the add_param screen gets this row's values.
                    bundle.putString("id", mList.get(position).getId() + "");
                    bundle.putString("speed", mList.get(position).getSpeed());
                    bundle.putString("pressure", mList.get(position).getPressure());
                    bundle.putString("name", mList.get(position).getName());
                    startActivity("/app/add_param", bundle);
                } else {
                    startActivity("/login/login");
                }
            } else if (v.getId() == R.id.tvUse) {
                if (SpUtil.getBooleanSF("isLogin")) {
                    // Tapping use on a row that is already active does nothing.
                    if (mList.get(position).getState().equals("y")) {
                        return;
                    }
                    // Without a Bluetooth connection the state is left alone; the user is asked to
                    // turn Bluetooth on, and if it is on, /app/mate_device opens.
                    if (MyApp.bluetoothStatus) {
                        sysUseConfigChangeState(mList.get(position).getId(), "y", position);
                    } else {
                        BluetoothUtils.getInstance().openBluetooth(getContext(), false, bluetoothIsOpen -> {
                            if (bluetoothIsOpen) {
                                startActivity("/app/mate_device");
                            }
                        });
                    }
                } else {
                    startActivity("/login/login");
                }
            } else if (v.getId() == R.id.tvDelete) {
                if (SpUtil.getBooleanSF("isLogin")) {
                    new CustomDialog.Builder(getContext())
                            .setTitle(getString(R.string.tips))
                            .setMessage(getString(R.string.delete_the_data))
                            .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                                // The position captured when the dialog was built picks the row to
                                // delete.
                                sysUseConfigDelete(mList.get(position).getId(), position);
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                            .create().show();
                } else {
                    startActivity("/login/login");
                }
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 so the response replaces the list instead of appending
            // to it.
            pageIndex = 1;
            sysUseConfigGet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; onError rolls it back if the page fails.
            pageIndex = pageIndex + 1;
            sysUseConfigGet();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 on every start, so changes made on the add or edit screen show up on
        // return.
        pageIndex = 1;
        sysUseConfigGet();
    }

    @OnClick({R.id.tvAdd, R.id.tvReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                if (SpUtil.getBooleanSF("isLogin")) {
                    startActivity("/app/add_param");
                } else {
                    startActivity("/login/login");
                }
                break;
            case R.id.tvReset:
                // The mode toggles only while Bluetooth is connected; otherwise it shows the same
                // Bluetooth prompt as the use button.
                if (MyApp.bluetoothStatus) {
                    // Not selected means the mode was last sent as off, so this click sends the on
                    // command followed by the detection query and relabels the button.
                    if (!tvReset.isSelected()) {
                        tvReset.setText(R.string.close_paper);
                        MainActivity.instance.chatService.write("BD:34,1;BD:34;".getBytes());//输送耗材模式
                    } else {
                        tvReset.setText(R.string.open_paper);
                        MainActivity.instance.chatService.write("BD:34,0;BD:34;".getBytes());//关闭输送耗材模式
                    }
                    // The selected state flips only after a command is written, so it always
                    // reflects the last mode sent.
                    tvReset.setSelected(!tvReset.isSelected());
                } else {
                    BluetoothUtils.getInstance().openBluetooth(getContext(), false, bluetoothIsOpen -> {
                        if (bluetoothIsOpen) {
                            startActivity("/app/mate_device");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 查看当前用户使用的参数列表
     */
    private void sysUseConfigGet() {
        mMap.clear();
        // Fixed page size of 10; only pageIndex changes between requests.
        mMap.put("pageSize", 10);
        mMap.put("pageIndex", pageIndex);
        RequestManager.sysUseConfigGet(mMap, new BaseObserver_mvc<UseConfigBean>(this) {
            @Override
            public void onError(ApiException e) {
                // Called in both onError and onNext, passing whether this request was for the
                // first page.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) pageIndex--; // the next load-more asks for the failed page again
            }

            @Override
            public void onNext(UseConfigBean bean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                // A missing body, data or list leaves mList and the seek bars unchanged.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    // Only page 1 clears the list; later pages append.
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getBussData());
                    adapter.notifyDataSetChanged();
                    // Scans the whole accumulated list, not only the new page, and stops at the
                    // first "y"; if no row is active, the seek bars keep their previous values.
                    for (UseConfigBean.DataBean.BussDataBean bussDataBean : mList) {
                        if (bussDataBean.getState().equals("y")) {
                            currentBean = bussDataBean;
                            sbSpeed.setFormatProgress(bussDataBean.getSpeed());
                            sbDown.setFormatProgress(bussDataBean.getPressure());
                            // Speed maps to progress speed − 1, e.g. "5" gives 4.
                            sbSpeed.setProgress(Integer.parseInt(bussDataBean.getSpeed()) - 1);
                            //下压力从30起，每档15
                            sbDown.setProgress((Integer.parseInt(bussDataBean.getPressure()) - 30) / 15);
                            // The active values are also stored as strings in StringChangeUtil,
                            // apart from the seek bars.
                            StringChangeUtil.setDeviceSpeed(bussDataBean.getSpeed());
                            StringChangeUtil.setDeviceKnife(bussDataBean.getPressure());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 改变使用参数的状态(y使用n不使用)
     */
    private void sysUseConfigChangeState(final int id, final String state, final int position) {
        RequestManager.sysUseConfigChangeState(id, state, new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                // The list changes only when the server reports bussData true.
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    int size = mList.size();
                    // Marks the tapped row "y" and every other loaded row "n", applying the
                    // single-active rule locally without reloading the list.
                    for (int i = 0; i < size; i++) {
                        if (i == position) {
                            mList.get(i).setState("y");
                            sbSpeed.setFormatProgress(mList.get(i).getSpeed());
                            sbDown.setFormatProgress(mList.get(i).getPressure());
                            sbSpeed.setProgress(Integer.parseInt(mList.get(i).getSpeed()) - 1);
                            sbDown.setProgress((Integer.parseInt(mList.get(i).getPressure()) - 30) / 15);
                            StringChangeUtil.setDeviceSpeed(mList.get(i).getSpeed());
                            StringChangeUtil.setDeviceKnife(mList.get(i).getPressure());
                        } else {
                            mList.get(i).setState("n");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除使用的参数
     */
    private void sysUseConfigDelete(int id, int position) {
        RequestManager.sysUseConfigDelete(id, new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    // If the deleted row was the active one, the device values and seek bars
                    // return to the initView defaults of speed 1 and pressure 30.
                    if (mList.get(position).getState().equals("y")) {
                        StringChangeUtil.setDeviceSpeed("1");
                        StringChangeUtil.setDeviceKnife("30");
                        sbSpeed.setFormatProgress("1");
                        sbDown.setFormatProgress("30");
                        sbSpeed.setProgress(0);
                        sbDown.setProgress(0);
                    }
                    // Removal comes after the state check, because that check reads the row still
                    // at this position.
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
