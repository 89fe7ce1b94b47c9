/*
 * Parses a sendmessage reply carrying a bank reference number into a TnMessage. Element names are
 * compared case-sensitively. Each child's text is stored, and the flag is computed once the
 * closing sendmessage tag is seen. The document must open sendmessage before its children, and the
 * method returns null if it never does.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.TnMessage;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TnMsgParser extends BaseXMLParser<TnMessage> {

	@Override
	public TnMessage parseXML(InputStream inputStream,String CharsetName) throws Exception {
		TnMessage tnMessage = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream,CharsetName);
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Only the exact lowercase name sendmessage starts the object. A differently cased
				// root leaves the result null.
				if("sendmessage".equals(parser.getName())){
					tnMessage = new TnMessage();
				}else if("status".equals(parser.getName())){
					tnMessage.setStatus(parser.nextText());
				}else if("statusdesc".equals(parser.getName())){
					tnMessage.setStatusdesc(parser.nextText());
				}else if("mid".equals(parser.getName())){
					tnMessage.setMid(parser.nextText());
				}else if("oid".equals(parser.getName())){
					tnMessage.setOid(parser.nextText());
				}else if("bankrefnumber".equals(parser.getName())){
					tnMessage.setBankrefnumber(parser.nextText());
				}else if("sign".equals(parser.getName())){
					tnMessage.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				
				//check the sign and set the flag 
				if("sendmessage".equals(parser.getName())){
					// Concatenation order is status, mid, oid, then bankrefnumber. For example, 0,
					// M1, O1 and B9 give 0M1O1B9.
					String md5Key = tnMessage.getStatus() + tnMessage.getMid() + tnMessage.getOid()
							+ tnMessage.getBankrefnumber();
					tnMessage.setFlag(KeyUtils.getMd5ReStr(md5Key, tnMessage.getSign()));
				}
				
				break;
			}
			eventType = parser.next();
		}
		return tnMessage;
	}
}
