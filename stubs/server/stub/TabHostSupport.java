/*
 * Host support (not app code): Robolectric's own TabHost, TabSpec, TabActivity and
 * ActivityGroup shadows start no tab activities. These empty shadows let the real framework
 * classes run, so a TabActivity (XinTabActivity, MainActivity) embeds real tab activities.
 * Use: @Config(shadows = {TabHostSupport.HostShadow.class, TabHostSupport.SpecShadow.class,
 * TabHostSupport.TabActivityShadow.class, TabHostSupport.GroupShadow.class}) and call allowEmbeddedActivities()
 * before the tab activity starts.
 */
package stub;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public final class TabHostSupport {

    private TabHostSupport() {
    }

    @Implements(TabHost.class)
    public static class HostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class SpecShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class GroupShadow extends ShadowActivity {
    }

    /** The host has no SDK sandbox to ask when LocalActivityManager starts an embedded activity. */
    public static void allowEmbeddedActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }
}
