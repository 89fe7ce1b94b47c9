/*
 * Parses an openmessage XML response into a PEUpopSignMsg. Each child tag under the root, matched
 * ignoring case, has its text read with nextText into one field. On the closing openmessage tag
 * the code joins six fields, hands them with the received sign to KeyUtils.getMd5ReStr and stores
 * the answer as the flag. The flag is therefore set only if the root closes before the document
 * ends.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEUpopSignMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PEUpopSignMsgParser extends BaseXMLParser<PEUpopSignMsg> {

	@Override
	public PEUpopSignMsg parseXML(InputStream in, String charset)
			throws Exception {

		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		parser.setInput(in, charset);

		// Created by the openmessage start tag; field tags must follow it, and a document with no
		// such root returns null.
		PEUpopSignMsg data = null;

		for (int eventCode = parser.getEventType(); eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser
				.next()) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				if ("openmessage".equalsIgnoreCase(parser
						.getName())) {
					data = new PEUpopSignMsg();
				} else if ("status".equalsIgnoreCase(parser
						.getName())) {
					data.setStatus(parser.nextText());
				} else if ("statusdesc".equalsIgnoreCase(parser
						.getName())) {
					data.setStatusdesc(parser.nextText());
				} else if ("mid".equalsIgnoreCase(parser
						.getName())) {
					data.setMid(parser.nextText());
				} else if ("oid".equalsIgnoreCase(parser
						.getName())) {
					data.setOid(parser.nextText());
				} else if ("cardno".equalsIgnoreCase(parser
						.getName())) {
					data.setCardno(parser.nextText());
				} else if ("enctype".equalsIgnoreCase(parser
						.getName())) {
					data.setEnctype(parser.nextText());
				} else if ("openstatus".equalsIgnoreCase(parser
						.getName())) {
					data.setOpenstatus(parser.nextText());
				} else if ("opendesc".equalsIgnoreCase(parser
						.getName())) {
					data.setOpendesc(parser.nextText());
				} else if ("sign".equalsIgnoreCase(parser
						.getName())) {
					data.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("openmessage".equalsIgnoreCase(parser
						.getName())) {
					// Joins status, mid, oid, cardno, enctype and openstatus in that order,
					// leaving out statusdesc, opendesc and sign. A missing field adds the text
					// "null" in its place.
					String str = data.getStatus() + data.getMid()
							+ data.getOid() + data.getCardno() + data.getEnctype() +  data.getOpenstatus() ;
					data.setFlag(KeyUtils.getMd5ReStr(str, data.getSign()));
				}
				break;
			}
		}

		return data;
	}

}
