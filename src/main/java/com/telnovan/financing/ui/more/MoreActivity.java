/*
 * Builds the More tab, with links to account safety, safety info, About, help, settings, login and
 * registration, plus a hotline call dialog and a logout confirmation. Which of the login, register
 * and logout rows are visible follows isLoggedIn. refreshLoginState recomputes this from loadData,
 * from onResume and from the logout confirm listener. Dialogs are kept in the shared dialog field,
 * and dismissAlert is called before each new one is created.
 */
package com.telnovan.financing.ui.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.ShareHelper;
import com.telnovan.financing.ui.user.AccountSafeActivity;
import com.telnovan.financing.ui.user.LoginActivity;
import com.telnovan.financing.ui.user.RegisterActivity;
import com.umeng.socialize.sso.UMSsoHandler;
import com.garsara.dialog.CallDialog;
import com.garsara.view.ItemView;

/**
 * @title 更多Activity
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Cached in initData so refreshLoginState can toggle these rows without looking them up again.
	 */
	private View loginView;
	private View logoutView;
	private View registerView;
	private ShareHelper shareHelper;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_more);

		getTitleBar().setTitleRes(R.string.tab_more);
		getTitleBar().setStyle(STYLE_ORANGE);
		getTitleBar().setBackVisible(false);

		loginView = findViewById(R.id.more_login);
		logoutView = findViewById(R.id.more_logout);
		registerView = findViewById(R.id.more_register);

		((ItemView) findViewById(R.id.more_server_tel)).setValue("400-000-0000");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on every return, so coming back from the login or register screen shows the
		// right rows.
		refreshLoginState();
	}

	@Override
	protected void loadData() {
		refreshLoginState();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		findViewById(R.id.more_account_safe).setOnClickListener(this);
		findViewById(R.id.more_safety).setOnClickListener(this);
		findViewById(R.id.more_about).setOnClickListener(this);
		findViewById(R.id.more_help).setOnClickListener(this);
		findViewById(R.id.more_server_tel).setOnClickListener(this);

		findViewById(R.id.more_setting).setOnClickListener(this);
		findViewById(R.id.more_login).setOnClickListener(this);
		findViewById(R.id.more_logout).setOnClickListener(this);
		findViewById(R.id.more_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_account_safe:
			openActivity(AccountSafeActivity.class);
			break;
		case R.id.more_safety:
			openUrl("安全保障", "http://h5.company.example/h5/online/safeInfo.jsp?hide=true");
			break;
		case R.id.more_about:
			openActivity(AboutActivity.class);
			break;
		case R.id.more_help:
			openWebView("新手帮助", "http://u.eqxiu.com/s/gfDizgG1", true);
			break;
		case R.id.more_server_tel:
			showCallDialog();
			break;
		case R.id.more_setting:
			openActivity(SettingActivity.class);
			break;
		case R.id.more_login:
			openActivity(LoginActivity.class);
			break;
		case R.id.more_register:
			openActivity(RegisterActivity.class);
			break;
		// Logout is confirmed first: LogoutConfirmListener performs it and refreshes the rows,
		// while the cancel button has no listener.
		case R.id.more_logout:
			dismissAlert();
			dialog = new CallDialog(appContext, "提示", "您确定要退出吗？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", new LogoutConfirmListener(this)).show();
			break;
		}
	}

	/**
	 * Package-private so LogoutConfirmListener can call it. When logged in, login and register are
	 * hidden and logout is shown; when logged out, the opposite holds, so only one side is ever
	 * visible.
	 */
	final void refreshLoginState() {
		if (isLoggedIn()) {
			loginView.setVisibility(View.GONE);
			registerView.setVisibility(View.GONE);
			logoutView.setVisibility(View.VISIBLE);
		} else {
			loginView.setVisibility(View.VISIBLE);
			registerView.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Without a share helper there is no SSO handler to look up, so the result is ignored once
		// the base class has handled it.
		if (shareHelper == null) {
			return;
		}
		// 外部（包括Fragment）实现startActivityForResult时通过 requestCode 来识别不同的返回。
		UMSsoHandler ssoHandler = shareHelper.getShareService().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the base class key handling is skipped for every
		// key.
		return false;
	}

	// 显示拨打客服电话的对话框
	protected void showCallDialog() {
		Drawable tel = getResources().getDrawable(R.drawable.more_tel);
		// setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
		// minimum size; with empty bounds the icon would draw nothing.
		tel.setBounds(0, 0, tel.getMinimumWidth(), tel.getMinimumHeight());

		dismissAlert();
		dialog = new CallDialog(getContext());
		dialog.setMessage("400-000-0000");
		dialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		dialog.getMessageView().setCompoundDrawables(tel, null, null, null);
		dialog.setNegativeButton("取消", null);
		// The call button dials through CallConfirmListener; cancel only closes the dialog.
		dialog.setPositiveButton("呼叫", new CallConfirmListener(this)).show();
	}
}
