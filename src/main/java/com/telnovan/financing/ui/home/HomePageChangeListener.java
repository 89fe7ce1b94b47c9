/*
 * Keeps the banner indicator radio buttons in step with the pager. Pager positions are reduced
 * modulo the banner count to find which dot to clear and which to check.
 */
package com.telnovan.financing.ui.home;

import android.widget.RadioButton;

import com.garsara.widget.EmptyPageChangeListener;

class HomePageChangeListener extends EmptyPageChangeListener {

    final HomeActivity activity;
    private int currentPosition = 0;
    private int previousPosition = 0;
    private int itemCount = 0;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        itemCount = activity.bannerItems.size();
        if (itemCount > 0) {
            // With 4 banners, moving from 8 to 9 clears dot 0 (the adapter holds 8 until
            // setCurrent) and checks dot 1. With no banners, both indexes keep their last values.
            currentPosition = position % itemCount;
            previousPosition = activity.bannerAdapter.getCurrent() % itemCount;
        }
        activity.bannerAdapter.setCurrent(position);
        if (activity.bannerAdapter.getIndicatorGroup().getChildCount() > 0) {
            ((RadioButton) activity.bannerAdapter.getIndicatorGroup().getChildAt(previousPosition)).setChecked(false);
            ((RadioButton) activity.bannerAdapter.getIndicatorGroup().getChildAt(currentPosition)).setChecked(true);
        }
    }
}
