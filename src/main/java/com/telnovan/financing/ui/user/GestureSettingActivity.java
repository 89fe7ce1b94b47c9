/*
 * Gesture password settings screen. refreshGestureState runs in loadData and again on every
 * onResume. It closes the screen when the user is logged out, and otherwise syncs the switch and
 * setting item with whether GestureSettings holds a lock key. The item opens GestureActivity in
 * set mode, and switch changes go to GestureSwitchListener.
 */
package com.telnovan.financing.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.garsara.view.ItemView;
import com.garsara.view.SwitchButton;

public class GestureSettingActivity extends BaseActivity implements View.OnClickListener {
    private SwitchButton gestureSwitch;
    ItemView gestureSettingItem;

    @Override
    protected void loadData() {
        refreshGestureState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running this again on resume lets the switch and item pick up any key change made while
        // the screen was in the background.
        refreshGestureState();
    }

    /**
     * Example: with an empty lock key, the switch is unchecked and the item is labelled "设置手势密码"
     * and hidden, so the item is only visible once a key exists.
     */
    final void refreshGestureState() {
        if (!isLoggedIn()) {
            finish();
        } else {
            if (TextUtils.isEmpty(GestureSettings.getLockKey())) {
                gestureSwitch.setChecked(false);
                gestureSettingItem.setText("设置手势密码");
                gestureSettingItem.setVisibility(View.GONE);
            } else {
                gestureSwitch.setChecked(true);
                gestureSettingItem.setText("修改手势密码");
                gestureSettingItem.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gesture_setting);
        getTitleBar().setStyle(STYLE_ORANGE);
        getTitleBar().setTitleRes(R.string.title_gesture_setting);

        gestureSwitch = (SwitchButton) findViewById(R.id.gesture_setting_gesture_switch);
        // Both views must be found here, because refreshGestureState and initViews use them
        // without null checks.
        gestureSettingItem = (ItemView) findViewById(R.id.gesture_setting_gesture_setting);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        findViewById(R.id.gesture_setting_gesture_setting).setOnClickListener(this);
        gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gesture_setting_gesture_setting:
                // Login is checked again at tap time; a logged-out user is sent to LoginActivity.
                if (!isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(this, GestureActivity.class);
                    // The "isSet" extra set to true makes GestureActivity start in set mode.
                    intent.putExtra("isSet", true);
                    startActivity(intent);
                }
                break;
        }
    }

}
