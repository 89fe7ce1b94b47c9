/*
 * Turns a paymessage XML response into a PEUpopPayMsg by walking the pull-parser events and
 * filling one field per child tag. When the root closes, it stores as the flag whatever
 * KeyUtils.getMd5ReStr returns for the joined fields and the received sign.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEUpopPayMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PEUpopPayMsgParser extends BaseXMLParser<PEUpopPayMsg> {

	@Override
	public PEUpopPayMsg parseXML(InputStream in, String charset)
			throws Exception {
		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		parser.setInput(in, charset);

		PEUpopPayMsg data = null;

		for (int eventCode = parser.getEventType(); eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser
				.next()) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				// The root name is matched ignoring case, but the child names below use equals, so
				// a tag written as Status or SIGN is skipped and its field stays null.
				if ("paymessage".equalsIgnoreCase(parser
						.getName())) {
					data = new PEUpopPayMsg();
				} else if ("status".equals(parser.getName())) {
					data.setStatus(parser.nextText());
				} else if ("statusdesc".equals(parser.getName())) {
					data.setStatusdesc(parser.nextText());
				} else if ("mid".equals(parser.getName())) {
					data.setMid(parser.nextText());
				} else if ("oid".equals(parser.getName())) {
					data.setOid(parser.nextText());
				} else if ("pstatus".equals(parser.getName())) {
					data.setPstatus(parser.nextText());
				} else if("pstring".equals(parser.getName())){
					data.setPstring(parser.nextText());
				} else if ("sign".equals(parser.getName())) {
					data.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("paymessage"
						.equalsIgnoreCase(parser.getName())) {

					// Only status, mid, oid and pstatus go into the string, in that order;
					// statusdesc and pstring do not. For status "00", mid "M1", oid "O9" and
					// pstatus "1" it is "00M1O91".
					String str = data.getStatus() + data.getMid()
							+ data.getOid() + data.getPstatus();

					data.setFlag(KeyUtils.getMd5ReStr(str, data.getSign()));
				}
				break;
			}
		}

		return data;
	}

}
