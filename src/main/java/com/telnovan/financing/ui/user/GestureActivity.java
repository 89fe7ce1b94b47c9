/*
 * Gesture lock screen used both to set a pattern and to unlock. The "isSet" intent extra picks the
 * mode in initData and is kept in the static setMode that isSetMode exposes. Set mode shows a
 * nine-cell preview grid, while unlock mode runs full screen with the user's formatted mobile
 * number and icon. Drawing events go to a GestureViewCallback built with this activity, and the
 * reset and find links either clear the drawing or offer a re-login dialog. Back finishes the
 * screen in set mode but calls exitApp in unlock mode.
 */
package com.telnovan.financing.ui.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.util.AppUtils;
import com.garsara.util.StringUtils;
import com.garsara.view.GestureView;

public class GestureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the gesture view through setLimitNum in initData.
     */
    private final int limitNum = 4;
    String setShortHint;
    String unlockNoHint;
    // 控件
    GestureView gestureView;
    /**
     * Read from GestureSettings in loadData.
     */
    int unlockErrorCount;
    private GridView lockStatusGrid;
    private ImageView gesturePic;
    private TextView msgView;
    private TextView usernameView;
    TextView resetView;
    TextView findView;
    GestureGridAdapter gridAdapter;
    // 标志是否已经绘制
    boolean hasDrawn;
    // 标志设置或校验
    static boolean setMode;

    /**
     * Static, so it reports the mode of the last GestureActivity whose initData ran, and keeps
     * that value after the screen closes.
     */
    public static boolean isSetMode() {
        return setMode;
    }

    /**
     * Nine-cell preview of a pattern given as a string of digit characters, where each digit names
     * a lit cell.
     */
    public static class GestureGridAdapter extends BaseAdapter {
        private char[] pattern;
        public Context context;

        public GestureGridAdapter(Context context) {
            this.context = context;
        }

        public void setPattern(String pattern) {
            // Null and empty patterns become an empty array, which leaves every cell unlit.
            if (TextUtils.isEmpty(pattern)) pattern = "";
            this.pattern = pattern.toCharArray();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new ImageView is built on each call; the recycled view argument is ignored.
            ImageView img = new ImageView(context);
            img.setImageResource(R.drawable.xin_gesture_lock_eqe);
            if (pattern != null) {
                for (int i = 0; i < pattern.length; i++) {
                    // Example: pattern "036" lights cells 0, 3 and 6 with the eqd drawable, and
                    // the other six keep eqe. A character outside '0'–'8' matches no cell.
                    if (pattern[i] - '0' == position) {
                        img.setImageResource(R.drawable.xin_gesture_lock_eqd);
                    }
                }
            }
            return img;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gesture);
        gestureView = (GestureView) findViewById(R.id.gesture_view);
        gesturePic = (ImageView) findViewById(R.id.gesture_pic);
        msgView = (TextView) findViewById(R.id.gesture_msg);
        usernameView = (TextView) findViewById(R.id.gesture_username);
        resetView = (TextView) findViewById(R.id.gesture_reset);
        findView = (TextView) findViewById(R.id.gesture_find);
        lockStatusGrid = (GridView) findViewById(R.id.gesture_lock_status);

        // Vibration on touch follows the tactile feedback setting.
        gestureView.setShake(GestureSettings.isTactileFeedback());

        gestureView.setColorNormal(Color.parseColor("#EEEEEE"));
        gestureView.setColorError(Color.parseColor("#FF2525"));
        gestureView.setColorTouch(Color.parseColor("#55a9e8"));
        gestureView.setLimitNum(limitNum);

        // Defaults to unlock mode when the extra is missing. It is stored in the static field so
        // that resetGesture and isSetMode see this launch's mode.
        setMode = getIntent().getBooleanExtra("isSet", false);
        getHelper().setBackgroundRes(R.drawable.gesture_bg);
        if (setMode) {
            setupSetMode();
            getTitleBar().setTitleRes(R.string.title_gesture_set);
            getTitleBar().setStyle(STYLE_ORANGE);
            getTitleBar().setBackgroundColor(Color.TRANSPARENT);
            getTitleBar().setDividerVisible(false);
        } else { // 验证模式
            setupUnlockMode();
            getTitleBar().setActionBarVisible(false);
            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);

            // With no stored lock key, unlock mode logs the user out and closes the screen instead
            // of showing the pad.
            if (TextUtils.isEmpty(GestureSettings.getLockKey())) {
                App.logout();
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        setShortHint = getString(R.string.gesture_set_short);
        unlockNoHint = getString(R.string.gesture_unlock_no);
        unlockErrorCount = GestureSettings.getUnlockErrorCount();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        findView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        gestureView.setOnGestureListener(new GestureViewCallback(this));
    }

    /**
     * Resolves the string resource, then delegates to showMessage.
     */
    void showMessageRes(boolean passwordSet, int result) {
        showMessage(passwordSet, getString(result));
    }

    /**
     * passwordSet true shows the text in white; false shows it in red and plays the shake
     * animation.
     */
    void showMessage(boolean passwordSet, String result) {
        msgView.setText(result);

        if (passwordSet) {
            msgView.setTextColor(Color.WHITE);
        } else {
            msgView.setTextColor(Color.RED);
            msgView.startAnimation(ViewUtils.getShakeViewAnimation());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gesture_find:
                showFindDialog();
                break;
            case R.id.gesture_reset:
                resetGesture();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the find link, avatar and username, then shows the grid with a fresh adapter whose
     * null pattern leaves all cells unlit.
     */
    private void setupSetMode() {
        findView.setVisibility(View.GONE);
        gesturePic.setVisibility(View.GONE);
        usernameView.setVisibility(View.GONE);
        lockStatusGrid.setVisibility(View.VISIBLE);
        msgView.setText(R.string.gesture_set_1);
        gridAdapter = new GestureGridAdapter(this);
        lockStatusGrid.setAdapter(gridAdapter);
    }

    /**
     * The username and icon are set only when present, otherwise the layout's defaults stay.
     */
    private void setupUnlockMode() {
        findView.setVisibility(View.VISIBLE);
        gesturePic.setVisibility(View.VISIBLE);
        usernameView.setVisibility(View.VISIBLE);
        lockStatusGrid.setVisibility(View.GONE);
        msgView.setText(R.string.gesture_unlock);

        String username = UserStore.getMobile();
        if (!TextUtils.isEmpty(username)) {
            usernameView.setText(StringUtils.formatDisplayName(username));
        }

        Bitmap icon = UserStore.getUserIcon();
        if (icon != null) {
            gesturePic.setImageBitmap(icon);
        }
    }

    /**
     * Hides the reset link and shows the find link only in unlock mode. If the gesture view
     * exists, it clears the preview grid in set mode, empties the key, clears the drawing,
     * restores the first prompt in white and resets hasDrawn, so the next drawing starts from
     * scratch.
     */
    private void resetGesture() {
        findView.setVisibility(setMode ? View.GONE : View.VISIBLE);
        resetView.setVisibility(View.GONE);

        if (gestureView != null) {
            if (setMode) {
                if (gridAdapter != null) {
                    gridAdapter.setPattern(null);
                }
            }
            gestureView.setKey("");
            gestureView.clearGesture();
            msgView.setText(setMode ? R.string.gesture_set_1 : R.string.gesture_unlock);
            msgView.setTextColor(Color.WHITE);
            hasDrawn = false;
        }
    }

    /**
     * Replaces any dialog already open in the shared dialog field. It is not cancelable, so it
     * closes only through the confirm button and GestureResetDialogListener.
     */
    protected void showFailDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CallDialog(appContext);
        dialog.setTitleText("提示");
        dialog.setCancelable(false);
        dialog.setMessage("解锁失败，请登录重新设置手势密码");
        dialog.setPositiveButton("确定", new GestureResetDialogListener(this)).show();
    }

    /**
     * Unlike the fail dialog, this one is cancelable and has a cancel button with no listener.
     * Confirm goes to GestureExitDialogListener.
     */
    private void showFindDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CallDialog(appContext);
        dialog.setTitleText("提示");
        dialog.setMessage("请登录重新设置手势密码");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new GestureExitDialogListener(this)).show();
    }

    /**
     * The back key is always consumed here: set mode finishes the screen and unlock mode calls
     * AppUtils.exitApp. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (AppUtils.isBackKey(keyCode, event)) {
            if (setMode)
                finish();
            else
                AppUtils.exitApp(this);
            handled = true;
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
