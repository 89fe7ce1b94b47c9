/*
 * Covers three helpers under Robolectric. The first styles TextView text by regex and by
 * substring. The second is an audio player that reacts to phone call state and to media
 * completion. The third schedules and cancels alarms through AlarmManager. Playback runs against
 * ShadowMediaPlayer with a registered 3000 ms media entry, and the main Looper is drained or
 * advanced so listener callbacks and completion fire before the assertions.
 */
package com.garsara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Text spans on the screens' labels, the alarm helper and the audio player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyRegexMatchIsColouredAndASubstringStyledOnce() {
        TextView view = new TextView(context);
        view.setText("手续费-2.00元，-1.00元");
        // The pattern matches a minus sign, digits, a dot and digits, so both -2.00 and -1.00 get
        // a colour span.
        TextSpanUtils.setSubstringColors(view, "-\\d+\\.\\d+", 0xFFFF0000);
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // The first returned span covers -2.00.
        assertEquals("-2.00", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        TextView coupon = new TextView(context);
        coupon.setText("¥50");
        // The ¥ at index 0 gets bold plus an 18 size, so both spans cover characters 0 to 1.
        TextStyleUtils.setSubTextStyle(coupon, "¥", 18, Typeface.BOLD);
        Spanned styled = (Spanned) coupon.getText();
        StyleSpan style = styled.getSpans(0, styled.length(), StyleSpan.class)[0];
        assertEquals(0, styled.getSpanStart(style));
        assertEquals(1, styled.getSpanEnd(style));
        assertEquals(18, styled.getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
        // A substring absent from the text leaves it unchanged and raises nothing.
        TextStyleUtils.setSubTextStyle(coupon, "%", 18, Typeface.BOLD); // not in the text
        assertEquals("¥50", coupon.getText().toString());
    }

    @Test
    public void playerTogglesPausesDuringACallAndStopsAtTheEnd() throws Exception {
        String path = "/sdcard/tip.mp3";
        // Registers the path with a 3000 ms length and no preparation delay, so play can start
        // right away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        final List<String> events = new ArrayList<String>();
        AudioPlayer player = new AudioPlayer(context, new AudioPlayer.PlayerListener() {
            @Override public void onPlay() { events.add("play"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
        });
        player.play(path);
        assertTrue(player.isPlaying());
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // A ringing call is expected to pause playback; idle delivers the state change to the
        // player.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        // Returning to idle is expected to resume playback.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Two calls on the same path: the first pauses and the second resumes.
        player.play(path); // the same button pauses
        player.play(path);
        // Five seconds passes the 3000 ms length, so completion stops the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.isPlaying());
        // Only four callbacks are expected in total, so not every pause and resume in this
        // sequence is reported.
        assertEquals(Arrays.asList("play", "pause", "play", "stop"), events);
    }

    @Test
    public void alarmIsSetAndCancelled() {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        Intent intent = new Intent("com.garsara.ALARM");
        // Request code 7 and the intent identify the alarm, and the same pair is used to cancel
        // it.
        AlarmHelper.setAlarm(context, 7, 123456789L, intent);
        assertEquals(123456789L, alarms.getNextScheduledAlarm().triggerAtTime);
        AlarmHelper.cancelAlarm(context, 7, intent);
        // After cancel, no alarm remains scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
