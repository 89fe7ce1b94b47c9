/*
 * Parses the reply to a real-time SMS verification-code payment into an IvrPayReturnMsg. A pull
 * parser reads the stream in the caller's encoding. An ordermessage start tag creates the object,
 * and each recognised child, matched case-insensitively, stores its element text in a string
 * field. End tags are not acted on and sign is not checked. Null comes back if ordermessage never
 * appears.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.IvrPayReturnMsg;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 实时到账验证码短信支付返回信息解析类
 *
 * 
 */
public class IvrPayReturnMsgParser extends BaseXMLParser<IvrPayReturnMsg> {

	@Override
	public IvrPayReturnMsg parseXML(InputStream inputStream, String encodeType)
			throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(inputStream, encodeType);
		
		// Filled only after ordermessage opens; any child tag seen earlier would call a setter on
		// null.
		IvrPayReturnMsg ivrPayReturnMsg=null;
		
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {

			switch (type) {
			case XmlPullParser.START_TAG:
				String currentTagName = parser.getName();
				// A repeated ordermessage start replaces the object, so fields read before it are
				// lost.
				if ("ordermessage".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg=new IvrPayReturnMsg();
				} else if ("status".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setStatus(parser.nextText());
				} else if ("statusdesc".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setStatusdesc(parser.nextText());
				} else if ("bankoid".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setBankoid(parser.nextText());
				} else if ("orderamount".equalsIgnoreCase(currentTagName)) {
					// Amount and currency stay as the raw text; no number parsing happens here, so
					// a malformed amount is not caught by this parser.
					ivrPayReturnMsg.setOrderamount(parser.nextText());
				} else if ("currency".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setCurrency(parser.nextText());
				} else if ("checkstatus".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setCheckstatus(parser.nextText());
				} else if ("pstatus".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setPstatus(parser.nextText());
				} else if ("pstring".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setPstring(parser.nextText());
				} else if ("bankname".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setBankname(parser.nextText());
				} else if ("sign".equalsIgnoreCase(currentTagName)) {
					ivrPayReturnMsg.setSign(parser.nextText());
				}
				
				break;
			}
			// next() follows the nextText calls, which have already moved the parser onto each
			// child's end tag.
			type = parser.next();
		}
		
		// Returns null for a document with no ordermessage element.
		return ivrPayReturnMsg;
	}

}
