/*
 * Shows a paged list of second-level class rows for the first-level id passed in by the router.
 * Twenty rows are requested per page, and each loaded page is mirrored into a local database
 * cache. Pull-to-refresh resets pageIndex to 1 and load-more increments it; both call
 * onSysClassTwo. On success it replaces or extends mDataList and hands the page to insertDB, which
 * inserts on a background thread and then prunes cached rows no longer in the list. On failure,
 * getDB_All reloads the list from the cache. Tapping a row opens the third-level list, directly if
 * the row is unlocked or after the server accepts a password typed into a dialog.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.PhoneListAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.PwdSuccessBean;
import com.solravo.phonefilm2.net.bean.SysClassTwoBean;
import com.solravo.phonefilm2.net.db.SysClassTwoDB;
import com.solravo.phonefilm2.net.db.SysClassTwoDBDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.common.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/phone_list")
public class PhoneListActivity extends BaseActivity {
    /**
     * First-level class id: sent as classOneId in requests, used as the cache filter, and
     * forwarded to the next screen.
     */
    @Autowired(name = "id")
    int id;
    @Autowired(name = "title")
    String titleString;
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is given this list by reference, so changes show after notifyDataSetChanged.
     * Background threads never change it directly: they work on a copy or post the change to the
     * UI thread.
     */
    private List<SysClassTwoDB> mDataList = new ArrayList<>();
    private PhoneListAdapter itemAdapterContent;
    /**
     * Same object as this; passed to the password-check observer.
     */
    private BaseActivity mContext;
    private SysClassTwoDBDao classTwoDBDao;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers in the shared stack so the third-level screen's home button can finish this
        // activity along with the others.
        MainActivity.activitiesTask.add(this);
        mContext = this;
        title.setCenterText(titleString);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapterContent = new PhoneListAdapter(R.layout.item_home_phone_list, mDataList);
        recyclerViewContent.setAdapter(itemAdapterContent);
        title.setRightImageClickListener(view -> startActivity("/app/home_search"));
        // insertDB, getDB_All and deleteById all do nothing while this DAO is null.
        classTwoDBDao = MyApp.db.classTwoDBDao();
    }

    @Override
    protected void initData() {
        title.setRightImageResource(R.mipmap.back_home);
        title.setRightImageVisibility(View.VISIBLE);
        title.setRightImageClickListener(view -> {
            finish();
        });
        refreshLayout.autoRefresh();
        // A refresh goes back to page 1, so onNext clears the list before adding.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            onSysClassTwo();
        });

        // Advances the page; onError steps it back if the request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex += 1;
            onSysClassTwo();
        });

        // The bundle carries this screen's id as classOneId and the tapped row's id as id.
        itemAdapterContent.setOnItemClick(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("classOneId", id);
            bundle.putInt("id", mDataList.get(position).getId());
            // The title is chosen by the stored language: zh_CN uses the Chinese name, and en or
            // it_IT use the English name. Any other value puts no title in the bundle.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                bundle.putString("title", mDataList.get(position).getChinaName());
            } else if (SpUtil.getStringSF("language").equals("en")) {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            } else if (SpUtil.getStringSF("language").equals("it_IT")) {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            }
            // An isLock of 0 opens the row at once; any other value asks for a password first.
            if (mDataList.get(position).getIsLock() == 0) {
                startActivity("/app/phone_list_three", bundle);
            } else {
                InputDialog dialog = new InputDialog.Builder(this)
                        .setTitle(getString(R.string.input_pwd))
                        .setHint(getString(R.string.pwd) + ":")
                        .setMessage(getString(R.string.input))
                        .setPositiveButton(getString(R.string.affirm), (dialogInterface, which) -> {
                            // This button's listener only dismisses; the password check runs in
                            // the setAffirm callback.
                            dialogInterface.dismiss();
                        })
                        .setAffirm((pwd) -> {
                            // Blank input shows a toast and sends no request.
                            if (TextUtils.isEmpty(pwd)) {
                                ToastUtils.showMessage(getString(R.string.login_input_pwd));
                                return;
                            }
                            // The server checks the password against the tapped row's id; the
                            // bundle built above is reused on success.
                            RequestManager.verifyPpwd(mDataList.get(position).getId(), pwd, new BaseObserver_mvc<PwdSuccessBean>(mContext) {
                                @Override
                                public void onError(ApiException e) {
                                    ToastUtils.showMessage(e.getMessage());
                                }

                                @Override
                                public void onNext(PwdSuccessBean bean) {
                                    // isBussData true opens the third-level list; false only shows
                                    // the incorrect-password toast.
                                    if (bean.getData().isBussData()) {
                                        startActivity("/app/phone_list_three", bundle);
                                    } else {
                                        ToastUtils.showMessage(getString(R.string.incorrect_password));
                                    }
                                }
                            });
                        })
                        .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                        }).create();
                dialog.show();


            }
        });
    }

    /**
     * The generated binding class calls this through a debouncing click listener.
     */
    @OnClick({R.id.rlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                startActivity("/app/home_search");
                break;
        }
    }

    @Override
    protected int setLayoutResID() {
        // PhoneListThreeActivity uses the same layout.
        return R.layout.activity_phone_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in initView so the shared stack does not hold a destroyed
        // activity.
        MainActivity.activitiesTask.remove(this);
    }

    /**
     * 1-based page currently requested; set by the refresh and load-more listeners and rolled back
     * on failure.
     */
    private int pageIndex = 1;
    /**
     * Reused for every request and cleared first, so no keys from an earlier call remain.
     */
    private Map<String, Object> mMap = new HashMap<>();

    /**
     * Example: with page 1 shown, a load-more sets pageIndex to 2 and sends classOneId=id,
     * pageIndex=2, pageSize "20". A full reply appends 20 rows, giving 40.
     */
    private void onSysClassTwo() {
        mMap.clear();
        mMap.put("classOneId", id);
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "20");
        RequestManager.onSysClassTwo(mMap, new BaseObserver_mvc<SysClassTwoBean>(this) {
            @Override
            public void onError(ApiException e) {
                // The second argument tells the base helper whether the finished request was for
                // the first page.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) {
                    pageIndex--; // the next load-more asks for the failed page again
                }
                // A 401 in either code shows a toast, clears the login flag and session id, and
                // opens the login route. The cache fallback below still runs.
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
                // After any failure, even a failed load-more, the cached rows for this class
                // replace the whole list.
                getDB_All();
            }

            @Override
            public void onNext(SysClassTwoBean bean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                // A null reply, data or row list leaves the list untouched. An empty page 1 still
                // clears the list.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    if (pageIndex == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(bean.getData().getBussData());
                    itemAdapterContent.notifyDataSetChanged();
                    // An empty page skips insertDB, so no pruning runs for it.
                    if (bean.getData().getBussData().size() > 0){
                        insertDB(bean.getData().getBussData());
                    }
                }
            }
        });
    }


    /**
     * Example: page 1 returns rows 3 and 5. Both are inserted, then deleteById compares the cache
     * with the copy holding 3 and 5.
     */
    private void insertDB(List<SysClassTwoDB> dataList){
        // The prune compares with a copy taken here, on the UI thread that changes mDataList.
        List<SysClassTwoDB> shown = new ArrayList<>(mDataList);
        if (classTwoDBDao != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Inserts finish before the prune on the same thread, so the new rows are
                    // already cached when deleteById reads the cache.
                    for (SysClassTwoDB bean : dataList) {
                        classTwoDBDao.insert(bean);
                    }
                    deleteById(shown);
                }
            }).start();
        }
    }

    /**
     * Replaces the list only when the cache has rows for this class; an empty cache keeps what is
     * shown. The list change and the adapter refresh are posted to the UI thread.
     */
    private void getDB_All(){
        if (classTwoDBDao != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The DAO takes the class id as a string.
                    List<SysClassTwoDB> list = classTwoDBDao.getAll(id + "");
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
     * Runs on the insert thread and deletes cached rows of this class whose id is not in shown,
     * mDataList as the load left it. Example: the cache holds 3, 5 and 9 and the list holds 3 and
     * 5, so row 9 is deleted. After a load-more the list holds all loaded pages, so rows from
     * earlier pages survive.
     */
    private void deleteById(List<SysClassTwoDB> shown){
        if (classTwoDBDao != null){
            List<SysClassTwoDB> list = classTwoDBDao.getAll(id + "");
            for (int i = 0; i < list.size(); i++) {
                boolean isRepetition = false;
                for (int j = 0; j < shown.size(); j++) {
                    // Ids are compared with equals, so they match by value.
                    if (shown.get(j).getId().equals(list.get(i).getId())){
                        isRepetition = true;
                        break;
                    }
                }
                if (!isRepetition){//not in the loaded list: remove the local row
                    if (classTwoDBDao.delete(list.get(i)) > 0){
                        i--;
                    }
                }

            }
        }
    }
}
