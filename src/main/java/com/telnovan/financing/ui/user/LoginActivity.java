/*
 * Lets a user sign in with a phone number and password, plus a debug panel for switching servers.
 * initData fills the username field from UserStore, so it relies on initView having bound the
 * views first. attemptLogin validates the two inputs, and requestLogin sends the mobile and the
 * encrypted password to function "A01003" through HttpHelper. The title bar's right text, the
 * forgot-password button, the login button and every debug button share one LoginClickListener
 * built from this activity. The debug branch rewrites static fields in ApiUrls and AppConfig,
 * which changes every later request in the process.
 */
package com.telnovan.financing.ui.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.more.WebViewActivity;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.AppUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

/**
 * 
 * 登录
 * 
 */

public class LoginActivity extends AppBaseActivity {

	private ImageView clearUsernameButton, clearPasswordButton;

	/* xml控件 */
	EditText usernameEdit, passwordEdit;

	Button loginButton;

	private Button forgotPasswordButton;

	private final String errorMessage = "手机号或密码错误！";
	
	/**
	 * Unmasked last username; when set, attemptLogin sends this instead of the field text, because
	 * the field only shows a masked form.
	 */
	String savedUsername;
	private ThrottledClickListener clickListener;
	
	@Override
	protected void initView(Bundle savedInstanceState) {

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_login);
		getTitleBar().setTitle("登录");
		getTitleBar().setRightText("注册");

		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		forgotPasswordButton = (Button) findViewById(R.id.login_findPassword);
		clearUsernameButton = (ImageView) findViewById(R.id.login_username_clear);
		clearPasswordButton = (ImageView) findViewById(R.id.login_password_clear);
		loginButton = (Button) findViewById(R.id.login_commit);
	}
	
	@Override
	protected void initData() {
		String lastUsername = UserStore.getLastUsername();
		if (!TextUtils.isEmpty(lastUsername)) {
			savedUsername = lastUsername ; 
			// Only the masked form is displayed; the real value stays in savedUsername.
			usernameEdit.setText(MobileUtils.maskUsername(savedUsername));
			DisplayUtils.moveCursorToEnd(usernameEdit);
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListener() {
		// Must run first: clickListener is null until this assigns it, and the setOnClickListener
		// calls below and in bindTestButtons read it.
		initClickListener();
		getTitleBar().getRightSettingText().setOnClickListener(clickListener);
		forgotPasswordButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		passwordEdit.addTextChangedListener(new InputFormatWatcher(passwordEdit, clearPasswordButton, InputFormatWatcher.InputType.TYPE_NONE));
		// The username field uses LoginPasswordWatcher with the phone input type, while the
		// password field uses the plain InputFormatWatcher.
		usernameEdit.addTextChangedListener(new LoginPasswordWatcher(this, usernameEdit, clearUsernameButton,  InputFormatWatcher.InputType.TYPE_PHONE));
		bindTestButtons();
	}

	private void initClickListener() {
		clickListener = new LoginClickListener(this);
	}

	/** 登陆系统 */
	void attemptLogin(final View v) {
		// Trims, then removes inner spaces, e.g. " 138 1234 5678 " becomes "13812345678".
		String username = usernameEdit.getText().toString().trim().replaceAll(" ", "");
		// A stored username wins over whatever is now in the field, even if the user edited it.
		if (!TextUtils.isEmpty(savedUsername)) {
			username = savedUsername;
		}
		String password = passwordEdit.getText().toString().trim();
		// Checks run in order and only the first failure is shown; no request is sent unless both
		// fields are non-empty.
		if (TextUtils.isEmpty(username)) {
			ViewUtils.showInputError(appContext, v, usernameEdit, "登录名不能为空！");
		} else if (TextUtils.isEmpty(password)) {
			ViewUtils.showInputError(appContext, v, passwordEdit, "登录密码不能为空！");
		} else {
			requestLogin(username, password);
		}
	}

	/** 请求登录 */
	private void requestLogin(final String mobile, final String password) {
		RequestParams params = new RequestParams();
		params.putParam("mobile", mobile);
		// Only the password is encrypted; the mobile is sent as entered and loginWay is always
		// "3".
		params.putParam("loginPwd", EncryptUtils.encrypt(password));
		params.putParam("loginWay", "3");
		// The callback receives the submitted mobile along with this activity.
		HttpHelper.get(params, "A01003", new LoginRequestCallback(this, this, mobile));
	}

	/* DEBUG */

	private void bindTestButtons() {
		// Only the panel's visibility depends on dev mode; the listeners below are attached either
		// way.
		findViewById(R.id.login_test_info_layout).setVisibility(AppConfig.IS_DEV_MODE ? View.VISIBLE : View.GONE);
		findViewById(R.id.login_test_info_button).setOnClickListener(clickListener);
		findViewById(R.id.login_ip_LJ).setOnClickListener(clickListener);
		findViewById(R.id.login_ip_ZC).setOnClickListener(clickListener);
		findViewById(R.id.login_ip_UAT).setOnClickListener(clickListener);
		findViewById(R.id.login_ip_TEST).setOnClickListener(clickListener);
		findViewById(R.id.login_ip_ONLINE).setOnClickListener(clickListener);
		findViewById(R.id.login_test_js2java).setOnClickListener(clickListener);
		findViewById(R.id.login_test_ss).setOnClickListener(clickListener);
	}

	/**
	 * Each server case sets IS_DEV_MODE and replaces the global API_URL template, which holds one
	 * %s slot; only the UAT and ONLINE cases also replace APP_KEY, so the others keep the current
	 * key.
	 */
	void onTestButtonClick(View v) {
		switch (v.getId()) {
		case R.id.login_ip_LJ:
			AppConfig.IS_DEV_MODE = true;
			ApiUrls.API_URL = "http://192.168.0.81:8089/backend/%s/executeFun";
			showShortToast("王五服务器");
			break;
		case R.id.login_ip_ZC:
			AppConfig.IS_DEV_MODE = true;
			ApiUrls.API_URL = "http://192.168.0.172:8085/backend/%s/executeFun";
			showShortToast("赵六服务器");
			break;
		case R.id.login_ip_TEST:
			AppConfig.IS_DEV_MODE = true;
			ApiUrls.API_URL = "http://192.168.0.234:6699/backend/%s/executeFun";
			showShortToast("TEST服务器");
			break;
		case R.id.login_ip_UAT:
			AppConfig.IS_DEV_MODE = true;
			ApiUrls.API_URL = "http://192.168.0.236:6699/backend/%s/executeFun";
			AppConfig.APP_KEY = "test";
			showShortToast("UAT服务器");
			break;
		case R.id.login_ip_ONLINE:
			// Clearing dev mode does not hide the panel on this screen, since bindTestButtons
			// reads the flag only when listeners are bound.
			AppConfig.IS_DEV_MODE = false;
			ApiUrls.API_URL = "http://api.example:6699/%s/executeFun";
			AppConfig.APP_KEY = "YOUR_APP_KEY";
			showShortToast("线上服务器");
			break;
		case R.id.login_test_info_button:
			showDeviceInfo();
			break;
		case R.id.login_test_js2java:
			openActivity(WebViewActivity.class);
			break;
		case R.id.login_test_ss:
			openActivity(GestureActivity.class);
			break;
		default:
			break;
		}
	}

	private void showDeviceInfo() {
		String info = AppUtils.getDeviceInfo(this);
		if (!TextUtils.isEmpty(info)) {
			// Closes any dialog already shown before the inherited dialog field is replaced.
			dismissAlert();
			dialog = new CallDialog(appContext);
			dialog.setTitleText("设备信息").setMessageText(
					"为了区分测试和线上环境下应用程序发生的BUG信息，需要登记您当前手机IMEI和MAC地址，请点击发送按钮进行发送Email，也可以长按信息即可复制。\r\n\r\n"
							+ info).setNegativeButton("取消", null).setPositiveButton("发送Email", new EmailSendDialogListener(this, info));
			// Long-pressing the message copies the device info through CopyOnLongClickListener.
			dialog.getMessageView().setOnLongClickListener(new CopyOnLongClickListener(this, info));
			dialog.show();
		} else {
			// Reached when getDeviceInfo returns null or an empty string.
			showShortToast("获取失败！");
		}
	}

}
