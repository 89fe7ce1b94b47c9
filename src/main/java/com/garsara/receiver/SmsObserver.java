/*
 * On each change to the SMS content provider, reads the first row the query returns. Unless the
 * sender looks like an 11-digit number once +86 is removed, it passes a six-character code to the
 * subclass's onCodeReceived. Any exception from the query or the extraction is logged, not thrown.
 */
package com.garsara.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.garsara.util.LogUtils;

/**
 * 短信 内容观察者
 * 
 * 注意：
 *     如果短信内容包含指定文字，会多次回调；
 * 
 */
public abstract class SmsObserver extends ContentObserver {
	
	private Context context;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		try { // 读取最新一条短信的内容
			Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/"), new String[] { "address", "body", "date" }, null, null, null);
			if (cursor != null) {
				try {
				if (cursor.moveToFirst()) {
					String address = cursor.getString(0);
					if (!TextUtils.isEmpty(address) && address.replace("+86", "").length() != 11) {
						extractCode(cursor.getString(1));
					}
				}
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error("短信接收异常 " + e);
		}
	}

	private void extractCode(String body) {
		if (!TextUtils.isEmpty(body)) {
			if (body.contains("达飞") && body.contains("验证码")) {
				int startIndex = body.indexOf("：") + 1;
				// The code starts right after the first full-width colon. With no colon, indexOf
				// gives -1 and the first six characters are used.
				String code = body.substring(startIndex, startIndex + 6);
				onCodeReceived(code);
			}
		}
	}

	/**
	 * 收到验证码后的回调方法
	 * @param code 验证码
	 */
	public abstract void onCodeReceived(String code);

}
