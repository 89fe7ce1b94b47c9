/*
 * Robolectric test of the activity registry. ActivityTracker.register puts a resumed activity on
 * top, registering it again moves it back to the top, and unregister removes it so the one below
 * resurfaces. It then checks that the base package's ActivityStack.finishAll finishes every
 * registered activity and leaves no top activity.
 */
package com.garsara.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One registry of open screens: the newest resumed is on top, and exiting finishes them all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityStackTest {

    @Test
    public void topIsTheLastResumedAndFinishAllClosesEveryOne() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.register(first);
        ActivityTracker.register(second);
        ActivityTracker.register(first); // resumed again
        // Registering first again must leave no duplicate; otherwise unregistering it below could
        // leave an older copy of first on top instead of second.
        assertSame(first, ActivityStack.getTopActivity());
        ActivityTracker.unregister(first);
        assertSame(second, ActivityStack.getTopActivity());
        // first is put back so both activities are registered when finishAll runs.
        ActivityTracker.register(first);

        com.garsara.base.ActivityStack.finishAll();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // After finishAll the registry is empty, not merely holding finishing activities.
        assertNull(ActivityStack.getTopActivity());
    }
}
