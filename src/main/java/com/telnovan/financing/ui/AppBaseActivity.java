/*
 * Maps BaseActivity's hooks onto simpler subclass hooks. initData(Bundle) runs initView, initViews
 * runs initData then initListener, and loadData runs updateView; refreshData runs from loadData
 * only when refresh-on-restart is on, and from onRefresh.
 */
package com.telnovan.financing.ui;

import android.os.Bundle;
import android.view.View;

/**
 * 页面模板：initView → initData → initListener → updateView；点击错误布局时调用onReload，
 * setRefreshOnRestart(true)时打开页面和返回页面时调用refreshData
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
        // Taps on the helper's error view go to onReload, which does nothing unless a subclass
        // overrides it.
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
}
