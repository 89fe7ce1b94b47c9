package com.telnovan.financing.ui;

import android.os.Bundle;
import android.view.View;

/**
 * 页面模板：initView → initData → initListener → updateView；点击错误布局时调用onReload，
 * setRefreshable(true)时打开页面和返回页面时调用refreshData
 */
public abstract class AppBaseActivity extends BaseActivity {

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void updateView() {
    }

    protected void refreshData() {
    }

    protected void onReload() {
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        getHelper().setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initData();
        initListener();
    }

    @Override
    protected void loadData() {
        updateView();
        if (isRefreshOnRestart()) {
            refreshData();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onRefresh() {
        refreshData();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void setRefreshable(boolean refreshable) {
        setRefreshOnRestart(refreshable);
    }

    public void showContent(boolean show) {
        toggleHelperBar(show);
    }
}
