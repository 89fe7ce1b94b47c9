/*
 * Forwards a click on a bottom-menu layout to switchTab, which finds the tab whose layout id
 * matches the clicked view.
 */
package com.telnovan.financing.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final MainActivity2 activity;

    TabClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab(view);
    }
}
