package com.telnovan.financing.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.net.HistoryList;
import com.telnovan.financing.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

/** SerializationDemo's round trips through CacheUtils, and the recent-keyword list. */
@RunWith(RobolectricTestRunner.class)
public class CacheDemoTest {

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void serializationDemoRoundTripsThroughTheCache() {
        SerializationDemo demo = new SerializationDemo();
        UserBean user = new UserBean();
        user.mobile = "13955000041";
        demo.testSerializable(user);
        assertEquals("13955000041", ((UserBean) CacheUtils.getSerializable("abbb")).mobile);
        demo.testBoolean(true);
        assertTrue(CacheUtils.getBoolean("abbb"));
        demo.testList();
        assertEquals(Arrays.asList("张", "小", "明"), CacheUtils.getList("abbb"));
        demo.testJsonObject();
        assertEquals("张小明", CacheUtils.getJsonObject("abbb").optString("name"));
        demo.testJsonArray();
        assertEquals(10, CacheUtils.getJsonArray("abbb").length());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestLastAndSurvivesSaving() {
        HistoryList<String> history = new HistoryList<String>();
        history.addHistory("月谱盈");
        history.addHistory("季谱盈");
        history.addHistory("月谱盈");
        history.addHistoryFirst("岁岁盈");
        assertEquals(Arrays.asList("岁岁盈", "季谱盈", "月谱盈"), history);
        assertTrue(history.saveToFile("search"));
        assertEquals(history, HistoryList.loadHistory("search"));

        HistoryList<String> capped = new HistoryList<String>(2);
        capped.addHistoryFirst("月谱盈");
        capped.addHistoryFirst("季谱盈");
        capped.addHistoryFirst("岁岁盈");
        assertEquals(Arrays.asList("岁岁盈", "季谱盈"), capped);
    }
}
