/*
 * Runs a booking from end to end. A logged-in user opens the second flexible-term product from the
 * product tab, and the booking screen loads its join count and product fields. An amount band is
 * then chosen and submitted through a confirm dialog, after which the server's bookings list holds
 * the stored record. A second screen built from the same intent shows the raised count and links
 * to the records, details and sharing for that product code.
 */
package com.telnovan.financing.ui.product;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.dialog;
import static com.telnovan.financing.ui.product.Steps.next;
import static com.telnovan.financing.ui.product.Steps.press;
import static com.telnovan.financing.ui.product.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garsara.dialog.CallDialog;
import com.telnovan.financing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

@RunWith(RobolectricTestRunner.class)
public class ProductBookingActivityTest {

    @Test
    public void bookingIsStoredAndCounted() {
        FinanceApiServer server = FinanceApiServer.start();
        server.reset();
        // The user logs in before any screen is built, so the booking form's name and mobile
        // fields are filled from this user.
        State.User user = Steps.login(server, "13900070301");
        // opened from the product tab's flexible-term page
        ProductActivity.setSelectedTab(0);
        ProductActivity tab = Robolectric.buildActivity(ProductActivity.class).setup().get();
        click(tab.findViewById(R.id.product_menu_1));
        Wait.until(() -> tab.pagerInfos.get(1).getList().size() == 3);
        // List position 2 is the second flexible-term product, since position 0 is the header. Its
        // code is Y2015102.
        Steps.clickItem(tab.pagerInfos.get(1).getListView().getRefreshableView(), 2);
        Intent intent = next(tab);
        // The intent the list sent is kept and reused later to build a second booking screen.
        ProductBookingActivity booking = Robolectric.buildActivity(ProductBookingActivity.class, intent).setup().get();
        View screen = booking.getWindow().getDecorView();
        // The join count arrives asynchronously and is 0 before any booking is made.
        Wait.until(() -> "已有0人加入 >>".equals(text(screen, R.id.booking_joinCount)));
        assertEquals("12.0%", text(screen, R.id.booking_rateYear));
        assertEquals("100,000.00元", text(screen, R.id.booking_minInvestAmount));
        // a logged-in user's real name and masked mobile are filled in and locked
        assertEquals("张三", text(screen, R.id.booking_name));
        // The mobile 13900070301 is shown with its middle four digits masked: 139****0301.
        assertEquals("139****0301", text(screen, R.id.booking_mobile));

        // Committing before an amount is chosen only shows a toast, and no dialog opens.
        click(booking.findViewById(R.id.booking_commit));
        assertEquals("请选择预约金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(booking.findViewById(R.id.booking_money));
        ListView amounts = dialog().getListView();
        // Picking list position 1 in the amount dialog shows the second band and is stored below
        // as applyAmount 2.
        amounts.performItemClick(null, 1, 1);
        assertEquals("10万-50万", text(screen, R.id.booking_money));

        click(booking.findViewById(R.id.booking_commit));
        // The confirm dialog repeats the masked mobile, and its positive press sends the booking
        // to the server.
        CallDialog confirm = dialog();
        assertTrue(confirm.getMessageView().getText().toString().contains("联系方式：139****0301"));
        press(confirm, true);
        // dialog() returns the latest dialog, so a different one appearing marks the server's
        // reply.
        Wait.until(() -> dialog() != confirm);
        assertEquals("预约提交成功，我们的理财顾问会将在一个工作日内与您联系。", dialog().getMessageView().getText().toString());
        State.Booking stored = server.bookings.get(0);
        assertEquals("Y2015102", stored.productCode);
        assertEquals(2, stored.applyAmount);
        assertEquals(user.mobile, stored.mobile);
        // Dismissing the success dialog finishes the booking screen.
        press(dialog(), true);
        assertTrue(booking.isFinishing());

        // the count, the records and the details come from the same product
        ProductBookingActivity again = Robolectric.buildActivity(ProductBookingActivity.class, intent).setup().get();
        Wait.until(() -> "已有1人加入 >>".equals(text(again.getWindow().getDecorView(), R.id.booking_joinCount)));
        click(again.findViewById(R.id.booking_record));
        assertEquals("Y2015102", next(again).getStringExtra("productNum"));
        click(again.findViewById(R.id.booking_product_details));
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, next(again)).setup().get();
        assertEquals("每月回收收益", text(details.getWindow().getDecorView(), R.id.product_details_returnType));
        // The close-month value and its unit come from two views and are joined before comparing.
        assertEquals("12个月", text(details.getWindow().getDecorView(), R.id.product_details_closeMonth)
                + text(details.getWindow().getDecorView(), R.id.product_details_closeMonth_unit));
        // The share action wraps a send intent whose text contains the product code.
        click(again.getTitleBar().getRightSettingText());
        Intent share = next(again);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT)
                .contains("Y2015102"));
    }
}
