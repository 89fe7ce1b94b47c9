/*
 * Tests recharge from the asset tab against the stub finance server and a stub pay gateway. The
 * flow runs through the payment SDK's own screens, each started by the one before and picked up by
 * screen(). setPaid decides whether the gateway reports a payment as paid, and @After resets it so
 * a paid test doesn't leak into later ones. A paid Visa payment raises the balance once and shows
 * in the recharge records. An unpaid debit-card quick pay leaves the balance at 0 and offers a
 * retry. Opening the screen while logged out, or while not certified, shows a prompt first.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.Steps;
import com.welmebex.mp.lib.ui.CardNoInputUI;
import com.welmebex.mp.lib.ui.FKPayUI;
import com.welmebex.mp.lib.ui.NationSideUI;
import com.welmebex.mp.lib.ui.PEPayResultUI;
import com.welmebex.mp.lib.ui.PEQuickKCUI;
import com.welmebex.mp.lib.ui.PEQuickPayUI;
import com.welmebex.mp.lib.ui.PEWildPayUI;
import com.welmebex.mp.pay.R.id;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;
import stub.gateway.PayGatewayServer;

/**
 * Recharge from the asset tab: the order, a card payment (Visa, or debit by quick pay) through the SDK's
 * screens, the status report and the result dialog. {@code id} is the payment SDK's R.id.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private FinanceApiServer server;
    private RechargeActivity recharge;
    private PayGatewayServer gateway;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        gateway = PayGatewayServer.start();
        App.logout();
    }

    @After
    public void unpaid() {
        // setPaid is static on the gateway, so it is reset after each test and not held per
        // instance.
        PayGatewayServer.setPaid(false);
    }

    private void open() {
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_recharge));
        recharge = Robolectric.buildActivity(RechargeActivity.class, next(asset)).setup().get();
    }

    /**
     * Waits for the next activity the app or the SDK started, checks its class, and builds it from
     * that intent.
     */
    private static <T extends Activity> T screen(Class<T> cls) {
        Intent[] started = new Intent[1];
        // A lambda can't assign a local variable, so the started intent is stored in a one-element
        // array.
        Wait.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    private static void type(Activity a, int viewId, String text) {
        ((TextView) a.findViewById(viewId)).setText(text);
    }

    private static void tap(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        // Idling runs the work the click posted, such as starting the next screen or opening a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int index) {
        // Clicks a row of the most recent alert dialog, which is how the expiry date and the ID
        // type are chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays with a Visa card on the SDK's screens: expiry, CVV on its shuffled keypad, billing form, result. */
    private void payByCard() {
        CardNoInputUI card = screen(CardNoInputUI.class);
        type(card, id.etPECardNo, "4111111111111111");
        tap(card, id.btnPESubmit);
        PEWildPayUI wild = screen(PEWildPayUI.class);
        tap(wild, id.peEtCE);
        // The expiry is picked in two dialogs, row 0 in the first and row 2 in the second.
        pick(0);
        pick(2);
        tap(wild, id.peEtCV);
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] digits = {id.btn_one, id.btn_two, id.btn_three, id.btn_four, id.btn_five, id.btn_six, id.btn_seven,
                id.btn_eight, id.btn_night, id.btn_zero};
        // The CVV keypad shuffles its keys, so for each digit every key is checked and only the
        // one labelled with that digit is clicked.
        for (char c : "123".toCharArray()) {
            for (int digit : digits) {
                TextView key = keys.findViewById(digit);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
        keys.findViewById(id.btn_ok).performClick();
        tap(wild, id.peBtnSubmit);
        FKPayUI form = screen(FKPayUI.class);
        // The country field fills in asynchronously, and the province is picked only after it
        // appears.
        Wait.until(() -> ((TextView) form.findViewById(id.fk_country_tv)).length() > 0);
        tap(form, id.fk_province_tv);
        // The picker intent is peeked, not taken, so screen() can still consume it and
        // receiveResult can match the reply to this request.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        NationSideUI states = screen(NationSideUI.class);
        ((ListView) states.findViewById(id.side_list)).performItemClick(null, 1, 1);
        // The picker's result code and intent are passed back to the form by hand, as the platform
        // would do when the picker finishes.
        shadowOf(form).receiveResult(picker, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());
        type(form, id.fk_city, "Beijing");
        type(form, id.fk_street, "1 Main Street");
        type(form, id.fk_post, "10001");
        type(form, id.pfk_tel, "13800000000");
        type(form, id.fk_email, "payer@example.com");
        tap(form, id.peBtnSubmit);
        tap(screen(PEPayResultUI.class), id.peBtnSubmit);
    }

    /** Pays with a debit card by quick pay: the card opened by SMS code, then paid by SMS code. */
    private void payByDebitCard() {
        CardNoInputUI card = screen(CardNoInputUI.class);
        // This card is not yet opened for quick pay, so the SDK first opens it through PEQuickKCUI
        // and only then pays.
        type(card, id.etPECardNo, "6222020200603020005"); // a card not yet opened for quick pay
        tap(card, id.btnPESubmit);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id.peIvBox) != null);
        // The peIvBox in the dialog is tapped before peBtnOk, and only after that does the flow
        // move to PEQuickKCUI.
        ShadowDialog.getLatestDialog().findViewById(id.peIvBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(id.peBtnOk).performClick();
        PEQuickKCUI open = screen(PEQuickKCUI.class);
        type(open, id.peEtCH, "张三");
        tap(open, id.peEtID);
        pick(0);
        type(open, id.peEtIN, "11010519491231002X");
        smsCode(open);
        tap(open, id.peBtnSubmit);
        PEQuickPayUI pay = screen(PEQuickPayUI.class);
        smsCode(pay);
        tap(pay, id.peBtnSubmit);
        tap(screen(PEPayResultUI.class), id.peBtnSubmit);
    }

    /** Asks the gateway for an SMS code to the mobile number and types the one it sent. */
    private void smsCode(Activity a) {
        // The code in use before the request is kept, so the wait takes only a newly sent code;
        // the second smsCode call needs a fresh one and not the opening step's code.
        String before = gateway.lastSmsCode();
        type(a, id.peEtMN, "13800000000");
        tap(a, id.peBtnMP);
        Wait.until(() -> gateway.lastSmsCode() != null && !gateway.lastSmsCode().equals(before));
        type(a, id.peEtMP, gateway.lastSmsCode());
    }

    @Test
    public void paidRechargeRaisesTheBalanceOnceAndShowsInTheRecords() {
        State.User user = Steps.login(server, "13900060301");
        PayGatewayServer.setPaid(true);
        open();
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_money);
        amount.setText("0.5");
        click(recharge.commitButton);
        // An amount of 0.5 is refused on the screen with a toast, before any payment screen
        // starts.
        assertEquals("最小充值金额为1.0元", ShadowToast.getTextOfLatestToast());

        amount.setText("100");
        click(recharge.commitButton);
        payByCard();
        Wait.until(() -> dialog() != null && "支付完成！".equals(dialog().getMessageView().getText().toString()));
        // The balance rises by exactly the 100 paid, and the first recharge the server recorded
        // holds status "2".
        assertEquals(100, server.user(user.mobile).available, 0);
        assertEquals("2", server.recharges.get(0).status);

        // The negative button keeps the recharge screen open and clears the amount for another
        // recharge.
        press(dialog(), false);
        assertFalse(recharge.isFinishing());
        assertEquals("", amount.getText().toString());
        // The title bar's right text opens the trade records, which land on the recharge tab.
        click(recharge.getTitleBar().getRightSettingText());
        TradeRecordActivity records = Robolectric.buildActivity(TradeRecordActivity.class, next(recharge)).setup().get();
        Wait.until(() -> records.pageInfos.get(TradeRecordActivity.TAB_RECHARGE).getList().size() == 1);
        ListView list = records.pageInfos.get(TradeRecordActivity.TAB_RECHARGE).getListView().getRefreshableView();
        // Row 1 is the first record, since row 0 is the pull-to-refresh header.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("100.00", Steps.text(row, R.id.transaction_record_item_money));
        assertEquals("支付成功", Steps.text(row, R.id.transaction_record_item_status));
    }

    @Test
    public void unpaidDebitCardLeavesTheBalanceAndOffersARetry() {
        State.User user = Steps.login(server, "13900060302");
        open();
        ((EditText) recharge.findViewById(R.id.recharge_money)).setText("100");
        click(recharge.commitButton);
        payByDebitCard();
        Wait.until(() -> dialog() != null && "支付失败！".equals(dialog().getMessageView().getText().toString()));
        assertEquals(0, server.user(user.mobile).available, 0);
        // The unpaid recharge is recorded with status "3", and the balance stays at 0.
        assertEquals("3", server.recharges.get(0).status);
        assertEquals("重新充值", ((TextView) dialog().findViewById(com.garsara.R.id.df_dialog_button_positive)).getText());
    }

    @Test
    public void loggedOutOrUncertifiedUserIsAskedFirst() {
        open();
        // Opening the screen while logged out shows the login prompt instead of the form.
        assertEquals("请先登录！", ((TextView) dialog().findViewById(com.garsara.R.id.dialog_top_title)).getText());
        server.register("13900060303", "abc123");
        com.telnovan.financing.bean.base.UserBean bean = new com.telnovan.financing.bean.base.UserBean();
        bean.lenderLoginId = server.user("13900060303").lenderLoginId;
        bean.mobile = "13900060303";
        // The saved user has certification status "1", the value that here brings the
        // not-certified prompt on the next open.
        bean.certificationStatus = "1";
        App.saveUser(bean);
        open();
        assertEquals("您尚未实名认证！", ((TextView) dialog().findViewById(com.garsara.R.id.dialog_top_title)).getText());
    }
}
