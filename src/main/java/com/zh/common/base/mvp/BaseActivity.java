package com.zh.common.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.dialog.LoadingDialog;
import com.zh.config.LanguageUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate applies the saved language, sets the layout from
 * setLayoutResID(), binds the ButterKnife views, injects the ARouter extras (@Autowired fields)
 * and then calls initView(savedInstanceState) and initData(). Screens are opened by route path
 * through ARouter; the extras of a Bundle become intent extras.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private int loadingCount;

    protected abstract int setLayoutResID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LanguageUtil.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResID());
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        loadingCount = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Opens the screen registered under the ARouter path, e.g. "/login/login".
     */
    public void startActivity(String path) {
        startActivity(path, null);
    }

    /**
     * Opens the screen registered under the path with the bundle's values as extras.
     */
    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(this);
    }

    /**
     * Opens the screen under the path for a result that comes back to onActivityResult with
     * requestCode.
     */
    public void startActivityForResult(String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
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
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        loadingCount++;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
