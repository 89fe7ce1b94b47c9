/*
 * Finishes removing a coupon row once its collapse animation ends. The removal targets the page
 * shown by the static pager at that moment, so position must index that page's list. After
 * refreshing the adapter, it restores the view's original height and re-enables it.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;
import android.view.animation.Animation;

class CouponRemoveAnimationListener implements Animation.AnimationListener {

    CouponRemoveAnimationListener(CouponActivity _activity_, int pos, View view, int height) {
        this.activity = _activity_;
        this.position = pos;
        this.view = view;
        this.height = height;
    }

    final CouponActivity activity;
    private final View view;
    private final int position;
    private final int height;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int item = CouponActivity.pager.getCurrentItem();
        activity.pages.get(item).getList().remove(position);
        activity.pages.get(item).getAdapter().setData(activity.pages.get(item).getList());
        view.getLayoutParams().height = height;
        view.requestLayout();
        view.setEnabled(true);
    }
}
