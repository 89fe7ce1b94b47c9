/*
 * Creates investments directly with the B02005 request that the invest screen sends, then checks
 * the screens that list them. The checks cover my investments paging by 10, an investment's
 * details and its protocol page before and after the product settles, a revisit that first shows
 * cached data, a product's investor records paging by 20, and the ledger. The ledger part loads
 * after a logged-out visit, filters by trade type, pages, and opens one entry whose serial number
 * copies to the clipboard. Paging is checked through the footer text, which switches from 显示更多 to
 * 没有数据了 when nothing is left.
 */
package com.telnovan.financing.ui.asset;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.clickItem;
import static com.telnovan.financing.ui.product.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsara.http.RequestParams;
import com.garsara.util.EncryptUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.net.JsonResponseHandler;
import com.telnovan.financing.ui.product.ProductInvestProtocolActivity;
import com.telnovan.financing.ui.product.ProductInvestRecordActivity;
import com.telnovan.financing.ui.product.Steps;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Wait;
import stub.api.FinanceApiServer;
import stub.api.State;

/**
 * My investments and one investment's details, a product's investor records, the ledger with its type filter
 * and paging, one entry's details.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestAndTradeTest {

    private FinanceApiServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = FinanceApiServer.start();
        server.reset();
        App.logout();
        // The user is given trade password "123456", the same one invest() encrypts for each
        // request.
        user = server.readyUser("13900060601", "abc123", "123456");
        // A balance of 10000 covers the largest seeding here, 21 × 100 = 2100.
        server.setBalance(user.mobile, 10000);
    }

    /** Invests 100 in 月谱盈 count times, as the invest screen's B02005 request does. */
    private void invest(int count) {
        // Each request waits for its reply before the next is sent, so the investments are created
        // in order; the revisit test counts on the newest investment having id 12.
        AtomicInteger done = new AtomicInteger();
        for (int i = 1; i <= count; i++) {
            RequestParams params = new RequestParams();
            params.putParam("lenderLoginId", user.lenderLoginId);
            params.putParam("productNum", "Y2015001");
            params.putParam("investAmount", 100.0);
            params.putParam("tradePwd", EncryptUtils.encrypt("123456"));
            // An empty coupon number invests without a coupon.
            params.putParam("couponNum", "");
            HttpHelper.get(params, "B02005", new JsonResponseHandler() {
                @Override
                public void onReturnResult(JSONObject json, int code, String msg) {
                    done.incrementAndGet();
                }
            });
            // The loop variable changes, so it is copied into a final local that the lambda can
            // capture.
            int sent = i;
            Wait.until(() -> done.get() == sent);
        }
    }

    /** The "显示更多" footer: the last text view of the list (the pull-to-refresh footer frame aside). */
    private static TextView footer(ListView list) {
        // The search walks down from the last adapter row and returns the first TextView, which
        // skips the pull-to-refresh footer frame that comes after it.
        for (int i = list.getAdapter().getCount() - 1;; i--) {
            View view = list.getAdapter().getView(i, null, list);
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
    }

    @Test
    public void investmentsPageByTenAndOpenTheirDetailsAndProtocol() {
        // Eleven investments make one full page of 10 plus one left for the second page.
        invest(11);
        Steps.login(user);
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_mine_invest));
        MineInvestActivity mine = Robolectric.buildActivity(MineInvestActivity.class, next(asset)).setup().get();
        ListView list = mine.listView.getRefreshableView();
        Wait.until(() -> mine.investList.size() == 10);
        assertEquals("显示更多", footer(list).getText());
        click(footer(list));
        Wait.until(() -> mine.investList.size() == 11);
        assertEquals("没有数据了", footer(list).getText());

        // Position 1 is the first investment, since position 0 is the list header.
        clickItem(list, 1);
        InvestDetailsActivity details = Robolectric.buildActivity(InvestDetailsActivity.class, next(mine)).setup().get();
        Wait.until(() -> details.investDetails != null);
        View root = details.getWindow().getDecorView();
        assertEquals("100.00", Steps.text(root, R.id.invest_details_investAmount));
        assertEquals("冻结中", Steps.text(root, R.id.invest_details_investStatus));
        click(details.findViewById(R.id.invest_details_protocol));
        // While the investment is still frozen, the protocol click starts no activity.
        assertNull(next(details));

        server.settleProduct("Y2015001");
        // Settling on the server alone changes nothing on screen, so the details are reloaded for
        // the same investment id.
        details.loadInvestDetails(details.investId);
        Wait.until(() -> "已结清".equals(Steps.text(root, R.id.invest_details_investStatus)));
        click(details.findViewById(R.id.invest_details_protocol));
        Intent protocol = next(details);
        assertEquals(ProductInvestProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        String data = protocol.getStringExtra(ProductInvestProtocolActivity.EXTRA_DATA);
        // The protocol data is JSON carrying a contract number that starts with "HT" and the
        // user's real name; the data is passed as the failure message so a mismatch shows it.
        assertTrue(data, data.contains("\"contractNum\":\"HT") && data.contains("\"realName\":\"张三\""));
        ProductInvestProtocolActivity page = Robolectric.buildActivity(ProductInvestProtocolActivity.class, protocol)
                .setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/protocol/protocol_invest.html", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is called by hand, as a real load would, and it makes the
        // screen inject the data into the loaded page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The data reaches the page as a JSON-quoted JavaScript string passed to setValue, so
        // quotes inside the data stay escaped.
        assertEquals("javascript:setValue(" + JSONObject.quote(data) + ")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRevisitShownFirstFromTheCacheStillPagesOnFromPageTwo() {
        invest(11);
        Steps.login(user);
        MineInvestActivity first = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
        Wait.until(() -> first.investList.size() == 10);
        // A twelfth investment is made after the first visit, so the second visit's cached list is
        // already stale.
        invest(1);
        MineInvestActivity again = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
        // Waiting for id 12 at the head waits past the cached list until the fresh first page has
        // arrived.
        Wait.until(() -> again.investList.size() == 10 && again.investList.get(0).investId == 12);
        click(footer(again.listView.getRefreshableView()));
        // Page two of 12 investments holds 2, so a total of 12 shows the footer asked for page two
        // and did not repeat page one.
        Wait.until(() -> again.investList.size() == 12);
    }

    @Test
    public void aProductsInvestorRecordsPageByTwenty() {
        // Twenty-one investments make one full page of 20 plus one.
        invest(21);
        Intent intent = new Intent(App.appContext, ProductInvestRecordActivity.class)
                .putExtra("productNum", "Y2015001");
        ProductInvestRecordActivity records = Robolectric.buildActivity(ProductInvestRecordActivity.class, intent)
                .setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.invest_record_lsitview))
                .getRefreshableView();
        Wait.until(() -> records.records.size() == 20);
        click(footer(list));
        Wait.until(() -> records.records.size() == 21);
        assertEquals("没有数据了", footer(list).getText());
        // Row 20, the twenty-first, shows the investor's mobile with its middle four digits
        // starred.
        assertEquals("139****0601", records.records.get(20).mobile);
    }

    @Test
    public void ledgerLoadsAfterALoggedOutVisitFiltersByTypeAndPages() {
        invest(21);
        AssetActivity asset = Robolectric.buildActivity(AssetActivity.class).setup().get();
        click(asset.findViewById(R.id.asset_trade_details));
        TradeDetailsActivity ledger = Robolectric.buildActivity(TradeDetailsActivity.class, next(asset)).setup().get();
        // The ledger was opened while logged out and so loaded nothing; login comes only now.
        Steps.login(user);
        ledger.loadTradeDetails(true); // as a pull does (an empty list takes no pull)
        ListView list = ledger.listView.getRefreshableView();
        // "Z" is the page the ledger shows before any filter is chosen; its first page holds 20 of
        // the entries.
        Wait.until(() -> ledger.typePages.get("Z").getList().size() == 20);
        // Once data is loaded the title is clickable, and clicking it opens the type filter used
        // below.
        assertTrue(ledger.getTitleBar().getTitleLayout().isClickable());
        assertEquals("显示更多", footer(list).getText());
        View first = list.getAdapter().getView(1, null, list);
        // The newest entry is first and shows its label along with the subject 投标冻结.
        assertEquals(View.VISIBLE, first.findViewById(R.id.trade_details_lsit_item_label).getVisibility());
        assertEquals("投标冻结", Steps.text(first, R.id.trade_details_lsit_item_tradeSubjectName));
        click(footer(list));
        Wait.until(() -> ledger.typePages.get("Z").getList().size() == 21);
        assertEquals("没有数据了", footer(list).getText());

        click(ledger.getTitleBar().getTitleLayout());
        click(ledger.findViewById(R.id.trade_details_tradeTypeFilterA));
        // isRequesting is also waited on so the empty count is read after the type A request
        // finishes and not from a list cleared while it is still loading.
        Wait.until(() -> "没有数据了".equals(footer(list).getText().toString()) && !ledger.isRequesting);
        // The wrapped adapter leaves out the header and footer, so 0 means type A has no rows at
        // all.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        click(ledger.getTitleBar().getTitleLayout());
        click(ledger.findViewById(R.id.trade_details_tradeTypeFilterC));
        Wait.until(() -> ledger.typePages.get("C").getList().size() == 20);

        clickItem(list, 1);
        TradeDetailsMoreActivity more = Robolectric.buildActivity(TradeDetailsMoreActivity.class, next(ledger)).setup()
                .get();
        String serial = more.serialNumText.getText().toString();
        // The first row under type C is the last entry in the server's ledger, so the list shows
        // the newest first.
        assertEquals(server.ledger.get(server.ledger.size() - 1).serlNum, serial);
        // A long click on the serial number copies it to the clipboard and shows a toast, both
        // checked below.
        more.serialNumText.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) more.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(serial, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("流水号复制成功", ShadowToast.getTextOfLatestToast());
    }
}
