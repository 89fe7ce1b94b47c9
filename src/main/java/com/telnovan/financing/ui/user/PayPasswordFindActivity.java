/*
 * Lets a logged-in user reset the trade password with an SMS code sent to the mobile number stored
 * in UserStore. initData binds the views, builds the 60-second countdown for the code button, and
 * sends a logged-out user to LoginActivity before closing this screen. initViews needs the views
 * that initData binds, and it attaches one throttled click listener to both buttons. A code tap
 * checks the stored number and sends request G08004, and a commit tap checks the code and both
 * password fields before sending G08005 with the encrypted password. Callbacks built with this
 * activity take both replies, and onSuccess shows the confirmation dialog.
 */
package com.telnovan.financing.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.timer.ButtonCountDownTimer;
import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import org.json.JSONObject;

/**
 * 找回交易密码页面
 */
@SuppressWarnings("ResourceType")
public class PayPasswordFindActivity extends BaseActivity {

	/**
	 * Package-private, so same-package classes, such as the callbacks given this activity, can
	 * reach these buttons.
	 */
	Button verifyCodeButton, commitButton;
	
	ButtonCountDownTimer countDownTimer;
	private TextView mobileText;
	private EditText verifyCodeInput, passwordInput, confirmPasswordInput;
	/**
	 * Cleared on every code request and filled from UserStore only when the user is logged in.
	 */
	private String mobileNumber;
	private static final String verifyCodeSentMessage = "短信验证码已发送";
	private ThrottledClickListener clickListener;

	/**
	 * Seconds, multiplied by 1000 for the timer: 60 * 1000 = 60000 ms.
	 */
	private final int codeIntervalSeconds = 60;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_paypassword_find);
		setTitle("找回交易密码");
		mobileText = (TextView) findViewById(R.id.paypassword_find_mobile);
		verifyCodeInput = (EditText) findViewById(R.id.paypassword_find_verifycode);
		passwordInput = (EditText) findViewById(R.id.paypassword_find_password);
		confirmPasswordInput = (EditText) findViewById(R.id.paypassword_find_password2);
		verifyCodeButton = (Button) findViewById(R.id.paypassword_find_verifycode_get);
		commitButton = (Button) findViewById(R.id.paypassword_find_commit);
		// Total and tick are in milliseconds, so 60000 ms in 1000 ms ticks gives 60 ticks on
		// verifyCodeButton. The timer is built here, is not started in this class, and is
		// cancelled in onDestroy.
		countDownTimer = new ButtonCountDownTimer(codeIntervalSeconds * 1000, 1000, verifyCodeButton, "获取");

		// Without a login there is no stored number to send a code to, so the screen opens
		// LoginActivity and finishes itself.
		if (isLoggedIn()) {
			mobileText.setText(MobileUtils.formatMobile(UserStore.getMobile()));
		} else {
			openActivity(LoginActivity.class);
			finish();
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		initClickListener();
		commitButton.setOnClickListener(clickListener);
		verifyCodeButton.setOnClickListener(clickListener);
		verifyCodeInput.addTextChangedListener(new InputFormatWatcher(verifyCodeInput, R.id.paypassword_find_verifycode_clear));
		passwordInput.addTextChangedListener(new InputFormatWatcher(passwordInput, R.id.paypassword_find_password_clear));
		confirmPasswordInput.addTextChangedListener(new InputFormatWatcher(confirmPasswordInput, R.id.paypassword_find_password2_clear));
	}
	
	private void initClickListener() {
		// One instance serves both buttons and routes each tap by view id.
		clickListener = new ThrottledClickListener() {
			@Override
			public void performClick(View v) {
				switch (v.getId()) {
				case R.id.paypassword_find_verifycode_get:
					requestVerifyCode(v);
					break;
				case R.id.paypassword_find_commit:
					commitPayPassword(v);
					break;
				}
			}
		};
	}

	/** 获取验证码 */
	void requestVerifyCode(View v) {
		// Disabled before validation so that repeated taps cannot start a second request while one
		// is being checked or sent.
		verifyCodeButton.setEnabled(false);
		// Clearing the field first means a logged-out user ends up with null, which the empty
		// check below rejects.
		mobileNumber = null;
		if (isLoggedIn()) {
			mobileNumber = UserStore.getMobile();
		}
		if (TextUtils.isEmpty(mobileNumber)) {
			ViewUtils.showInputError(this, v, mobileText, "手机号不能为空");
			return;
		}
		// The number comes from UserStore, not from an input, so both number errors are shown
		// against the read-only mobileText.
		if (!MobileUtils.isMobileNumber(mobileNumber)) {
			ViewUtils.showInputError(this, v, mobileText, "手机号格式不正确");
			return;
		}
		sendVerifyCode(mobileNumber);
	}
	
	/** 提交校验 */
	void commitPayPassword(View v) {
		commitButton.setEnabled(false);
		String verifyCode = verifyCodeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		// Checks run in order and stop at the first failure. For example, code '123456' with
		// password '1234567' fails on the password length.
		if (TextUtils.isEmpty(verifyCode)) {
			ViewUtils.showInputError(this, v, verifyCodeInput, "请输入验证码");
		} else if (verifyCode.length() != 6) {
			ViewUtils.showInputError(this, v, verifyCodeInput, "验证码不正确");
		} else if (TextUtils.isEmpty(password)) {
			ViewUtils.showInputError(this, v, passwordInput, "请输入新交易密码");
		} else if (password.length() != 6) {
			ViewUtils.showInputError(this, v, passwordInput, "交易密码长度只能为6位数字");
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPasswordInput, "请输入确认密码");
		} else if (!password.equals(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPasswordInput, "两次输入的密码不一致");
		} else {
			resetTradePassword(verifyCode, password);
		}
	}

	/** 发送短信 */
	private void sendVerifyCode(String mobile) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		HttpHelper.get(params, "G08004", new PayPasswordFindSmsCallback(this, this));
	}

	/** 重置交易密码 */
	private void resetTradePassword(String verifyCode, String password) {
		// When checkLogin() reports true, the request is skipped and the commit button that
		// commitPayPassword disabled is turned back on.
		if (checkLogin()) {
			commitButton.setEnabled(true);
			return;
		}
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		// Only the password goes through EncryptUtils; the SMS code is sent as typed, after
		// trimming.
		params.putParam("tradePwd", EncryptUtils.encrypt(password));
		params.putParam("verificationCode", verifyCode);
		HttpHelper.get(params, "G08005", new PayPasswordFindCallback(this, this));
	}

	protected void onSuccess(JSONObject result) {
		// Closes any open alert first, then replaces the inherited dialog field with a
		// confirmation whose confirm button is handled by PayPasswordFindCancelListener.
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setTitle("提示");
		dialog.setMessage("交易密码修改成功！");
		dialog.setConfirmButton("确认", new PayPasswordFindCancelListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating the code button after the activity is gone.
		// The null check covers a destroy that happens before initData has run.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
