/*
 * The start (the host's part, not app code): runs the app under Robolectric, its host here,
 * against the loopback stand-ins. It starts the finance API and payment gateway stand-ins (which
 * point ApiUrls.API_URL and the payment SDK's Constant hosts at themselves), lets the manifest's
 * application start, launches the manifest's launcher activity, starts the activity that the
 * launcher hands over to, clicks each of its four tabs and prints what each shows.
 * Run it with the README's start command; its name does not end in Test, so the normal test run
 * skips it.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stub.api.FinanceApiServer;
import stub.gateway.PayGatewayServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostSupport.HostShadow.class, TabHostSupport.SpecShadow.class,
        TabHostSupport.TabActivityShadow.class, TabHostSupport.GroupShadow.class})
public class StartApp {

    private FinanceApiServer api;

    @Test
    public void start() throws Exception {
        api = FinanceApiServer.start();
        PayGatewayServer.start();
        TabHostSupport.allowEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " started");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        show("launcher " + launcher.getClass().getSimpleName(), launcher.getWindow().getDecorView());

        Wait.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityGroup main = (ActivityGroup) Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("handed over to " + main.getClass().getSimpleName());

        ViewGroup tabs = main.findViewById(com.garsara.R.id.tablayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tabButton = tabs.getChildAt(i);
            TextView name = tabButton.findViewById(com.garsara.R.id.xin_tabhost_tab_name);
            tabButton.performClick();
            settle();
            Activity tab = main.getCurrentActivity();
            show("tab " + (i + 1) + " " + name.getText() + ": " + tab.getClass().getSimpleName(), tab.getWindow().getDecorView());
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Lets the looper and the app's requests run until no request has come for a while. */
    private void settle() {
        int[] seen = {-1};
        long[] since = {0};
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (api.answered() != seen[0]) {
                seen[0] = api.answered();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 700;
        });
    }

    private static void show(String title, View view) {
        StringBuilder out = new StringBuilder("==== ").append(title).append('\n');
        dump(view, "", out);
        System.out.print(out);
    }

    /** The visible texts, the images shown from a URL, and each list item. */
    private static void dump(View view, String indent, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        } else if (view instanceof ImageView && view.getTag() instanceof String) {
            out.append(indent).append("[image ").append(view.getTag()).append("]\n");
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.append(indent).append("- item ").append(i + 1).append('\n');
                dump(adapter.getView(i, null, (ViewGroup) view), indent + "    ", out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
