/*
 * Tests the broadcast watchers and SMS code readers under Robolectric. Intents are sent to the
 * application and the main Looper is drained, so receivers run before each assertion. Each test
 * records listener calls in the events list and checks that only the expected cases reach it: home
 * versus recent-apps keys, screen-on only while this app's task is on top, and codes only from
 * service numbers. The sms helper builds a raw 3GPP SMS-DELIVER PDU, so the receiver decodes a
 * real message.
 */
package com.garsara.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The system broadcasts the library listens to: home key, screen on/off and incoming SMS codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Starts empty in each test, since JUnit makes a new instance for every test method.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * Broadcasts are delivered on the main Looper; idle runs them before this returns.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAndRecentKeysAreToldApartUntilUnregistered() {
        HomeKeyWatcher watcher = new HomeKeyWatcher(app, new HomeKeyWatcher.HomeKeyListener() {
            @Override public void onHomePressed() { events.add("home"); }
            @Override public void onRecentAppsPressed() { events.add("recent"); }
        }).register();
        // Only homekey and recentapps are expected to produce events; globalactions is ignored.
        for (String reason : new String[] { "homekey", "recentapps", "globalactions" }) {
            broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        watcher.unregister();
        // Sent after unregister, so it must not add a second home.
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertEquals(Arrays.asList("home", "recent"), events);
    }

    @Test
    public void screenOnCountsOnlyWhileTheAppIsOnTop() {
        ScreenStateWatcher watcher = new ScreenStateWatcher(app, new ScreenStateWatcher.ScreenListener() {
            @Override public void onScreenOn() { events.add("on"); }
            @Override public void onScreenOff() { events.add("off"); }
        });
        watcher.register();
        watcher.register(); // a second start adds no second receiver
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("other.app", "other.app.Main");
        // The shadow reports this single task as the running task list, so changing its
        // topActivity later changes what the watcher sees.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Another app is on top, so this screen-on is expected to be dropped.
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        task.topActivity = new ComponentName(app.getPackageName(), "Main");
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        watcher.unregister();
        // Only the second screen-on counts, followed by the off event.
        assertEquals(Arrays.asList("on", "off"), events);
    }

    @Test
    public void smsCodeFromAServiceNumberFillsTheField() throws Exception {
        EditText code = new EditText(app);
        shadowOf(app).grantPermissions("android.permission.BROADCAST_SMS");
        SmsCodeAutoFill autoFill = new SmsCodeAutoFill(app, code).register();
        // An eleven-digit personal number: its code must be ignored even though the text carries
        // one.
        broadcast(sms("13800138000", "达飞验证码：111111，请勿泄露")); // a person, not the service
        assertEquals("", code.getText().toString());
        // A short service number: the six-digit code is extracted and written into the field.
        broadcast(sms("1065502", "【达飞】您的验证码：482913，5分钟内有效"));
        assertEquals("482913", code.getText().toString());
        autoFill.unregister();
    }

    @Test
    public void smsObserverReadsTheNewestMessageFromAServiceNumber() {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("address", "body", "date"));
        cursor.setResults(new Object[][] { { "1065502", "【达飞】验证码：736251，请勿泄露", 1L } });
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://sms/"), cursor);
        new SmsObserver(app, new Handler(Looper.getMainLooper())) {
            @Override public void onCodeReceived(String c) { events.add(c); }
        }.onChange(false);
        assertEquals(Collections.singletonList("736251"), events);
    }

    /** An SMS_RECEIVED intent holding one GSM SMS-DELIVER PDU with a UCS-2 body. */
    private static Intent sms(String from, String body) throws Exception {
        // Octets in order: SMSC length, first octet, sender digit count, address type, semi-octet
        // digits, protocol id, data coding, timestamp, user-data length, then the user data.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // An odd digit count is padded with F so the digits pair into whole octets.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is stored with its digits swapped, the low nibble first: "13" becomes the
            // byte 0x31.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[] { 0x51, 0x20, 0x71, 0x21, 0x43, 0x65, 0x23 }); // time stamp
        // UCS-2 is written as UTF-16BE, and the length octet counts bytes: 10 characters give 20.
        byte[] text = body.getBytes("UTF-16BE");
        pdu.write(text.length);
        pdu.write(text);
        // The extras mirror a framework SMS broadcast: an array of PDUs plus the 3gpp format.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
    }
}
