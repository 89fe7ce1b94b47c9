package com.telnovan.financing.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garsara.dialog.CallDialog;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.widget.ThrottledClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;

/** What a user does on the core screens: type, tap, answer dialogs, and what the screens show. */
public final class Steps {

    private Steps() {
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen the way the app started it. */
    public static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("not started: " + cls.getSimpleName() + ", but " + next);
        }
        return open(cls, next);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view; the app's throttle lets one tap a second through, a user waits that long. */
    public static void tap(Activity a, int id) {
        ThrottledClickListener.lastClickTime = 0;
        a.findViewById(id).performClick();
    }

    public static CallDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CallDialog && d.isShowing() ? (CallDialog) d : null;
    }

    public static String dialogMessage() {
        return dialog().getMessageView().getText().toString();
    }

    public static void answer(boolean positive) {
        ThrottledClickListener.lastClickTime = 0;
        dialog().findViewById(positive ? com.garsara.R.id.df_dialog_button_positive
                : com.garsara.R.id.df_dialog_button_negative).performClick();
    }

    /** Logs in through the login screen, as every screen that needs a user sends one there. */
    public static void login(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_username, mobile);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_commit);
        Wait.until(login::isFinishing);
    }

    /** Lets the request run until the screen shows the given toast. */
    public static void awaitToast(final String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
