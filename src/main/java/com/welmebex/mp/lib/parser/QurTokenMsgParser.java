/*
 * Builds a MerrefToken from a querytokenmessage reply, holding message-level fields and at most
 * one nested Token. A status of 0 creates the Token that receives tokenid, tokentype and cardmask.
 * That Token is attached to the message when the sign element ends. No flag is computed, and the
 * sign is kept only as text.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.MerrefToken;
import com.welmebex.mp.lib.domain.Token;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QurTokenMsgParser extends BaseXMLParser<MerrefToken>{

	@Override
	public MerrefToken parseXML(InputStream inputStream, String CharsetName) throws Exception {
		MerrefToken token = null;
		Token tokenItem = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, "UTF-8");
		int eventType = parser.getEventType();
		while(eventType!=XmlPullParser.END_DOCUMENT){
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if("querytokenmessage".equalsIgnoreCase(parser.getName())){
					token = new MerrefToken();
				}else if("status".equalsIgnoreCase(parser.getName())){
					String status = parser.nextText();
					token.setStatus(status);
					// Only a status of exactly 0 creates the Token item. For any other status,
					// tokenItem is never assigned, so the value attached at the sign end tag is
					// null.
					if("0".equals(status)){
						tokenItem = new Token();
					}
				}else if("statusdesc".equalsIgnoreCase(parser.getName())){
					token.setStatusdesc(parser.nextText());
				}else if("mid".equalsIgnoreCase(parser.getName())){
					token.setMid(parser.nextText());
				}else if("merref".equalsIgnoreCase(parser.getName())){
					token.setMerref(parser.nextText());
				}else if("tokenid".equalsIgnoreCase(parser.getName())){
					tokenItem.setTokenid(parser.nextText());
				}else if("sign".equalsIgnoreCase(parser.getName())){
					token.setSign(parser.nextText());
				}else if("tokentype".equalsIgnoreCase(parser.getName())){
					tokenItem.setTokentype(parser.nextText());
				}else if("cardmask".equalsIgnoreCase(parser.getName())){
					tokenItem.setCardmask(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				//the token is attached to the message when </sign> is reached
				if("sign".equals(parser.getName())){
					// What gets attached is a reference to the current Token, so token elements
					// that come after sign still fill that same object.
					token.setToken(tokenItem);
				}
				break;
			}
			eventType = parser.next();
		}
		return token;
	}

}
