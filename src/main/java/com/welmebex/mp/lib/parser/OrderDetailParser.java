/*
 * Parses gateway XML into an OrderDetail or a Fsmessage with a pull parser. For OrderDetail, a
 * table built once by reflection maps each lowercased setter name to its setter, so any child tag
 * whose lowercased name matches a String setter fills that property without a hand-written branch.
 * When orderdetail closes, the sign tag is checked against the clientkey signature of status, mid,
 * oid and pstatus, and the result becomes the flag. parFir instead reads fsmessage fields by fixed
 * tag names and checks no signature.
 */
package com.welmebex.mp.lib.parser;

import com.welmebex.mp.lib.domain.Fsmessage;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 订单查询返回 &lt;orderdetail&gt;（子标签为 OrderDetail 的属性名，小写），
 * 以及反欺诈信息 &lt;fsmessage&gt;（clientkey, datamodel, upmpbank, cbpservice, serviceoption）
 */
public class OrderDetailParser extends BaseXMLParser<OrderDetail> {

	/** 小写属性名 -> OrderDetail 的 String setter */
	private static final Map<String, Method> SETTERS = new HashMap<String, Method>();
	static {
		// getMethods includes inherited public setters, so BaseMsg properties are mapped too; for
		// example, setPstatus becomes key "pstatus". Setters taking anything but one String are
		// skipped, and tags for them are ignored.
		for (Method m : OrderDetail.class.getMethods()) {
			Class<?>[] p = m.getParameterTypes();
			if (m.getName().startsWith("set") && p.length == 1 && p[0] == String.class) {
				SETTERS.put(m.getName().substring(3).toLowerCase(), m);
			}
		}
	}

	@Override
	public OrderDetail parseXML(InputStream in, String charset) throws Exception {
		return parser(in, charset);
	}

	public static OrderDetail parser(InputStream in, String charset) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, charset);
		OrderDetail detail = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG) {
				// Lowercasing makes <OID> and <oid> both reach setOid; tags before <orderdetail>
				// are skipped while detail is still null.
				String name = parser.getName().toLowerCase();
				if ("orderdetail".equals(name)) {
					// A second <orderdetail> starts a new object, so only the last one is
					// returned.
					detail = new OrderDetail();
				} else if (detail != null && SETTERS.containsKey(name)) {
					// nextText expects a text-only element and leaves the parser on that element's
					// END_TAG, so the loop's next() continues after it.
					SETTERS.get(name).invoke(detail, parser.nextText());
				}
			} else if (type == XmlPullParser.END_TAG && "orderdetail".equalsIgnoreCase(parser.getName())) {
				// Runs after all properties of this element are set. The flag is true only if sign
				// is present and matches the signature of status+mid+oid+pstatus; a null part is
				// appended as the text "null".
				detail.setFlag(KeyUtils.getMd5ReStr(detail.getStatus() + detail.getMid() + detail.getOid()
						+ detail.getPstatus(), detail.getSign()));
			}
		}
		// Null when the document has no orderdetail element.
		return detail;
	}

	/**
	 * Each tag is compared case-insensitively in a fixed chain, and the message is returned
	 * unchecked; the result is null if no fsmessage tag appears.
	 */
	public static Fsmessage parFir(InputStream in, String charset) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, charset);
		Fsmessage msg = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// nextText reads each value and moves to its end tag.
				if ("fsmessage".equalsIgnoreCase(name)) msg = new Fsmessage();
				else if ("clientkey".equalsIgnoreCase(name)) msg.setClientKey(parser.nextText());
				else if ("datamodel".equalsIgnoreCase(name)) msg.setDataModel(parser.nextText());
				else if ("upmpbank".equalsIgnoreCase(name)) msg.setUpmpbank(parser.nextText());
				else if ("cbpservice".equalsIgnoreCase(name)) msg.setCbpService(parser.nextText());
				else if ("serviceoption".equalsIgnoreCase(name)) msg.setServiceoption(parser.nextText());
			}
		}
		return msg;
	}
}
