package com.garsara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.garsara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * Robolectric's own TabHost/TabActivity shadows start no tab activities; the empty shadows below
 * let the real framework classes run, so the tab pages are real embedded activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {XinTabActivityTest.RealTabHost.class,
        XinTabActivityTest.RealTabSpec.class, XinTabActivityTest.RealTabActivity.class, XinTabActivityTest.RealActivityGroup.class})
public class XinTabActivityTest {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    public static class FirstTab extends Activity {
    }

    public static class SecondTab extends Activity {
    }

    public static class Tabs extends XinTabActivity {
        @Override
        public ArrayList<TabItem> getTabItems() {
            ArrayList<TabItem> items = new ArrayList<TabItem>();
            items.add(new TabItem("推荐", android.R.drawable.star_on, FirstTab.class));
            items.add(new TabItem("产品", android.R.drawable.star_off, SecondTab.class));
            return items;
        }
    }

    private static void declare(Class<?> cls) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.name = cls.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
    }

    @Test
    public void tabsSwitchByClickAndByBroadcast() {
        // The host has no SDK sandbox to ask when an embedded activity starts.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // the tab pages are test activities, so they are declared here instead of in the manifest
        declare(FirstTab.class);
        declare(SecondTab.class);

        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        ViewGroup bar = (ViewGroup) tabs.findViewById(R.id.tablayout);
        assertEquals(2, bar.getChildCount());
        assertTrue(tabs.getCurrentActivity() instanceof FirstTab);
        assertTrue(bar.getChildAt(0).isSelected());

        bar.getChildAt(1).performClick();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof SecondTab);
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        tabs.sendBroadcast(new Intent(XinTabActivity.ACTION_SWITCH_TAB).putExtra(XinTabActivity.EXTRA_TAB_INDEX, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof FirstTab);
    }
}
