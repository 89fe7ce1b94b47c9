/*
 * Exercises the gesture lock by synthesizing touch paths over GestureView and checking the
 * messages, the saved key and the login state that follow. loginWithPattern seeds an account and
 * an encrypted lock key with the must-unlock flag set. lockedScreen then takes an activity through
 * stop and restart, so that the app itself starts GestureActivity to ask for the pattern. The
 * tests cover setting a pattern (with its four-point minimum and repeat check), unlocking,
 * switching the lock off, five wrong tries that log out, and the forgot-pattern route to login.
 */
package com.telnovan.financing.ui.user;

import static com.telnovan.financing.ui.Steps.answer;
import static com.telnovan.financing.ui.Steps.dialogMessage;
import static com.telnovan.financing.ui.Steps.open;
import static com.telnovan.financing.ui.Steps.openNext;
import static com.telnovan.financing.ui.Steps.tap;
import static com.telnovan.financing.ui.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.garsara.view.GestureView;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.Steps;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.CryptoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.api.FinanceApiServer;

/** The gesture lock: set twice, unlock at restart, five wrong tries log out, "forgot" goes to login. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private FinanceApiServer server;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
    }

    /** Draws through the cells, given as digits 0..8 of the 3×3 grid. */
    private static void draw(GestureActivity activity, String cells) {
        GestureView view = (GestureView) activity.findViewById(R.id.gesture_view);
        // The grid is a centred square on the view's shorter side, split into thirds, and each
        // cell is touched at its centre.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '0';
            // For example, cell 5 in a 300×300 view: size is 100, 5 % 3 is 2 and 5 / 3 is 1. So x
            // = 0 + 2.5 × 100 = 250 and y = 0 + 1.5 × 100 = 150.
            float x = (view.getWidth() - size * 3) / 2 + (cell % 3 + 0.5f) * size;
            float y = (view.getHeight() - size * 3) / 2 + (cell / 3 + 0.5f) * size;
            // The first cell presses down and the rest are moves, all at the same timestamp.
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger completes the drawing.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The app comes back to the front: the restarted screen asks for the pattern. */
    private static GestureActivity lockedScreen() {
        // Running setup, pause, stop, restart, start and resume mimics leaving the app and coming
        // back. With the must-unlock flag set, coming back starts GestureActivity.
        Robolectric.buildActivity(AccountSafeActivity.class).setup().pause().stop().restart().start().resume();
        Application app = RuntimeEnvironment.getApplication();
        // The started intent is read from the application rather than the activity, and is then
        // used to launch the lock screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), intent.getComponent().getClassName());
        return open(GestureActivity.class, intent);
    }

    private void loginWithPattern(String mobile, String pattern) {
        server.register(mobile, "abc123");
        Steps.login(mobile, "abc123");
        // The key is stored encrypted with CryptoUtil's default scheme, the same form the set flow
        // saves, as the decrypt check after setting shows.
        GestureSettings.setLockKey(CryptoUtil.encryptDefault(pattern));
        GestureSettings.setMustUnlockScreen(true);
    }

    @Test
    public void setThePatternTwiceFromGestureSettings() {
        server.register("13955000021", "abc123");
        Steps.login("13955000021", "abc123");
        GestureSettingActivity settings = open(GestureSettingActivity.class, null);
        // The lock switch starts off for a new user.
        assertFalse(((CompoundButton) settings.findViewById(R.id.gesture_setting_gesture_switch)).isChecked());
        ((CompoundButton) settings.findViewById(R.id.gesture_setting_gesture_switch)).setChecked(true);
        tap(settings, R.id.gesture_setting_gesture_setting);
        GestureActivity gesture = openNext(settings, GestureActivity.class);

        // A three-cell path is refused. A four-cell path becomes the first draw and asks for a
        // repeat. A different repeat is refused, and the same one finishes the screen and saves
        // the pattern.
        draw(gesture, "012");
        assertEquals("至少连接4个点，请重新绘制", text(gesture, R.id.gesture_msg));
        draw(gesture, "0125");
        assertEquals("请再次绘制手势密码", text(gesture, R.id.gesture_msg));
        draw(gesture, "0124");
        assertEquals("与上次绘制不一致，请重新绘制", text(gesture, R.id.gesture_msg));
        draw(gesture, "0125");
        assertTrue(gesture.isFinishing());
        // The saved key decrypts back to the digits of the drawn cells.
        assertEquals("0125", CryptoUtil.decryptDefault(GestureSettings.getLockKey()));
    }

    @Test
    public void theSavedPatternUnlocksAndSwitchingOffClearsIt() {
        loginWithPattern("13955000022", "3678");
        GestureActivity lock = lockedScreen();
        // The lock-status view is hidden on a fresh lock screen.
        assertEquals(View.GONE, lock.findViewById(R.id.gesture_lock_status).getVisibility());
        draw(lock, "3678");
        assertTrue(lock.isFinishing());
        // A correct unlock clears the must-unlock flag.
        assertFalse(GestureSettings.isMustUnlockScreen());

        GestureSettingActivity settings = open(GestureSettingActivity.class, null);
        CompoundButton lockSwitch = (CompoundButton) settings.findViewById(R.id.gesture_setting_gesture_switch);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.setChecked(false);
        // Unchecking the switch shows a toast and deletes the key at once, without opening another
        // screen.
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(GestureSettings.getLockKey());
    }

    @Test
    public void fiveWrongPatternsLogOut() {
        loginWithPattern("13955000023", "0123");
        GestureActivity lock = lockedScreen();
        // Each wrong try counts down the remaining tries: tries one to four leave 4, 3, 2 and 1.
        for (int i = 1; i <= 4; i++) {
            draw(lock, "8765");
            assertEquals("密码错误，还可以再输入" + (5 - i) + "次", text(lock, R.id.gesture_msg));
        }
        assertTrue(UserStore.isLoggedIn());
        // The fifth wrong try logs out, deletes the key and shows a dialog whose confirm button
        // leads to login.
        draw(lock, "8765");
        assertFalse(UserStore.isLoggedIn());
        assertNull(GestureSettings.getLockKey());
        assertEquals("解锁失败，请登录重新设置手势密码", dialogMessage());
        answer(true);
        openNext(lock, LoginActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgotPatternGoesToLogin() {
        loginWithPattern("13955000024", "0123");
        GestureActivity lock = lockedScreen();
        // The forgot button asks for confirmation; accepting it opens login and logs the user out.
        tap(lock, R.id.gesture_find);
        answer(true);
        openNext(lock, LoginActivity.class);
        assertFalse(UserStore.isLoggedIn());
    }
}
