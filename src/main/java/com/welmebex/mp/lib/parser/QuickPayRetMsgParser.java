/*
 * Turns an ordermessage XML reply into a QuickPayRetMsg by walking the pull-parser events once,
 * from the start of the document to its end. Tag names are compared case-sensitively, and no flag
 * is derived: the sign text is stored as received and end tags are ignored. The result stays null
 * when the document has no ordermessage element.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.QuickPayRetMsg;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuickPayRetMsgParser extends BaseXMLParser<QuickPayRetMsg>{

	
	
	@Override
	public QuickPayRetMsg parseXML(InputStream inputStream, String charset) throws Exception {
		QuickPayRetMsg orderMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, charset);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				
				break;
			case XmlPullParser.START_TAG:
				// Each opening ordermessage tag starts a fresh object, so if the tag repeats, only
				// the fields read after its last occurrence are returned.
				if("ordermessage".equals(parser.getName())){
					orderMsg = new QuickPayRetMsg();
				}else if("status".equals(parser.getName())){
					orderMsg.setStatus(parser.nextText());
				}else if("statusdesc".equals(parser.getName())){
					orderMsg.setStatusdesc(parser.nextText());
				}else if("oid".equals(parser.getName())){
					orderMsg.setOid(parser.nextText());
				}else if("orderamount".equals(parser.getName())){
					orderMsg.setOrderamount(parser.nextText());
				}else if("currency".equals(parser.getName())){
					orderMsg.setCurrency(parser.nextText());
				}else if("pstatus".equals(parser.getName())){
					orderMsg.setPstatus(parser.nextText());
				}else if("pstring".equals(parser.getName())){
					orderMsg.setPstring(parser.nextText());
				}else if("sign".equals(parser.getName())){
					orderMsg.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				
				break;
			}
			eventType = parser.next();
		}
		return orderMsg;
	}

}
