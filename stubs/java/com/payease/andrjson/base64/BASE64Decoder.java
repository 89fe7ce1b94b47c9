/*
 * Stand-in for the payment SDK's Base64 library (com.payease.andrjson, not served by any registry):
 * real Base64, handed on to android.util.Base64; only the members the SDK calls.
 */
package com.payease.andrjson.base64;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

	/** Bytes of a Base64 text; line breaks are skipped. */
	public byte[] decodeBuffer(String data) throws IOException {
		try {
			return Base64.decode(data, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
