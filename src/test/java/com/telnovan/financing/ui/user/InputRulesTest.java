/*
 * Checks the input rules that the registration and password screens apply before sending anything.
 * Each case types field values, taps a submit button and expects a specific toast, with the button
 * still enabled. refused types on the same screen each time, so text from one case stays in place
 * for the next. That is how the registration test gets past one rule after another.
 */
package com.telnovan.financing.ui.user;

import static com.telnovan.financing.ui.Steps.open;
import static com.telnovan.financing.ui.Steps.tap;
import static com.telnovan.financing.ui.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.api.FinanceApiServer;

/** The input checks the account screens make before they send anything, and their messages. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Before
    public void setUp() {
        FinanceApiServer.start();
    }

    /** Fills the fields (id, text pairs), taps the button and expects the message, button enabled again. */
    private static void refused(Activity screen, int button, String message, Object... fields) {
        // fields alternates an Integer view id with its String text, so its length must be even.
        for (int i = 0; i < fields.length; i += 2) {
            type(screen, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Clearing earlier toasts means the check sees only the toast raised by this tap.
        ShadowToast.reset();
        tap(screen, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The button must still be enabled after the refusal, so the rule blocks the submit
        // without locking the screen.
        assertTrue(screen.findViewById(button).isEnabled());
    }

    @Test
    public void registerChecksPhonePasswordsCodeAndReferral() {
        RegisterActivity r = open(RegisterActivity.class, null);
        int m = R.id.register_mobile, p = R.id.register_password, p2 = R.id.register_password2;
        int c = R.id.register_verifycode, ref = R.id.register_referralcode, commit = R.id.register_commit;
        // A seven-digit mobile is refused by both the get-code button and commit.
        refused(r, R.id.register_verifycode_get, "手机号格式不正确", m, "1395500");
        refused(r, commit, "手机号格式不正确", m, "1395500");
        refused(r, commit, "登录密码长度为6~16位", m, "13955000051", p, "abc12");
        refused(r, commit, "两次输入的密码不一致", p, "abc123", p2, "abc124");
        refused(r, commit, "请输入验证码", p2, "abc123");
        // By this point mobile, matching passwords and a code are filled, so the five-digit
        // referral code is the only thing left to refuse.
        refused(r, commit, "推荐码输入错误", c, "123456", ref, "12345");
        ((CheckBox) r.findViewById(R.id.register_protocol_box)).setChecked(false);
        // Clearing the referral code passes its check, leaving the unchecked protocol box as the
        // only cause of refusal.
        refused(r, commit, "请阅读并同意用户协议", ref, "");
    }

    @Test
    public void passwordScreensCheckLengthsAndRepeats() {
        FinanceApiServer.start().register("13955000052", "abc123");
        Steps.login("13955000052", "abc123");
        refused(open(LoginPasswordUpdateActivity.class, null), R.id.loginpassword_update_commit, "新密码与旧密码不能相同",
                R.id.loginpassword_update_oldPassword, "abc123", R.id.loginpassword_update_newPassword, "abc123");
        // A five-digit SMS code is refused on the screen itself.
        refused(open(LoginPasswordFindActivity.class, null), R.id.find_commit, "验证码不正确", R.id.find_verifycode, "12345");
        refused(open(PayPasswordActivity.class, null), R.id.paypassword_set_commit, "新密码和确认密码不一致",
                R.id.paypassword_set_payPassword, "123456", R.id.paypassword_set_payPassword2, "123457");
        PayPasswordUpdateActivity update = open(PayPasswordUpdateActivity.class, null);
        // Moves the two-step update screen straight to its second step, skipping the
        // login-password check that opens it in the full flow.
        update.showStep(2);
        refused(update, R.id.paypassword_update_commit_setupNo2, "交易密码长度为6位数字",
                R.id.paypassword_update_oldPayPassword, "111111", R.id.paypassword_update_newPayPassword, "12345");
        refused(open(PayPasswordFindActivity.class, null), R.id.paypassword_find_commit, "交易密码长度只能为6位数字",
                R.id.paypassword_find_verifycode, "123456", R.id.paypassword_find_password, "1234567");
        refused(open(RealNameAuthActivity.class, null), R.id.auth_commit, "身份证号码格式不正确",
                R.id.auth_realname, "王五", R.id.auth_idcard, "11010119900101123");
    }
}
