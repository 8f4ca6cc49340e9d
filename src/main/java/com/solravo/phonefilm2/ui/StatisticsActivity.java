/*
 * Shows paged usage records for a start and end time that the user picks in the list header.
 * Tapping either header field opens a time picker. Once both fields hold real values and the end
 * is not before the start, paging resets to page 1 and getRecord loads the first page. Load-more
 * fetches later pages with the same header values, while pull-to-refresh is disabled. pageIndex is
 * shared state between these paths: page 1 replaces mDataList, later pages append to it, and a
 * successful full page advances the index. Nothing loads when the screen opens.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.StatisticsAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.RecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.TimeUtils;
import com.zh.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/statistics")
public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Header fields that show the placeholder strings start_date and end_date until the user picks
     * a time.
     */
    private AppCompatTextView tv_start_time;
    private AppCompatTextView tv_end_time;
    private String tag = getClass().getSimpleName();
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * One-based number of the next page to request. It is reset to 1 whenever a new range is
     * chosen.
     */
    private int pageIndex = 1;
    private ArrayList<RecordBean.DataBean.BussDataBean> mDataList = new ArrayList<>();
    private StatisticsAdapter mAdapter;
    private boolean[] bs = {true,true,true,true,true,true};

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mDataList, which getRecord later clears, fills and follows
        // with notifyDataSetChanged.
        mAdapter = new StatisticsAdapter(R.layout.item_statistics, mDataList);

        View view = addHead();
        // The date pickers live in this header, so the header scrolls with the records.
        mAdapter.addHeaderView(view);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initData() {
        pageIndex = 1;
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Load-more reads the current header text. If either field still shows its placeholder,
        // getRecord only shows a toast.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getRecord(tv_start_time.getText().toString().trim(), tv_end_time.getText().toString().trim());
        });
    }


    private View addHead() {
        // The header is inflated against the list's parent for its layout params but not attached,
        // because the adapter places it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head, (ViewGroup) recyclerView.getParent(), false);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(v -> {
            initTimePicker(tv_start_time, false);
        });
        tv_end_time.setOnClickListener(v -> {
            initTimePicker(tv_end_time, true);
        });

        return view;
    }

    private void initTimePicker(AppCompatTextView textView, boolean isEndTime) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked time is written into its field before validation, so it stays visible
                // even when the checks below stop the load.
                textView.setText(getTime(date));
                // 时间验证
                if (tv_start_time.getText().toString().trim().equals(getString(R.string.start_date))
                        ) {
                    ToastUtils.showMessage(getString(R.string.hint_date));
                    return;
                }
                if (tv_end_time.getText().toString().trim().equals(getString(R.string.end_date))
                        ) {
                    ToastUtils.showMessage(getString(R.string.hint_date));
                    return;
                }
                // End minus start in milliseconds. Equal times give 0 and pass.
                final long l = TimeUtils.string2Millis(tv_end_time.getText().toString().trim())
                        -
                        TimeUtils.string2Millis(tv_start_time.getText().toString().trim())
                        ;
                // A negative difference means the end is earlier than the start. That range is
                // rejected without a request.
                if (l < 0) {
                    ToastUtils.showMessage(getString(R.string.hint_date_barbarism));
                    return;
                }
                // Restarting at page 1 makes onNext clear the old rows instead of appending to
                // them.
                pageIndex = 1;
                getRecord(tv_start_time.getText().toString().trim(), tv_end_time.getText().toString().trim());
            }
        }).build();
        pvTime.show();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made per call. Its pattern gives strings such as 10:05:00 after the
        // date part, which the validation and request then use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * //获取使用记录
     */
    private void getRecord(String startTime, String endTime) {
        // mMap is shared across calls, so it is cleared first to stop keys from an earlier request
        // carrying over.
        mMap.clear();
        mMap.put("useCountDESC", true);
        // Load-more can call this before both dates are chosen. In that case only a toast is shown,
        // the load-more indicator is finished and nothing is sent.
        if (getString(R.string.start_date).equals(startTime)||getString(R.string.end_date).equals(endTime)) {
            ToastUtils.showMessage("请选择日期");
            completeRefreshLayout(refreshLayout, false);
        }else {
            mMap.put("strTime", startTime);
            mMap.put("endTime", endTime);
            mMap.put("userId", SpUtil.getStringSF("userId"));
            // pageIndex is sent as a number, and the page size as the string "20".
            mMap.put("pageIndex", pageIndex);
            mMap.put("pageSize", "20");
            RequestManager.getRecord(mMap, new BaseObserver_mvc<RecordBean>(this) {
                @Override
                public void onError(ApiException e) {
                    completeRefreshLayout(refreshLayout, pageIndex == 1);
                    // A 401 in either code clears the login flag and sessionId and opens login.
                    // Unlike RelationActivity, this screen is not finished.
                    if(e.getCode()== 401||e.getResultCode()== 401){
                        ToastUtils.showMessage(getString(R.string.please_login_again));
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId","");
                        startActivity("/login/login");
                    }
                }

                @Override
                public void onNext(RecordBean resultListBean) {
                    completeRefreshLayout(refreshLayout, pageIndex == 1);
                    if (resultListBean != null
                            && resultListBean.getData() != null
                            && resultListBean.getData().getBussData() != null) {
                        // Page 1 replaces the rows and later pages append to them.
                        if (pageIndex == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(resultListBean.getData().getBussData());
                        mAdapter.notifyDataSetChanged();

                        // A getPageCount() below the requested 20 ends paging. For example, 7
                        // marks no more data, while 20 moves pageIndex from 1 to 2 for the next
                        // load-more.
                        if (resultListBean.getData().getPageCount()<20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        } else {

                            // The index advances only after a successful full page, so a failed
                            // load-more asks for the same page again.
                            pageIndex++;
                        }
                    }
                }
            });
        }
    }
}
