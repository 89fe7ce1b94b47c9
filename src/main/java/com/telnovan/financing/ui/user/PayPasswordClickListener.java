/*
 * Throttled click handler that sends every click, whatever the view, to submitPayPassword along
 * with the clicked view.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

class PayPasswordClickListener extends ThrottledClickListener {

	final PayPasswordActivity payPasswordActivity;

	PayPasswordClickListener(PayPasswordActivity payPasswordActivity) {
		this.payPasswordActivity = payPasswordActivity;
	}

	@Override
	public void performClick(View view) {
		// There is no id check here, so any view this listener is attached to submits.
		payPasswordActivity.submitPayPassword(view);
	}
}
