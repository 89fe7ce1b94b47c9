/*
 * Drives the home screen under Robolectric against a local FinanceApiServer that is reset to its
 * seeded data, with the user logged out. The first test builds MainActivity with the
 * TabHostSupport shadows so the home tab runs as an embedded activity. It waits for the
 * asynchronous load, then checks the featured product text, the banner pager and its dot group,
 * the intents a banner and the invest button start, pull-to-refresh, and the switch to the product
 * tab. The second test passes a one-item list straight to parseBanners and checks how the pager
 * and the dots size themselves.
 */
package com.telnovan.financing.ui.home;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import stub.TabHostSupport;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.MainActivity;
import com.telnovan.financing.ui.more.WebActivity;
import com.telnovan.financing.ui.product.ProductActivity;
import com.telnovan.financing.ui.product.ProductInvestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.Wait;
import stub.api.FinanceApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    @Config(shadows = {TabHostSupport.HostShadow.class, TabHostSupport.SpecShadow.class,
            TabHostSupport.TabActivityShadow.class, TabHostSupport.GroupShadow.class})
    public void homeShowsFeaturedProductAndBannersAndLeadsOn() {
        // Called before MainActivity is built, so that the home tab can be read back below as an
        // activity from its LocalActivityManager.
        TabHostSupport.allowEmbeddedActivities();
        // reset restores the seeded products and banners, so the expected names, rates and URLs
        // hold whatever earlier tests changed on the shared server.
        FinanceApiServer.start().reset();
        App.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
        // Both loads are asynchronous, so the wait covers the product info and the banner list
        // together. It checks the first banner's title rather than the list size, which tells the
        // server's items apart from the initial ones.
        Wait.until(() -> home.homeInfo != null && "新手专享".equals(home.bannerItems.get(0).title));
        View screen = home.getWindow().getDecorView();
        assertEquals("月谱盈 Y2015001", text(screen, R.id.home_product_name));
        assertEquals("6.5%", text(screen, R.id.home_product_rateYear));
        assertEquals("+0.5%", text(screen, R.id.home_product_floatYear));
        assertEquals("● 100元起投  ● 投资期限1个月", text(screen, R.id.home_product_minInvestAmount));

        // the stand-in's two banners replace the placeholders, one dot each
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_banner_view_pager);
        RadioGroup dots = (RadioGroup) home.findViewById(R.id.home_banner_point_group);
        assertEquals(2, home.bannerItems.size());
        assertEquals(2, dots.getChildCount());
        // The current item is taken modulo the banner count of 2 to find the banner it shows, so
        // item 5 maps to banner 1. That banner's ImageView must be the view attached to the pager.
        assertSame(pager, home.bannerItems.get(pager.getCurrentItem() % 2).imageView.getParent());
        // the timer moves the page on by itself, and the checked dot follows it
        int start = pager.getCurrentItem();
        // Nothing clicks or swipes between reading start and this wait, so a move of exactly one
        // page can only come from the timer.
        Wait.until(() -> pager.getCurrentItem() == start + 1);
        // If the pager reaches item 6, shownIndex is 0, so dot 0 must be checked and dot 1 (1 - 0)
        // unchecked.
        int shownIndex = pager.getCurrentItem() % 2;
        assertTrue(((RadioButton) dots.getChildAt(shownIndex)).isChecked());
        assertFalse(((RadioButton) dots.getChildAt(1 - shownIndex)).isChecked());
        // Clicking the second banner's image starts WebActivity with the URL the server gave that
        // banner. next returns the latest intent started from home.
        home.bannerItems.get(1).imageView.performClick();
        Intent page = next(home);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/protocol/protocol_register.html", page.getStringExtra(WebActivity.EXTRA_URL));

        // The invest button passes only the product number to ProductInvestActivity.
        click(home.findViewById(R.id.home_product_invest));
        Intent invest = next(home);
        assertEquals(ProductInvestActivity.class.getName(), invest.getComponent().getClassName());
        assertEquals("Y2015001", invest.getStringExtra("productNum"));

        // pull to refresh reloads the home info and ends
        com.telnovan.financing.ui.product.Steps.pull(home.refreshScrollView);
        // isRefreshing must be true right after the pull and false once the reload ends, so a
        // refresh that never ends makes the wait below time out.
        assertTrue(home.refreshScrollView.isRefreshing());
        Wait.until(() -> !home.refreshScrollView.isRefreshing());

        // the flexible-term shortcut switches to the product tab on its second page
        click(home.findViewById(R.id.home_product_irregular_image));
        // The tab switch is posted to the main looper, so the looper is drained before the current
        // embedded activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof ProductActivity);
        assertEquals(1, ((ViewPager) main.getLocalActivityManager().getCurrentActivity()
                .findViewById(R.id.product_viewpager)).getCurrentItem());
    }

    @Test
    public void aSingleBannerStillFillsTheNeighbouringPages() throws Exception {
        // The test waits for the server's banners before replacing them, so the late asynchronous
        // load cannot overwrite the list parsed here.
        FinanceApiServer.start().reset();
        App.logout();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until(() -> "新手专享".equals(home.bannerItems.get(0).title));
        // parseBanners is called directly with one item whose image and skip URLs are empty. The
        // idle then lets any work it posted run.
        home.parseBanners(new JSONObject("{\"list\":[{\"title\":\"one\",\"imgUrl\":\"\",\"skipUrl\":\"\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_banner_view_pager);
        // With one banner the pager still holds three child views, while the dot group gets a
        // single dot.
        assertEquals(3, pager.getChildCount());
        assertEquals(1, ((RadioGroup) home.findViewById(R.id.home_banner_point_group)).getChildCount());
    }
}
