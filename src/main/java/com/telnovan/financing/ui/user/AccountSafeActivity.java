/*
 * Account security menu with login password, pay password and gesture password entries. Each tap
 * sends logged-out users to LoginActivity, and logged-in users to the matching update or setup
 * screen.
 */
package com.telnovan.financing.ui.user;

import android.os.Bundle;
import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_safe);
        getTitleBar().setStyle(STYLE_ORANGE);
        getTitleBar().setTitleRes(R.string.title_account_safe);
        // The gesture entry is made visible in code here rather than left to the layout's default.
        findViewById(R.id.more_gesture_password).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        findViewById(R.id.more_login_password).setOnClickListener(this);
        findViewById(R.id.more_pay_password).setOnClickListener(this);
        findViewById(R.id.more_gesture_password).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more_login_password:
                // Login state is checked at tap time, not when the screen is built.
                openActivity(isLoggedIn() ? LoginPasswordUpdateActivity.class: LoginActivity.class);
                break;
            // A logged-in user with a trade password set goes to PayPasswordUpdateActivity, and
            // one without goes to the first-time PayPasswordActivity.
            case R.id.more_pay_password:
                /**
                 *
                 * 跳转新密码设置
                 */

                openActivity(isLoggedIn() ? (UserStore.isSetTradePwd() ? PayPasswordUpdateActivity.class : PayPasswordActivity
                        .class) : LoginActivity.class);
                break;
            case R.id.more_gesture_password:
                openActivity(isLoggedIn() ? GestureSettingActivity.class : LoginActivity.class);
                break;
        }
    }
}
