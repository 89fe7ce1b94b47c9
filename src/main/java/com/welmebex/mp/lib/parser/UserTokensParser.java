/*
 * Collects every token element of a querytokenmessage reply into a list, and places it on a
 * UserTokens object. Element names are compared case-sensitively. Message-level fields go to
 * UserTokens, and the fields inside each token go to the Token most recently opened. Each Token
 * joins the list at its closing tag, and the list is attached when querytokenmessage closes.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.Token;
import com.welmebex.mp.lib.domain.UserTokens;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserTokensParser extends BaseXMLParser<UserTokens> {

	@Override
	public UserTokens parseXML(InputStream is, String charset) throws Exception {
		UserTokens tokens = null;
		Token token = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is,charset);
		int eventType = parser.getEventType();
		// One list is shared for the whole document and handed to tokens only at the closing
		// querytokenmessage tag. With no token elements, that list is empty.
		List<Token> tokenList = new ArrayList<Token>();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch(eventType){
				case  XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if("querytokenmessage".equals(parser.getName())){
						tokens = new UserTokens();
					}else if("status".equals(parser.getName())){
						tokens.setStatus(parser.nextText());
					}else if("statusdesc".equals(parser.getName())){
						tokens.setStatusdesc(parser.nextText());
					}else if("mid".equals(parser.getName())){
						tokens.setMid(parser.nextText());
					}else if("userid".equals(parser.getName())){
						tokens.setUserid(parser.nextText());
					}else if("token".equals(parser.getName())){
						// The child setters below write into this newest Token until the next
						// token tag replaces it.
						token = new Token();
						
					}else if("tokenindex".equals(parser.getName())){
						token.setTokenindex(parser.nextText());
					}else if("tokenid".equals(parser.getName())){
						token.setTokenid(parser.nextText());
					}else if("tokentype".equals(parser.getName())){
						token.setTokentype(parser.nextText());
					}else if("cardmask".equals(parser.getName())){
						token.setCardmask(parser.nextText());
					}else if("verifystatus".equals(parser.getName())){
						token.setVerifystatus(parser.nextText());
					}else if("bankname".equals(parser.getName())){
						token.setBankname(parser.nextText());
					}else if("sign".equals(parser.getName())){
						// The sign is stored on the current Token rather than on the UserTokens
						// object, so each token carries its own sign.
						token.setSign(parser.nextText());
					}
					
					break;
				case XmlPullParser.END_TAG:
					if("token".equals(parser.getName())){
						// Tokens are added in document order. For example, three token elements
						// give a list of three, in the order they were read.
						tokenList.add(token);
					}else if("querytokenmessage".equals(parser.getName())){
						tokens.setTokens(tokenList);
					}
					
					break;
			}
			eventType = parser.next();
		}
		return tokens;
	}

}
