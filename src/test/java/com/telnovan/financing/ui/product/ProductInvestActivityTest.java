/*
 * Tests the invest screen for product Y2015001 against a reset FinanceApiServer. open() builds the
 * screen from the two extras the product list sends and waits for productInfo. commit() types an
 * amount and presses commit. pay() presses the pay button, enters the trade password in the
 * CommonDialog and returns the message of the next dialog shown. The first test follows a paid
 * investment into server balances, the reloaded surplus, the records list and the asset tab. The
 * second walks the amount checks in the order the screen applies them. The third applies a coupon
 * and follows the low-balance and wrong-password replies to their follow-up screens.
 */
package com.telnovan.financing.ui.product;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garsara.dialog.CommonDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.asset.AssetActivity;
import com.telnovan.financing.ui.asset.CouponCanableActivity;
import com.telnovan.financing.ui.asset.MineInvestActivity;
import com.telnovan.financing.ui.asset.RechargeActivity;
import com.telnovan.financing.ui.user.PayPasswordFindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

@RunWith(RobolectricTestRunner.class)
public class ProductInvestActivityTest {

    private FinanceApiServer server;
    /**
     * Set by open(), and used by commit and pay, so open must run first in each test.
     */
    private ProductInvestActivity invest;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
    }

    /** Opens the invest screen as the product list sends it, for 月谱盈 (6.5% + 0.5%, 1 month, from 100, 380000 left). */
    private void open() {
        Intent intent = new Intent(App.appContext, ProductInvestActivity.class)
                .putExtra("productName", "月谱盈").putExtra("productNum", "Y2015001");
        invest = Robolectric.buildActivity(ProductInvestActivity.class, intent).setup().get();
        // productInfo is filled asynchronously, and every check on the screen depends on it being
        // loaded.
        Wait.until(() -> invest.productInfo != null);
    }

    private void commit(String amount) {
        ((EditText) invest.findViewById(R.id.invest_investAmount)).setText(amount);
        click(invest.findViewById(R.id.invest_commit));
    }

    /** Pays on the pay panel with the given trade password and waits for B02005's dialog. */
    private String pay(String password) {
        click(invest.findViewById(R.id.invest_pay_commit));
        // The pay dialog is kept so that the wait can tell when a different dialog replaces it.
        CommonDialog payDialog = (CommonDialog) dialog();
        ((EditText) payDialog.findViewById(com.garsara.R.id.xin_dialog_password_edittext)).setText(password);
        press(payDialog, true);
        // The reply must be a different dialog that is also showing. Only then is its message read
        // and returned.
        Wait.until(() -> dialog() != payDialog && dialog().isShowing());
        return dialog().getMessageView().getText().toString();
    }

    @Test
    public void investLowersBalanceAndSurplusAndShowsInRecords() {
        State.User user = Steps.login(server, "13900070201");
        // The balance is set to 50000 so that a 10000 investment leaves exactly 40000.
        server.setBalance(user.mobile, 50000);
        open();
        assertEquals("6.5%", text(invest.getWindow().getDecorView(), R.id.invest_rateYear));
        assertEquals("加息 0.5%", text(invest.getWindow().getDecorView(), R.id.invest_floatRate));
        assertEquals("380000.00元", text(invest.getWindow().getDecorView(), R.id.invest_surplusAmount));

        click(invest.findViewById(R.id.invest_product_details));
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, next(invest))
                .setup().get();
        assertEquals("+0.5%", text(details.getWindow().getDecorView(), R.id.product_details_floatRate));
        click(invest.getTitleBar().getRightSettingText());
        assertTrue(next(invest).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getStringExtra(Intent.EXTRA_TEXT).endsWith("regularInfo/Y2015001"));

        ((EditText) invest.findViewById(R.id.invest_investAmount)).setText("10000");
        // 10000 × (6.5% + 0.5%) / 12 × 1 month
        assertEquals("58.33", text(invest.getWindow().getDecorView(), R.id.invest_profit));
        // The protocol box must be ticked before commit, or the agreement check stops the commit
        // with a toast.
        click(invest.findViewById(R.id.invest_protocol_box));
        click(invest.findViewById(R.id.invest_commit));
        // A valid commit reveals the pay panel on the same screen.
        assertEquals(View.VISIBLE, invest.findViewById(R.id.invest_pay_layout).getVisibility());
        // Coupon availability loads asynchronously once the pay panel opens.
        Wait.until(() -> "有可用".equals(text(invest.getWindow().getDecorView(), R.id.invest_pay_coupon)));
        // With no coupon chosen, the true pay equals the typed amount.
        assertEquals("10000.00元", text(invest.getWindow().getDecorView(), R.id.invest_pay_truepay));

        assertEquals("投资成功", pay("123456"));
        // Paying moves money on the server. Available drops from 50000 to 40000, and realRaise
        // reaches 130000, so it was 120000 before; with the 380000 left that adds up to 500000.
        // One investment of 10000 is recorded.
        assertEquals(40000, server.user(user.mobile).available, 0.001);
        assertEquals(130000, server.product("Y2015001").realRaise, 0.001);
        assertEquals(10000, server.investments.get(0).amount, 0.001);

        // back on the amount panel, a pull reloads the product (and ends)
        press(dialog(), true);
        // After finish the test still reads the views, and the commit button is enabled again once
        // the pay flow has ended.
        invest.finish();
        assertTrue(invest.findViewById(R.id.invest_commit).isEnabled());
        Steps.pull(invest.refreshScrollView);
        // The wait covers both the end of the refresh and the surplus dropping by 10000, from
        // 380000 to 370000.
        Wait.until(() -> !invest.refreshScrollView.isRefreshing()
                && "370000.00元".equals(text(invest.getWindow().getDecorView(), R.id.invest_surplusAmount)));
        assertEquals("已有1人加入 >>", text(invest.getWindow().getDecorView(), R.id.invest_joinCount));

        // the records list, with the list animation setting on
        com.telnovan.financing.ui.gesture.GestureSettings.setAnimUsable(true);
        click(invest.findViewById(R.id.invest_joinCount));
        ProductInvestRecordActivity records = Robolectric.buildActivity(ProductInvestRecordActivity.class, next(invest))
                .setup().get();
        // The records load asynchronously. The investor's mobile 13900070201 appears masked as
        // 139****0201.
        Wait.until(() -> records.records.size() == 1);
        assertEquals("139****0201", records.records.get(0).mobile);
        assertEquals(10000, records.records.get(0).investAmount, 0.001);

        // the asset tab shows it frozen, and My investments lists it
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        // The asset tab shows the 10000 as frozen and 40000 as available.
        Wait.until(() -> "10000.00".equals(text(asset.getWindow().getDecorView(), R.id.asset_freezeAmount)));
        assertEquals("40000.00", text(asset.getWindow().getDecorView(), R.id.asset_availableBalance));
        click(asset.findViewById(R.id.asset_mine_invest));
        // My investments lists the single investment under the product number Y2015001 with the
        // amount of 10000.
        MineInvestActivity mine = Robolectric.buildActivity(MineInvestActivity.class, next(asset)).setup().get();
        Wait.until(() -> mine.investList.size() == 1);
        assertEquals("Y2015001", mine.investList.get(0).productNum);
        assertEquals(10000, mine.investList.get(0).investAmount, 0.001);
    }

    @Test
    public void amountChecksStopBeforeThePayPanel() {
        open();
        // An empty amount fails the first check.
        commit("");
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        // 50 is below the product's minimum of 100.
        commit("50");
        assertEquals("投资金额不能小于起投金额", ShadowToast.getTextOfLatestToast());
        // 400000 is more than the 380000 left, and the toast names the remaining amount.
        commit("400000");
        assertEquals("剩余可投金额为380000.00元", ShadowToast.getTextOfLatestToast());
        // 1000 passes every amount check, so the login check runs next, and it answers with a
        // dialog rather than a toast.
        commit("1000");
        assertEquals("您未登录或登录已超时，请重新登录！", dialog().getMessageView().getText().toString());
        Steps.login(server, "13900070202");
        commit("1000");
        // The protocol box is never ticked in this test, so the last check fails and the pay panel
        // stays hidden.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, invest.findViewById(R.id.invest_pay_layout).getVisibility());
    }

    @Test
    public void resultCodesLeadToRechargeOrPasswordRecoveryAndCouponLowersPay() {
        State.User user = Steps.login(server, "13900070203");
        open();
        click(invest.findViewById(R.id.invest_protocol_box));
        // Committing 5000 with the box ticked opens the pay panel, even though no balance has been
        // set for this user.
        commit("5000");

        // a 抵扣 coupon picked in the coupon list lowers the true pay
        click(invest.findViewById(R.id.invest_pay_coupon_layout));
        // The coupon row starts CouponCanableActivity and passes the investment amount 5000 as a
        // double extra.
        Intent pick = next(invest);
        assertEquals(CouponCanableActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(5000, pick.getDoubleExtra("investMoney", 0), 0.001);
        CouponCanableActivity coupons = Robolectric.buildActivity(CouponCanableActivity.class, pick).setup().get();
        Wait.until(() -> coupons.coupons.size() == 1);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.coupon_canable_lsitview))
                .getRefreshableView();
        // Clicking row 1's layout picks the only coupon (row 0 is the header) and sets the
        // picker's result.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_item_layout));
        // The picker's result is delivered back to the invest screen as an activity result. The
        // 20.00 deduction lowers the true pay from 5000 to 4980.
        shadowOf(invest).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("抵扣 20.00元", text(invest.getWindow().getDecorView(), R.id.invest_pay_coupon));
        assertEquals("4980.00元", text(invest.getWindow().getDecorView(), R.id.invest_pay_truepay));
        // A second result, carrying json_string_data "-1" in its bundle, is delivered before
        // paying. The test asserts nothing on it directly.
        Bundle bundle = new Bundle();
        bundle.putString("json_string_data", "-1");
        shadowOf(invest).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));

        // This user has no balance set, so the server replies that the balance is too low. The
        // positive press opens RechargeActivity.
        assertEquals("账户余额不足，请先充值", pay("123456"));
        press(dialog(), true);
        assertEquals(RechargeActivity.class.getName(), next(invest).getComponent().getClassName());

        // With 50000 available, the wrong password is the only remaining failure. The negative
        // press on its dialog opens PayPasswordFindActivity.
        server.setBalance(user.mobile, 50000);
        assertEquals("交易密码错误", pay("654321"));
        press(dialog(), false);
        assertEquals(PayPasswordFindActivity.class.getName(), next(invest).getComponent().getClassName());
        // Neither failed payment recorded an investment on the server.
        assertEquals(0, server.investments.size());
    }
}
