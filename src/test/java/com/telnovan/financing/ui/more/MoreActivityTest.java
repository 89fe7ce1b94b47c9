/*
 * Exercises the More tab, its settings screen and its about screen against a FinanceApiServer that
 * setUp starts, with the user logged out. The row test clicks each entry and reads the class of
 * the activity it starts, follows the hotline dialog to a dial intent, then logs in and out to
 * watch the login and logout rows swap. The settings test writes a 2048-byte file under the app
 * directory, toggles each switch and reads back the GestureSettings getter at the same index. It
 * then rebuilds the screen to show the values persist, and clears the cache. The about test checks
 * the version row, the update-check toast and a company page.
 */
package com.telnovan.financing.ui.more;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.user.AccountSafeActivity;
import com.telnovan.financing.ui.user.LoginActivity;
import com.telnovan.financing.ui.user.RegisterActivity;
import com.telnovan.financing.ui.product.Steps;
import com.telnovan.financing.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stub.Wait;
import stub.api.FinanceApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Kept so the tests can log a user in through Steps.login on the same server.
     */
    private FinanceApiServer server;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        App.logout();
    }

    /**
     * Clicks the view with the given id and returns the class name of the activity that the click
     * started. next returns null when nothing was started, so a row that opens nothing makes
     * getComponent throw here.
     */
    private static String opened(MoreActivity more, int row) {
        click(more.findViewById(row));
        return next(more).getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensCallTheHotlineAndLogOut() {
        // The controller is kept so the screen can be paused and resumed after the login below.
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        MoreActivity more = controller.get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_login).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.more_logout).getVisibility());
        assertEquals(AccountSafeActivity.class.getName(), opened(more, R.id.more_account_safe));
        assertEquals(WebActivity.class.getName(), opened(more, R.id.more_safety));
        assertEquals(AboutActivity.class.getName(), opened(more, R.id.more_about));
        assertEquals(SettingActivity.class.getName(), opened(more, R.id.more_setting));
        assertEquals(LoginActivity.class.getName(), opened(more, R.id.more_login));
        assertEquals(RegisterActivity.class.getName(), opened(more, R.id.more_register));
        // The help row opens WebActivity with its title extra set and sharing turned on.
        click(more.findViewById(R.id.more_help));
        Intent help = next(more);
        assertEquals("新手帮助", help.getStringExtra(WebActivity.EXTRA_TITLE));
        assertTrue(help.getBooleanExtra(WebActivity.EXTRA_SHAREABLE, false));

        // The hotline row first shows a dialog holding the number. Only the positive press starts
        // the dial intent, whose data is the tel: URI of that number.
        click(more.findViewById(R.id.more_server_tel));
        assertEquals("400-000-0000", dialog().getMessageView().getText().toString());
        press(dialog(), true);
        Intent call = next(more);
        assertEquals("tel:400-000-0000", call.getDataString());

        Steps.login(server, "13900070401");
        // Pausing and resuming lets the existing screen pick up the new login, after which the
        // logout row must be visible.
        controller.pause().resume();
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_logout).getVisibility());
        // Logout asks for confirmation. After the positive press, UserStore reports no login and
        // the login row shows again.
        click(more.findViewById(R.id.more_logout));
        press(dialog(), true);
        assertFalse(UserStore.isLoggedIn());
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_login).getVisibility());
    }

    @Test
    public void settingsKeepTheirSwitchesAndClearTheCache() throws Exception {
        // A 2048-byte file in the app's image directory gives the cache a known size, which the
        // screen shows as 2.00KB (2048 / 1024 = 2).
        File image = new File(FileUtils.getAppDir(), "image");
        image.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(image, "a.png"));
        out.write(new byte[2048]);
        out.close();
        // switches and kept are parallel arrays: kept[i] reads the stored value behind the
        // checkbox switches[i], so their order must match.
        int[] switches = {R.id.setting_tactile_switch, R.id.setting_anim_switch, R.id.setting_receiver_msg_switch,
                R.id.setting_audio_switch, R.id.setting_shake_switch, R.id.setting_useInWifi_switch,
                R.id.setting_wifi_update_switch, R.id.setting_savekey_switch};
        // Method references typed as Callable let one loop call each getter. call returns the
        // boxed Boolean that is compared with the expected state.
        Callable<?>[] kept = {GestureSettings::isTactileFeedback, GestureSettings::isAnimUsable,
                GestureSettings::isPushCanable, GestureSettings::isAudioUsable, GestureSettings::isShakeUsable,
                GestureSettings::isUseInWifi, GestureSettings::isWifiAutoUpdate, GestureSettings::isSaveSearchKey};

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", text(settings.getWindow().getDecorView(), R.id.setting_cachesize));
        // Each click must flip the stored setting to the opposite of the box's state before the
        // click.
        for (int i = 0; i < switches.length; i++) {
            CheckBox box = (CheckBox) settings.findViewById(switches[i]);
            boolean before = box.isChecked();
            click(box);
            assertEquals(!before, kept[i].call());
        }
        // A fresh SettingActivity must show each box exactly as the stored setting reads. This
        // shows the values are loaded from storage and not kept in the first instance.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < switches.length; i++) {
            assertEquals(kept[i].call(), ((CheckBox) again.findViewById(switches[i])).isChecked());
        }

        // Clearing the cache asks for confirmation. After the positive press, the size reads 0.0B
        // and the file is gone.
        click(again.findViewById(R.id.setting_clearcache));
        press(dialog(), true);
        assertEquals("0.0B", text(again.getWindow().getDecorView(), R.id.setting_cachesize));
        assertFalse(new File(image, "a.png").exists());
    }

    @Test
    public void aboutChecksForUpdatesAndOpensCompanyPages() {
        // The property is cleared before the screen is built. The update check below is then
        // expected to end with the already-latest toast.
        System.clearProperty("umeng.update.version");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup version = (ViewGroup) about.findViewById(R.id.about_version);
        // The version row's second child holds the version text.
        assertEquals("v1.0.0", ((TextView) version.getChildAt(1)).getText().toString());
        click(version);
        // The toast arrives asynchronously after the check, so the test waits for it rather than
        // reading it at once.
        Wait.until(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        // The about_qywh row opens WebActivity. Only its title extra is checked.
        click(about.findViewById(R.id.about_qywh));
        assertEquals("企业文化", next(about).getStringExtra(WebActivity.EXTRA_TITLE));
    }
}
