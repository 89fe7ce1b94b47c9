/*
 * Collects a real name and an ID card number and submits them for identity certification, or shows
 * the stored values read-only once the user is certified. initData binds the views, and loadData
 * switches to the read-only texts when UserStore reports a certified login. initViews attaches the
 * input watchers and a click listener that ends in submitAuth. A valid submission sends request
 * A01007 with the stored mobile number and login id, and onAuthSuccess offers to go on to set a
 * trade password.
 */
package com.telnovan.financing.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.DisplayUtils;
import com.garsara.util.FormatUtils;
import com.garsara.widget.InputFormatWatcher;

import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends BaseActivity {

	/**
	 * Package-private, so same-package classes such as the callbacks can reach it.
	 */
	Button commitButton;
	private TextView realNameText, idCardText;
	private EditText realNameInput, idCardInput;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_realname_auth);
		setTitle("实名认证");
		realNameInput = (EditText) findViewById(R.id.auth_realname);
		idCardInput = (EditText) findViewById(R.id.auth_idcard);
		realNameText = (TextView) findViewById(R.id.auth_realname_text);
		idCardText = (TextView) findViewById(R.id.auth_idcard_text);
		commitButton = (Button) findViewById(R.id.auth_commit);
	}

	@Override
	protected void loadData() {
		// For a certified, logged-in user, the inputs and the commit button are hidden and the
		// formatted name and ID number are shown instead, so the form cannot be submitted again.
		if (isLoggedIn() && UserStore.isCertified()) {
			realNameText.setText(DisplayUtils.formatName(UserStore.getRealName()));
			idCardText.setText(FormatUtils.formatIdCard(UserStore.getCardNum()));
			commitButton.setVisibility(View.GONE);
			realNameInput.setVisibility(View.GONE);
			idCardInput.setVisibility(View.GONE);
			realNameText.setVisibility(View.VISIBLE);
			idCardText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		realNameInput.addTextChangedListener(new InputFormatWatcher(realNameInput, R.id.auth_realname_clear));
		idCardInput
				.addTextChangedListener(new InputFormatWatcher(idCardInput, R.id.auth_idcard_clear, InputFormatWatcher.InputType.TYPE_OTHER));
		commitButton.setOnClickListener(new RealNameAuthClickListener(this));
	}

	/** 提交校验 */
	void submitAuth(View v) {
		// Disabled first so that a double tap cannot send two certification requests.
		commitButton.setEnabled(false);
		String realName = realNameInput.getText().toString().trim();
		String idCard = idCardInput.getText().toString().trim();

		// Login is checked before the fields. In this method only this branch re-enables the
		// button itself, before showing the not-logged-in dialog.
		if (!isLoggedIn()) {
			commitButton.setEnabled(true);
			showNotLoginDialog();
		} else if (TextUtils.isEmpty(realName)) {
			ViewUtils.showInputError(appContext, v, realNameInput, "请输入真实姓名");
		} else if (TextUtils.isEmpty(idCard)) {
			ViewUtils.showInputError(appContext, v, idCardInput, "请输入身份证号码");
		} else if (idCard.length() != 15 && idCard.length() != 18) {
			ViewUtils.showInputError(appContext, v, idCardInput, "身份证号码格式不正确");
		} else {
			requestRealNameAuth(realName, idCard);
		}
	}

	/** 请求实名认证的接口 */
	private void requestRealNameAuth(String realName, String idCard) {
		RequestParams params = new RequestParams();
		params.putParam("realName", realName);
		params.putParam("cardCode", idCard);
		params.putParam("mobile", UserStore.getMobile());
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		// The callback is also given the submitted name and ID number.
		HttpHelper.get(params, "A01007", new RealNameAuthCallback(this, this, realName, idCard));
	}

	void onAuthSuccess(JSONObject result) {
		// Closes any open alert, then builds a dialog whose confirm button is handled by
		// RealNameAuthDialogListener.
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setTitle("实名认证成功");
		dialog.setMessage("为了您的账户安全，建议您立刻设置6位数的交易密码");
		dialog.setCancelButton("以后再说", true);
		dialog.setConfirmButton("立刻设置", new RealNameAuthDialogListener(this));
		dialog.show();
	}
}
