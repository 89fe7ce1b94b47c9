/*
 * Reads an XML response from a stream with an XmlPullParser and builds one PEUpmpVerifySmsMsg from
 * it. A sendmessage start tag creates the object, and each known child tag, matched ignoring case,
 * has its text copied into the field of the same name. When sendmessage closes, five fields are
 * joined and passed with the received sign to KeyUtils.getMd5ReStr, and the result is stored as
 * the flag.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEUpmpVerifySmsMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PEUpmpVerifySmsMsgParser extends BaseXMLParser<PEUpmpVerifySmsMsg>{

	@Override
	public PEUpmpVerifySmsMsg parseXML(InputStream in, String charset)
			throws Exception {
		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		parser.setInput(in, charset);

		// Stays null until a sendmessage tag opens, so field tags must come after that root, and a
		// document without it returns null.
		PEUpmpVerifySmsMsg data = null;

		for (int eventCode = parser.getEventType(); eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser
				.next()) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				if ("sendmessage".equalsIgnoreCase(parser
						.getName())) {
					data = new PEUpmpVerifySmsMsg();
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
				} else if ("phone".equalsIgnoreCase(parser
						.getName())) {
					data.setPhone(parser.nextText());
				} else if ("sendstatus".equalsIgnoreCase(parser
						.getName())) {
					data.setSendstatus(parser.nextText());
				} else if ("sign".equalsIgnoreCase(parser
						.getName())) {
					data.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("sendmessage".equalsIgnoreCase(parser
						.getName())) {
					// Order is status, mid, oid, phone, sendstatus; statusdesc and sign are left
					// out. A field whose tag never appeared is null and adds the text "null", so a
					// missing phone gives status + mid + oid + "null" + sendstatus.
					String str = data.getStatus() + data.getMid()
							+ data.getOid() + data.getPhone() + data.getSendstatus();
					data.setFlag(KeyUtils.getMd5ReStr(str, data.getSign()));
				}
				break;
			}
		}

		return data;
	}

}
