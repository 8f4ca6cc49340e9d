/*
 * Lists products of one class-id combination in a two-column grid, loaded twelve per page from the
 * server and narrowed by a name search, and mirrors each loaded product into a local database
 * along with its downloaded file. Refresh, the keyboard search action and clearing the search
 * field all call onProductPage(true) for page 1, while load-more advances pageIndex first. A
 * successful page updates mDataList and the adapter, then insertDB stores, downloads and prunes on
 * a background thread; a failed request shows cached rows from getDB_All instead. Tapping a
 * product opens the detail route only after a usage-count check.
 */
package com.solravo.phonefilm2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.DeviceListOrSearchAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.ProductPageBean;
import com.solravo.phonefilm2.net.bean.UserDetailBean;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.solravo.phonefilm2.net.db.DetailDBDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

@Route(path = "/app/device_list_or_search")
public class DeviceListOrSearchActivity extends BaseActivity {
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
    private DeviceListOrSearchAdapter mAdapter;
    /**
     * Backs the grid; every change here is followed by notifyDataSetChanged on the adapter built
     * over this list.
     */
    private List<DetailDB> mDataList = new ArrayList<>();
    @Autowired(name = "title")
    String titleString;
    @Autowired(name = "id")
    int id;
    @Autowired(name = "classOneId")
    int classOneId;
    @Autowired(name = "classThreeId")
    int classThreeId;
    /**
     * Request parameters, cleared and refilled on each onProductPage call so a name filter from an
     * earlier search does not linger.
     */
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * 1-based page number: reset to 1 on refresh, raised before a load-more and lowered again if
     * that load fails.
     */
    private int pageIndex = 1;
    /**
     * Static handle to the live screen, set in initView and cleared in onDestroy.
     */
    public static DeviceListOrSearchActivity instance;
    private DetailDBDao detailDBDao;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_list_or_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered so the home button in initData can finish it together with the other listed
        // activities; removed again in onDestroy.
        MainActivity.activitiesTask.add(this);
        title.setCenterText(titleString);
        instance = this;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new DeviceListOrSearchAdapter(R.layout.item_device_list_or_search, mDataList);
        recyclerView.setAdapter(mAdapter);

