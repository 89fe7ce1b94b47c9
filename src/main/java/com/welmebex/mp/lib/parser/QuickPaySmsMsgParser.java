/*
 * Parses a sendmessage XML reply into a QuickPaySmsMsg and sets a flag from its signature. Known
 * child elements are matched case-insensitively and their text is stored as read. When the closing
 * sendmessage tag arrives, status, mid, oid, phone and sendstatus are concatenated in that order
 * and checked against the sign through KeyUtils.getMd5ReStr. A document without the root element
 * yields null.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.QuickPaySmsMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuickPaySmsMsgParser extends BaseXMLParser<QuickPaySmsMsg> {

	@Override
	public QuickPaySmsMsg parseXML(InputStream inputStream, String CharsetName)
			throws Exception {
		QuickPaySmsMsg smsMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, CharsetName);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT :
				break;
			case XmlPullParser.START_TAG:
				// The object exists only after the root start tag, so every child must appear
				// inside sendmessage. Matching ignores case, so SENDMESSAGE or Status are accepted
				// too.
				if("sendmessage".equalsIgnoreCase(parser.getName()))
					smsMsg=new QuickPaySmsMsg();
				else if("status".equalsIgnoreCase(parser.getName())) smsMsg.setStatus(parser.nextText());
				else if("statusdesc".equalsIgnoreCase(parser.getName())) smsMsg.setStatusdesc(parser.nextText());
				else if("mid".equalsIgnoreCase(parser.getName())) smsMsg.setMid(parser.nextText());
				else if("oid".equalsIgnoreCase(parser.getName())) smsMsg.setOid(parser.nextText());
				else if("phone".equalsIgnoreCase(parser.getName())) smsMsg.setPhone(parser.nextText());
				else if("sendstatus".equalsIgnoreCase(parser.getName())) smsMsg.setSendstatus(parser.nextText());
				else if("sign".equalsIgnoreCase(parser.getName())) smsMsg.setSign(parser.nextText());
				break;
			case XmlPullParser.END_TAG:
				if("sendmessage".equalsIgnoreCase(parser.getName())){
					// Example: status 0, mid M1, oid O1, phone 555 and sendstatus 1 concatenate to
					// 0M1O15551. The field order here must match the order used when the sign was
					// made.
					String md5Str= smsMsg.getStatus() + smsMsg.getMid() + smsMsg.getOid() + smsMsg.getPhone()
							+ smsMsg.getSendstatus();
					smsMsg.setFlag(KeyUtils.getMd5ReStr(md5Str, smsMsg.getSign()));
				}
			}
			eventType = parser.next();
		}
		return smsMsg;
	}

}
