/*
 * Handles the real-name verification result and re-enables the commit button. On code 0 with a
 * logged-in user, it stores certification status "2" together with the submitted name and ID
 * number, then calls onAuthSuccess. Other codes and errors show the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;

class RealNameAuthCallback extends BaseActivity.ResultCallback {

	final RealNameAuthActivity realNameAuthActivity;
	private final String realName;
	private final String idCard;

	RealNameAuthCallback(RealNameAuthActivity realNameAuthActivity, BaseActivity activity, String realName, String idCard) {
		activity.super();
		this.realNameAuthActivity = realNameAuthActivity;
		this.realName = realName;
		this.idCard = idCard;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		realNameAuthActivity.commitButton.setEnabled(true);
		realNameAuthActivity.log("code = " + code);
		if (code == 0) {
			// With no logged-in user nothing is stored, but onAuthSuccess still runs with the
			// response.
			if (realNameAuthActivity.isLoggedIn()) {
				UserStore.setCertificationStatus("2");
				UserStore.setRealName(realName);
				// The name and ID come from constructor arguments captured at submit time, not
				// from the response JSON.
				UserStore.setCardNum(idCard);
			}
			realNameAuthActivity.onAuthSuccess(json);
		} else {
			realNameAuthActivity.showToast(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		realNameAuthActivity.commitButton.setEnabled(true);
		realNameAuthActivity.showToast(message);
	}
}
