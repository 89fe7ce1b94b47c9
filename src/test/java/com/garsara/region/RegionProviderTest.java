/*
 * Checks the region lookup, which reads a database copied in the background from a raw resource
 * into the cache directory, as the app's splash screen does. The test polls until the provider
 * reads all 34 provinces. It then checks province order, the city list of one province, and that a
 * null province code gives no cities.
 */
package com.garsara.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telnovan.financing.R;
import com.telnovan.financing.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import stub.Wait;

/** Provinces and their cities come from the xin_city database the splash screen copies into the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegionProviderTest {

    @Test
    public void provincesMapNamesToCodesAndCitiesFollowTheirProvince() {
        Context context = RuntimeEnvironment.getApplication();
        // as SplashActivity does: res/raw/xin_city -> cache/xin_city.db, in the background
        FileUtils.copyFileAsync(context, R.raw.xin_city, "xin_city.db", context.getCacheDir());
        final RegionProvider provider = new RegionProvider(context);
        // An exception while the copy is still running counts as not ready, so polling continues
        // instead of the test failing.
        Wait.until(() -> {
            try {
                return provider.getProvinces().size() == 34;
            } catch (RuntimeException notYetCopied) {
                return false;
            }
        });
        Map<String, String> provinces = provider.getProvinces();
        // The first key is expected to be the first province, so the map keeps row order.
        assertEquals("北京市", new ArrayList<String>(provinces.keySet()).get(0));
        String jiangsu = provinces.get("江苏省");
        // Cities are looked up by the province's code, not by its name.
        Map<String, String> cities = provider.getCities(jiangsu);
        assertEquals(13, cities.size());
        assertEquals("南京市", new ArrayList<String>(cities.keySet()).get(0));
        assertEquals("320500", cities.get("苏州市"));
        // A null code yields an empty map rather than an exception.
        assertTrue(provider.getCities(null).isEmpty());
    }
}
