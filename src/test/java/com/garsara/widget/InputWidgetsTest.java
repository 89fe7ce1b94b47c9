/*
 * Exercises the input helpers from this package under Robolectric, against a real EditText and
 * Button placed in a live activity. setUp builds a fresh layout for every test, with the button
 * hidden, so each test attaches its own watcher or listener and drives it by appending characters,
 * setting text or clicking. The throttle checks reset the static lastClickTime fields before
 * clicking, because a static value outlives the test that set it. The shake and zoom checks call
 * the handler methods directly with hand-built sensor and motion events, then inspect the
 * callbacks that fired or the image matrix.
 */
package com.garsara.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The input helpers the screens use: formatting watchers, clear buttons, click throttling, shake, touch zoom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputWidgetsTest {

    private Activity activity;
    /**
     * The field under test; it is given focus in setUp so that clearFocus later causes a real
     * focus change.
     */
    private EditText edit;
    /**
     * Starts GONE, so a VISIBLE result can only come from the watcher reacting to text.
     */
    private Button clear;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views added below
        // behave as they would on a shown screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        edit = new EditText(activity);
        clear = new Button(activity);
        clear.setVisibility(View.GONE);
        layout.addView(edit);
        layout.addView(clear);
        activity.setContentView(layout);
        // Without focus here, clearFocus in the decimal test would not change focus, and the
        // trailing-dot cleanup would not be triggered.
        edit.requestFocus();
    }

    /**
     * Appends one character at a time, so the watcher sees one change per keystroke, as with
     * typing, rather than one bulk replacement.
     */
    private void type(String chars) {
        for (char c : chars.toCharArray()) {
            edit.getText().append(c);
        }
    }

    @Test
    public void phoneInputIsGrouped344AndTheClearButtonEmptiesIt() {
        // Phone numbers are grouped 3-4-4, so the eleven digits 13812345678 become "138 1234
        // 5678", with the spaces inserted by the watcher.
        edit.addTextChangedListener(new InputFormatWatcher(edit, clear, InputFormatWatcher.InputType.TYPE_PHONE));
        type("13812345678");
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing must both empty the field and hide the button; the text typed afterwards shows
        // that grouping starts again from the first digit, so "1391" becomes "139 1".
        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        type("1391");
        assertEquals("139 1", edit.getText().toString());
    }

    @Test
    public void amountInputKeepsTwoDecimalsAndNoLeadingZero() {
        edit.addTextChangedListener(new InputFormatWatcher(edit, clear, InputFormatWatcher.InputType.TYPE_DECIMAL));
        // Each pair is an input and its expected text, and the input doubles as the assertion
        // message: "1.234" is cut to two decimals, "05" loses its leading zero, ".5" loses the
        // leading dot, and "00" collapses to "0".
        String[][] cases = { { "1.234", "1.23" }, { "05", "5" }, { ".5", "5" }, { "0.5", "0.5" }, { "00", "0" } };
        for (String[] c : cases) {
            edit.setText(c[0]);
            assertEquals(c[0], c[1], edit.getText().toString());
        }
        // A trailing dot survives while the field has focus; only leaving the field removes it.
        edit.setText("12.");
        edit.clearFocus(); // leaving the field drops a trailing dot
        assertEquals("12", edit.getText().toString());
    }

    @Test
    public void cardInputIsGroupedByFourAlsoAfterClearing() {
        // Card numbers are grouped in fours, so sixteen digits become four groups.
        edit.addTextChangedListener(new InputFormatWatcher(edit, clear, InputFormatWatcher.InputType.TYPE_BANK_CARD));
        type("6222020012345678");
        assertEquals("6222 0200 1234 5678", edit.getText().toString());
        // After a clear, grouping restarts from the new text: "62220" becomes "6222 0", not a
        // continuation of the old positions.
        clear.performClick();
        type("62220");
        assertEquals("6222 0", edit.getText().toString());
    }

    @Test
    public void clearButtonWatcherShowsWithTextAndClears() {
        // ClearButtonWatcher only toggles the button and clears the field, with no formatting of
        // the typed text.
        edit.addTextChangedListener(new ClearButtonWatcher(edit, clear));
        type("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aSecondClickWithinTheIntervalIsDropped() {
        final List<View> clicks = new ArrayList<View>();
        // lastClickTime is static, so a recent time left by another test could drop the first
        // click here; zero places the last click far in the past.
        ThrottledClickListener.lastClickTime = 0;
        clear.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void performClick(View view) {
                clicks.add(view);
            }
        });
        clear.performClick();
        // This click follows the previous one at once and falls inside the interval, so only one
        // click is recorded.
        clear.performClick();
        assertEquals(1, clicks.size());
        // Moving the stored time back by 1001 ms makes the last click look that much older, so the
        // next click passes; this means the interval is no more than 1001 ms.
        ThrottledClickListener.lastClickTime -= 1001;
        clear.performClick();
        assertEquals(2, clicks.size());

        final List<Integer> items = new ArrayList<Integer>();
        // The item listener has its own static time, which must be reset separately from the click
        // listener's.
        ThrottledItemClickListener.lastClickTime = 0;
        ThrottledItemClickListener itemListener = new ThrottledItemClickListener() {
            @Override
            public void performItemClick(AdapterView<?> parent, View view, int position, long id) {
                items.add(position);
            }
        };
        itemListener.onItemClick(null, clear, 3, 3);
        // Position 4 arrives straight after position 3 and is dropped, which leaves only [3].
        itemListener.onItemClick(null, clear, 4, 4);
        assertEquals(Collections.singletonList(3), items);
    }

    @Test
    public void aFastMoveOfTheAccelerometerIsAShake() throws Exception {
        ShakeDetector detector = new ShakeDetector(activity);
        final List<Double> speeds = new ArrayList<Double>();
        final int[] shakes = new int[1];
        detector.setListener(new ShakeDetector.ShakeListener() {
            @Override public void onShake() { shakes[0]++; }
            @Override public void onSpeedChanged(double speed) { speeds.add(speed); }
        });
        // The first reading, taken at rest, sets the baseline that the next reading is compared
        // with.
        detector.onSensorChanged(event(0, 0, 0));
        // Each sleep is longer than 50 ms, so the reading that follows is evaluated; the 0.1
        // change yields a speed that is reported but stays below the shake threshold.
        Thread.sleep(60);
        detector.onSensorChanged(event(0.1f, 0, 0)); // barely moved
        Thread.sleep(60);
        detector.onSensorChanged(event(40, 0, 0));
        // Arrives within 50 ms of the previous reading and is skipped entirely, so three speeds
        // are reported, one for each of the first three readings, and one shake.
        detector.onSensorChanged(event(-40, 0, 0)); // within 50 ms: ignored
        assertEquals(3, speeds.size());
        assertEquals(1, shakes[0]);
        // Releases the sensor listener that the detector registered.
        detector.unregister();
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomAroundTheirMidpoint() {
        ImageView image = new ImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Laying the view out at 0..100 with a 100x100 bitmap makes touch coordinates match image
        // pixels, which keeps the expected translations simple.
        image.layout(0, 0, 100, 100);
        ImageZoomTouchListener zoom = new ImageZoomTouchListener(image);
        zoom.onTouch(image, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        zoom.onTouch(image, MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 40, 50, 0));
        // A drag from (10,10) to (40,50) translates the image by (30,40) and leaves the scale at
        // 1.
        zoom.onTouch(image, MotionEvent.obtain(0, 6, MotionEvent.ACTION_UP, 40, 50, 0));
        assertMatrix(image, 1, 30, 40);

        zoom.onTouch(image, MotionEvent.obtain(0, 7, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Pointer index 1 is shifted into the action; the second finger lands at x 100 while the
        // first is at 0, giving a spread of 100 and a midpoint of (50,0).
        zoom.onTouch(image, fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        zoom.onTouch(image, fingers(MotionEvent.ACTION_MOVE, 200)); // fingers twice as far apart
        // Doubling the spread to 200 scales by 2 around (50,0): the new dx is 2*30 + (1-2)*50 =
        // 10, and dy is 2*40 - 0 = 80.
        assertMatrix(image, 2, 30 * 2 - 50, 40 * 2);
        // the first finger lifts: dragging on with the other moves the image by that drag alone
        zoom.onTouch(image, fingers(MotionEvent.ACTION_POINTER_UP, 200));
        // Moving from 200 to 210 adds a plain 10-pixel drag to dx, and the scale stays 2.
        zoom.onTouch(image, MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 210, 0, 0));
        assertMatrix(image, 2, 30 * 2 - 50 + 10, 40 * 2);
    }

    /**
     * Builds a two-pointer event with ids 0 and 1: the first pointer at (0,0) and the second at
     * (secondX,0), with precision 1 on both axes.
     */
    private static MotionEvent fingers(int action, float secondX) {
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        coords[1].x = secondX;
        return MotionEvent.obtain(0, 8, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Copies the 3x3 matrix into nine floats and checks the x scale and both translations to
     * within 0.001.
     */
    private static void assertMatrix(ImageView image, float scale, float dx, float dy) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        assertEquals(scale, v[Matrix.MSCALE_X], 0.001);
        assertEquals(dx, v[Matrix.MTRANS_X], 0.001);
        assertEquals(dy, v[Matrix.MTRANS_Y], 0.001);
    }

    /**
     * Wraps the three axis values in an accelerometer event built by Robolectric's shadow builder.
     */
    private static SensorEvent event(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).build();
    }
}
