/*
 * Shows the company information as a one-row list with pull-to-refresh. initData wires the adapter
 * over mList and requests the data once. Each later pull repeats the same request. A successful
 * response replaces the list contents with the single returned entry. A 401 error logs the user
 * out and moves to the login screen.
 */
package com.solravo.phonefilm2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.ContactAdapter;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.CompanyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/relation")
public class RelationActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<CompanyBean.DataBean.BussDataBean> mList = new ArrayList<>();
    private ContactAdapter adapter;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Later updates go into mList and are followed by notifyDataSetChanged, so the adapter
        // must be built over this same list.
        adapter = new ContactAdapter(R.layout.item_contact, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        getCompany();

        // Only pull-to-refresh is offered, because the request always returns a single company
        // entry.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getCompany();
        });
    }

    private void getCompany() {
        // 获取公司信息
        RequestManager.company( new BaseObserver_mvc<CompanyBean>(this) {
            @Override
            public void onError(ApiException e) {
                // The refresh indicator is finished on both the error path and the success path,
                // so a pull never leaves it running.
                completeRefreshLayout(refreshLayout, true);
                // A 401 in either the HTTP code or the result code clears the login flag and
                // sessionId and opens the login route. It then finishes this screen so Back does
                // not return to it.
                if(e.getCode()== 401||e.getResultCode()== 401){
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId","");
                    startActivity("/login/login");
                    finish();
                }
            }

            @Override
            public void onNext(CompanyBean companyBean) {
                completeRefreshLayout(refreshLayout, true);
                if(companyBean!=null&&companyBean.getData()!=null&&companyBean.getData().getBussData()!=null){
                    // Clearing first means the list holds at most one entry after any successful
                    // response. A response without data leaves the old entry in place.
                    mList.clear();
                    mList.add(companyBean.getData().getBussData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
