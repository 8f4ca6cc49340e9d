/*
 * Shows the paged third-level rows under a first-level and a second-level class passed in by the
 * router. It uses the same refresh, load-more, cache and prune flow as PhoneListActivity, but
 * filters the cache by both ids. onSysClassTwo requests a page through onSysClassThree, replaces
 * or extends mDataList, caches the page through insertDB, and switches an empty-state text on page
 * 1. A failed request falls back to getDB_All for the two ids. Tapping a row opens the device list
 * for that row, and the home button finishes every activity in MainActivity.activitiesTask.
 */
package com.solravo.phonefilm2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.PhoneListThreadAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.SysClassThreeBean;
import com.solravo.phonefilm2.net.db.SysClassThreeDB;
import com.solravo.phonefilm2.net.db.SysClassThreeDBDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/phone_list_three")
public class PhoneListThreeActivity extends BaseActivity {
    @Autowired(name = "classOneId")
    int classOneId;
    /**
     * Sent as classTwoId in requests and cache queries.
     */
    @Autowired(name = "id")
    int id; //classTwoId
    @Autowired(name = "title")
    String titleString;
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private List<SysClassThreeDB> mDataList = new ArrayList<>();
    private PhoneListThreadAdapter itemAdapterContent;
    private BaseActivity mContext;
    /**
     * insertDB, getDB_All and deleteById do nothing while this DAO is null.
     */
    private SysClassThreeDBDao classThreeDBDao;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers so the home button below can finish this activity with the rest of the stack.
        MainActivity.activitiesTask.add(this);
        mContext = this;
        title.setCenterText(titleString);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapterContent = new PhoneListThreadAdapter(R.layout.item_device_list, mDataList);
        recyclerViewContent.setAdapter(itemAdapterContent);
        title.setRightImageClickListener(view -> startActivity("/app/home_search"));
        classThreeDBDao = MyApp.db.classThreeDBDao();
    }

    @Override
    protected void initData() {
        title.setRightImageResource(R.mipmap.back_home);
        title.setRightImageVisibility(View.VISIBLE);
        title.setRightImageClickListener(view -> {
            // Finishes each registered activity, this one and the second-level list included.
            for (Activity activity : MainActivity.activitiesTask) {
                activity.finish();
            }
        });

        refreshLayout.autoRefresh();
        // A refresh returns to page 1, so onNext clears the list before adding.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            onSysClassTwo();
        });

        // Advances the page; onError steps it back on failure.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex += 1;
            onSysClassTwo();
        });

        itemAdapterContent.setOnItemClick(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("classOneId", classOneId);
            // The row's class-two id is a string parsed to int; a non-numeric value throws
            // NumberFormatException.
            bundle.putInt("id", Integer.parseInt(mDataList.get(position).getClassTwoId()));
            bundle.putInt("classThreeId", mDataList.get(position).getId());
            // Only zh_CN gets the Chinese name; every other language falls back to the English
            // name.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                bundle.putString("title", mDataList.get(position).getChinaName());
            } else {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            }
            startActivity("/app/device_list_or_search", bundle);
        });
    }

    @OnClick({R.id.rlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                // The search screen gets both ids under the keys classOneId and classTwoId.
                Bundle bundle = new Bundle();
                bundle.putInt("classOneId", classOneId);
                bundle.putInt("classTwoId", id);
                startActivity("/app/three_search", bundle);
                break;
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_phone_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.activitiesTask.remove(this);
    }

    private int pageIndex = 1;
    private Map<String, Object> mMap = new HashMap<>();

    private void onSysClassTwo() {
        // Cleared and refilled for each request, so every call sends exactly these four keys.
        mMap.clear();
        mMap.put("classOneId", classOneId);
        mMap.put("classTwoId", id);
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "20");
        RequestManager.onSysClassThree(mMap, new BaseObserver_mvc<SysClassThreeBean>(this) {
            @Override
            public void onError(ApiException e) {
                // The second argument tells the base helper whether the finished request was for
                // the first page.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) {
                    pageIndex--; // the next load-more asks for the failed page again
                }
                // A 401 in either code clears the login flag and session id and opens the login
                // route. The cache fallback below still runs.
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
                // Cached rows for both ids replace the whole list, even after a failed load-more.
                getDB_All(classOneId, id);
            }

            @Override
            public void onNext(SysClassThreeBean bean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    if (pageIndex == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(bean.getData().getBussData());
                    itemAdapterContent.notifyDataSetChanged();
                    // An empty page skips insertDB, so no prune runs for it.
                    if (bean.getData().getBussData().size() > 0) {
                        insertDB(bean.getData().getBussData());
                    }
                    // The empty state shows only when page 1 leaves the list empty. Example: a
                    // refresh returning 0 rows shows tvNoData and hides the list. Any reply that
                    // leaves rows restores the list.
                    if (pageIndex == 1 && mDataList.size() <= 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Copies mDataList on the UI thread so the background prune compares with the list as this
     * load left it.
     */
    private void insertDB(List<SysClassThreeDB> dataList){
        // The prune compares with a copy taken here, on the UI thread that changes mDataList.
        List<SysClassThreeDB> shown = new ArrayList<>(mDataList);
        if (classThreeDBDao != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (SysClassThreeDB bean : dataList) {
                        classThreeDBDao.insert(bean);
                    }
                    // Runs after every insert, so the new rows are in the cache before pruning.
                    deleteById(classOneId, id, shown);
                }
            }).start();
        }
    }

    private void getDB_All(int classOneId, int classTwoId){
        if (classThreeDBDao != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both ids are passed as strings.
                    List<SysClassThreeDB> list = classThreeDBDao.getAllChild(classOneId + "", classTwoId + "");
                    if (list.size() > 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDataList.clear();
                                mDataList.addAll(list);
                                itemAdapterContent.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Deletes the rows returned for the two ids whose id is not in shown. Example: the cache
     * returns 7 and 8 and shown holds 7, so row 8 is deleted.
     */
    private void deleteById(int classOneId, int classTwoId, List<SysClassThreeDB> shown){
        if (classThreeDBDao != null){
            List<SysClassThreeDB> list = classThreeDBDao.getAllChild(classOneId + "", classTwoId + "");
            for (int i = 0; i < list.size(); i++) {
                boolean isRepetition = false;
                for (int j = 0; j < shown.size(); j++) {
                    if (shown.get(j).getId().equals(list.get(i).getId())){
                        isRepetition = true;
                        break;
                    }
                }
                if (!isRepetition){//not in the loaded list: remove the local row
                    if (classThreeDBDao.delete(list.get(i)) > 0){
                        i--;
                    }
                }

            }
        }
    }
}