        // All three database helpers skip their work while this DAO is null.
        detailDBDao = MyApp.db.detailDBDao();
    }

    @Override
    protected void initData() {
        title.setRightImageResource(R.mipmap.back_home);
        title.setRightImageVisibility(View.VISIBLE);
        // The home button closes every activity in MainActivity.activitiesTask, this one included.
        title.setRightImageClickListener(v -> {
            for (Activity activity : MainActivity.activitiesTask) {
                activity.finish();
            }
        });

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, this asks for page 3.
                pageIndex++;
                onProductPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onProductPage(true);
            }
        });

        // The detail route receives both the id and the whole DetailDB, which must be Serializable
        // for putSerializable; onUserDetail decides whether it opens.
        mAdapter.setOnItemClick(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", mDataList.get(position).getId());
            bundle.putSerializable("data", mDataList.get(position));
            onUserDetail(bundle);
        });

        // Only the keyboard search action reloads page 1 with the current text; returning false
        // for other actions leaves them to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onProductPage(true);
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing sends no request; only a field emptied to nothing reloads page 1 without
                // a name filter, restoring the full list.
                if (!TextUtils.isEmpty(s)) {

                } else {
                    if (s.length() == 0) {
                        onProductPage(true);
                    }
                }
            }
        });
    }

    /**
     * Builds the query for the current page and search text and applies the reply. Example: a
     * refresh with Chinese language and text "ab" sends pageIndex 1, pageSize "12", the three
     * class ids with id as classTwoId, and chinaNameLike "ab".
     */
    private void onProductPage(boolean isRefresh) {
        String productNameLike = etSearch.getText().toString().trim();

        if (isRefresh) {
            pageIndex = 1;
        }
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "12");
        mMap.put("classOneId", classOneId);
        mMap.put("classTwoId", id);
        mMap.put("classThreeId", classThreeId);
        if (!TextUtils.isEmpty(productNameLike)) {
            // A stored language of exactly "zh_CN" searches Chinese names; any other value
            // searches English names.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                mMap.put("chinaNameLike", productNameLike);
            } else {
                mMap.put("englishNameLike", productNameLike);
            }
        }

        RequestManager.onProductPage(mMap, new BaseObserver_mvc<ProductPageBean>(this) {

            @Override
            public void onNext(ProductPageBean result) {
                // Runs before any check so the refresh or load-more indicator stops even when the
                // reply carries no data.
                completeRefreshLayout(refreshLayout, isRefresh);

                if (result == null) {
                    return;
                }
                if (result != null
                        && result.getData() != null
                        && result.getData().getBussData() != null) {
                    // Refresh replaces the list; load-more appends the new page below it.
                    if (isRefresh) {
                        mDataList.clear();
                    }
                    mDataList.addAll(result.getData().getBussData());
                    mAdapter.notifyDataSetChanged();

                    // Empty pages skip the database step, so an empty reply never triggers the
                    // prune in deleteById.
                    if (result.getData().getBussData().size() > 0) {
                        insertDB(result.getData().getBussData());
                    }
                    // The empty-state text appears only for an empty first page; an empty later
                    // page keeps the grid visible with what it already shows.
                    if (pageIndex == 1 && mDataList.size() <= 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(ApiException apiException) {
                completeRefreshLayout(refreshLayout, isRefresh);
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--; // the next load-more asks for the failed page again
                }

                // A 401 in either code field logs the user out locally by clearing the login flag
                // and session id, then opens the login route.
                if (apiException.getCode() == 401 || apiException.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }

                // Every error, 401 included, falls back to the cached rows for the same class ids
                // and search text.
                getDB_All();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.activitiesTask.remove(this);
        instance = null;
    }

    /**
     * Asks the server how many uses remain: more than zero opens the detail route with the
     * prepared bundle, otherwise a toast is shown. A reply without data does neither.
     */
    private void onUserDetail(Bundle bundle) {
        RequestManager.onUserDetail(new BaseObserver_mvc<UserDetailBean>(DeviceListOrSearchActivity.this, true) {
            @Override
            public void onNext(UserDetailBean userBean) {
                if (userBean != null && userBean.getData() != null && userBean.getData().getBussData() != null) {
                    if (userBean.getData().getBussData().getMayUseCount() > 0) {
                        startActivity("/app/device_detail", bundle);
                    } else {
                        runOnUiThread(() -> ToastUtils.showMessage(getString(R.string.home_cut_over)));
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Without a server answer the locally stored counters decide. Example: total 10
                // and used 9 leaves 1, so the detail opens; used 10 leaves 0 and shows the toast.
                if (SpUtil.getIntergerSF("cut_total_num") - SpUtil.getIntergerSF("cut_sub_num") > 0) {
                    startActivity("/app/device_detail", bundle);
                } else {
                    runOnUiThread(() -> ToastUtils.showMessage(getString(R.string.home_cut_over)));
                }
            }
        });
    }

    /**
     * 插入数据
     */
    private void insertDB(List<DetailDB> dataList) {
        // The prune compares with a copy taken here, on the UI thread that changes mDataList.
        List<DetailDB> shown = new ArrayList<>(mDataList);
        if (detailDBDao != null) {
            // Insert, download start and prune run in order on one thread, so deleteById sees
            // every row of this page already inserted.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (DetailDB detailDB : dataList) {
                        detailDBDao.insert(detailDB);
                        // Only starts the request; its callbacks may later insert the row again
                        // with the local file path.
                        downLoadFile(detailDB);
                    }
                    deleteById(shown);
                }
            }).start();

        }
    }

    /**
     * 查询所有数据
     */
    private void getDB_All() {
        // Read here, before the thread starts, so the query uses the text as it stood at this
        // call.
        String productNameLike = etSearch.getText().toString().trim();

        if (detailDBDao != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<DetailDB> tempList = new ArrayList<>();
                    // The ids are turned into strings for the DAO; a search term is wrapped in
                    // percent signs, so "ab" is passed as "%ab%".
                    if (TextUtils.isEmpty(productNameLike)) {
                        tempList = detailDBDao.getAll(classOneId + "", id + "", classThreeId + "");
                    } else {
                        if (SpUtil.getStringSF("language").equals("zh_CN")) {
                            tempList = detailDBDao.getAllChinaNameLike(classOneId + "", id + "", classThreeId + "", "%" + productNameLike + "%");
                        } else {
                            tempList = detailDBDao.getAllEnglishNameLike(classOneId + "", id + "", classThreeId + "", "%" + productNameLike + "%");
                        }
                    }

                    // An empty cache leaves the current list untouched rather than clearing it.
                    if (tempList.size() > 0) {
                        // A separate variable because tempList is reassigned and so cannot be
                        // captured by the inner Runnable.
                        List<DetailDB> found = tempList;
                        // The list and adapter are changed on the UI thread, not on this worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDataList.clear();
                                mDataList.addAll(found);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }).start();

        }
    }

    /**
     * 删除对应的id
     * Cached rows of these class ids that are not in shown, the list as the load left it.
     */
    private void deleteById(List<DetailDB> shown) {
        // With a search term, shown holds only matching products, so pruning against it would drop
        // the rest of the cache; deletion therefore runs only when the field is empty.
        String productNameLike = etSearch.getText().toString().trim();

        if (detailDBDao == null) {
            return;
        }
        if (TextUtils.isEmpty(productNameLike)) {
            List<DetailDB> tempList = detailDBDao.getAll(classOneId + "", id + "", classThreeId + "");
            // Deletes each cached row whose id is absent from shown. Example: cached ids 1, 2, 3
            // and shown ids 1, 3 delete only row 2.
            for (int i = 0; i < tempList.size(); i++) {
                boolean isHave = false;
                for (int j = 0; j < shown.size(); j++) {
                    // Ids are compared with equals, so equal values held in distinct objects
                    // match.
                    if (shown.get(j).getId().equals(tempList.get(i).getId())) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    int recCount = detailDBDao.delete(tempList.get(i));
                    if (recCount > 0) {
                        i--;
                    }
                }
            }
        }
    }

    /**
     * 下载文件
     */
    private void downLoadFile(DetailDB detailDB) {
        // The local name is the cache directory plus the text after the last slash, cut at the
        // first '?'. Example: "media/clip.dat?v=2" gives SDCardPath followed by "clip.dat".
        String finalCurrentFileName = (MyApp.SDCardPath + detailDB.getFile().substring(detailDB.getFile().lastIndexOf("/") + 1)).split("\\?")[0];

        File finalCurrentFile = new File(finalCurrentFileName);
        RequestManager.downLoadFile(detailDB.getFile(), new BaseObserver_mvc<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The old copy goes only once the new file has arrived.
                if (finalCurrentFile.exists()) {
                    finalCurrentFile.delete();
                }
                // The path is recorded only after the whole body was written, and the row is then
                // stored again on a new thread.
                if (writeResponseBodyToDisk(responseBody, finalCurrentFileName)) {
                    detailDB.setFilePath(finalCurrentFileName);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Writes the row again carrying filePath and logs the id the insert
                            // returns.
                            long detailDBId = detailDBDao.insert(detailDB);

                            LogUtil.e("okhttp", "update-----------------------" + detailDBId);
                        }
                    }).start();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // The copy of an earlier download stays, and the row, which insertDB replaced
                // without a path, points at it again.
                if (finalCurrentFile.exists()) {
                    detailDB.setFilePath(finalCurrentFileName);
                    new Thread(() -> detailDBDao.insert(detailDB)).start();
                }
            }
        });
    }

    /**
     * Copies the body to filePath in 4096-byte chunks, creating the cache directory first. Returns
     * true only when copying, flushing and closing all succeed: a close that throws replaces the
     * pending true with an IOException, which the outer catch turns into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String filePath) {
        try {
            File file = new File(MyApp.SDCardPath);
            if (!file.exists()) {//判断文件目录是否存在
                file.mkdirs();
            }
            //根据保存路径创建文件
            File futureStudioIconFile = new File(filePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
