/*
 * Tests two storage helpers while external storage is reported as mounted. SerializationDemo
 * writes values of several kinds under the key "abbb" through CacheUtils, and each one is read
 * back by its typed getter directly after the write, since all of them share that key. HistoryList
 * keeps a list of keywords without duplicates, which can be capped, and which saves to and reloads
 * from a file by name.
 */
package com.telnovan.financing.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

/** SerializationDemo's round trips through CacheUtils, and the recent-keyword list. */
@RunWith(RobolectricTestRunner.class)
public class CacheDemoTest {

    @Before
    public void setUp() {
        // The serialized cache and the history file are both written while storage reports this
        // state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void serializationDemoRoundTripsThroughTheCache() throws Exception {
        SerializationDemo demo = new SerializationDemo();
        UserBean user = new UserBean();
        user.mobile = "13955000041";
        demo.testSerializable(user);
        assertEquals("13955000041", ((UserBean) CacheUtils.getSerializable("abbb")).mobile);
        // Walks the whole shared external storage directory after the serializable write and
        // expects no regular file in it, so the cached user must be kept somewhere else.
        try (Stream<Path> shared = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            assertFalse(shared.anyMatch(Files::isRegularFile)); // kept where other apps can't read it
        }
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
        // Adding an existing keyword moves it to the end instead of storing it twice, and
        // addHistoryFirst places its entry at the head.
        history.addHistory("月谱盈");
        history.addHistoryFirst("岁岁盈");
        assertEquals(Arrays.asList("岁岁盈", "季谱盈", "月谱盈"), history);
        assertTrue(history.saveToFile("search"));
        // The reloaded list must equal the saved one, entry for entry and in the same order.
        assertEquals(history, HistoryList.loadHistory("search"));
        HistoryList<String> loaded = HistoryList.loadHistory("search");
        // Adding to a loaded list writes it out at once, as the new entry appears in a fresh load
        // without any explicit save.
        loaded.addHistory("年年盈");
        assertEquals(Arrays.asList("岁岁盈", "季谱盈", "月谱盈", "年年盈"), HistoryList.loadHistory("search"));

        // With a cap of 2, addHistoryFirst drops the entry at the tail, while addHistory below
        // drops the oldest entry at the head.
        HistoryList<String> capped = new HistoryList<String>(2);
        capped.addHistoryFirst("月谱盈");
        capped.addHistoryFirst("季谱盈");
        capped.addHistoryFirst("岁岁盈");
        assertEquals(Arrays.asList("岁岁盈", "季谱盈"), capped);
        HistoryList<String> appended = new HistoryList<String>(2);
        appended.addHistory("月谱盈");
        appended.addHistory("季谱盈");
        appended.addHistory("岁岁盈");
        assertEquals(Arrays.asList("季谱盈", "岁岁盈"), appended); // the oldest, at the head, goes
    }
}
