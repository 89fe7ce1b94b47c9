/*
 * Parses the reply to a modify-token request into a ModifyTokenMessage. A pull parser reads the
 * stream in the caller's encoding. A modifytokenmessage start tag creates the object, and each
 * recognised child stores its text in one field. Null is returned if the root tag is absent.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.ModifyTokenMessage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 修改token返回信息解析类封装
 *
 */
public class ModifyTokenMsgParser extends BaseXMLParser<ModifyTokenMessage> {

	@Override
	public ModifyTokenMessage parseXML(InputStream inputStream, String encodeType)
			throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, encodeType);
		
		ModifyTokenMessage modifyTokenMessage=null;
		
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			
			switch (type) {
			case XmlPullParser.START_TAG:
				// Every tag in this parser is compared case-sensitively with equals, unlike the
				// case-insensitive match in the other parsers, so tags must be written in lower
				// case to be read.
				if ("modifytokenmessage".equals(parser.getName())) {
					modifyTokenMessage = new ModifyTokenMessage();
				} else if ("status".equals(parser.getName())) {
					modifyTokenMessage.setStatus(parser.nextText());
				} else if ("statusdesc".equals(parser.getName())) {
					modifyTokenMessage.setStatusdesc(parser.nextText());
				} else if ("mid".equals(parser.getName())) {
					modifyTokenMessage.setMid(parser.nextText());
				} else if ("merref".equals(parser.getName())) {
					modifyTokenMessage.setMerref(parser.nextText());
				} else if ("tokenid".equals(parser.getName())) {
					modifyTokenMessage.setTokenid( parser.nextText());
				} else if ("sign".equals(parser.getName())) {
					// sign is only stored here; no check is made against it.
					modifyTokenMessage.setSign( parser.nextText());
				} 
				break;
			}
			// Start tags that match nothing are passed over, and their text is visited as ordinary
			// events.
			type = parser.next();
		}
		
		return modifyTokenMessage;
	}

}
