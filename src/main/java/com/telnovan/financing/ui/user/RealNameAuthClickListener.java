/*
 * Throttled click handler that submits verification only when the clicked view is the auth_commit
 * button; clicks on other views are ignored.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

class RealNameAuthClickListener extends ThrottledClickListener {
	final RealNameAuthActivity realNameAuthActivity;

	RealNameAuthClickListener(RealNameAuthActivity realNameAuthActivity) {
		this.realNameAuthActivity = realNameAuthActivity;
	}

	@Override
	public void performClick(View view) {
		if (view.getId() == R.id.auth_commit) {
			// The clicked view is passed on to submitAuth.
			realNameAuthActivity.submitAuth(view);
		}
	}
}
