/*
 * Listens for incoming SMS broadcasts and writes a six-character verification code into the given
 * EditText. The constructor builds the filter and receiver once; register attaches them and
 * unregister detaches them, paired in onResume and onPause as the class comment describes. Each
 * decoded message is first passed to onSmsReceived, then filtered and searched for the code.
 */
package com.garsara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 短信验证码 自动填充
 *
 * 集成步骤：
 *
 * 1. 在AndroidManifest.xml中添加
 * <uses-permission android:name="android.permission.RECEIVE_SMS" />
 *
 * 2. 在Activity或Fragment中调用：
 *  onResume()中调用 smsCodeAutoFill.register();
 *  onPause()中调用  smsCodeAutoFill.unregister();
 *
 */
public class SmsCodeAutoFill {

    private SmsCodeReceiver receiver;
    private Context context;
    private EditText editText;
    private IntentFilter filter;

    public SmsCodeAutoFill(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        receiver = new SmsCodeReceiver();
    }

    public final SmsCodeAutoFill register() {
        if (context != null) {
            if (receiver != null) {
                if (filter != null) {
                    // Only broadcasts whose sender holds BROADCAST_SMS are delivered to this
                    // receiver.
                    context.registerReceiver(receiver, filter, "android.permission.BROADCAST_SMS", null);
                }
            }
        }
        return this;
    }

    public final void unregister() {
        if (context != null) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        }
    }

    private final class SmsCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The pdus extra holds one raw byte array per message, and each is decoded on its
                // own.
                Object[] msgs = (Object[]) extras.get("pdus");
                for (Object msg : msgs) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) msg);
                    String number = sms.getOriginatingAddress();
                    String body = sms.getMessageBody();
                    long dateLong = sms.getTimestampMillis();
                    onSmsReceived(number, body, dateLong);

                    // 11位手机号发来的短信不处理
                    if (number.replace("+86", "").length() == 11) {
                        continue;
                    }
                    // 其他情况下，如果短信包含指定文本（长度一般为6）
                    if (!TextUtils.isEmpty(body)) {
                        if (body.contains("达飞") && body.contains("验证码")) {
                            // 根据 ： 获取到验证码
                            int startIndex = body.indexOf("：") + 1;
                            if (startIndex + 6 > body.length()) {
                                // Fewer than six characters after the colon ends the loop, so
                                // later messages in this broadcast are not checked either.
                                break;
                            }
                            String verifyCode = body.substring(startIndex, startIndex + 6);
                            if (editText != null) {
                                editText.setText(verifyCode);
                                editText.requestFocus();
                                Editable editable = editText.getText();
                                Selection.setSelection(editable, editable.length());
                            }
                            // Only the first matching message fills the field.
                            break;
                        }
                    }
                }
            }
        }
    }

    public void onSmsReceived(String number, String body, long dateLong) {}

}
