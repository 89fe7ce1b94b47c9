/*
 * Drives app start-up end to end against FinanceApiServer: the splash screen, the version check
 * and its update dialog, the four-tab main screen, exit on back, and how a saved login is handled
 * when App is created. Steps opens activities and answers CallDialogs, and Wait polls until
 * background work shows its result. The tests announce a newer version through a system property,
 * and App.updateResponse is static, so both are cleared in finally blocks to keep later tests from
 * seeing them.
 */
package com.telnovan.financing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import stub.TabHostSupport;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UpdateHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.home.HomeActivity;
import com.telnovan.financing.ui.product.ProductActivity;
import com.telnovan.financing.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

import stub.Wait;
import stub.api.FinanceApiServer;

/**
 * The TabHostSupport shadows, together with allowEmbeddedActivities in setUp, let the tab screen
 * host its embedded activities under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostSupport.HostShadow.class, TabHostSupport.SpecShadow.class,
        TabHostSupport.TabActivityShadow.class, TabHostSupport.GroupShadow.class})
public class LaunchTest {

    @Before
    public void setUp() {
        FinanceApiServer.start();
        TabHostSupport.allowEmbeddedActivities();
    }

    @Test
    public void splashCopiesTheCityDbAndHandsOverToTheFourTabsWhereBackAsksBeforeExit() {
        // Only the activity is opened here; the version label, the loading image and the database
        // copy are all started by the splash itself.
        SplashActivity splash = Steps.open(SplashActivity.class, null);
        assertEquals("V1.0.0", Steps.text(splash, R.id.splash_version_name));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.df_update_load_img).getVisibility());
        File db = new File(splash.getCacheDir(), "xin_city.db");
        // The database copy runs in the background, so the test waits until the file is non-empty
        // before going on.
        Wait.until(() -> db.length() > 0);
        // the update check answers "no update" and the splash goes on to the tabs
        Wait.until(() -> splash.isFinishing());
        // Opens MainActivity from the intent the splash fired, and fails if the splash started
        // anything else.
        MainActivity main = Steps.openNext(splash, MainActivity.class);
        assertEquals(4, ((ViewGroup) main.findViewById(com.garsara.R.id.tablayout)).getChildCount());
        assertTrue(main.getCurrentActivity() instanceof HomeActivity);
        // other screens ask for a tab by broadcast, as the home page does for the products
        main.getCurrentActivity().sendBroadcast(new Intent(MainActivity.ACTION_SWITCH_TAB).putExtra(MainActivity.EXTRA_TAB_INDEX, 1));
        Wait.until(() -> main.getCurrentActivity() instanceof ProductActivity);

        // Back on the main screen opens a confirmation dialog instead of closing at once.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出应用程序吗？", Steps.dialogMessage());
        // Confirming kills the process and leaves the gesture lock required for the next start.
        Steps.answer(true);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(GestureSettings.isMustUnlockScreen());
    }

    @Test
    public void aNewerVersionIsOfferedPostponedAndOfferedAgainFromTheWifiDownload() {
        // Makes the version check report 1.2.0 as the newest version.
        System.setProperty("umeng.update.version", "1.2.0");
        try {
            // Wi-Fi is up, which lets the new version download silently after the offer is
            // postponed.
            onWifi(true);
            SplashActivity splash = Steps.open(SplashActivity.class, null);
            Wait.until(() -> Steps.dialog() != null);
            assertTrue(Steps.dialogMessage().startsWith("最新版本：V1.2.0"));
            // Postponing closes the dialog, and the splash goes on to the main screen.
            Steps.answer(false);
            Wait.until(() -> splash.isFinishing());
            Steps.openNext(splash, MainActivity.class);

            // on Wi-Fi the new version was fetched silently: the next start offers it without asking
            System.clearProperty("umeng.update.version");
            // With the property cleared and the kept reply dropped, only the downloaded file is
            // left to produce the offer that the next start shows straight away.
            App.updateResponse = null;
            Steps.open(SplashActivity.class, null);
            assertTrue(Steps.dialogMessage().startsWith("最新版本：V1.2.0"));

            // the kept reply gone, the splash asks again and goes on
            FileUtils.deleteFile(UpdateHelper.getDownloadPath());
            App.updateResponse = null;
            SplashActivity again = Steps.open(SplashActivity.class, null);
            Wait.until(() -> again.isFinishing());
        } finally {
            System.clearProperty("umeng.update.version");
            App.updateResponse = null;
        }
    }

    @Test
    public void updateNowDownloadsTheNewFileWithProgressThenInstallsIt() {
        System.setProperty("umeng.update.version", "1.2.0");
        try {
            SplashActivity splash = Steps.open(SplashActivity.class, null);
            Wait.until(() -> Steps.dialog() != null);
            // Accepting starts the download, with a progress dialog, instead of going on to the
            // main screen.
            Steps.answer(true);
            Intent[] install = {null};
            // Each poll takes one started intent off the queue, so the loop skips any others until
            // an ACTION_VIEW intent appears.
            Wait.until(() -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // Progress must equal the maximum to within 1 %, showing that the download finished
            // before the install was started.
            assertEquals(splash.progressDialog.getMax(), splash.progressDialog.getProgress(), splash.progressDialog.getMax() / 100);
        } finally {
            System.clearProperty("umeng.update.version");
            App.updateResponse = null;
        }
    }

    /** Wi-Fi up, or no network at all. */
    private static void onWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all; otherwise a connected Wi-Fi network is
        // reported.
        shadowOf(cm).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void withoutNetworkTheSplashOffersRetryAndExit() {
        onWifi(false);
        SplashActivity splash = Steps.open(SplashActivity.class, null);
        // Without a network the splash shows a retry/exit dialog, and the negative answer closes
        // the splash.
        assertEquals("无法链接服务器，请检查您的网络", Steps.dialogMessage());
        Steps.answer(false);
        assertTrue(splash.isFinishing());

        SplashActivity again = Steps.open(SplashActivity.class, null);
        // The network comes back before the retry, so the positive answer repeats the check and
        // the splash goes on to the main screen.
        onWifi(true);
        Steps.answer(true);
        Wait.until(() -> again.isFinishing());
        Steps.openNext(again, MainActivity.class);
    }

    @Test
    public void aLoginIsKeptAtStartOnlyWhenAGestureLockGuardsIt() {
        App app = (App) RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.lenderLoginId = 7;
        user.mobile = "13900000007";
        App.saveUser(user);
        // Without a gesture key, App's onCreate discards the saved login.
        app.onCreate();
        assertFalse(UserStore.isLoggedIn());

        App.saveUser(user);
        // With any gesture key set, the login survives creation, and the screen must be unlocked
        // first.
        GestureSettings.setLockKey("any");
        app.onCreate();
        assertTrue(UserStore.isLoggedIn());
        assertTrue(GestureSettings.isMustUnlockScreen());
    }
}
