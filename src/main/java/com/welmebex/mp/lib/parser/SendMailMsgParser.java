/*
 * Reads the whole reply into memory and replaces every & with @ before parsing it. It then parses
 * a sendymessage element into a SendMailMsg. Known children are matched case-insensitively and
 * stored as text. At the closing root tag, status, mid, oid, cardno, mail and sendstatus are
 * joined and checked with the sign through KeyUtils.getMd5ReStr to set the flag. Returns null if
 * the root element is absent.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.SendMailMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SendMailMsgParser extends BaseXMLParser<SendMailMsg>{

	@Override
	public SendMailMsg parseXML(InputStream inputStream, String CharsetName)
			throws Exception {
		// The stream is read in 1024-byte chunks until read returns -1, so the method blocks until
		// the stream ends. Decoding happens once on the complete bytes, so a multi-byte character
		// split across chunks is kept intact.
		byte[] buf = new byte[1024];
		StringBuffer buffer = new StringBuffer();
		int len;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while((len = inputStream.read(buf)) != -1){
			bos.write(buf, 0, len);
		}
		buffer.append(bos.toString(CharsetName));
		// '&' is replaced so the pull parser does not treat it as an entity start
		ByteArrayInputStream is = new ByteArrayInputStream(buffer.toString().replaceAll("&", "@").
				getBytes(CharsetName));
		
		SendMailMsg smsMsg = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, CharsetName);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT :
				break;
			case XmlPullParser.START_TAG:
				// The root name is matched as sendymessage, ignoring case. Children appearing
				// before it have no object to be written into.
				if("sendymessage".equalsIgnoreCase(parser.getName()))
					smsMsg=new SendMailMsg();
				else if("status".equalsIgnoreCase(parser.getName())) smsMsg.setStatus(parser.nextText());
				else if("statusdesc".equalsIgnoreCase(parser.getName())) smsMsg.setStatusdesc(parser.nextText());
				else if("mid".equalsIgnoreCase(parser.getName())) smsMsg.setMid(parser.nextText());
				else if("oid".equalsIgnoreCase(parser.getName())) smsMsg.setOid(parser.nextText());
				else if("cardno".equalsIgnoreCase(parser.getName())) smsMsg.setCardNo(parser.nextText());
				else if("mail".equalsIgnoreCase(parser.getName())) smsMsg.setMail(parser.nextText());
				else if("sendstatus".equalsIgnoreCase(parser.getName())) smsMsg.setSendstatus(parser.nextText());
				else if("sign".equalsIgnoreCase(parser.getName())) smsMsg.setSign(parser.nextText());
				break;
			case XmlPullParser.END_TAG:
				if("sendymessage".equalsIgnoreCase(parser.getName())){
					// Example: status 0, mid M1, oid O1, cardno C2, mail x@y and sendstatus 1 give
					// 0M1O1C2x@y1.
					String md5Str= smsMsg.getStatus() + smsMsg.getMid() + smsMsg.getOid() + smsMsg.getCardNo() +
							smsMsg.getMail() + smsMsg.getSendstatus();
					smsMsg.setFlag(KeyUtils.getMd5ReStr(md5Str, smsMsg.getSign()));
				}
			}
			eventType = parser.next();
		}
		return smsMsg;
	}

}
