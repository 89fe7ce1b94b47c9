package com.telnovan.financing.ui.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsara.dialog.CallDialog;
import com.garsara.widget.ThrottledClickListener;
import com.garsara.widget.ThrottledItemClickListener;
import com.telnovan.financing.App;
import com.telnovan.financing.bean.base.UserBean;

import org.robolectric.shadows.ShadowDialog;

import stub.api.FinanceApiServer;
import stub.api.State;

/** Steps the product, home and more tests share: a user logged in as the login screen saves him, taps, dialogs. */
public final class Steps {

    private Steps() {
    }

    /** A user with real name, trade password "123456" and a card, logged in with the reply A01003 gives. */
    public static State.User login(FinanceApiServer server, String mobile) {
        return login(server.readyUser(mobile, "abc123", "123456"));
    }

    /** The stand-in's user logged in, certified, as the login screen saves him. */
    public static State.User login(State.User user) {
        UserBean bean = new UserBean();
        bean.lenderLoginId = user.lenderLoginId;
        bean.mobile = user.mobile;
        bean.realName = user.realName;
        bean.cardNum = user.cardNum;
        bean.isSetTradePwd = "1";
        bean.certificationStatus = "2";
        App.saveUser(bean);
        return user;
    }

    /** A tap, past the one-second click throttle. */
    public static void click(View view) {
        ThrottledClickListener.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a list row (position counts the pull-to-refresh header). */
    public static void clickItem(ListView list, int position) {
        ThrottledItemClickListener.lastClickTime = 0;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the view down from its top, as far as the screen goes, and letting go. */
    public static void pull(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {10, 30, 50, 70, 150, 300, 600};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }

    /** The last message dialog shown (loading dialogs left out). */
    public static CallDialog dialog() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CallDialog) {
                return (CallDialog) shown.get(i);
            }
        }
        return null;
    }

    public static void press(CallDialog dialog, boolean positive) {
        click(dialog.findViewById(positive ? com.garsara.R.id.df_dialog_button_positive
                : com.garsara.R.id.df_dialog_button_negative));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
