/*
 * Maps an ordermessage reply onto an UpmpPayRetMsg. Its steps are the same as the other
 * order-return parsers: one pass over the events, case-sensitive names, and text copied into
 * matching setters. The sign is stored but not verified, and end tags carry no work. If no
 * ordermessage element is present, null is returned.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.UpmpPayRetMsg;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpmpPayReturnMsgParser extends BaseXMLParser<UpmpPayRetMsg>{
	
	@Override
	public UpmpPayRetMsg parseXML(InputStream inputStream, String charset) throws Exception {
		UpmpPayRetMsg upmpMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, charset);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				
				break;
			case XmlPullParser.START_TAG:
				// Children are only recorded after this tag has created the object. Tags outside
				// the listed names, including nested unknown ones, are skipped without effect.
				if("ordermessage".equals(parser.getName())){
					upmpMsg = new UpmpPayRetMsg();
				}else if("status".equals(parser.getName())){
					upmpMsg.setStatus(parser.nextText());
				}else if("statusdesc".equals(parser.getName())){
					upmpMsg.setStatusdesc(parser.nextText());
				}else if("oid".equals(parser.getName())){
					upmpMsg.setOid(parser.nextText());
				}else if("orderamount".equals(parser.getName())){
					upmpMsg.setOrderamount(parser.nextText());
				}else if("currency".equals(parser.getName())){
					upmpMsg.setCurrency(parser.nextText());
				}else if("pstatus".equals(parser.getName())){
					upmpMsg.setPstatus(parser.nextText());
				}else if("pstring".equals(parser.getName())){
					upmpMsg.setPstring(parser.nextText());
				}else if("sign".equals(parser.getName())){
					upmpMsg.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				
				break;
			}
			eventType = parser.next();
		}
		return upmpMsg;
	}
}
