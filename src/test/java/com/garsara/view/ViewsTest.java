/*
 * Exercises three custom views hosted in a real Activity: the gesture lock, the switch button and
 * the pull-to-refresh scroll view. Each view is placed in a FrameLayout at a fixed pixel size and
 * laid out by draining the main Looper. It is then driven with synthetic MotionEvents or clicks,
 * and the callbacks it fires are recorded in lists and compared with the expected sequences.
 */
package com.garsara.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through resume, so content views get measured and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A fixed width and height make touch coordinates predictable, such as the 100-pixel gesture
     * cells.
     */
    private <V extends View> V layout(V view, int w, int h) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(w, h));
        activity.setContentView(root);
        // Runs the pending layout pass, so the view has its size before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are the same instant, with no meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // Returned to the pool after dispatch, which has already finished by then.
        e.recycle();
    }

    /** Draws through the given cells of a 300x300 grid (cell i is centred at 50+100*(i%3), 50+100*(i/3)). */
    private static void draw(GestureView view, int... cells) {
        for (int i = 0; i < cells.length; i++) {
            // Cell 5 is centred at 50 + 100*(5%3) = 250 across and 50 + 100*(5/3) = 150 down.
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50 + 100 * (cells[i] % 3), 50 + 100 * (cells[i] / 3));
        }
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    /**
     * Supplies the saved key to the view and records every callback as text.
     */
    static class Recorder implements GestureView.Callback {
        String saved;
        final List<String> events = new ArrayList<String>();

        /**
         * Returns null until the test assigns saved.
         */
        public String getSavedKey() {
            return saved;
        }

        public void onInput(String key) {
            events.add("input " + key);
        }

        public void onSuccess(String key) {
            events.add("ok " + key);
        }

        public void onError(int code) {
            events.add("error " + code);
        }
    }

    @Test
    public void gesturePatternIsDrawnAndChecked() {
        GestureView view = layout(new GestureView(activity), 300, 300);
        // Each draw below uses exactly four cells, which meets this limit.
        view.setLimitNum(4);
        Recorder callback = new Recorder();
        view.setOnGestureListener(callback);

        // Set mode: the first valid draw succeeds; the key then decides the second.
        draw(view, 0, 1, 2, 5);
        view.setKey("0125");
        // 0124 differs from the key 0125, so this draw ends in error code 2.
        draw(view, 0, 1, 2, 4);
        // Unlock mode compares with the saved key.
        callback.saved = "0125";
        draw(view, 0, 1, 2, 5);
        // Each draw first reports input with its cells as digits, followed by ok, error 2 and ok
        // in turn.
        assertEquals("[input 0125, ok 0125, input 0124, error 2, input 0125, ok 0125]", callback.events.toString());
    }

    @Test
    public void switchButtonTogglesOnClick() {
        SwitchButton button = layout(new SwitchButton(activity), 100, 60);
        final List<Boolean> changes = new ArrayList<Boolean>();
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                changes.add(checked);
            }
        });
        // Each click flips the checked state and fires the listener once.
        button.performClick();
        button.performClick();
        assertEquals("[true, false]", changes.toString());
    }

    @Test
    public void refreshScrollViewRefreshesOnPullAndCompletes() {
        // The content is added before layout, so the scroll view has a child to pull.
        RefreshScrollView view = new RefreshScrollView(activity);
        TextView content = new TextView(activity);
        content.setText("content");
        view.addView(content);
        layout(view, 480, 800);
        final List<RefreshScrollView> refreshed = new ArrayList<RefreshScrollView>();
        view.setOnRefreshListener(new RefreshScrollView.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshScrollView v) {
                refreshed.add(v);
            }
        });
        // Starts near the top, then moves down in 20-pixel steps to 700, a 600-pixel pull.
        touch(view, MotionEvent.ACTION_DOWN, 240, 100);
        for (int y = 120; y <= 700; y += 20) {
            touch(view, MotionEvent.ACTION_MOVE, 240, y);
        }
        touch(view, MotionEvent.ACTION_UP, 240, 700);
        // Waits for the listener rather than asserting right after the up event.
        stub.Wait.until(() -> !refreshed.isEmpty());
        // The view stays refreshing until onRefreshComplete is called.
        assertTrue(view.isRefreshing());
        assertEquals(view, refreshed.get(0));
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
    }
}
