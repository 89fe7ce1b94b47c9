/*
 * Walks real-name authentication and the trade-password flows end to end against FinanceApiServer,
 * checking the screens' messages and the records the server keeps. Successful authentication marks
 * the user certified and offers, by dialog, the screen that sets a six-digit trade password. The
 * change flow re-checks the login password before it shows its second step. The find flow sends an
 * SMS code to the logged-in mobile. Stored trade passwords are compared with EncryptUtils.encrypt
 * of the typed digits.
 */
package com.telnovan.financing.ui.user;

import static com.telnovan.financing.ui.Steps.answer;
import static com.telnovan.financing.ui.Steps.awaitToast;
import static com.telnovan.financing.ui.Steps.dialogMessage;
import static com.telnovan.financing.ui.Steps.open;
import static com.telnovan.financing.ui.Steps.openNext;
import static com.telnovan.financing.ui.Steps.tap;
import static com.telnovan.financing.ui.Steps.text;
import static com.telnovan.financing.ui.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.Steps;
import com.telnovan.financing.ui.gesture.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Wait;
import stub.api.FinanceApiServer;

/** Real-name authentication and the trade password: set, change in two steps, find by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

    private FinanceApiServer server;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
    }

    @Test
    public void realNameAuthThenSetTheTradePassword() {
        server.register("13955000011", "abc123");
        Steps.login("13955000011", "abc123");
        RealNameAuthActivity auth = open(RealNameAuthActivity.class, null);
        type(auth, R.id.auth_realname, "李四");
        type(auth, R.id.auth_idcard, "110101199202023456");
        tap(auth, R.id.auth_commit);
        // The suggestion dialog appears only after the server accepts the authentication, hence
        // the wait.
        Wait.until(() -> Steps.dialog() != null);
        assertEquals("为了您的账户安全，建议您立刻设置6位数的交易密码", dialogMessage());
        // Certification is written to the local user store as well as to the server record.
        assertTrue(UserStore.isCertified());
        assertEquals("李四", server.user("13955000011").realName);

        // Accepting the dialog opens the set-trade-password screen.
        answer(true);
        PayPasswordActivity pay = openNext(auth, PayPasswordActivity.class);
        type(pay, R.id.paypassword_set_payPassword, "135790");
        type(pay, R.id.paypassword_set_payPassword2, "135790");
        tap(pay, R.id.paypassword_set_commit);
        awaitToast("交易密码设置成功");
        assertTrue(UserStore.isSetTradePwd());
        assertEquals(EncryptUtils.encrypt("135790"), server.user("13955000011").tradePwd);

        RealNameAuthActivity again = open(RealNameAuthActivity.class, null);
        // Once the user is certified, the auth screen shows the stored real name as text and hides
        // the commit button.
        assertEquals(View.VISIBLE, again.findViewById(R.id.auth_realname_text).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.auth_commit).getVisibility());
    }

    @Test
    public void accountSafetyRoutesByLoginAndTradePassword() {
        // Logged out first, so the trade-password entry must route to login.
        App.logout();
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        tap(safe, R.id.more_pay_password);
        openNext(safe, LoginActivity.class);

        server.register("13955000012", "abc123");
        // Logging in while the same screen stays open changes where its entries lead, so the route
        // is chosen at tap time.
        Steps.login("13955000012", "abc123");
        tap(safe, R.id.more_pay_password);
        openNext(safe, PayPasswordActivity.class);
        tap(safe, R.id.more_gesture_password);
        openNext(safe, GestureSettingActivity.class);
        // Marking the trade password as set switches the same entry from the set screen to the
        // update screen.
        UserStore.setIsSetTradePwd("1");
        tap(safe, R.id.more_pay_password);
        openNext(safe, PayPasswordUpdateActivity.class);
    }

    @Test
    public void changeTheTradePasswordInTwoSteps() {
        // readyUser gives this account a login password and an existing trade password of 111111.
        server.readyUser("13955000013", "abc123", "111111");
        Steps.login("13955000013", "abc123");
        PayPasswordUpdateActivity update = open(PayPasswordUpdateActivity.class, null);
        type(update, R.id.paypassword_update_loginPassword, "abc999");
        tap(update, R.id.paypassword_update_commit_setupNo1);
        // A wrong login password keeps step two hidden. The wait ends when the reply re-enables
        // the step-one button.
        Wait.until(() -> update.findViewById(R.id.paypassword_update_commit_setupNo1).isEnabled());
        assertEquals(View.GONE, update.findViewById(R.id.paypassword_update_layout_setupNo2).getVisibility());

        type(update, R.id.paypassword_update_loginPassword, "abc123");
        tap(update, R.id.paypassword_update_commit_setupNo1);
        // The right password reveals step two once the server confirms it.
        Wait.until(() -> update.findViewById(R.id.paypassword_update_layout_setupNo2).getVisibility() == View.VISIBLE);
        type(update, R.id.paypassword_update_oldPayPassword, "111111");
        type(update, R.id.paypassword_update_newPayPassword, "222222");
        type(update, R.id.paypassword_update_newPayPassword2, "222222");
        tap(update, R.id.paypassword_update_commit_setupNo2);
        awaitToast("交易密码修改成功！");
        assertTrue(update.isFinishing());
        assertEquals(EncryptUtils.encrypt("222222"), server.user("13955000013").tradePwd);
    }

    @Test
    public void findTheTradePasswordBySms() {
        server.readyUser("13955000014", "abc123", "111111");
        Steps.login("13955000014", "abc123");
        PayPasswordUpdateActivity update = open(PayPasswordUpdateActivity.class, null);
        tap(update, R.id.paypassword_update_findPayPassword);
        PayPasswordFindActivity find = openNext(update, PayPasswordFindActivity.class);
        assertEquals(MobileUtils.formatMobile("13955000014"), text(find, R.id.paypassword_find_mobile));
        // No mobile is typed: the code goes to the logged-in user's number, and lastSmsCode reads
        // it back from the server.
        tap(find, R.id.paypassword_find_verifycode_get);
        awaitToast("短信验证码已发送");
        type(find, R.id.paypassword_find_verifycode, server.lastSmsCode("13955000014"));
        type(find, R.id.paypassword_find_password, "333333");
        type(find, R.id.paypassword_find_password2, "333333");
        tap(find, R.id.paypassword_find_commit);
        Wait.until(() -> Steps.dialog() != null);
        assertEquals("交易密码修改成功！", dialogMessage());
        answer(true);
        // Accepting the success dialog closes the find screen.
        assertTrue(find.isFinishing());
        assertEquals(EncryptUtils.encrypt("333333"), server.user("13955000014").tradePwd);
    }
}
