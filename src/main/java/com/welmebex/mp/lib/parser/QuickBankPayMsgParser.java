/*
 * Pulls a few values out of a response by plain string splitting on tag text rather than with an
 * XML parser. parseXML fills a PEQuickBankPayMsg from status, statusdesc and sendstatusdesc, each
 * looked up through getString. convertStreamToString turns a stream into text that getString can
 * search.
 */
package com.welmebex.mp.lib.parser;

import android.annotation.SuppressLint;

import com.welmebex.mp.lib.domain.PEQuickBankPayMsg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class QuickBankPayMsgParser {

	@SuppressLint("NewApi")
	public static PEQuickBankPayMsg parseXML(String bankData, String charset)
			throws Exception {

		new PEQuickBankPayMsg();
		PEQuickBankPayMsg quickBankPayMsgModel = new PEQuickBankPayMsg();

		if (getString("status",bankData) != null) {
			quickBankPayMsgModel.setStatus(getString(
					"status",bankData));
		}
		if (getString("statusdesc",bankData) != null) {
			quickBankPayMsgModel.setStatusdesc(getString(
					"statusdesc",bankData));
		}

		try {
			String sendstatusdesc = getString(
					"sendstatusdesc",bankData);
			// A missing or empty sendstatusdesc leaves the field null rather than "".
			if (sendstatusdesc != null && sendstatusdesc.length() > 0
					&& !sendstatusdesc.isEmpty()) {

				quickBankPayMsgModel
						.setSendstatusdesc(getString(
								"sendstatusdesc",bankData));
			} else {
				quickBankPayMsgModel.setSendstatusdesc(null);
			}
		} catch (Exception je) {
			je.printStackTrace();
			quickBankPayMsgModel.setSendstatusdesc(null);
		}

		return quickBankPayMsgModel;
	}

	// convert InputStream to String
	public static String convertStreamToString(InputStream is) {
		// No charset is given, so bytes are decoded with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, the last one included, gets "\n", so "a\r\nb" becomes "a\nb\n".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

	// 根据标签tag取值返回
	public static String getString(String tag, String msg) {
		String resault = null;
		try{
			// Takes the text after the first "<tag>" up to the next "</tag>": for "status" and
			// "<r><status>00</status></r>" the pieces are "00</status></r>", then "00". With no
			// "<tag>", index 1 is out of range and null comes back.
			resault = msg
				.split("<" + tag + ">")[1]
						.split("</" + tag + ">")[0].toString();
		}catch(Exception e){
			e.printStackTrace();
			resault = null;
		}

		return resault;
	}

}
