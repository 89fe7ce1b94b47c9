/*
 * Drives a 60-second countdown with one-second ticks on a button by advancing Robolectric's paused
 * main Looper clock rather than waiting in real time. While counting, the button is expected to be
 * disabled and show a seconds label. It then gets its original text and enabled state back, either
 * when the count ends or when reset is called.
 */
package com.garsara.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The SMS-code button counts the 60 s down disabled, then gives its text back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ButtonCountDownTimerTest {

    @Test
    public void countsDownDisabledAndRestoresOnFinishOrReset() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("获取");
        ButtonCountDownTimer timer = new ButtonCountDownTimer(60000, 1000, button, "获取");
        timer.start();
        // Runs the first tick; the label may read 60 or 59 depending on when that tick lands.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().matches("(59|60)秒"));
        // After 30 seconds the label is expected at 30 or 29, one second per tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.getText().toString(), button.getText().toString().matches("(29|30)秒"));
        // 30 + 31 seconds passes the 60-second end, so the finish step has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取", button.getText().toString());
        assertTrue(button.isEnabled());

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        timer.reset(); // the request failed
        assertEquals("获取", button.getText().toString());
        assertTrue(button.isEnabled());
        // Advancing after reset must not bring the countdown label back, so reset also stops the
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取", button.getText().toString());
    }
}
