/*
 * Drives the bank-card screens under Robolectric against the stub finance API server, building
 * each next activity from the intent the previous screen started. The asset tab opens the card
 * screen, whose unbound layout opens the bind form. The bank, province and city pickers there are
 * dialogs worked by pick, and after commit the card the server saved is checked. The card screen
 * is then cycled through its lifecycle so it reloads from the server. It first shows the bound
 * card, and after the server fails the card it shows the reason and opens an edit form prefilled
 * from the saved card.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.Steps;
import com.telnovan.financing.util.FileUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

/** The bank card from the asset tab: none bound, bind one with the bank, province and city pickers, then shown; a failed card is edited. */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    private FinanceApiServer server;

    @Before
    public void setUp() {
        // Every test here works against this server, and reset clears the users and cards earlier
        // tests left behind.
        server = FinanceApiServer.start();
        server.reset();
        // Logging out drops any user an earlier test saved, so a test is logged in only through
        // Steps.login.
        App.logout();
        // as the splash screen does: the region database into the cache
        FileUtils.copyFileAsync(App.appContext, R.raw.xin_city, "xin_city.db", App.appContext.getCacheDir());
        // The copy runs asynchronously, so the wait holds setUp until the cache file has bytes;
        // the pickers' lists are read only after this point.
        Wait.until(() -> new File(App.appContext.getCacheDir(), "xin_city.db").length() > 0);
    }

    /** Picks the row of the picker dialog on top. */
    private static void pick(int position) {
        // dialog() is the topmost dialog, which is the picker the last click opened.
        ListView list = dialog().getListView();
        // performItemClick needs a row view, so one is built from the adapter for the same
        // position that is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling the main looper runs the work the item click posted, such as filling the city
        // view, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindACardThroughThePickersThenSeeItBound() {
        // Real name and ID number are set on the server's user before login so the bind form can
        // show the name, which is checked below.
        State.User user = server.register("13900060501", "abc123");
        user.realName = "张三";
        user.cardNum = "110101199001011234";
        Steps.login(user);

        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_bank_card));
        // next(asset) is the intent the click on the asset tab started, so the card screen opens
        // as the app would open it.
        ActivityController<BankCardActivity> screen = Robolectric.buildActivity(BankCardActivity.class, next(asset))
                .setup();
        BankCardActivity card = screen.get();
        View unbound = card.findViewById(R.id.bindbankcard_unbound_layout);
        // The unbound layout becomes visible only once the card-status reply arrives, hence the
        // wait instead of an immediate click.
        Wait.until(() -> unbound.isShown());
        click(unbound);

        BankCardBindActivity bind = Robolectric.buildActivity(BankCardBindActivity.class, next(card)).setup().get();
        assertEquals("张三", Steps.text(bind.getWindow().getDecorView(), R.id.bankcardbind_realName));
        click(bind.bankNameView);
        pick(0);
        ((EditText) bind.findViewById(R.id.bankcardbind_accountNum)).setText("6222020200009876547");
        click(bind.provinceView);
        // The province is found by name in the form's own list, so the test doesn't depend on the
        // row order of the region database.
        pick(bind.provinceNames.indexOf("江苏省"));
        // Picking a province fills the city view with that province's first city before any city
        // is chosen.
        assertEquals("南京市", bind.cityView.getText().toString());
        click(bind.cityView);
        // Row 1 of the city picker is the second city, and that row is the one picked next.
        assertEquals("无锡市", dialog().getListView().getAdapter().getItem(1));
        pick(1);
        ((EditText) bind.findViewById(R.id.bankcardbind_bankInfo)).setText("无锡分行");
        click(bind.commitButton);
        Wait.until(() -> "您的绑定银行卡申请已提交成功！".equals(dialog().getMessageView().getText().toString()));
        State.Card saved = server.user(user.mobile).card;
        // Bank number, province code, city code and city name are joined into one string, so a
        // single assert checks all four saved fields.
        assertEquals("102 320000 320200 无锡市", saved.bankNum + " " + saved.province + " " + saved.city + " " + saved.cityName);

        // Stopping and restarting the card screen makes it ask the server again; without the cycle
        // it would still show the unbound layout.
        screen.pause().stop().restart().start().resume();
        View root = card.getWindow().getDecorView();
        Wait.until(() -> "绑定成功".equals(Steps.text(root, R.id.bankcard_checkStatus)));
        assertEquals("中国工商银行", Steps.text(root, R.id.bankcard_bankName));
        assertEquals("无锡市", Steps.text(root, R.id.bankcard_cityName));
        assertEquals("变更", Steps.text(root, R.id.bankcard_update));
        // 变更 offers a call to customer service, each time it is tapped
        for (int i = 0; i < 2; i++) {
            click(card.findViewById(R.id.bankcard_update));
            assertTrue(dialog().isShowing());
            Steps.press(dialog(), false);
        }

        // the bank turns the card down: the reason and 修改, which edits the saved card
        server.failCard(user.mobile, "户名与卡号不符");
        // The same lifecycle cycle picks up the failed status and reason that failCard set on the
        // server.
        screen.pause().stop().restart().start().resume();
        Wait.until(() -> "绑定失败".equals(Steps.text(root, R.id.bankcard_checkStatus)));
        assertEquals("户名与卡号不符", Steps.text(root, R.id.bankcard_failReason));
        assertEquals(View.VISIBLE, card.findViewById(R.id.bankcard_failReasonLayout).getVisibility());
        click(card.findViewById(R.id.bankcard_update));
        BankCardBindActivity edit = Robolectric.buildActivity(BankCardBindActivity.class, next(card)).setup().get();
        assertEquals("修改银行卡", edit.getTitleBar().getTitleText().getText().toString());
        EditText number = (EditText) edit.findViewById(R.id.bankcardbind_accountNum);
        // Spaces are stripped so the check holds whether or not the field groups the card digits.
        assertEquals("6222020200009876547", number.getText().toString().replace(" ", ""));
        assertEquals("无锡市", edit.cityView.getText().toString());
        number.setText("6222020200001111224");
        click(edit.commitButton);
        // The edit's commit is asynchronous, so the test waits until the server holds status "3"
        // for the card before reading it.
        Wait.until(() -> "3".equals(server.user(user.mobile).card.cardStatus));
        State.Card edited = server.user(user.mobile).card;
        assertEquals("6222020200001111224 320200", edited.accountNum + " " + edited.city);
    }
}
