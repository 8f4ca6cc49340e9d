package com.zh.common.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments. The view is inflated from getContentViewId() and bound with
 * ButterKnife; initView(savedInstanceState) and initData() run once the view exists. The bound
 * views are null again after onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private int loadingCount;

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ARouter.getInstance().inject(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        loadingCount = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Opens the screen registered under the ARouter path, e.g. "/app/prepaid".
     */
    public void startActivity(String path) {
        startActivity(path, null);
    }

    /**
     * Opens the screen registered under the path with the bundle's values as extras.
     */
    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(getActivity());
    }

    /**
     * Ends the pull-to-refresh animation when isRefresh, the load-more animation otherwise.
     */
    public void completeRefreshLayout(SmartRefreshLayout refreshLayout, boolean isRefresh) {
        if (refreshLayout == null) {
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the loading dialog; each call that returned true needs its own
     * dismissLoadingDialog() before the dialog closes. False when the screen is going away.
     */
    public boolean showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        loadingCount++;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return true;
    }

    public void dismissLoadingDialog() {
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
