/*
 * Parses a sendmessage XML response into a QuickKCSmsMsg, reading each known child tag's text,
 * matched ignoring case, into its field. When sendmessage closes, status, mid, oid, phone and
 * sendstatus are joined and passed with the received sign to KeyUtils.getMd5ReStr, and the result
 * is stored as the flag.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.QuickKCSmsMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuickPKCSmsMsgParser extends BaseXMLParser<QuickKCSmsMsg> {

	@Override
	public QuickKCSmsMsg parseXML(InputStream in, String charset) throws Exception {
		
		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		parser.setInput(in, charset);
		
		// Created only by the sendmessage start tag, so field tags must follow it, and a document
		// without that root returns null.
		QuickKCSmsMsg quickKCSmsMsg = null;
		
		for(int eventCode = parser.getEventType() ; eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser.next()){
	    	switch (eventCode) {
			case XmlPullParser.START_TAG:
				
				// A second sendmessage tag would start a fresh object, so only the last element's
				// fields and flag are returned.
				if("sendmessage".equalsIgnoreCase(parser.getName())){
					quickKCSmsMsg = new QuickKCSmsMsg();
				}
				else if("status".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setStatus(parser.nextText());
				else if("statusdesc".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setStatusdesc(parser.nextText());
				else if("mid".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setMid(parser.nextText());
				else if("oid".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setOid(parser.nextText());
				else if("phone".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setPhone(parser.nextText());
				else if("sendstatus".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setSendstatus(parser.nextText());
				else if("sign".equalsIgnoreCase(parser.getName()))
					quickKCSmsMsg.setSign(parser.nextText());
				break;
			case XmlPullParser.END_TAG:
				if("sendmessage".equalsIgnoreCase(parser.getName())){
					// A field whose tag never appeared adds the text "null"; statusdesc and sign
					// are not part of the string.
					String strSign = quickKCSmsMsg.getStatus() 
							+ quickKCSmsMsg.getMid() + quickKCSmsMsg.getOid()
							+ quickKCSmsMsg.getPhone() + quickKCSmsMsg.getSendstatus();
					quickKCSmsMsg.setFlag(KeyUtils.getMd5ReStr(strSign,quickKCSmsMsg.getSign()));
				}
				break;
	    
	    	}
	    }
		
		return quickKCSmsMsg;
	}

}
