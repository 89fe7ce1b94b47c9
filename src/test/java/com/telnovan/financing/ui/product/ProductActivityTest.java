/*
 * Tests the product tab's two list pages against a reset FinanceApiServer, with the user logged
 * out. setUp sets the selected tab back to 0, builds ProductActivity and waits for the four
 * fixed-term products. page(index) unwraps the pull-to-refresh view to its ListView. Row views are
 * built straight from the adapter, and clicks go through Steps.clickItem, whose positions count
 * the refresh header as position 0.
 */
package com.telnovan.financing.ui.product;

import static com.telnovan.financing.ui.product.Steps.clickItem;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Wait;
import stub.api.FinanceApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    private FinanceApiServer server;
    private ProductActivity tab;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
        // The selected tab is set through a static call, so it is put back to 0 before each build.
        // Otherwise a tab switch in an earlier test could open this one on another page.
        ProductActivity.setSelectedTab(0);
        tab = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // The list loads asynchronously, and four is the seeded count of fixed-term products.
        Wait.until(() -> tab.pagerInfos.get(0).getList().size() == 4);
    }

    private ListView page(int index) {
        return tab.pagerInfos.get(index).getListView().getRefreshableView();
    }

    @Test
    public void fixedTermPageListsProductsAndOpensTheInvestScreen() {
        // a tab root: no back button
        assertEquals(View.GONE, tab.findViewById(R.id.actionbar_left_back).getVisibility());
        // Adapter position 1 is the first product, because position 0 is the header row.
        View row = page(0).getAdapter().getView(1, null, page(0));
        assertEquals("月谱盈", text(row, R.id.item_product_name));
        assertEquals("6.5%", text(row, R.id.item_product_yield));
        assertEquals("+0.5%", text(row, R.id.item_product_floatRate));
        assertEquals("50", text(row, R.id.item_product_planRaiseAmount));
        assertEquals("募集中", text(row, R.id.item_product_status_regular));
        // Position 4, the last of the four products, shows a different status text from the first.
        assertEquals("已售罄", text(page(0).getAdapter().getView(4, null, page(0)), R.id.item_product_status_regular));

        // the pull-to-refresh header row opens nothing
        clickItem(page(0), 0);
        assertNull(next(tab));
        // Position 2 is the second product, so its number Y2015002 is sent.
        clickItem(page(0), 2);
        Intent intent = next(tab);
        assertEquals(ProductInvestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Y2015002", intent.getStringExtra("productNum"));

        // pull to refresh reloads and ends
        Steps.pull(tab.pagerInfos.get(0).getListView());
        assertTrue(tab.pagerInfos.get(0).getListView().isRefreshing());
        Wait.until(() -> !tab.pagerInfos.get(0).getListView().isRefreshing());
        // After the refresh the list still holds four items, so a reload replaces the list rather
        // than appending to it.
        assertEquals(4, tab.pagerInfos.get(0).getList().size());
    }

    @Test
    public void flexibleTermPageListsBookingProductsAndOpensBooking() {
        // The second menu entry moves the static viewPager to page 1 and loads that page's three
        // products.
        Steps.click(tab.findViewById(R.id.product_menu_1));
        Wait.until(() -> tab.pagerInfos.get(1).getList().size() == 3);
        assertEquals(1, ProductActivity.viewPager.getCurrentItem());
        View row = page(1).getAdapter().getView(1, null, page(1));
        assertEquals("亿元宝", text(row, R.id.item_product_name));
        assertEquals("天", text(row, R.id.item_product_term_unit));
        assertEquals("1", text(row, R.id.item_product_investmentAmount));

        // While logged out, a booking row opens LoginActivity instead of the booking screen.
        clickItem(page(1), 1);
        assertEquals(LoginActivity.class.getName(), next(tab).getComponent().getClassName());

        Steps.login(server, "13900070101");
        // After login the same row opens ProductBookingActivity. The product is passed as JSON in
        // the productIrregular extra, and only its productCode is checked.
        clickItem(page(1), 1);
        Intent intent = next(tab);
        assertEquals(ProductBookingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("productIrregular").contains("\"productCode\":\"Y2015101\""));
    }
}
