/*
 * Resets a forgotten login password with an SMS code. The phone number comes from UserStore when
 * logged in, where it is shown masked and locked, or otherwise from the device or the typed field.
 * sendVerifyCode validates the number and asks function "A01006" for a code. submitReset validates
 * the code, the new password and its confirmation, then sends them to "A01005". Both are reached
 * through one PasswordFindClickListener, and both share phoneNumber, which initData and
 * sendVerifyCode set and submitReset reads. onResetSuccess shows a confirmation dialog, and
 * onDestroy cancels the countdown timer.
 */
package com.telnovan.financing.ui.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.timer.ButtonCountDownTimer;
import com.garsara.util.AppUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import org.json.JSONObject;

/**
 * 
 * 找回密码
 * 
 */
public class LoginPasswordFindActivity extends AppBaseActivity {
	
	/**
	 * Unmasked number used in requests; submitReset sends whatever this last held and does not
	 * re-read the mobile field.
	 */
	private String phoneNumber;
	
	EditText mobileEdit;
	private EditText codeEdit,  passwordEdit;
	private Button sendCodeButton;
	Button commitButton;
	
	private ImageView clearMobileButton,clearCodeButton, clearPasswordButton, clearConfirmButton;
	
	private EditText confirmEdit ;
	
	/**
	 * Ticks on sendCodeButton and is cancelled in onDestroy.
	 */
	ButtonCountDownTimer countDownTimer;
	
	private ThrottledClickListener clickListener;

	private final int countdownSeconds = 60;

	@Override
	protected void initView(Bundle savedInstanceState) {
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_login_password_find);
		setTitle("找回登录密码");

		clearMobileButton = (ImageView) findViewById(R.id.find_mobile_clear);
		clearCodeButton = (ImageView) findViewById(R.id.find_verifycode_clear);
		clearPasswordButton = (ImageView) findViewById(R.id.find_password_clear);
		clearConfirmButton = (ImageView) findViewById(R.id.find_password2_clear);
		
		mobileEdit = (EditText) findViewById(R.id.find_mobile);
		codeEdit = (EditText) findViewById(R.id.find_verifycode);
		passwordEdit = (EditText) findViewById(R.id.find_password);
		confirmEdit = (EditText) findViewById(R.id.find_password2);
		sendCodeButton = (Button) findViewById(R.id.find_verifycode_get);
		commitButton = (Button) findViewById(R.id.find_commit);
		// Runs 60 * 1000L = 60,000 ms in 1,000 ms steps, so 60 ticks.
		countDownTimer = new ButtonCountDownTimer(60 * 1000L, 1000L, sendCodeButton, "获取");
	}

	@Override
	protected void initData() {
		if (isLoggedIn()) { // if is logined
			phoneNumber = UserStore.getMobile() ;
			// The field shows the masked number and is disabled and greyed so it cannot be edited,
			// while phoneNumber keeps the real value.
			mobileEdit.setText(MobileUtils.maskMobile(phoneNumber));
			mobileEdit.setEnabled(false);
			mobileEdit.setTextColor(getResources().getColor(R.color.x999999));
		} else {
			// May return null, in which case the field stays empty and phoneNumber is null until
			// sendVerifyCode sets it.
			phoneNumber = AppUtils.getPhoneNumber(appContext);
			if (phoneNumber != null) {
				mobileEdit.setText(phoneNumber);
				DisplayUtils.moveCursorToEnd(mobileEdit);
			}
		}
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void initListener() {
		initClickListener();
		sendCodeButton.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
		mobileEdit.addTextChangedListener(new InputFormatWatcher(mobileEdit, clearMobileButton, InputFormatWatcher.InputType.TYPE_PHONE));
		codeEdit.addTextChangedListener(new InputFormatWatcher(codeEdit, clearCodeButton, InputFormatWatcher.InputType.TYPE_NONE));
		passwordEdit.addTextChangedListener(new InputFormatWatcher(passwordEdit, clearPasswordButton, InputFormatWatcher.InputType.TYPE_NONE));
		confirmEdit.addTextChangedListener(new InputFormatWatcher(confirmEdit, clearConfirmButton, InputFormatWatcher.InputType.TYPE_NONE));
	}
	
	private void initClickListener() {
		clickListener = new PasswordFindClickListener(this);
	}

	/** 发送验证码 */
	void sendVerifyCode(final View v) {
		// Disabled before validation, so further taps are blocked during this call and any request
		// it starts.
		sendCodeButton.setEnabled(false);
		// Logged-in users always use the stored mobile; the field only holds its masked form.
		if (isLoggedIn()) {
			phoneNumber = UserStore.getMobile();
		} else {
			// Removes spaces, e.g. "138 1234 5678" becomes "13812345678" before the format check.
			phoneNumber = mobileEdit.getText().toString().trim().replaceAll(" ", "");
		}
		if (TextUtils.isEmpty(phoneNumber)) {
			ViewUtils.showInputError(appContext, v, mobileEdit, "手机号不能为空");
		} else if (!MobileUtils.isMobile(phoneNumber)) {
			ViewUtils.showInputError(appContext, v, mobileEdit, "手机号格式不正确");
		} else {
			requestVerifyCode(phoneNumber);
		}
	}


	/** 重置密码 */
	void submitReset(final View v) {
		commitButton.setEnabled(false);
		final String code = codeEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString().trim();
		final String confirm = confirmEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) { // 验证码为空
			ViewUtils.showInputError(appContext, v, codeEdit, "请输入验证码");
		} else if (code.length() != 6) { // 验证码不正确
			ViewUtils.showInputError(appContext, v, codeEdit, "验证码不正确");
		} else if (TextUtils.isEmpty(password)) { // 未输入密码
			ViewUtils.showInputError(appContext, v, passwordEdit, "请输入新登录密码");
		} else if (password.length() < 6 || password.length() > 16) { // 密码长度范围
			ViewUtils.showInputError(appContext, v, passwordEdit, "登录密码长度为6~16位");
		} else if (TextUtils.isEmpty(confirm)) { // 未输入确认密码
			ViewUtils.showInputError(appContext, v, confirmEdit, "请输入确认密码");
		} else if (!password.equals(confirm)) { // 密码与确认密码不区配
			ViewUtils.showInputError(appContext, v, confirmEdit, "两次输入的密码不一致");
		} else {
			// Uses phoneNumber as last set rather than the current field text.
			resetPassword(phoneNumber, code, password);
		}
	}
	
	/** 请求验证码 */
	private void requestVerifyCode(String mobile) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		HttpHelper.get(params, "A01006", new PasswordFindSmsCallback(this, this));
	}
	
	/** 重置密码 */
	private void resetPassword(final String mobile, final String code, final String password) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		params.putParam("verificationCode", code);
		// Only the password is encrypted; the mobile and the code go as plain parameters.
		params.putParam("loginPwd", EncryptUtils.encrypt(password));
		HttpHelper.get(params, "A01005", new PasswordFindCallback(this, this));
	}


	/**
	 * The response object is not read; any open dialog is closed and replaced, and the confirm
	 * button is handled by PasswordFindCancelListener.
	 */
	protected void onResetSuccess(JSONObject jo) {
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setTitleText("提示");
		dialog.setMessageText("密码修改成功！");
		dialog.setPositiveButton("确认", new PasswordFindCancelListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Stops further ticks that would update the button of a destroyed activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
