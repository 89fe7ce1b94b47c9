/*
 * Reads a card information XML reply into a CardInfo and records whether its sign matched. The
 * whole stream is buffered, decoded with the given encoding and logged. Every "&" is then swapped
 * for "@", and the text is re-encoded and fed to a pull parser. Tags are matched
 * case-insensitively, and each known child of cardmessage fills one CardInfo field. When
 * cardmessage closes, a string built from six of the fields is checked against sign. Null is
 * returned if no cardmessage element appears.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析查询银行卡IIN信息
 * 
 */
public class CardInfoParser extends BaseXMLParser<CardInfo> {

	@Override
	public CardInfo parseXML(InputStream inputStream, String encodeType)
			throws Exception {

		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = 0;
		while (-1 != (len = inputStream.read(buffer))) {
			// Raw bytes are collected and decoded with encodeType once the stream ends.
			bos.write(buffer, 0, len);
		}
		// Decoding only after the whole stream is read keeps multi-byte characters from being
		// split at the 1024-byte chunk boundaries of the loop.
		String tempStr = new String(bos.toByteArray(), encodeType);
		Logger.i("CardInfoParser", tempStr);

		// "&" is masked so the parser accepts unescaped ampersands (e.g. in issuer)
		String tempStr1 = tempStr.replaceAll("&", "@");
		Logger.i("CardInfoParser", tempStr1);

		// The masked text is re-encoded with the same encodeType the parser is told to use below,
		// so it reads back unchanged.
		ByteArrayInputStream inputStream2 = new ByteArrayInputStream(
				tempStr1.getBytes(encodeType));

		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(inputStream2, encodeType);

		// Stays null until a cardmessage start tag is seen; a known child tag arriving before it
		// would hit a null reference.
		CardInfo cardInfo = null;

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String currentTagName = parser.getName();
				// A second cardmessage start would replace the first object, so only the last one
				// is returned.
				if ("cardmessage".equalsIgnoreCase(currentTagName)) {
					cardInfo = new CardInfo();
				} else if ("status".equalsIgnoreCase(currentTagName)) {
					// nextText returns the element's text and leaves the parser on its end tag,
					// which the next() at the bottom of the loop then moves past.
					cardInfo.setStatus(parser.nextText());
				} else if ("statusdesc".equalsIgnoreCase(currentTagName)) {
					cardInfo.setStatusdesc(parser.nextText());
				} else if ("mid".equalsIgnoreCase(currentTagName)) {
					cardInfo.setMid(parser.nextText());
				} else if ("oid".equalsIgnoreCase(currentTagName)) {
					cardInfo.setOid(parser.nextText());
				}
				
				else if ("cardno".equalsIgnoreCase(currentTagName)) {
					cardInfo.setCardno(parser.nextText());
				} else if ("enctype".equalsIgnoreCase(currentTagName)) {
					cardInfo.setEnctype(parser.nextText());
				} else if ("cardtype".equalsIgnoreCase(currentTagName)) {
					cardInfo.setCardtype(parser.nextText());
				}

				else if ("issuer".equalsIgnoreCase(currentTagName)) {
					// Only issuer turns "@" back into "&"; any other field whose text held "&"
					// keeps "@".
					cardInfo.setIssuer(parser.nextText().replaceAll("@", "&"));
				} else if ("servicetype".equalsIgnoreCase(currentTagName)) {
					cardInfo.setServicetype(parser.nextText());
				} else if ("servicedata".equalsIgnoreCase(currentTagName)) {
					cardInfo.setServicedata(parser.nextText());
				} else if ("pmode".equalsIgnoreCase(currentTagName)) {
					cardInfo.setPmode(parser.nextText());
				} else if ("openmode".equalsIgnoreCase(currentTagName)) {
					cardInfo.setOpenmode(parser.nextText());
				}

				else if ("phone".equalsIgnoreCase(currentTagName)) {
					cardInfo.setPhone(parser.nextText());
				} else if ("sign".equalsIgnoreCase(currentTagName)) {
					cardInfo.setSign(parser.nextText());
				}

				break;
			case XmlPullParser.END_TAG:
				String endTag = parser.getName();

				if ("cardmessage".equalsIgnoreCase(endTag)) {

					// 做校验
					String tempStr2 = cardInfo.getStatus() + cardInfo.getMid()
							+ cardInfo.getOid() + cardInfo.getCardno()
							+ cardInfo.getEnctype() + cardInfo.getServicetype();
					// The six values are joined without separators, and an absent one contributes
					// the text "null": status "0", mid "M1" with no oid gives "0M1null…". The
					// boolean from KeyUtils.getMd5ReStr for this string and the sign becomes the
					// flag.
					boolean flag = KeyUtils
							.getMd5ReStr(tempStr2, cardInfo.getSign());
					cardInfo.setFlag(flag);

				}
			}
			// Advancing here handles every event type, including ones the switch ignores.
			type = parser.next();
		}

		return cardInfo;

	}

}
