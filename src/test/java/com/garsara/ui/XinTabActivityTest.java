/*
 * Checks that a XinTabActivity subclass builds one bar entry per TabItem and switches the embedded
 * activity when an entry is clicked. The TabHostSupport shadows, together with
 * allowEmbeddedActivities, let Robolectric host activities inside the TabHost. The two page
 * activities are registered with the package manager so they can be started.
 */
package com.garsara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.garsara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stub.TabHostSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {TabHostSupport.HostShadow.class, TabHostSupport.SpecShadow.class,
        TabHostSupport.TabActivityShadow.class, TabHostSupport.GroupShadow.class})
public class XinTabActivityTest {

    // Empty pages; the test only checks their class through getCurrentActivity.
    public static class FirstTab extends Activity {
    }

    public static class SecondTab extends Activity {
    }

    // Two tabs in order, each with a title, a framework icon and the page to open.
    public static class Tabs extends XinTabActivity {
        @Override
        public ArrayList<TabItem> getTabItems() {
            ArrayList<TabItem> items = new ArrayList<TabItem>();
            items.add(new TabItem("推荐", android.R.drawable.star_on, FirstTab.class));
            items.add(new TabItem("产品", android.R.drawable.star_off, SecondTab.class));
            return items;
        }
    }

    // Adds an ActivityInfo for the class under the app's package, as a manifest entry would, so
    // starting the page resolves.
    private static void declare(Class<?> cls) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.name = cls.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
    }

    @Test
    public void tabsSwitchByClick() {
        TabHostSupport.allowEmbeddedActivities();
        // the tab pages are test activities, so they are declared here instead of in the manifest
        declare(FirstTab.class);
        declare(SecondTab.class);

        // setup runs the lifecycle through resume, so the tab bar is laid out and the first tab is
        // started.
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        ViewGroup bar = (ViewGroup) tabs.findViewById(R.id.tablayout);
        assertEquals(2, bar.getChildCount());
        assertTrue(tabs.getCurrentActivity() instanceof FirstTab);
        assertTrue(bar.getChildAt(0).isSelected());

        // Clicking the second bar child selects tab index 1 and starts its page.
        bar.getChildAt(1).performClick();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof SecondTab);
        assertTrue(bar.getChildAt(1).isSelected());
        // Only one bar entry is selected at a time.
        assertFalse(bar.getChildAt(0).isSelected());
    }
}
