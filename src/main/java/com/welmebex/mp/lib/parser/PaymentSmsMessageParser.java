/*
 * Reads a paymentsmsmessage XML response into a PaymentSmsMessage, copying the text of each known
 * child tag, matched ignoring case, into its field. Only start tags are handled, so nothing is
 * computed when the root closes: the sign is stored as received and no flag is set.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.PaymentSmsMessage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PaymentSmsMessageParser extends BaseXMLParser<PaymentSmsMessage> {

	@Override
	public PaymentSmsMessage parseXML(InputStream in, String charsetNameSpace)
			throws Exception {
		XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		XmlPullParser parser = f.newPullParser();

		// The second argument, whatever its name suggests, is passed to setInput as the input
		// encoding.
		parser.setInput(in, charsetNameSpace);

		// Null until the root tag opens, and it is what the method returns, so a stream without
		// paymentsmsmessage yields null.
		PaymentSmsMessage paymentSmsMessage = null;

		for (int eventCode = parser.getEventType(); eventCode != XmlPullParser.END_DOCUMENT; eventCode = parser
				.next()) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				if ("paymentsmsmessage".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage = new PaymentSmsMessage();
				} else if ("status".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setStatus(parser.nextText());
				} else if ("statusdesc"
						.equalsIgnoreCase(parser.getName())) {
					paymentSmsMessage.setStatusdesc(parser.nextText());
				} else if ("mid".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setMid(parser.nextText());
				} else if ("oid".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setOid(parser.nextText());
				} else if ("amount".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setAmount(parser.nextText());
				} else if ("moneytype"
						.equalsIgnoreCase(parser.getName())) {
					paymentSmsMessage.setMoneytype(parser.nextText());
				} else if ("tokenid".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setTokenid(parser.nextText());
				} else if ("sign".equalsIgnoreCase(parser
						.getName())) {
					paymentSmsMessage.setSign(parser.nextText());
				}
				// A later paymentsmsmessage start tag would replace the object, so only the last
				// such element's fields are returned.
				break;
			}
		}
		return paymentSmsMessage;
	}

}
