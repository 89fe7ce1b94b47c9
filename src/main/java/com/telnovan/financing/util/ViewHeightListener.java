/*
 * Before each draw, stores the measured height of the view given to the constructor in the static
 * ViewUtils.itemHeight; returning true lets drawing continue.
 */
package com.telnovan.financing.util;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewHeightListener implements ViewTreeObserver.OnPreDrawListener {

	private final View itemView;

	ViewHeightListener(View container) {
		this.itemView = container;
	}

	@Override
	public boolean onPreDraw() {
		ViewUtils.itemHeight = itemView.getMeasuredHeight();
		return true;
	}

}
