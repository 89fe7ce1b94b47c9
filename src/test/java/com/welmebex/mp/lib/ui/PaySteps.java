package com.welmebex.mp.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.telnovan.financing.AppConfig;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.gateway.PayGatewayServer;

/** Test helper: drives the payment SDK's screens as a user does, against the gateway stand-in. */
final class PaySteps {

    /** What the SDK handed back to the app's handler. */
    static final List<Integer> results = new ArrayList<>();
    static PayGatewayServer gateway;
    static String oid;

    private PaySteps() {
    }

    /** Starts a payment as RechargeActivity.startPay does and returns the card-number screen it opens. */
    static CardNoInputUI startPayment(String amount) {
        gateway = PayGatewayServer.start();
        results.clear();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            continue;
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };
        oid = KeyUtils.createOrderID("8108");
        new PayEasePay(host, handler, AppConfig.APP_KEY, "testtest").createOrder("8108", oid, amount, "lendco2015", "账户充值",
                "http://www.lendco.example", "1", amount, null, true, "1", null, null, null, null, null, "8108", "8108");
        return next(CardNoInputUI.class);
    }

    /** Waits for the next screen the SDK opens, checks it is cls and brings it up. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent nextIntent() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        try {
            Wait.until(() -> (started[0] = app.getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen opened; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return started[0];
    }

    /** Waits until a toast with the text shows, and takes it off. */
    static void toast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the dialog list on top. */
    static void pick(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the soft keyboard that is up (its keys are shuffled), then OK. */
    static void keypad(String digits) {
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] ids = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six,
                R.id.btn_seven, R.id.btn_eight, R.id.btn_night, R.id.btn_zero};
        for (char c : digits.toCharArray()) {
            for (int id : ids) {
                TextView key = keys.findViewById(id);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
        keys.findViewById(R.id.btn_ok).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
