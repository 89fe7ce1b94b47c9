/*
 * Tests the asset tab against FinanceApiServer: while logged out it shows the login panel, and
 * after a login and a resume it shows balances set on the server, formatted to two decimals. setUp
 * resets the server and logs out, so state from other tests cannot leak in. A pull to refresh must
 * fetch the figures again and then stop refreshing.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

/** The asset tab: the login panel when logged out, the overview the stand-in computes when logged in. */
@RunWith(RobolectricTestRunner.class)
public class AssetActivityTest {

    private FinanceApiServer server;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
    }

    @Test
    public void overviewShowsTheStandInsTotalsOnceLoggedIn() {
        // The controller is kept so that pause and resume can be replayed after the login.
        ActivityController<AssetActivity> tab = Robolectric.buildActivity(AssetActivity.class).setup();
        AssetActivity asset = tab.get();
        // the tab's orange title style keeps the title bar's height
        assertEquals(asset.getResources().getDimensionPixelSize(R.dimen.xin_actionbar_height),
                asset.findViewById(R.id.actionbar_layout).getLayoutParams().height);
        assertEquals(View.VISIBLE, asset.findViewById(R.id.asset_login_layout).getVisibility());
        assertEquals(View.GONE, asset.findViewById(R.id.asset_online_layout).getVisibility());

        State.User user = Steps.login(server, "13900060101");
        server.setBalance(user.mobile, 1234.5);
        // The tab was created while logged out; cycling pause and resume makes it load the
        // overview for the new user.
        tab.pause().resume();
        // The request runs in the background; a balance of 1234.5 is shown as "1234.50".
        Wait.until(() -> "1234.50".equals(text(asset.getWindow().getDecorView(), R.id.asset_availableBalance)));
        View root = asset.getWindow().getDecorView();
        assertEquals("1234.50", text(root, R.id.asset_totalAmount));
        // Only a balance was set, so the frozen amount stays at 0.00.
        assertEquals("0.00", text(root, R.id.asset_freezeAmount));
        assertEquals(View.VISIBLE, asset.findViewById(R.id.asset_online_layout).getVisibility());
        assertEquals(View.GONE, asset.findViewById(R.id.asset_login_layout).getVisibility());

        // a pull asks the stand-in again and ends
        server.setBalance(user.mobile, 99);
        Steps.pull(asset.refreshScrollView);
        // The check needs both the new value and the end of the refresh, so that a refresh left
        // running cannot pass.
        Wait.until(() -> "99.00".equals(text(root, R.id.asset_availableBalance))
                && !asset.refreshScrollView.isRefreshing());
        assertEquals("99.00", text(root, R.id.asset_totalAmount));
    }
}
