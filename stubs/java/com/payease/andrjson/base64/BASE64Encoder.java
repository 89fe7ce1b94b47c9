/*
 * Stand-in for the payment SDK's Base64 library (com.payease.andrjson, not served by any registry):
 * real Base64, handed on to android.util.Base64; only the members the SDK calls.
 */
package com.payease.andrjson.base64;

import android.util.Base64;

public class BASE64Encoder {

	/** Base64 of the bytes, one line. */
	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Base64 of the bytes in lines of 76 characters, each ended by a line break. */
	public String encodeBuffer(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
