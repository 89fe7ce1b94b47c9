/*
 * Reads a paymessage XML reply into a PEQuickPayMsg with one forward pass of a pull parser, then
 * derives a flag from the signature. Tag names are matched case-insensitively, and the text of
 * each known child element is copied into the field of the same name. At the closing paymessage
 * tag, status, mid, oid and pstatus are joined and passed with the received sign to
 * KeyUtils.getMd5ReStr, and the result is stored as the flag. Returns null if no paymessage
 * element appears.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuickPayMsgParser extends BaseXMLParser<PEQuickPayMsg>{

	@Override
	public PEQuickPayMsg parseXML(InputStream inputStream,String CharsetName) throws Exception {
		PEQuickPayMsg payMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, CharsetName);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT :
				break;
			case XmlPullParser.START_TAG:
				// Fields are written onto the object created at the opening paymessage tag, so
				// that tag must come before its children. nextText leaves the parser on the
				// child's end tag, which the loop's next call then steps past.
				if("paymessage".equalsIgnoreCase(parser.getName()))
					payMsg=new PEQuickPayMsg();
				else if("status".equalsIgnoreCase(parser.getName())) payMsg.setStatus(parser.nextText());
				else if("statusdesc".equalsIgnoreCase(parser.getName())) payMsg.setStatusdesc(parser.nextText());
				else if("mid".equalsIgnoreCase(parser.getName())) payMsg.setMid(parser.nextText());
				else if("oid".equalsIgnoreCase(parser.getName())) payMsg.setOid(parser.nextText());
				else if("pstatus".equalsIgnoreCase(parser.getName())) payMsg.setPstatus(parser.nextText());
				else if("pstring".equalsIgnoreCase(parser.getName())) payMsg.setPstring(parser.nextText());
				else if("sign".equalsIgnoreCase(parser.getName())) payMsg.setSign(parser.nextText());
				break;
			case XmlPullParser.END_TAG:
				if("paymessage".equalsIgnoreCase(parser.getName())){
					// Example: status 0, mid M1, oid O1 and pstatus 1 give the string 0M1O11. An
					// absent element adds the text null, because Java string concatenation renders
					// null that way.
					String md5Str = payMsg.getStatus() + payMsg.getMid() + payMsg.getOid() + payMsg.getPstatus();
					payMsg.setFlag(KeyUtils.getMd5ReStr(md5Str,payMsg.getSign()));
				}
			}
			eventType = parser.next();
		}
		return payMsg;
	}

}
