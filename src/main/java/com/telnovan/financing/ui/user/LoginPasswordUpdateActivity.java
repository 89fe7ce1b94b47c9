/*
 * Changes the login password of a signed-in user. submitUpdate, called from
 * PasswordUpdateClickListener, disables the commit button. It then checks the old password, the
 * new password and the confirmation in a fixed order, showing only the first failure.
 * requestUpdate either re-enables the button when checkLogin() returns true, or sends both
 * encrypted passwords with the stored lenderLoginId to function "A01004". The forgot-password link
 * uses the same click listener as the commit button.
 */
package com.telnovan.financing.ui.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.http.RequestParams;
import com.garsara.util.EncryptUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

/**
 * 
 * 修改登录密码
 * 
 */
public class LoginPasswordUpdateActivity extends AppBaseActivity {
	
	private ImageView clearOldButton, clearNewButton, clearConfirmButton;

	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	
	private TextView forgotPasswordLink ;
	
	Button commitButton;
	
	private ThrottledClickListener clickListener;
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_loginpassword_update);
		setTitle("修改登录密码");
		
		clearOldButton = (ImageView) findViewById(R.id.loginpassword_update_oldPassword_clear);
		clearNewButton = (ImageView) findViewById(R.id.loginpassword_update_newPassword_clear);
		clearConfirmButton = (ImageView) findViewById(R.id.loginpassword_update_newPassword2_clear);
		
		oldPasswordEdit = (EditText) findViewById(R.id.loginpassword_update_oldPassword);
		newPasswordEdit = (EditText) findViewById(R.id.loginpassword_update_newPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.loginpassword_update_newPassword2);
		
		forgotPasswordLink = (TextView) findViewById(R.id.loginpassword_update_findPassword);
		commitButton = (Button) findViewById(R.id.loginpassword_update_commit);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void initListener() {
		// Must run before the two setOnClickListener calls, which read clickListener.
		initClickListener();
		forgotPasswordLink.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
		oldPasswordEdit.addTextChangedListener(new InputFormatWatcher(oldPasswordEdit , clearOldButton , InputFormatWatcher.InputType.TYPE_NONE));
		newPasswordEdit.addTextChangedListener(new InputFormatWatcher(newPasswordEdit , clearNewButton , InputFormatWatcher.InputType.TYPE_NONE));
		confirmPasswordEdit.addTextChangedListener(new InputFormatWatcher(confirmPasswordEdit , clearConfirmButton , InputFormatWatcher.InputType.TYPE_NONE));
	}
	
	private void initClickListener() {
		clickListener = new PasswordUpdateClickListener(this);
	}

	void submitUpdate(final View v) {
		// Disabled before validation so further taps are blocked while this runs.
		commitButton.setEnabled(false);
		final String oldPassword = oldPasswordEdit.getText().toString().trim();
		final String newPassword = newPasswordEdit.getText().toString().trim();
		final String confirmPassword= confirmPasswordEdit.getText().toString().trim();
		
		if (TextUtils.isEmpty(oldPassword)) { // 未输入旧密码
			ViewUtils.showInputError(this, v, oldPasswordEdit, "请输入原登录密码");
		} else if (oldPassword.length() < 6 || oldPassword.length() > 16) {
			ViewUtils.showInputError(this, v, oldPasswordEdit, "登录密码长度为6~16位");
		} else if (TextUtils.isEmpty(newPassword)) { // 未输入新密码
			ViewUtils.showInputError(this, v, newPasswordEdit, "请输入新登录密码");
		} else if (newPassword.length() < 6 || newPassword.length() > 16) {
			ViewUtils.showInputError(this, v, newPasswordEdit, "登录密码长度为6~16位");
		} else if (newPassword.equals(oldPassword)) { // 旧密码与新密码一致
			ViewUtils.showInputError(this, v, newPasswordEdit, "新密码与旧密码不能相同");
		} else if (TextUtils.isEmpty(confirmPassword)) { // 未输入确认密码
			ViewUtils.showInputError(this, v, confirmPasswordEdit, "请输入确认密码");
		} else if (!newPassword.equals(confirmPassword)) {
			ViewUtils.showInputError(this, v, confirmPasswordEdit, "新密码和确认密码不一致");
		} else {
			
			requestUpdate(oldPassword, newPassword);
		}
	}
	
	/** 请求修改密码 */
	private void requestUpdate(String oldPassword, String newPassword) {
		// A true result sends nothing and re-enables the button so the user can resubmit; the
		// request goes out only on false.
		if (checkLogin()) {
			commitButton.setEnabled(true);
		} else {
			RequestParams params = new RequestParams();
			params.putParam("lenderLoginId", UserStore.getLenderLoginId());
			// Old and new passwords are each encrypted separately, and the account is identified
			// by the stored lenderLoginId.
			params.putParam("oldPwd", EncryptUtils.encrypt(oldPassword));
			params.putParam("newPwd", EncryptUtils.encrypt(newPassword));
			HttpHelper.get(params, "A01004", new PasswordUpdateCallback(this, this));
		}
	}

}
