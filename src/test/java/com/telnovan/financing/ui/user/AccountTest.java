/*
 * Drives the account screens under Robolectric against FinanceApiServer and checks what the
 * screens show and what the server stores. Each test types and taps through the shared Steps
 * helpers. It then waits on a toast or a dialog, because the reply lands after the tap returns.
 * Finally it reads the server's user record and compares the stored login password with
 * EncryptUtils.encrypt of the typed one. The registration test also checks the chain of screens:
 * login hands off to register and finishes, and accepting the success dialog opens the gesture
 * screen in set mode.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsara.util.EncryptUtils;
import com.garsara.util.MobileUtils;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.Steps;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.more.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Wait;
import stub.api.FinanceApiServer;

/** Register, log in, find and change the login password, each against the finance API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private FinanceApiServer server;

    @Before
    public void setUp() {
        // Started before every test. Each test also registers its own mobile number, so no test
        // relies on records another test made.
        server = FinanceApiServer.start();
    }

    @Test
    public void registerWithSmsCodeThenOfferTheGestureLock() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.actionbar_right_setting_textview);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        // Moving from the login screen's action-bar button to register closes the login screen.
        assertTrue(login.isFinishing());

        tap(register, R.id.register_protocol_read);
        Intent protocol = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("file:///android_asset/protocol/protocol_register.html", protocol.getStringExtra(WebActivity.EXTRA_URL));
        // Opening and closing the asset makes the test fail if the protocol page named in the
        // intent is not packaged.
        register.getAssets().open("protocol/protocol_register.html").close();

        type(register, R.id.register_mobile, "13955000001");
        tap(register, R.id.register_verifycode_get);
        awaitToast("短信验证码已发送");
        // Sending the code disables the get-code button.
        assertFalse(register.findViewById(R.id.register_verifycode_get).isEnabled());
        type(register, R.id.register_password, "abc123");
        type(register, R.id.register_password2, "abc123");
        // Types a code that is sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000. The first commit must therefore fail with the wrong-code toast.
        type(register, R.id.register_verifycode, "000000".equals(server.lastSmsCode("13955000001")) ? "111111" : "000000");
        tap(register, R.id.register_commit);
        awaitToast("短信验证码不正确");
        type(register, R.id.register_verifycode, server.lastSmsCode("13955000001"));
        tap(register, R.id.register_commit);
        // Success is reported by a dialog, not a toast, and the dialog appears only after the
        // server replies, hence the wait.
        Wait.until(() -> Steps.dialog() != null);
        assertEquals("注册成功", dialogMessage());
        assertTrue(UserStore.isLoggedIn());
        assertEquals("13955000001", UserStore.getMobile());
        // The server keeps the password in the form EncryptUtils.encrypt produces, not as typed.
        assertEquals(EncryptUtils.encrypt("abc123"), server.user("13955000001").loginPwd);

        // Accepting the dialog starts GestureActivity with isSet true and closes the register
        // screen.
        answer(true);
        GestureActivity gesture = openNext(register, GestureActivity.class);
        assertTrue(gesture.getIntent().getBooleanExtra("isSet", false));
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordAndRemembersTheLastUser() {
        // The account is registered directly on the server, so the test begins at the login screen
        // with an existing user.
        server.register("13955000002", "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_username, "13955000002");
        type(login, R.id.login_password, "wrong1");
        tap(login, R.id.login_commit);
        awaitToast("手机号或密码错误！");
        assertFalse(UserStore.isLoggedIn());
        // After a refused login the commit button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.login_commit).isEnabled());

        type(login, R.id.login_password, "abc123");
        tap(login, R.id.login_commit);
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertTrue(UserStore.isLoggedIn());
        assertEquals(server.user("13955000002").lenderLoginId, UserStore.getLenderLoginId());

        // A second login screen pre-fills the last user's masked mobile, and typing the password
        // alone completes the login.
        LoginActivity again = open(LoginActivity.class, null);
        assertEquals(MobileUtils.maskUsername("13955000002"), text(again, R.id.login_username));
        type(again, R.id.login_password, "abc123");
        tap(again, R.id.login_commit);
        awaitToast("登录成功");
    }

    @Test
    public void findTheLoginPasswordBySms() {
        server.register("13955000003", "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.login_findPassword);
        LoginPasswordFindActivity find = openNext(login, LoginPasswordFindActivity.class);
        type(find, R.id.find_mobile, "13955000003");
        tap(find, R.id.find_verifycode_get);
        awaitToast("短信验证码已发送");
        // Sending the code locks the mobile field.
        assertFalse(find.findViewById(R.id.find_mobile).isEnabled());
        type(find, R.id.find_verifycode, server.lastSmsCode("13955000003"));
        type(find, R.id.find_password, "new456");
        type(find, R.id.find_password2, "new456");
        tap(find, R.id.find_commit);
        Wait.until(() -> Steps.dialog() != null);
        assertEquals("密码修改成功！", dialogMessage());
        answer(true);
        // Accepting the success dialog closes the find screen.
        assertTrue(find.isFinishing());
        assertEquals(EncryptUtils.encrypt("new456"), server.user("13955000003").loginPwd);
    }

    @Test
    public void changeTheLoginPasswordFromAccountSafety() {
        server.register("13955000004", "abc123");
        // The user must be logged in before account safety opens, because its login-password entry
        // leads to the update screen.
        Steps.login("13955000004", "abc123");
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        tap(safe, R.id.more_login_password);
        LoginPasswordUpdateActivity update = openNext(safe, LoginPasswordUpdateActivity.class);
        type(update, R.id.loginpassword_update_oldPassword, "abc123");
        type(update, R.id.loginpassword_update_newPassword, "xyz789");
        type(update, R.id.loginpassword_update_newPassword2, "xyz789");
        tap(update, R.id.loginpassword_update_commit);
        // The change is confirmed by a toast rather than a dialog, and the update screen closes
        // itself.
        awaitToast("登录密码修改成功！");
        assertTrue(update.isFinishing());
        assertEquals(EncryptUtils.encrypt("xyz789"), server.user("13955000004").loginPwd);
    }
}
