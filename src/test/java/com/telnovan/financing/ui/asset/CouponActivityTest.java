/*
 * Tests the coupon screens against the stub server, with setUp logging in a fresh user. The first
 * test opens my coupons on the unused tab and pages past the end. It then cashes the type "2"
 * coupon through its dialog and checks that the balance rises, that the unused list loses the
 * coupon and that the used tab gains it. The second opens the usable-coupon screen directly with
 * an invest amount and product name, and checks which coupons qualify at 3000 and at 5000.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.ui.product.Steps;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

/** My coupons by status with paging, cashing a cash coupon, and picking a usable coupon for an investment. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    private FinanceApiServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
        // Steps.login with the server registers and logs in the user and returns it, so later
        // asserts can read its mobile.
        user = Steps.login(server, "13900060401");
    }

    /** Taps the row of the coupon at index of a list (after the pull-to-refresh header). */
    private static void tapRow(ListView list, int index) {
        // The adapter's position 0 is the pull-to-refresh header, so coupon index i is row i + 1;
        // for example, coupon 0 is row 1.
        click(list.getAdapter().getView(index + 1, null, list).findViewById(R.id.coupon_item_layout));
    }

    /**
     * Returns the first coupon of the given type, or -1 when there is none, which the cashing
     * check relies on after the reload.
     */
    private static int indexOfType(List<Coupon> coupons, String type) {
        for (int i = 0; i < coupons.size(); i++) {
            if (type.equals(coupons.get(i).couponType)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tabsFollowUseStatusAndACashedCouponMovesToUsed() {
        // The current menu is static and is set before the activity is built, so the screen opens
        // on the unused tab whatever an earlier test chose.
        CouponActivity.setCurrentMenu(CouponActivity.MENU_UNUSED);
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_mine_coupon));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, next(asset)).setup().get();
        List<Coupon> unused = coupons.pages.get(CouponActivity.MENU_UNUSED).getList();
        Wait.until(() -> unused.size() == 3);
        assertEquals("未使用", coupons.radioButtons.get(CouponActivity.MENU_UNUSED).getText());
        assertTrue(coupons.radioButtons.get(CouponActivity.MENU_UNUSED).isChecked());

        ShadowToast.reset();
        // All three unused coupons fit on the first page, so asking for the next page brings only
        // the no-data toast and the list stays at 3.
        coupons.loadPage(false); // as a pull from the end does
        Wait.until(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, unused.size());

        tapRow(coupons.pages.get(CouponActivity.MENU_UNUSED).getListView().getRefreshableView(), indexOfType(unused, "2"));
        // The cash coupon's dialog shows its type and amount, and the positive button cashes it; a
        // second dialog then reports the amount credited.
        assertEquals("现金券 ¥10", dialog().getMessageView().getText().toString());
        press(dialog(), true);
        Wait.until(() -> "¥10".equals(dialog().getMessageView().getText().toString()));
        assertEquals(10, server.user(user.mobile).available, 0);
        // A refresh reloads from the first page, where the cashed coupon is gone, so the list
        // drops from 3 to 2.
        coupons.loadPage(true);
        Wait.until(() -> unused.size() == 2);
        assertEquals(-1, indexOfType(unused, "2"));

        // Switching to the used tab loads its page, which holds only the cashed coupon.
        click(coupons.radioButtons.get(CouponActivity.MENU_USED));
        List<Coupon> used = coupons.pages.get(CouponActivity.MENU_USED).getList();
        Wait.until(() -> used.size() == 1);
        assertEquals("2", used.get(0).couponType);
        assertEquals("已使用", coupons.radioButtons.get(CouponActivity.MENU_USED).getText());
    }

    private CouponCanableActivity usable(double amount, String product) {
        Intent intent = new Intent(App.appContext, CouponCanableActivity.class).putExtra("investMoney", amount)
                .putExtra("productName", product);
        return Robolectric.buildActivity(CouponCanableActivity.class, intent).setup().get();
    }

    @Test
    public void usableCouponsFollowTheInvestAmount() {
        // the pick and its way back to the invest screen: ProductInvestActivityTest
        CouponCanableActivity few = usable(3000, "季谱盈");
        // At 3000 only the type "1" coupon qualifies; at 5000 a second one, of type "3", joins it.
        Wait.until(() -> few.coupons.size() == 1);
        assertEquals("1", few.coupons.get(0).couponType);

        CouponCanableActivity all = usable(5000, "季谱盈");
        Wait.until(() -> all.coupons.size() == 2);
        assertTrue(indexOfType(all.coupons, "3") >= 0);
    }
}
