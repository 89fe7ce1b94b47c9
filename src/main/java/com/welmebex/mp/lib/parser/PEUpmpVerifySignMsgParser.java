/*
 * Parses a paymessage reply into a PEUpmpVerifySignMsg, copying its seven known child tags by
 * case-insensitive name and ignoring any others. When paymessage closes, the sign is checked
 * against the clientkey signature of status, mid, oid and pstatus, and the outcome is stored as
 * the flag.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEUpmpVerifySignMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 银联验证支付返回 &lt;paymessage&gt;
 */
public class PEUpmpVerifySignMsgParser extends BaseXMLParser<PEUpmpVerifySignMsg> {

	@Override
	public PEUpmpVerifySignMsg parseXML(InputStream in, String charset) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, charset);
		PEUpmpVerifySignMsg msg = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Each matched tag's text is read with nextText, which leaves the parser on that
				// tag's end so the loop's next() moves past it.
				if ("paymessage".equalsIgnoreCase(name)) msg = new PEUpmpVerifySignMsg();
				else if ("status".equalsIgnoreCase(name)) msg.setStatus(parser.nextText());
				else if ("statusdesc".equalsIgnoreCase(name)) msg.setStatusdesc(parser.nextText());
				else if ("mid".equalsIgnoreCase(name)) msg.setMid(parser.nextText());
				else if ("oid".equalsIgnoreCase(name)) msg.setOid(parser.nextText());
				else if ("pstatus".equalsIgnoreCase(name)) msg.setPstatus(parser.nextText());
				else if ("pstring".equalsIgnoreCase(name)) msg.setPstring(parser.nextText());
				else if ("sign".equalsIgnoreCase(name)) msg.setSign(parser.nextText());
			} else if (type == XmlPullParser.END_TAG && "paymessage".equalsIgnoreCase(parser.getName())) {
				// statusdesc and pstring are not part of the signed text, and order matters:
				// status "1", mid "M", oid "O" and pstatus "P" sign "1MOP"; a missing part adds
				// the text "null".
				msg.setFlag(KeyUtils.getMd5ReStr(msg.getStatus() + msg.getMid() + msg.getOid() + msg.getPstatus(),
						msg.getSign()));
			}
		}
		// Null if the stream had no paymessage element.
		return msg;
	}
}
