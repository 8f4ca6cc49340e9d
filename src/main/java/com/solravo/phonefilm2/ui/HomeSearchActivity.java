/*
 * Searches entries by name page by page and lists them, and opens the device list for a tapped
 * row. The keyboard's search key or a pull-down starts again at page 1, and a pull-up asks for the
 * next page; all of these go through onProductPage, which sends the text in the name field for the
 * app language. Server pages are added to mDataList and written to the local database on a
 * background thread. When a request fails, a local search on the same text replaces the list
 * instead. pageIndex is the state that every path moves and that the failure paths step back.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.HomeSearchAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.SysClassTwoBean;
import com.solravo.phonefilm2.net.db.SysClassTwoDB;
import com.solravo.phonefilm2.net.db.SysClassTwoDBDao;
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

@Route(path = "/app/home_search")
public class HomeSearchActivity extends BaseActivity {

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

    private HomeSearchAdapter mAdapter;
    /**
     * The adapter is built over this list, and each change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<SysClassTwoDB> mDataList = new ArrayList<>();
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * Number of the page asked for, starting at 1; on page 1 the results replace the list, and on
     * higher pages they are appended.
     */
    private int pageIndex = 1;

    private SysClassTwoDBDao classTwoDBDao;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_list_or_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setCenterText(getString(R.string.search));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeSearchAdapter(R.layout.item_device_list, mDataList);
        recyclerView.setAdapter(mAdapter);

        classTwoDBDao = MyApp.db.classTwoDBDao();
    }

    @Override
    protected void initData() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                onProductPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                onProductPage();
            }
        });

        // A tap passes the row's id and its name in the current language to the device list
        // screen, then finishes this screen so Back does not return to it.
        mAdapter.setOnItemClick(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", mDataList.get(position).getId());
            // Only zh_CN, en and it_IT add a title; for any other language the bundle carries the
            // id alone.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                bundle.putString("title", mDataList.get(position).getChinaName());
            } else if (SpUtil.getStringSF("language").equals("en")) {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            } else if (SpUtil.getStringSF("language").equals("it_IT")) {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            }
            startActivity("/app/device_list_or_search", bundle);
            finish();
        });

        // Only the keyboard's search action starts a query, always from page 1; other actions
        // return false so the editor handles them as usual.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                onProductPage();
                return true;
            }
            return false;
        });
    }

    private void onProductPage() {
        String name = etSearch.getText().toString().trim();
        // A blank query sends no request and leaves the list as it is; a pull started for it is
        // finished, and a load-more gives its page back.
        if (TextUtils.isEmpty(name)) {
            completeRefreshLayout(refreshLayout, pageIndex == 1);
            if (pageIndex > 1) pageIndex--;
            return;
        }

        // The map is reused across requests, so it is cleared first to drop the previous page
        // number and name filter.
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        // Example: after a search and three successful pull-ups, the map holds pageIndex 4 and
        // pageSize "20".
        mMap.put("pageSize", "20");
        // English and Italian both match on the English name; for any other language neither
        // filter is added, and only the paging fields are sent.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            mMap.put("chinaNameLike", name);
        } else if (SpUtil.getStringSF("language").equals("en")) {
            mMap.put("englishNameLike", name);
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            mMap.put("englishNameLike", name);
        }

        RequestManager.onSysClassTwo(mMap, new BaseObserver_mvc<SysClassTwoBean>(this) {
            @Override
            public void onError(ApiException e) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) pageIndex--; // the next load-more asks for the failed page again
                // The local fallback replaces the whole list with local matches, even when the
                // failed request was a pull-up.
                getDB_All();
            }

            @Override
            public void onNext(SysClassTwoBean response) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);

                // A response without business data leaves the list and the empty view as they
                // were; only the refresh indicator is finished.
                if (response != null && response.getData() != null
                        && response.getData().getBussData() != null) {
                    // Example: page 1 with 20 rows followed by page 2 with 5 rows leaves 25 rows.
                    if (pageIndex == 1) mDataList.clear();
                    mDataList.addAll(response.getData().getBussData());
                    mAdapter.notifyDataSetChanged();

                    if (response.getData().getBussData().size() > 0) insertDB(response.getData().getBussData());

                    // The empty text and the refresh layout swap visibility, so when there are no
                    // rows the list area and its pull gestures are hidden.
                    if (mDataList.size() <= 0) {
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
     * Writes each received row through the DAO on a new thread, one insert per row; how a row that
     * already exists is handled depends on the DAO.
     */
    private void insertDB(List<SysClassTwoDB> dataList) {
        if(classTwoDBDao != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (SysClassTwoDB db : dataList) {
                        classTwoDBDao.insert(db);
                    }
                }
            }).start();
        }
    }

    private void getDB_All() {
        // The text is read again here, so the fallback searches what the box holds now; the % on
        // both ends lets a LIKE query match it anywhere in the name, so "cam" becomes "%cam%".
        String name = etSearch.getText().toString().trim();
        // 通配符%,
        final String nameLike = "%" + name + "%";
        if(classTwoDBDao != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    List<SysClassTwoDB> dataList = new ArrayList<>();
                    // Unlike the request, every language other than zh_CN searches the English
                    // name here.
                    if (SpUtil.getStringSF("language").equals("zh_CN")) {
                        dataList.addAll(classTwoDBDao.findByChinaName(nameLike));
                    } else {
                        dataList.addAll(classTwoDBDao.findByEnglishName(nameLike));
                    }

                    // The adapter's list, the adapter and views are touched only on the UI
                    // thread.
                    HomeSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.clear();
                            mDataList.addAll(dataList);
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
}
