/*
 * Parses the create-order reply into an OrderMessage and sets its flag from a signature check.
 * Only status is stored on the message; mid, oid and sign stay local and serve the check alone. A
 * statusdesc tag is not matched here and so is skipped.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.OrderMessage;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 生单返回 &lt;ordermessage&gt;：status, statusdesc, mid, oid, sign。
 * 此时还没有 clientkey，sign 以生单请求的 v_md5info（Constant.md5Info）为密钥
 */
public class OrderMsgParser {

	public static OrderMessage parser(InputStream in, String charset) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, charset);
		OrderMessage message = null;
		// These locals only feed the signature check and are not copied onto the message.
		String mid = null, oid = null, sign = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("ordermessage".equalsIgnoreCase(name)) {
					// Tags before <ordermessage> would find message still null, so the reply must
					// start with this element.
					message = new OrderMessage();
				} else if ("status".equalsIgnoreCase(name)) {
					message.setStatus(parser.nextText());
				} else if ("mid".equalsIgnoreCase(name)) {
					mid = parser.nextText();
				} else if ("oid".equalsIgnoreCase(name)) {
					oid = parser.nextText();
				} else if ("sign".equalsIgnoreCase(name)) {
					sign = parser.nextText();
				}
			} else if (type == XmlPullParser.END_TAG && "ordermessage".equalsIgnoreCase(parser.getName())) {
				// The flag is true only if sign was present and equals, ignoring case, HMAC-MD5 of
				// status+mid+oid under Constant.md5Info; for example, status "0", mid "1" and oid
				// "2" sign the text "012".
				message.setFlag(sign != null && KeyUtils.getMD5Str(message.getStatus() + mid + oid,
						Constant.md5Info).equalsIgnoreCase(sign));
			}
		}
		// Null when no ordermessage element is present.
		return message;
	}
}
