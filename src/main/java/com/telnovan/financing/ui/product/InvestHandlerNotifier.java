/*
 * When the dialog notifies, it posts an empty message with what 0 to the invest activity's
 * softInputHandler, and that handler decides what happens next.
 */
package com.telnovan.financing.ui.product;

import com.garsara.dialog.CallDialog;

class InvestHandlerNotifier implements CallDialog.NotifyListener {
	
	final ProductInvestActivity activity;
	
	InvestHandlerNotifier(ProductInvestActivity ac) {
		activity = ac;
	}
	
	@Override
	public void onNotify() {
		activity.softInputHandler.sendEmptyMessage(0);
	}
}
