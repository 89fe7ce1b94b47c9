/*
 * Fills an UpopPayRetMsg from an ordermessage XML reply in a single pass of a pull parser. Element
 * names must match exactly in lowercase. The text of status, statusdesc, oid, orderamount,
 * currency, pstatus, pstring and sign is stored as read, with no signature check and no end-tag
 * handling. Returns null when ordermessage never occurs.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.UpopPayRetMsg;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * parser the return data when do the uppay
 * */
public class UpopPayRetMsgParser extends BaseXMLParser<UpopPayRetMsg> {

	@Override
	public UpopPayRetMsg parseXML(InputStream inputStream, String charset)
			throws Exception {
		UpopPayRetMsg upopMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().
				newPullParser();
		parser.setInput(inputStream, charset);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				
				break;
			case XmlPullParser.START_TAG:
				// A new object is made at each ordermessage start, and the last one created is
				// returned.
				if("ordermessage".equals(parser.getName())){
					upopMsg = new UpopPayRetMsg();
				}else if("status".equals(parser.getName())){
					upopMsg.setStatus(parser.nextText());
				}else if("statusdesc".equals(parser.getName())){
					upopMsg.setStatusdesc(parser.nextText());
				}else if("oid".equals(parser.getName())){
					upopMsg.setOid(parser.nextText());
				}else if("orderamount".equals(parser.getName())){
					upopMsg.setOrderamount(parser.nextText());
				}else if("currency".equals(parser.getName())){
					upopMsg.setCurrency(parser.nextText());
				}else if("pstatus".equals(parser.getName())){
					upopMsg.setPstatus(parser.nextText());
				}else if("pstring".equals(parser.getName())){
					upopMsg.setPstring(parser.nextText());
				}else if("sign".equals(parser.getName())){
					// The sign is kept as raw text. Amount and currency stay strings too, so any
					// numeric conversion happens in the caller.
					upopMsg.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				
				break;
			}
			eventType = parser.next();
		}
		return upopMsg;
	}
}
