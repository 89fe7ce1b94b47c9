/*
 * End-to-end payment tests: each test starts an order, submits a card number and follows whichever
 * screens the gateway's card query leads to, through SMS verification to the result screen. Each
 * flow checks both ends: the app's handler receives exactly one message with what 2, and the
 * gateway stores pstatus "1" for the order. PayGatewayServer.setPaid is static and outlives a
 * test, so each paid flow sets it first and the @After method clears it.
 */
package com.welmebex.mp.lib.ui;

import static com.welmebex.mp.lib.ui.PaySteps.click;
import static com.welmebex.mp.lib.ui.PaySteps.gateway;
import static com.welmebex.mp.lib.ui.PaySteps.next;
import static com.welmebex.mp.lib.ui.PaySteps.nextIntent;
import static com.welmebex.mp.lib.ui.PaySteps.pick;
import static com.welmebex.mp.lib.ui.PaySteps.results;
import static com.welmebex.mp.lib.ui.PaySteps.text;
import static com.welmebex.mp.lib.ui.PaySteps.toast;
import static com.welmebex.mp.lib.ui.PaySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.pay.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.Wait;
import stub.gateway.PayGatewayServer;

/** A payment through the SDK's screens against the gateway, from order to the app's handler. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @After
    public void unpaid() {
        // Resetting the flag means a test that never sets it sees the gateway's unpaid state.
        PayGatewayServer.setPaid(false);
    }

    @Test
    public void quickPayOpensTheCardBySmsAndAPaidResultReachesTheApp() {
        PayGatewayServer.setPaid(true);
        CardNoInputUI card = PaySteps.startPayment("50.00");
        type(card, R.id.etPECardNo, "6222020200112233446");
        click(card, R.id.btnPESubmit);
        // The wait checks for the agreement's checkbox, because another dialog can be the latest
        // one before the agreement appears.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.peIvBox) != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.peTvKcInfo).performClick();
        PEKcInfoWebView info = next(PEKcInfoWebView.class);
        assertEquals(Constant.urlKCIntro, shadowOf((WebView) info.findViewById(R.id.wvSimple)).getLastLoadedUrl());
        // The box is ticked before OK is pressed.
        agreement.findViewById(R.id.peIvBox).performClick();
        agreement.findViewById(R.id.peBtnOk).performClick();

        PEQuickKCUI open = next(PEQuickKCUI.class);
        type(open, R.id.peEtCH, "张三");
        click(open, R.id.peEtID);
        // Tapping the ID field opens a list dialog, and the first entry is picked.
        pick(0);
        type(open, R.id.peEtIN, "11010519491231002X");
        type(open, R.id.peEtMN, "13800000000");
        // The button label is saved so it can be compared once the countdown has run out.
        String label = text(open, R.id.peBtnMP);
        click(open, R.id.peBtnMP);
        toast(open.getString(R.string.sms_send_successed));
        // After one second of looper time, the SMS button is disabled and shows a countdown made
        // of digits followed by "s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(open.findViewById(R.id.peBtnMP).isEnabled());
        assertTrue(text(open, R.id.peBtnMP).matches("\\d+s"));
        // The gateway records each code it sends, and lastSmsCode returns the newest one.
        type(open, R.id.peEtMP, gateway.lastSmsCode());
        click(open, R.id.peBtnSubmit);

        // Once the card is opened, the pay screen asks for the mobile number and an SMS code
        // again.
        PEQuickPayUI pay = next(PEQuickPayUI.class);
        type(pay, R.id.peEtMN, "13800000000");
        click(pay, R.id.peBtnMP);
        toast(pay.getString(R.string.sms_send_successed));
        type(pay, R.id.peEtMP, gateway.lastSmsCode());
        click(pay, R.id.peBtnSubmit);

        PEPayResultUI result = next(PEPayResultUI.class);
        assertEquals(result.getString(R.string.pay_success), text(result, R.id.peTvStatus));
        click(result, R.id.peBtnSubmit);
        assertEquals(Collections.singletonList(2), results);
        assertEquals("1", gateway.order(PaySteps.oid).get("pstatus"));
        // Another 60 seconds on the looper runs out the countdown on the card-opening screen,
        // which still exists, so its button regains its label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(label, text(open, R.id.peBtnMP));
        assertTrue(open.findViewById(R.id.peBtnMP).isEnabled());
    }

    @Test
    public void aVerifiedUpmpCardPaysAgainWithItsSmsCode() {
        PayGatewayServer.setPaid(true);
        CardNoInputUI card = PaySteps.startPayment("30.00");
        type(card, R.id.etPECardNo, "6250941006528607");
        click(card, R.id.btnPESubmit);
        PEUpmpPayVerifyUI verify = next(PEUpmpPayVerifyUI.class);
        click(verify, R.id.peEtCE);
        // The expiry field opens two list dialogs one after the other; item 11 is picked, then
        // item 3.
        pick(11);
        pick(3);
        click(verify, R.id.peEtCV);
        // The keypad's keys are shuffled, so keypad() finds each digit by its label rather than by
        // its position.
        PaySteps.keypad("456");
        type(verify, R.id.peEtMN, "13900000000");
        click(verify, R.id.peBtnMP);
        // This screen's success toast is a literal string, not the string resource that the
        // quick-pay screens use.
        toast("发送成功");
        type(verify, R.id.peEtMP, gateway.lastSmsCode());
        click(verify, R.id.peBtnSubmit);
        PEPayResultUI first = next(PEPayResultUI.class);
        assertEquals(first.getString(R.string.pay_success), text(first, R.id.peTvStatus));

        card = PaySteps.startPayment("40.00");
        type(card, R.id.etPECardNo, "6250941006528607");
        click(card, R.id.btnPESubmit);
        PEUpmpPayUI pay = next(PEUpmpPayUI.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.peRlMP).getVisibility());
        type(pay, R.id.peEtMN, "13900000000");
        // The earlier code is kept so the wait only ends once a new code has been issued; without
        // it, the code from the first payment could be typed.
        String sent = gateway.lastSmsCode();
        click(pay, R.id.peBtnMP);
        Wait.until(() -> !sent.equals(gateway.lastSmsCode()));
        type(pay, R.id.peEtMP, gateway.lastSmsCode());
        click(pay, R.id.peBtnSubmit);

        PEPayResultUI result = next(PEPayResultUI.class);
        assertEquals(result.getString(R.string.pay_success), text(result, R.id.peTvStatus));
        click(result, R.id.peBtnSubmit);
        // startPayment cleared the results, so only the second payment's message is counted.
        assertEquals(Collections.singletonList(2), results);
        assertEquals("1", gateway.order(PaySteps.oid).get("pstatus"));
    }

    @Test
    public void cardQueryRoutesEachCardByItsType() {
        CardNoInputUI card = PaySteps.startPayment("10.00");
        // A rejected card only raises a toast, and the card screen stays open for the next number.
        type(card, R.id.etPECardNo, "4111111111111112");
        click(card, R.id.btnPESubmit);
        toast("invalid card number");

        type(card, R.id.etPECardNo, "5555555555554444");
        click(card, R.id.btnPESubmit);
        // nextIntent checks where the card is routed without building the screen.
        Intent wild = nextIntent();
        assertEquals(PEWildPayUI.class.getName(), wild.getComponent().getClassName());

        type(card, R.id.etPECardNo, "6250941006528599");
        click(card, R.id.btnPESubmit);
        Intent upmp = nextIntent();
        assertEquals(PEUpmpPayVerifyUI.class.getName(), upmp.getComponent().getClassName());
        // The kcs extra lists the fields the verify screen will ask for, in this order.
        assertEquals(Arrays.asList("CN", "CE", "CV", "MN"), Arrays.asList(upmp.getStringArrayExtra("kcs")));
    }
}
