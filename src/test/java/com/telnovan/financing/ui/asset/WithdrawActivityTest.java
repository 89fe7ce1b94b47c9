/*
 * setUp logs in a user with a balance of 100000, opens the withdraw screen from the asset tab, and
 * waits for the formatted balance, so each test starts from a loaded form. The tests check that
 * the fee and net amount update as the amount is typed, including the cap and the tier list. They
 * also check that the amount is refused on the screen before any request, and they run a wrong and
 * then a right trade password. A successful withdrawal moves money from available to frozen on the
 * server and shows as a pending record with its fee.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garsara.dialog.CallDialog;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.Steps;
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

/** Withdrawal from the asset tab: fee tiers as typed, the amount checks, the trade password, the result and its record. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private FinanceApiServer server;
    private State.User user;
    private WithdrawActivity withdraw;
    private EditText amount;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
        user = Steps.login(server, "13900060201");
        server.setBalance(user.mobile, 100000);
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_withdraw));
        withdraw = Robolectric.buildActivity(WithdrawActivity.class, next(asset)).setup().get();
        // The checks below compare against this balance, such as the insufficient-balance case at
        // 100000.01, so the test waits for it to load first.
        Wait.until(() -> "100,000.00".equals(text(R.id.withdraw_availableBalance)));
        amount = (EditText) withdraw.findViewById(R.id.withdraw_applyCashAmount);
    }

    private String text(int id) {
        return Steps.text(withdraw.getWindow().getDecorView(), id);
    }

    /** Types the amount and returns "fee|net" as the screen shows them. */
    private String type(String value) {
        amount.setText(value);
        return text(R.id.withdraw_handlingCharge) + "|" + text(R.id.withdraw_realCashAmount);
    }

    private String commitError(String value) {
        // The toast shadow is reset so a toast from an earlier call is not read again; when no
        // toast appears, the method returns null.
        ShadowToast.reset();
        amount.setText(value);
        click(withdraw.commitButton);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feeFollowsTheTiersAndTheCapAsTyped() {
        // For example, a fee of 2.00 on 20000 leaves a net of 20000 − 2 = 19,998.00; on 300000 the
        // fee of 150.00 leaves 299,850.00.
        assertEquals("2.00|19,998.00", type("20000"));
        assertEquals("5.00|59,995.00", type("60000"));
        assertEquals("150.00|299,850.00", type("300000"));
        assertEquals("|", type("1"));
        // An amount of 2000000 is rewritten in the field to the cap of 1000000.00, and the fee
        // follows the capped amount at 500.00.
        assertEquals("500.00|999,500.00", type("2000000"));
        assertEquals("1000000.00", amount.getText().toString());
        click(withdraw.findViewById(R.id.withdraw_charges));
        ListView tiers = (ListView) dialog().findViewById(R.id.view_charges_listview);
        assertEquals(3, tiers.getAdapter().getCount());
    }

    @Test
    public void amountChecksRefuseBeforeAnyRequest() {
        assertEquals("请输入提现金额", commitError(""));
        assertEquals("提现金额不能小于最小提现手续费", commitError("1.5"));
        // The expected message keeps its trailing space, as the screen shows it.
        assertEquals("账户可用余额不足 ", commitError("100000.01"));
        // All three refusals happen on the screen, so the server has recorded no withdrawal.
        assertEquals(0, server.withdrawals.size());
    }

    private void pay(String password) {
        click(withdraw.commitButton);
        // Commit opens a password dialog, which is filled and confirmed with the positive button.
        CallDialog passwordDialog = dialog();
        ((EditText) passwordDialog.findViewById(com.garsara.R.id.xin_dialog_password_edittext)).setText(password);
        press(passwordDialog, true);
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheRecords() {
        amount.setText("20000");
        pay("654321");
        Wait.until(() -> dialog().getMessageView().getText().toString().equals("交易密码错误"));
        // The negative button of the wrong-password dialog opens the trade-password recovery
        // screen, which the next line checks.
        press(dialog(), false);
        assertEquals(PayPasswordFindActivity.class.getName(), next(withdraw).getComponent().getClassName());

        pay("123456");
        Wait.until(() -> withdraw.isFinishing());
        assertEquals(80000, server.user(user.mobile).available, 0);
        // The 20000 moves from available to frozen, so the balance totals 80000 + 20000 and are
        // unchanged overall.
        assertEquals(20000, server.user(user.mobile).freeze, 0);
        Activity result = Robolectric.buildActivity(WithdrawResultActivity.class, next(withdraw)).setup().get();
        assertEquals("20,000.00", Steps.text(result.getWindow().getDecorView(), R.id.withdraw_result_amount));

        click(result.findViewById(R.id.withdraw_result_record));
        Intent records = next(result);
        // The default given here is the recharge tab, so the check fails if the withdraw-tab extra
        // is missing.
        assertEquals(TradeRecordActivity.TAB_WITHDRAW, records.getIntExtra(TradeRecordActivity.EXTRA_CURRENT_MENU, TradeRecordActivity.TAB_RECHARGE));
        TradeRecordActivity tabs = Robolectric.buildActivity(TradeRecordActivity.class, records).setup().get();
        ListView list = tabs.pageInfos.get(TradeRecordActivity.TAB_WITHDRAW).getListView().getRefreshableView();
        Wait.until(() -> tabs.pageInfos.get(TradeRecordActivity.TAB_WITHDRAW).getList().size() == 1);
        android.view.View row = list.getAdapter().getView(1, null, list);
        // The record shows the net amount with the fee in brackets: 20000 − 2.00 = 19,998.00.
        assertEquals("19,998.00(-2.00)", Steps.text(row, R.id.transaction_record_item_money));
        assertEquals("处理中", Steps.text(row, R.id.transaction_record_item_status));
    }
}
