/*
 * Parses a tokencreatesmsmessage reply into a TokenCreateSmsMessage, matching element names
 * case-insensitively. The values of status, statusdesc, mid, merref and sign are stored as plain
 * text. No signature flag is derived, and end tags are ignored. The result is null when the root
 * element never appears.
 */
package com.welmebex.mp.lib.parser;

import android.util.Xml;

import com.welmebex.mp.lib.domain.TokenCreateSmsMessage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class TokenCreateSmsMessageParser extends BaseXMLParser<TokenCreateSmsMessage> {

	@Override
	public TokenCreateSmsMessage parseXML(InputStream inputStream, String CharsetName)
			throws Exception {
		// The parser comes from Android's Xml.newPullParser rather than XmlPullParserFactory, so
		// this class needs the Android runtime.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, CharsetName);
		TokenCreateSmsMessage tokenCreateSmsMessage = null;
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Each opening root tag replaces the object, so child values read before a
				// repeated root tag are dropped.
				if("tokencreatesmsmessage".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage = new TokenCreateSmsMessage();
				}else if("status".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage.setStatus(parser.nextText());
				}else if("statusdesc".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage.setStatusdesc(parser.nextText());
				}else if("mid".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage.setMid(parser.nextText());
				}else if("merref".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage.setMerref(parser.nextText());
				}else if("sign".equalsIgnoreCase(parser.getName())){
					tokenCreateSmsMessage.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				
				break;
			}
			eventType = parser.next();
		}

		return tokenCreateSmsMessage;
	}

}
