/*
 * Animation that shrinks a view's layout height linearly from h toward zero over its run. For
 * example, h = 200 at interpolated time 0.25 gives 200 - 50 = 150.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CouponCollapseAnimation extends Animation {

    CouponCollapseAnimation(CouponActivity _activity_, View v, int h) {
        this.activity = _activity_;
        this.view = v;
        this.height = h;
    }

    final CouponActivity activity;
    private final View view;
    private final int height;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The final frame is skipped, so this class never sets the height to 0 itself.
        if (interpolatedTime != 1) {
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    /**
     * Returns true because each frame resizes the view.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
