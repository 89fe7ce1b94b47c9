/*
 * Before each draw, copies the measured height of ViewUtils.targetView into the static
 * ViewUtils.listHeight and lets drawing proceed.
 */
package com.telnovan.financing.util;

import android.view.ViewTreeObserver;

class ContainerHeightListener implements ViewTreeObserver.OnPreDrawListener {

	@Override
	public boolean onPreDraw() {
		ViewUtils.listHeight = ViewUtils.targetView.getMeasuredHeight();
		return true;
	}

}
