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
import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.Steps;
import com.welmebex.mp.lib.ui.CardNoInputUI;
import com.welmebex.mp.lib.ui.FKPayUI;
import com.welmebex.mp.lib.ui.PEPayResultUI;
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
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;
import stub.gateway.PayGatewayServer;

/**
 * Recharge from the asset tab: the order, a card payment through the SDK's screens, the status report and
 * the result dialog. {@code id} is the payment SDK's R.id.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private FinanceApiServer server;
    private RechargeActivity recharge;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        PayGatewayServer.start();
        // the dev-mode merchant key, the one the gateway stand-in holds for merchant 8108
        AppConfig.APP_KEY = "test";
        App.logout();
    }

    @After
    public void unpaid() {
        PayGatewayServer.setPaid(false);
    }

    private void open() {
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_recharge));
        recharge = Robolectric.buildActivity(RechargeActivity.class, next(asset)).setup().get();
    }

    private static <T extends Activity> T screen(Class<T> cls) {
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    private static void type(Activity a, int viewId, String text) {
        ((TextView) a.findViewById(viewId)).setText(text);
    }

    private static void tap(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int index) {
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
        pick(0);
        pick(2);
        tap(wild, id.peEtCV);
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] digits = {id.btn_one, id.btn_two, id.btn_three, id.btn_four, id.btn_five, id.btn_six, id.btn_seven,
                id.btn_eight, id.btn_night, id.btn_zero};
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
        Wait.until(() -> ((TextView) form.findViewById(id.fk_country_tv)).length() > 0);
        type(form, id.fk_province, "Beijing");
        type(form, id.fk_city, "Beijing");
        type(form, id.fk_street, "1 Main Street");
        type(form, id.fk_post, "10001");
        type(form, id.pfk_tel, "13800000000");
        type(form, id.fk_email, "payer@example.com");
        tap(form, id.peBtnSubmit);
        tap(screen(PEPayResultUI.class), id.peBtnSubmit);
    }

    @Test
    public void paidRechargeRaisesTheBalanceOnceAndShowsInTheRecords() {
        State.User user = Steps.login(server, "13900060301");
        PayGatewayServer.setPaid(true);
        open();
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_money);
        amount.setText("0.5");
        click(recharge.commitButton);
        assertEquals("最小充值金额为1.0元", ShadowToast.getTextOfLatestToast());

        amount.setText("100");
        click(recharge.commitButton);
        payByCard();
        Wait.until(() -> dialog() != null && "支付完成！".equals(dialog().getMessageView().getText().toString()));
        assertEquals(100, server.user(user.mobile).available, 0);
        assertEquals("2", server.recharges.get(0).status);

        press(dialog(), false);
        assertFalse(recharge.isFinishing());
        assertEquals("", amount.getText().toString());
        click(recharge.getTitleBar().getRightSettingText());
        TradeRecordActivity records = Robolectric.buildActivity(TradeRecordActivity.class, next(recharge)).setup().get();
        Wait.until(() -> records.pageInfos.get(0).getList().size() == 1);
        ListView list = records.pageInfos.get(0).getListView().getRefreshableView();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("100.00", Steps.text(row, R.id.transaction_record_item_money));
        assertEquals("支付成功", Steps.text(row, R.id.transaction_record_item_status));
    }

    @Test
    public void unpaidCardLeavesTheBalanceAndOffersARetry() {
        State.User user = Steps.login(server, "13900060302");
        open();
        ((EditText) recharge.findViewById(R.id.recharge_money)).setText("50");
        click(recharge.commitButton);
        payByCard();
        Wait.until(() -> dialog() != null && "支付失败！".equals(dialog().getMessageView().getText().toString()));
        assertEquals(0, server.user(user.mobile).available, 0);
        assertEquals("3", server.recharges.get(0).status);
        assertEquals("重新充值", ((TextView) dialog().findViewById(com.garsara.R.id.df_dialog_button_positive)).getText());
    }

    @Test
    public void loggedOutOrUncertifiedUserIsAskedFirst() {
        open();
        assertEquals("请先登录！", ((TextView) dialog().findViewById(com.garsara.R.id.dialog_top_title)).getText());
        server.register("13900060303", "abc123");
        com.telnovan.financing.bean.base.UserBean bean = new com.telnovan.financing.bean.base.UserBean();
        bean.lenderLoginId = server.user("13900060303").lenderLoginId;
        bean.mobile = "13900060303";
        bean.certificationStatus = "1";
        App.saveUser(bean);
        open();
        assertEquals("您尚未实名认证！", ((TextView) dialog().findViewById(com.garsara.R.id.dialog_top_title)).getText());
    }
}
