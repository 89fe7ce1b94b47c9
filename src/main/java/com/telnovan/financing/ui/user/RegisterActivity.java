/*
 * Registers a new account from a mobile number, a login password, an SMS code and an optional
 * referral code. initData binds the form and builds the 60-second countdown for the code button,
 * and initViews, which needs those views, sends the three buttons to onClick. onClick opens the
 * bundled registration agreement in WebActivity, checks the mobile number and sends A01001 for an
 * SMS code, or runs submitRegistration. submitRegistration checks every field and the agreement
 * box before sending A01002. Callbacks built with this activity handle both replies, and
 * showRegisterSuccessDialog offers to set up a gesture password.
 */
package com.telnovan.financing.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.more.WebActivity;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.timer.ButtonCountDownTimer;
import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.garsara.widget.InputFormatWatcher;

/**
 * 注册页Activity
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText mobileInput, passwordInput, confirmPasswordInput, verifyCodeInput, referralCodeInput;
	/**
	 * Package-private, like countDownTimer, so same-package classes such as the callbacks can
	 * reach it.
	 */
	Button commitButton;
	private Button verifyCodeButton;
	private CheckBox protocolCheckBox;
	private Button protocolReadButton;

	ButtonCountDownTimer countDownTimer;
	private final int codeIntervalSeconds = 60;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		setTitle("注册");
		mobileInput = (EditText) findViewById(R.id.register_mobile);
		passwordInput = (EditText) findViewById(R.id.register_password);
		confirmPasswordInput = (EditText) findViewById(R.id.register_password2);
		verifyCodeInput = (EditText) findViewById(R.id.register_verifycode);
		referralCodeInput = (EditText) findViewById(R.id.register_referralcode);
		verifyCodeButton = (Button) findViewById(R.id.register_verifycode_get);
		protocolCheckBox = (CheckBox) findViewById(R.id.register_protocol_box);
		protocolReadButton = (Button) findViewById(R.id.register_protocol_read);
		commitButton = (Button) findViewById(R.id.register_commit);
		// 60000 ms in 1000 ms ticks gives 60 ticks on verifyCodeButton. The timer is built here
		// and cancelled in onDestroy.
		countDownTimer = new ButtonCountDownTimer(60000, 1000, verifyCodeButton, "获取");
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		verifyCodeButton.setOnClickListener(this);
		protocolReadButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		mobileInput.addTextChangedListener(new InputFormatWatcher(mobileInput, R.id.register_mobile_clear,
				InputFormatWatcher.InputType.TYPE_PHONE));
		passwordInput.addTextChangedListener(new InputFormatWatcher(passwordInput, R.id.register_password_clear));
		confirmPasswordInput.addTextChangedListener(new InputFormatWatcher(confirmPasswordInput,
				R.id.register_password2_clear));
		verifyCodeInput.addTextChangedListener(new InputFormatWatcher(verifyCodeInput, R.id.register_verifycode_clear));
		referralCodeInput.addTextChangedListener(new InputFormatWatcher(referralCodeInput,
				R.id.register_referralcode_clear));
	}

	@Override
	public void onClick(View v) {
		if (v == protocolReadButton) { // 查看用户协议
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra(WebActivity.EXTRA_TITLE, "星河理财注册协议");
			// The agreement page is loaded from the app's bundled assets, with a fixed title.
			intent.putExtra(WebActivity.EXTRA_URL, "file:///android_asset/protocol/protocol_register.html");
			startActivity(intent);
		} else if (v == verifyCodeButton) { // 获取手机验证码
			// Disabled before validation so that repeated taps cannot request several codes.
			verifyCodeButton.setEnabled(false);
			// All spaces are removed after trimming, so '1 2 3' becomes '123' before the format
			// check.
			String mobile = mobileInput.getText().toString().trim().replaceAll(" ", "");
			if (TextUtils.isEmpty(mobile)) {
				ViewUtils.showInputError(appContext, v, mobileInput, "请输入手机号");
			} else if (!MobileUtils.isMobileNumber(mobile)) {
				ViewUtils.showInputError(appContext, v, mobileInput, "手机号格式不正确");
			} else {
				requestVerifyCode(mobile);
			}
		} else if (v == commitButton) { // 提交注册
			submitRegistration(v);
		}
	}

	/** 提交注册 */
	private void submitRegistration(View v) {
		// Disables the tapped view, which is always commitButton because onClick is the only
		// caller.
		v.setEnabled(false);
		String mobile = mobileInput.getText().toString().trim().replaceAll(" ", "");
		String password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		String verifyCode = verifyCodeInput.getText().toString().trim();
		String referralCode = referralCodeInput.getText().toString().trim();

		// Checks run top to bottom and stop at the first failure, and the agreement box is checked
		// last.
		if (TextUtils.isEmpty(mobile)) {
			ViewUtils.showInputError(appContext, v, mobileInput, "请输入昵称");
		} else if (!MobileUtils.isMobileNumber(mobile)) {
			ViewUtils.showInputError(appContext, v, mobileInput, "手机号格式不正确");
		} else if (TextUtils.isEmpty(password)) {
			ViewUtils.showInputError(this, v, passwordInput, "请输入登录密码");
		} else if (password.length() < 6 || password.length() > 16) {
			ViewUtils.showInputError(this, v, passwordInput, "登录密码长度为6~16位");
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPasswordInput, "请输入确认密码");
		} else if (!confirmPassword.equals(password)) {
			ViewUtils.showInputError(this, v, confirmPasswordInput, "两次输入的密码不一致");
		} else if (TextUtils.isEmpty(verifyCode)) {
			ViewUtils.showInputError(appContext, v, verifyCodeInput, "请输入验证码");
		} else if (TextUtils.isEmpty(referralCode) == false && referralCode.length() != 6) {
			ViewUtils.showInputError(appContext, v, referralCodeInput, "推荐码输入错误");
		} else if (protocolCheckBox.isChecked() == false) {
			ViewUtils.showInputError(appContext, v, protocolCheckBox, "请阅读并同意用户协议");
		} else {
			// isAgree is passed as 1 because this branch is reached only with the agreement box
			// checked.
			requestRegister(mobile, password, confirmPassword, verifyCode, referralCode, 1);
		}
	}

	/** 获取验证码 */
	private void requestVerifyCode(String mobile) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		HttpHelper.get(params, "A01001", new RegisterSmsCodeCallback(this, this));
	}

	/** 请求注册 */
	private void requestRegister(String mobile, String password, String confirmPassword, String verifyCode,
			String referralCode, int isAgree) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		params.putParam("loginPwd", EncryptUtils.encrypt(password));
		// The confirm password is encrypted and sent separately, beside loginPwd.
		params.putParam("confirmLoginPwd", EncryptUtils.encrypt(confirmPassword));
		params.putParam("verificationCode", verifyCode);
		// referralCode is put even when it is empty.
		params.putParam("referralCode", referralCode);
		params.putParam("registerWay", "3");
		params.putParam("isAgree", isAgree);
		HttpHelper.get(params, "A01002", new RegisterRequestCallback(this, this, false, false));
	}

	/** 注册成功后的提示框 */
	protected void showRegisterSuccessDialog() {
		// Closes any open alert, then shows a dialog whose confirm button is handled by
		// RegisterGestureSetupListener.
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setMessage("注册成功");
		dialog.setCancelButton("跳过", true);
		dialog.setConfirmButton("设置手势密码", new RegisterGestureSetupListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks from updating the code button after the activity is gone. The null
		// check covers a destroy that happens before initData has run.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
