/*
 * Keeps the bottom menu in step when the TabHost changes tabs. It maps the tag back to an index
 * through tabTitles and calls selectTab, which relies on the titles being distinct.
 */
package com.telnovan.financing.ui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener{
    final MainActivity2 activity;

    TabChangeListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.selectTab(activity.tabTitles.indexOf(tabId));
    }
}
