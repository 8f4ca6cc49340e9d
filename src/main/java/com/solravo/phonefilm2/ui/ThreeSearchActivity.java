/*
 * Searches third-level class records by name within the class one and class two ids given at
 * launch, asking the server for 20 rows a page and showing them in a list. A search-key action or
 * a pull-to-refresh starts again from page 1, and load-more asks for the next page. The shared
 * pageIndex is stepped back when the key is blank or a later page fails. Each non-empty server
 * page is written to the local database on a worker thread. On a request error the list is
 * refilled from a name match on that database instead. Tapping a row opens another route with its
 * ids and closes this screen.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.PhoneListThreadAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.SysClassThreeBean;
import com.solravo.phonefilm2.net.db.SysClassThreeDB;
import com.solravo.phonefilm2.net.db.SysClassThreeDBDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/three_search")
public class ThreeSearchActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private PhoneListThreadAdapter mAdapter;
    /**
     * Handed to the adapter by reference and never reassigned, only cleared and refilled, so each
     * change must be followed by notifyDataSetChanged.
     */
    private List<SysClassThreeDB> mDataList;//数据集合

    /**
     * Request parameters, reused for every request and cleared before each fill so no key from an
     * earlier search lingers.
     */
    private Map<String, Object> mMap;    //参数

    /**
     * One-based page number shared by refresh, load-more, search and the failure paths.
     */
    private int pageIndex = 1;
    /**
     * Both ids are set from intent extras by the injector; with no extra they stay 0.
     */
    @Autowired(name = "classOneId")
    int classOneId;
    @Autowired(name = "classTwoId")
    int classTwoId;

    private SysClassThreeDBDao classThreeDBDao;

    public ThreeSearchActivity() {
        mDataList = new ArrayList<>();
        mMap = new HashMap<>();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setCenterText(getString(R.string.search));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PhoneListThreadAdapter(R.layout.item_device_list, mDataList);
        recyclerView.setAdapter(mAdapter);

        // insertDB and getDB_All do nothing while this DAO is null.
        classThreeDBDao = MyApp.db.classThreeDBDao();

    }

    @Override
    protected void initData() {
        //下拉刷新上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Steps to the next page before the request; onProductPage steps it back if the
                // key is blank or the request fails.
                pageIndex++;
                onProductPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                onProductPage();
            }
        });

        //item点击事件
        mAdapter.setOnItemClick(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("classOneId", classOneId);
            bundle.putInt("id", Integer.parseInt(mDataList.get(position).getClassTwoId()));
            bundle.putInt("classThreeId", mDataList.get(position).getId());
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                bundle.putString("title", mDataList.get(position).getChinaName());
            } else {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            }
            startActivity("/app/device_list_or_search", bundle);
            // Closing this screen means going back from the opened screen skips the search.
            finish();
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action runs a query, from page 1; other actions return false so the
            // editor handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                onProductPage();
                return true;
            }
            return false;
        });
    }


    private void onProductPage() {
        String key = etSearch.getText().toString().trim();
        // A blank or whitespace-only key sends nothing and leaves the list as it is; a pull
        // started for it is finished, and a load-more gives its page back.
        if (TextUtils.isEmpty(key)) {
            completeRefreshLayout(refreshLayout, pageIndex == 1);
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        // pageSize goes out as the string "20", while pageIndex goes out as an int.
        mMap.put("pageSize", "20");
        mMap.put("classOneId", classOneId);
        mMap.put("classTwoId", classTwoId);
        // The key filters the Chinese name only when the stored language is "zh_CN", and the
        // English name otherwise; getDB_All makes the same choice.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            mMap.put("chinaNameLike", key);
        } else {
            mMap.put("englishNameLike", key);
        }
        RequestManager.onSysClassThree(mMap, new BaseObserver_mvc<SysClassThreeBean>(this) {

            @Override
            public void onError(ApiException e) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) {
                    pageIndex--; // the next load-more asks for the failed page again
                }
                //请求失败时读取本地缓存
                getDB_All();
            }

            @Override
            public void onNext(SysClassThreeBean data) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);

                // A response without row data leaves the list as it is and does not step pageIndex
                // back.
                if (data == null || data.getData() == null || data.getData().getBussData() == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append: after pages 1 and 2 of 20 rows
                // each, the list holds 40.
                if (pageIndex == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.getData().getBussData());
                mAdapter.notifyDataSetChanged();
                if (data.getData().getBussData().size() > 0) {
                    // Only rows from the server are cached, and only when the page has any.
                    insertDB(data.getData().getBussData());
                }
                // An empty list hides the refresh layout and shows the no-data text instead.
                if (mDataList.size() <= 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * 插入数据
     */
    private void insertDB(List<SysClassThreeDB> mLeftList) {
        if (classThreeDBDao != null) {
            // Rows are inserted one by one on a new thread so the database work stays off the UI
            // thread; the list passed in is read there after this method returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (SysClassThreeDB data : mLeftList) {
                        classThreeDBDao.insert(data);
                    }
                }
            }).start();
        }
    }

    /**
     * 按名称查询本地数据
     */
    private void getDB_All() {
        String key = etSearch.getText().toString().trim();
        // The key is read again at failure time and wrapped for a contains match, so "abc" becomes
        // "%abc%".
        String nameLike = "%" + key + "%";
        if (classThreeDBDao != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<SysClassThreeDB> list = new ArrayList<>();
                    if (SpUtil.getStringSF("language").equals("zh_CN")) {
                        // Both ids go to the DAO as strings, so a classOneId of 5 is passed as
                        // "5".
                        list.addAll(classThreeDBDao.findByChinaName(nameLike, classOneId + "",classTwoId + ""));
                    } else {
                        list.addAll(classThreeDBDao.findByEnglishName(nameLike, classOneId + "",classTwoId + ""));
                    }
                    // The cached result replaces the whole list, whatever the current page. The
                    // list and view changes are posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.clear();
                            mDataList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            if (mDataList.size() <= 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    });

                }
            }).start();
        }
    }



    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_list_or_search;
    }


}
