/*
 * Static text helpers that share no state: one reads a whole character stream into a String using
 * the platform default charset, the other maps a one-digit currency code to its display symbol.
 */
package com.welmebex.mp.lib.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {

	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// A "\n" is added after every line, so CRLF input comes out as LF and the result
				// ends with a newline. If an IOException occurs, the text read so far is returned.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String getMoneyTypeSigne(String moneyType) {
		String moneyTypeSigne = null;

		// A null code throws NullPointerException. Codes outside "0" to "6" return null, and "0"
		// and "4" both give ¥.
		if (moneyType.equals("0")) {
			moneyTypeSigne = "¥";
		} else if (moneyType.equals("1")) {
			moneyTypeSigne = "$";
		} else if (moneyType.equals("2")) {
			moneyTypeSigne = "€";
		} else if (moneyType.equals("3")) {
			moneyTypeSigne = "£";
		} else if (moneyType.equals("4")) {
			moneyTypeSigne = "¥";
		} else if (moneyType.equals("5")) {
			moneyTypeSigne = "₩";
		} else if (moneyType.equals("6")) {
			moneyTypeSigne = "P";
		}

		return moneyTypeSigne;
	}
}
