package com.telnovan.financing.util;

import android.view.ViewTreeObserver;

class ContainerHeightListener implements ViewTreeObserver.OnPreDrawListener {

	@Override
	public boolean onPreDraw() {
		ViewUtils2.listHeight = ViewUtils2.targetView.getMeasuredHeight();
		return true;
	}

}
