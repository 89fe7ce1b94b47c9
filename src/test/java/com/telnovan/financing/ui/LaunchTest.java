package com.telnovan.financing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsara.ui.TabHostSupport;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

import stub.Wait;
import stub.api.FinanceApiServer;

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
        SplashActivity splash = Steps.open(SplashActivity.class, null);
        assertEquals("V1.0.0", Steps.text(splash, R.id.splash_version_name));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.df_update_load_img).getVisibility());
        File db = new File(splash.getCacheDir(), "xin_city.db");
        Wait.until(() -> db.length() > 0);
        // the update check answers "no update" and the splash goes on to the tabs
        Wait.until(() -> splash.isFinishing());
        MainActivity main = Steps.openNext(splash, MainActivity.class);
        assertEquals(4, ((ViewGroup) main.findViewById(com.garsara.R.id.tablayout)).getChildCount());
        assertTrue(main.getCurrentActivity() instanceof HomeActivity);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出应用程序吗？", Steps.dialogMessage());
        Steps.answer(true);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(GestureSettings.isMustUnlockScreen());
    }

    @Test
    public void withoutNetworkTheSplashOffersRetryAndExit() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Steps.open(SplashActivity.class, null);
        assertEquals("无法链接服务器，请检查您的网络", Steps.dialogMessage());
        Steps.answer(false);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoginIsKeptAtStartOnlyWhenAGestureLockGuardsIt() {
        App app = (App) RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.lenderLoginId = 7;
        user.mobile = "13900000007";
        App.saveUser(user);
        app.onCreate();
        assertFalse(UserStore.isLoggedIn());

        App.saveUser(user);
        GestureSettings.setLockKey("any");
        app.onCreate();
        assertTrue(UserStore.isLoggedIn());
        assertTrue(GestureSettings.isMustUnlockScreen());
    }
}
