/*
 * Parses the reply to a create-token request into a CreateTokenMessage using Android's built-in
 * pull parser. A createtokenmessage start tag creates the object, and each later recognised start
 * tag stores its element text in one field. The loop runs until END_DOCUMENT and returns null if
 * the root tag never appeared.
 */
package com.welmebex.mp.lib.parser;

import android.util.Xml;

import com.welmebex.mp.lib.domain.CreateTokenMessage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 创建token返回信息解析类封装
 *
 */
public class CreateTokenMessageParser extends BaseXMLParser<CreateTokenMessage> {

	@Override
	public CreateTokenMessage parseXML(InputStream inputStream, String encodeType)
			throws Exception {

		// android.util.Xml supplies the platform's pull parser, rather than the
		// XmlPullParserFactory used by the other parsers.
		XmlPullParser parser=Xml.newPullParser();
	    int type=0;
		parser.setInput(inputStream, encodeType);
		type = parser.getEventType();
		
		// Stays null until the root tag is read; a child tag seen before it would call a setter on
		// null.
		CreateTokenMessage createTokenMessage=null;
		
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String currentTagName = parser.getName();
				if ("createtokenmessage".equalsIgnoreCase(currentTagName)) {
					createTokenMessage = new CreateTokenMessage();
				} else if ("status".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setStatus(parser.nextText());
				} else if ("statusdesc".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setStatusdesc(parser.nextText());
				} else if ("mid".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setMid( parser.nextText());
				} else if ("userid".equals(parser.getName())) {
					createTokenMessage.setUserid( parser.nextText());
				} else if ("merref".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setMerref(parser.nextText());
				} else if ("tokenid".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setTokenid(parser.nextText());
				} else if ("tokentype".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setTokentype(parser.nextText());
				} else if ("cardmask".equalsIgnoreCase(currentTagName)) {
					createTokenMessage.setCardmask(parser.nextText());
				} else if ("sign".equalsIgnoreCase(currentTagName)) {
					// sign is only stored; this parser does no check against it.
					createTokenMessage.setSign(parser.nextText());
				}
				
				break;
			}
			type = parser.next();
		}

		return createTokenMessage;
	}

}
