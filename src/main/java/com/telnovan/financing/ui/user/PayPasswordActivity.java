/*
 * Sets the user's trade password from two matching entries. Each field gets an InputFormatWatcher
 * given its clear icon by resource id. The commit button calls submitPayPassword through
 * PayPasswordClickListener, and that method validates the two entries. requestSetPayPassword then
 * sends the encrypted password with the stored lenderLoginId to function "G08003", but only when
 * checkLogin() returns false.
 */
package com.telnovan.financing.ui.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.http.RequestParams;
import com.garsara.util.EncryptUtils;
import com.garsara.widget.InputFormatWatcher;

/**
 * 
 * 支付密码
 * 
 */
public class PayPasswordActivity extends AppBaseActivity {
	
	
	private EditText payPasswordEdit, confirmPayPasswordEdit;

	Button commitButton;
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pay_password);
		setTitle("设置交易密码");
		
		payPasswordEdit = (EditText) findViewById(R.id.paypassword_set_payPassword);
		confirmPayPasswordEdit = (EditText) findViewById(R.id.paypassword_set_payPassword2);
		
		commitButton = (Button) findViewById(R.id.paypassword_set_commit);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void initListener() {
		// These watchers receive the clear icon's resource id instead of a view.
		payPasswordEdit.addTextChangedListener(new InputFormatWatcher(payPasswordEdit , R.id.paypassword_set_payPassword_clear));
		confirmPayPasswordEdit.addTextChangedListener(new InputFormatWatcher(confirmPayPasswordEdit , R.id.paypassword_set_payPassword2_clear));
		commitButton.setOnClickListener(new PayPasswordClickListener(this));
		
	}
	
	void submitPayPassword(final View v) {
		// Acts only for the commit button's id; any other view passed in is ignored.
		if (v.getId() == R.id.paypassword_set_commit) {
			commitButton.setEnabled(false);
			final String newPayPassword = payPasswordEdit.getText().toString().trim();
			final String confirmPayPassword = confirmPayPasswordEdit.getText().toString().trim();
			
			if (TextUtils.isEmpty(newPayPassword)) { // 未输入新交易密码
				ViewUtils.showInputError(this, v, payPasswordEdit, "请输入新交易密码");
			} else if (newPayPassword.length() < 6 || newPayPassword.length() > 16) { // 密码长度范围
				ViewUtils.showInputError(this, v, payPasswordEdit, "交易密码长度为6位数字");
			} else if (TextUtils.isEmpty(confirmPayPassword)) { // 未输入确认密码
				ViewUtils.showInputError(this, v, confirmPayPasswordEdit, "请输入确认密码");
			} else if (!newPayPassword.equals(confirmPayPassword)) {
				ViewUtils.showInputError(this, v, confirmPayPasswordEdit, "新密码和确认密码不一致");
			} else {
				requestSetPayPassword(newPayPassword);
			}
		}
	}
	
	/** 请求设置交易密码 */
	private void requestSetPayPassword(final String payPassword) {
		// The request is sent only when checkLogin() is false.
		if (!checkLogin()) {
			RequestParams params = new RequestParams();
			params.putParam("lenderLoginId", UserStore.getLenderLoginId());
			// Only the trade password is encrypted; the login id is sent as stored.
			params.putParam("tradePwd", EncryptUtils.encrypt(payPassword));
			HttpHelper.get(params, "G08003", new PayPasswordCallback(this, this));
		} else {
			// Re-enabled because no request was started.
			commitButton.setEnabled(true);
		}
	}


}
