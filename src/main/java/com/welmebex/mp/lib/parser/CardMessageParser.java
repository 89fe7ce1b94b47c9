/*
 * Parses a card query reply. A pull parser walks the stream with the caller's encoding, and a
 * querycardmessage start tag creates the CardMessage. Each recognised child tag, matched
 * case-insensitively, then stores its text in the matching field. Only start tags are acted on,
 * sign is stored but not checked here, and null is returned if querycardmessage never appears.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.CardMessage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CardMessageParser extends BaseXMLParser<CardMessage> {

	@Override
	public CardMessage parseXML(InputStream inputStream, String encodeType)
			throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(inputStream, encodeType);

		CardMessage cardMessage = null;

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String currentTagName = parser.getName();
				// The root tag must come before its children, since every other branch calls a
				// setter on this object.
				if ("querycardmessage".equalsIgnoreCase(currentTagName)) {
					cardMessage = new CardMessage();
				} else if ("status".equalsIgnoreCase(currentTagName)) {
					cardMessage.setStatus(parser.nextText());
				} else if ("statusdesc".equalsIgnoreCase(currentTagName)) {
					cardMessage.setStatusdesc(parser.nextText());
				} else if ("mid".equalsIgnoreCase(currentTagName)) {
					cardMessage.setMid(parser.nextText());
				} else if ("merref".equalsIgnoreCase(currentTagName)) {
					cardMessage.setMerref(parser.nextText());
				} else if ("cardtype".equalsIgnoreCase(currentTagName)) {
					cardMessage.setCardtype(parser.nextText());
				} else if ("infotype".equalsIgnoreCase(currentTagName)) {
					cardMessage.setInfotype(parser.nextText());
				} else if ("sign".equalsIgnoreCase(currentTagName)) {
					cardMessage.setSign(parser.nextText());
				}
				break;
			}
			// Unrecognised tags are passed over without reading their text, and their contents are
			// visited as ordinary events.
			type = parser.next();
		}

		return cardMessage;

	}

}
