/*
 * Reads XML from a stream and returns either a QuickKCSignMsg or a PEQuickPayMsg, chosen by
 * whether the first recognised root is signmessage or paymessage. One integer, flag, carries that
 * choice between start-tag and end-tag handling. Field tags fill only the chosen object. Its
 * closing root joins selected fields, passes them with the received sign to KeyUtils.getMd5ReStr
 * and stores the result as the flag. Callers get an Object and must test its class.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QuickKCSignMsgParser extends BaseXMLParser<Object> {

	@Override
	public Object parseXML(InputStream in, String charset) throws Exception {
		
		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		parser.setInput(in, charset);
		
		QuickKCSignMsg quickKCSignMsg = null;
		PEQuickPayMsg quickPayMsg = null;
		
		// Holds the sign object only; the pay result is returned from quickPayMsg instead.
		Object reObj = null;
		
		//	1.初始	2.签约数据	3.支付数据		
	    int flag = 1;
	    
	    for(int eventCode = parser.getEventType() ; eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser.next()){
	    	switch (eventCode) {
			case XmlPullParser.START_TAG:
				
				// Runs only while flag is 1, so once a root is seen, later root tags are treated
				// as ordinary tags and match no field. Field tags before a root are skipped.
				if(flag == 1)
				{
					if("signmessage".equalsIgnoreCase(parser.getName())){
						quickKCSignMsg = new QuickKCSignMsg();
						flag = 2;
						reObj = quickKCSignMsg;
					}
					else if("paymessage".equalsIgnoreCase(parser.getName())){
						quickPayMsg = new PEQuickPayMsg();
						flag = 3;
					}
				}
				
				// 快捷签约数据
				if (flag == 2) {
					// The root tag that set flag in the same event also reaches this block,
					// matching no field. Names are compared ignoring case, so tokenId also matches
					// tokenid.
					if ("status".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setStatus(parser.nextText());
					else if ("statusdesc"
							.equalsIgnoreCase(parser.getName()))
						quickKCSignMsg.setStatusdesc(parser.nextText());
					else if ("mid".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setMid(parser.nextText());
					else if ("oid".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setOid(parser.nextText());
					else if ("cardno".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setCardno(parser.nextText());
					else if ("enctype".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setEnctype(parser.nextText());
					else if ("signstatus"
							.equalsIgnoreCase(parser.getName()))
						quickKCSignMsg.setSignstatus(parser.nextText());
					else if ("signdata"
							.equalsIgnoreCase(parser.getName()))
						quickKCSignMsg.setSigndata(parser.nextText());
					else if ("tokenId"
							.equalsIgnoreCase(parser.getName()))
						quickKCSignMsg.setTokenId(parser.nextText());
					else if ("sign".equalsIgnoreCase(parser
							.getName()))
						quickKCSignMsg.setSign(parser.nextText());
				}

				// 快捷支付数据
				else if (flag == 3) {
					// Pay data stores pstring, but pstring is not part of the joined string below.
					if ("status".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setStatus(parser.nextText());
					else if ("statusdesc"
							.equalsIgnoreCase(parser.getName()))
						quickPayMsg.setStatusdesc(parser.nextText());
					else if ("mid".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setMid(parser.nextText());
					else if ("oid".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setOid(parser.nextText());
					else if ("pstatus".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setPstatus(parser.nextText());
					else if ("pstring".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setPstring(parser.nextText());
					else if ("sign".equalsIgnoreCase(parser
							.getName()))
						quickPayMsg.setSign(parser.nextText());
				}
				break;
				
			case XmlPullParser.END_TAG:
				
				// Which closing tag counts depends on flag, so a closing paymessage during sign
				// parsing does nothing.
				if (flag == 2) {
					if ("signmessage".equalsIgnoreCase(parser
							.getName())) 
					{
						// Order is status, mid, oid, cardno, enctype, signstatus, tokenId;
						// signdata and statusdesc are not included, and any absent field
						// contributes "null".
						String strSign = quickKCSignMsg.getStatus()
								+ quickKCSignMsg.getMid() + quickKCSignMsg.getOid()
								+ quickKCSignMsg.getCardno() + quickKCSignMsg.getEnctype()
								+ quickKCSignMsg.getSignstatus() + quickKCSignMsg.getTokenId();
						quickKCSignMsg.setFlag(KeyUtils.getMd5ReStr(strSign,
								quickKCSignMsg.getSign()));
					}
				}
				else if(flag ==3)
				{
					if ("paymessage".equalsIgnoreCase(parser.getName()))
					{
						// With status "00", mid "M1", oid "O9" and pstatus "1" the string is
						// "00M1O91".
						String str = quickPayMsg.getStatus() + quickPayMsg.getMid()
								+ quickPayMsg.getOid() + quickPayMsg.getPstatus();
						quickPayMsg.setFlag(KeyUtils.getMd5ReStr(str, quickPayMsg.getSign()));
					}
				}
				break;
	    
	    	}
	    }
	    
	    // If neither root appeared, flag stays 1 and quickPayMsg, still null, is returned.
	    if(flag == 2)
	    {
	    	return reObj;
	    }
	    else
	    {
	    	return quickPayMsg;
	    }
	}
}
