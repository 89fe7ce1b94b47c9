/*
 * Checks two web screens: WebActivity, built from an intent with title, URL and shareable extras,
 * and WebViewActivity, reached from the login screen's test button. Robolectric's WebView shadow
 * records the last loaded URL and returns the registered clients and JavaScript interface. The
 * tests therefore report progress, finish the page and make a script call by invoking those
 * objects directly, without loading real pages.
 */
package com.telnovan.financing.ui.more;

import static com.telnovan.financing.ui.product.Steps.click;
import static com.telnovan.financing.ui.product.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.ProductInvestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stub.Wait;
import stub.api.FinanceApiServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageShowsTitleAndProgressAndShares() {
        String url = "file:///android_asset/protocol/protocol_invest.html";
        // EXTRA_SHAREABLE is true so that the title bar's right-hand text shares the page, which
        // the end of the test checks.
        Intent intent = new Intent(App.appContext, WebActivity.class).putExtra(WebActivity.EXTRA_TITLE, "新手帮助")
                .putExtra(WebActivity.EXTRA_URL, url).putExtra(WebActivity.EXTRA_SHAREABLE, true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ProgressBar progress = (ProgressBar) web.findViewById(R.id.web_load_progressBar);
        assertEquals("新手帮助", web.getTitleBar().getTitleText().getText().toString());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Calling the chrome client directly reports 60 percent progress, and the progress bar
        // must show the same value.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 60);
        assertEquals(60, progress.getProgress());
        // onPageFinished hides the progress bar.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, progress.getVisibility());

        click(web.getTitleBar().getRightSettingText());
        // The started intent wraps the real send intent in its EXTRA_INTENT extra. The shared text
        // must end with the page URL.
        Intent send = next(web).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
    }

    @Test
    public void javascriptTestPageOpensTheInvestScreen() throws Exception {
        // The server is reset so that the product names the page looks up resolve to the seeded
        // product numbers.
        FinanceApiServer.start().reset();
        // the login screen's developer panel opens it
        com.telnovan.financing.ui.user.LoginActivity login = Robolectric.buildActivity(
                com.telnovan.financing.ui.user.LoginActivity.class).setup().get();
        // The login screen's test button starts WebViewActivity, and that intent is reused to
        // build the activity.
        click(login.findViewById(R.id.login_test_js2java));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next(login)).setup().get();
        WebView view = (WebView) page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/product_share.html", shadowOf(view).getLastLoadedUrl());
        // getProductNum stays null until the products have loaded, so the test waits before buying
        // by name.
        Wait.until(() -> page.getProductNum("季谱盈") != null);

        // The object registered under the name jsObj is fetched from the shadow, and its
        // buyProduct method is called by reflection, the way page script calls it by name.
        // setAccessible allows the call even if the object's class is not public.
        Object jsObj = shadowOf(view).getJavascriptInterface("jsObj");
        Method buy = jsObj.getClass().getMethod("buyProduct", String.class);
        buy.setAccessible(true);
        buy.invoke(jsObj, "季谱盈");
        Intent intent = next(page);
        assertEquals(ProductInvestActivity.class.getName(), intent.getComponent().getClassName());
        // The name resolves to Y2015002, which is passed on to ProductInvestActivity as
        // productNum.
        assertEquals("Y2015002", intent.getStringExtra("productNum"));
    }
}
