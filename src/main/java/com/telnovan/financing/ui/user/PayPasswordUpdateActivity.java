/*
 * Changes the trade password in two steps on one screen: the user first confirms the login
 * password, then enters the old, new and confirm trade passwords. initData locks the screen to
 * portrait, binds both step layouts and their inputs, and opens on step 1 through showStep.
 * initViews needs those views, and it sends the two commit buttons and the forgot link to onClick.
 * Step 1 sends the encrypted login password as G08002, and step 2 sends the encrypted old and new
 * trade passwords as G08001, each to a callback built with this activity. The forgot link switches
 * to PayPasswordFindActivity and closes this screen.
 */
package com.telnovan.financing.ui.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.http.RequestParams;
import com.garsara.util.DisplayUtils;
import com.garsara.util.EncryptUtils;
import com.garsara.widget.InputFormatWatcher;

/**
 * 修改交易密码页面
 */
public class PayPasswordUpdateActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout setupNo1Layout;
	private EditText loginPasswordInput;
	/**
	 * Package-private, like commitSetupNo2Button, so same-package classes such as the callbacks
	 * can reach it.
	 */
	Button commitSetupNo1Button;
	private LinearLayout setupNo2Layout;
	private EditText oldPayPasswordInput;
	private EditText newPayPasswordInput;
	private EditText confirmPayPasswordInput;
	private TextView forgotPayPasswordLink;
	Button commitSetupNo2Button;

	/**
	 * Step values that showStep accepts; any other value leaves the screen unchanged.
	 */
	private static final int STEP_VERIFY_LOGIN = 1; // 设置1：验证登录密码
	private static final int STEP_SET_PAYPASSWORD = 2; // 设置2：设置交易密码

	@Override
	protected void initData(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_paypassword_update);
		setTitle("修改交易密码");
		setupNo1Layout = (LinearLayout) findViewById(R.id.paypassword_update_layout_setupNo1);
		setupNo2Layout = (LinearLayout) findViewById(R.id.paypassword_update_layout_setupNo2);
		loginPasswordInput = (EditText) findViewById(R.id.paypassword_update_loginPassword);
		oldPayPasswordInput = (EditText) findViewById(R.id.paypassword_update_oldPayPassword);
		newPayPasswordInput = (EditText) findViewById(R.id.paypassword_update_newPayPassword);
		confirmPayPasswordInput = (EditText) findViewById(R.id.paypassword_update_newPayPassword2);
		forgotPayPasswordLink = (TextView) findViewById(R.id.paypassword_update_findPayPassword);
		commitSetupNo1Button = (Button) findViewById(R.id.paypassword_update_commit_setupNo1);
		commitSetupNo2Button = (Button) findViewById(R.id.paypassword_update_commit_setupNo2);
		
		showStep(STEP_VERIFY_LOGIN);
	}

	@Override
	protected void loadData() {
	}

	// 显示步骤
	void showStep(int step) {
		// Each step clears its own inputs, hides the other layout and shows its own. The
		// visibility checks make a repeated call for the current step skip the fade animations.
		if (step == STEP_VERIFY_LOGIN) { // 第一步：验证登录密码
			setTitle("验证登录密码");
			loginPasswordInput.setText("");
			if (setupNo2Layout.getVisibility() != View.GONE) {
				setupNo2Layout.setVisibility(View.GONE);
				ViewUtils.fadeOut(setupNo2Layout);
			}
			if (setupNo1Layout.getVisibility() != View.VISIBLE) {
				setupNo1Layout.setVisibility(View.VISIBLE);
				ViewUtils.fadeIn(setupNo1Layout);
			}
		} else if (step == STEP_SET_PAYPASSWORD) { // 第二步：设置交易密码
			setTitle("修改交易密码");
			oldPayPasswordInput.setText("");
			newPayPasswordInput.setText("");
			confirmPayPasswordInput.setText("");
			// Moves focus to the first step-2 field after all three have been cleared.
			DisplayUtils.focusInput(oldPayPasswordInput);

			if (setupNo1Layout.getVisibility() != View.GONE) {
				setupNo1Layout.setVisibility(View.GONE);
				ViewUtils.fadeOut(setupNo1Layout);
			}
			if (setupNo2Layout.getVisibility() != View.VISIBLE) {
				setupNo2Layout.setVisibility(View.VISIBLE);
				ViewUtils.fadeIn(setupNo2Layout);
			}
		}
	}

	// 初始化监听器
	@Override
	protected void initListeners() {}

	@Override
	protected void initViews() {
		forgotPayPasswordLink.setOnClickListener(this);
		commitSetupNo1Button.setOnClickListener(this);
		commitSetupNo2Button.setOnClickListener(this);
		loginPasswordInput.addTextChangedListener(new InputFormatWatcher(loginPasswordInput,
				R.id.paypassword_update_loginPassword_clear));
		oldPayPasswordInput.addTextChangedListener(new InputFormatWatcher(oldPayPasswordInput,
				R.id.paypassword_update_oldPayPassword_clear));
		newPayPasswordInput.addTextChangedListener(new InputFormatWatcher(newPayPasswordInput,
				R.id.paypassword_update_newPayPassword_clear));
		confirmPayPasswordInput.addTextChangedListener(new InputFormatWatcher(confirmPayPasswordInput,
				R.id.paypassword_update_newPayPassword2_clear));
	}

	// 监听事件
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields bound in initData, so a click from any
		// other view does nothing.
		if (v == forgotPayPasswordLink) { // 忘记交易密码
			openActivity(PayPasswordFindActivity.class);
			// Closes this screen so that going back from the reset flow does not return to this
			// half-finished change.
			finish();
		} else if (v == commitSetupNo1Button) { // 提交验证登录密码
			verifyLoginPassword(v);
		} else if (v == commitSetupNo2Button) { // 提交交易密码
			submitPayPassword(v);
		}
	}

	// 第一步：登录密码验证
	private void verifyLoginPassword(View v) {
		// Disabled before validation so that repeated taps cannot send the check twice.
		commitSetupNo1Button.setEnabled(false);
		String password = loginPasswordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ViewUtils.showInputError(this, v, loginPasswordInput, "请输入登录密码");
		} else if (password.length() < 6 || password.length() > 16) {
			ViewUtils.showInputError(this, v, loginPasswordInput, "登录密码长度为6~16位");
		} else {
			requestLoginCheck(password);
		}
	}

	// 第二步：交易密码提交
	private void submitPayPassword(View v) {
		commitSetupNo2Button.setEnabled(false);
		String oldPassword = oldPayPasswordInput.getText().toString().trim();
		String newPassword = newPayPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPayPasswordInput.getText().toString().trim();
		// Checks stop at the first failure, and the new-equals-old test runs before the confirm
		// field is looked at. For example, old '123456' with new '123456' fails there even when
		// the confirm value matches.
		if (TextUtils.isEmpty(oldPassword)) {
			ViewUtils.showInputError(this, v, oldPayPasswordInput, "请输入原交易密码");
		} else if (TextUtils.isEmpty(newPassword)) {
			ViewUtils.showInputError(this, v, newPayPasswordInput, "请输入新交易密码");
		} else if (newPassword.length() != 6) {
			ViewUtils.showInputError(this, v, newPayPasswordInput, "交易密码长度为6位数字");
		} else if (newPassword.equals(oldPassword)) {
			ViewUtils.showInputError(this, v, newPayPasswordInput, "新交易密码与原交易密码不能相同");
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPayPasswordInput, "请输入确认密码");
		} else if (!newPassword.equals(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPayPasswordInput, "新密码和确认密码不一致");
		} else {
			requestChangePayPassword(oldPassword, newPassword);
		}
	}

	private void requestLoginCheck(String password) {
		showMessage("请求G08002");
		// When checkLogin() reports true, no request is sent and the step-1 button is re-enabled
		// so the user can try again.
		if (checkLogin()) {
			commitSetupNo1Button.setEnabled(true);
			return;
		}
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		// The login password is sent only in encrypted form, together with the stored login id.
		params.putParam("loginPwd", EncryptUtils.encrypt(password));
		HttpHelper.get(params, "G08002", new PayPasswordLoginCheckCallback(this, this));
	}

	private void requestChangePayPassword(String oldPassword, String newPassword) {
		// The same checkLogin() guard as in step 1, but here it re-enables the step-2 button.
		if (checkLogin()) {
			commitSetupNo2Button.setEnabled(true);
			return;
		}
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		// Both trade passwords are encrypted separately, and the confirm value is not sent.
		params.putParam("oldTradePwd", EncryptUtils.encrypt(oldPassword));
		params.putParam("newTradePwd", EncryptUtils.encrypt(newPassword));
		HttpHelper.get(params, "G08001", new PayPasswordUpdateCallback(this, this));
	}
}
