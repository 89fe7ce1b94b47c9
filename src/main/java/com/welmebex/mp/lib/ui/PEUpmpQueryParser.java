/*
 * Pull-parses an XML query reply into a PEUpmpQuery. An infoquerymessage start tag creates the
 * object, and each child tag (status, statusdesc, mid, oid, servicetype, servicedata, sign) stores
 * its text in the matching field. The closing infoquerymessage tag then computes the verification
 * flag. A document containing none of these tags returns null.
 */
package com.welmebex.mp.lib.ui;

import com.welmebex.mp.lib.domain.PEUpmpQuery;
import com.welmebex.mp.lib.parser.BaseXMLParser;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 银联查询消息解析
 */

public class PEUpmpQueryParser extends BaseXMLParser<PEUpmpQuery>{

	@Override
	public PEUpmpQuery parseXML(InputStream in, String enc) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, enc);
		int eventType = parser.getEventType();
		PEUpmpQuery pePayMsg = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// Creates the message object; a second infoquerymessage element would replace it
				// and drop the fields read before it.
				if("infoquerymessage".equals(parser.getName())){
					pePayMsg = new PEUpmpQuery();
				}else if("status".equals(parser.getName())){
					// nextText() reads the element's text and leaves the parser on its end tag, so
					// the next() at the loop's end moves past that element.
					pePayMsg.setStatus(parser.nextText());
				}else if("statusdesc".equals(parser.getName())){
					pePayMsg.setStatusdesc(parser.nextText());
				}else if("mid".equals(parser.getName())){
					pePayMsg.setMid(parser.nextText());
				}else if("oid".equals(parser.getName())){
					pePayMsg.setOid(parser.nextText());
				}else if("servicetype".equals(parser.getName())){
					pePayMsg.setServicetype(parser.nextText());
				}else if("servicedata".equals(parser.getName())){
					pePayMsg.setServicedata(parser.nextText());
				}else if("sign".equals(parser.getName())){
					pePayMsg.setSign(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if("infoquerymessage".equals(parser.getName())){
					// The flag is computed only at the closing tag, once every field has been
					// read. It comes from KeyUtils.getMd5ReStr over status, mid, oid, servicetype
					// and servicedata joined in that order, plus the received sign; reordering the
					// parts changes what is checked.
					pePayMsg.setFlag(KeyUtils.getMd5ReStr(pePayMsg.getStatus() + pePayMsg.getMid() + pePayMsg.getOid() + pePayMsg.getServicetype() + pePayMsg.getServicedata(), pePayMsg.getSign()));
				}
				break;
			}
			eventType = parser.next();
		}
		return pePayMsg;
	}

}
