/*
 * Static helpers for request security and form data. They sign and verify gateway text with
 * HMAC-MD5, encrypt with RSA using the bundled gateway certificate or with DES using
 * Constant.desKey, and build order IDs and date strings. They also supply month, year, ID-type and
 * gender option arrays, mask card numbers, names and phone numbers, and split a pipe-separated
 * service string into a SignData. Verification uses whatever Constant.md5Key holds at call time,
 * and while that key is null the signature falls back to plain MD5.
 */
package com.welmebex.mp.lib.utils;

import android.content.Context;

import com.welmebex.mp.lib.vo.SignData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名、加密、掩码和选项数据
 */
public class KeyUtils {

	/** 网关公钥证书（X.509，DER），在 assets 中 */
	public static final String RSA_CERT = "payease_rsa.cer";

	/**
	 * The order defines the ID type codes: index 0 is code 1, so getIdString("03") returns the
	 * third entry.
	 */
	private static final String[] IDS = { "身份证", "军官证", "护照", "回乡证", "台胞证", "警官证", "士兵证" };

	/** 以网关下发的 clientkey（Constant.md5Key）签名 */
	public static String getMD5Str(String src) {
		return getMD5Str(src, Constant.md5Key);
	}

	/**
	 * 签名：HMAC-MD5(key, src 的 GBK 字节)，小写十六进制；key 为 null 时为 src 的 MD5
	 */
	public static String getMD5Str(String src, String key) {
		try {
			// String.valueOf turns a null src into the text "null" instead of failing. GBK fixes
			// the byte form of non-ASCII text, so changing the charset changes every signature.
			byte[] data = String.valueOf(src).getBytes("GBK");
			byte[] digest;
			if (key == null) {
				digest = MessageDigest.getInstance("MD5").digest(data);
			} else {
				Mac mac = Mac.getInstance("HmacMD5");
				mac.init(new SecretKeySpec(key.getBytes("GBK"), "HmacMD5"));
				digest = mac.doFinal(data);
			}
			// Masking gives 0..255, so each byte prints as exactly two lowercase hex digits, and
			// the 16-byte digest yields 32 characters.
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 验签：sign 是否为 src 的签名 */
	public static boolean getMd5ReStr(String src, String sign) {
		// A null sign is never valid; the comparison ignores case, so an uppercase hex sign still
		// matches.
		return sign != null && getMD5Str(src).equalsIgnoreCase(sign);
	}

	public static String getYMD() {
		// Formats with the device's default time zone, as createOrderID does.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** 订单号：yyyyMMdd-商户号-流水号 */
	public static String createOrderID(String mid) {
		// One Date feeds both parts, so the date and the time come from the same instant; for
		// example, mid "1001" at 02:03:04.005 gives "<yyyyMMdd>-1001-020304005".
		Date now = new Date();
		return new SimpleDateFormat("yyyyMMdd").format(now) + "-" + mid + "-"
				+ new SimpleDateFormat("HHmmssSSS").format(now);
	}

	/** 用网关公钥 RSA 加密，Base64 */
	public static String getRSAEncrypt(Context context, String str) {
		try {
			// The certificate is read from assets on every call.
			InputStream in = context.getAssets().open(RSA_CERT);
			// 客户端没有私钥，initKeyPair 只需一个非空的流
			String s = RsaPayease.encodeStr(new DataInputStream(in),
					new DataInputStream(new ByteArrayInputStream(new byte[0])), str);
			in.close();
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 用 Constant.desKey DES 加密，Base64 */
	public static String getDESEncrypt(String str) {
		// The key is read from Constant.desKey at call time.
		return DESTools.encrypt(Constant.desKey, str);
	}

	public static String[] getMM() {
		// Months "01" through "12", zero-padded to two digits.
		String[] mm = new String[12];
		for (int i = 0; i < 12; i++) {
			mm[i] = String.format("%02d", i + 1);
		}
		return mm;
	}

	/** 今年起 11 年，两位 */
	public static String[] getYY() {
		// Built from getYY4, so both lists cover the same years; substring(2) drops the first two
		// digits of each four-digit year.
		String[] yy = getYY4();
		for (int i = 0; i < yy.length; i++) {
			yy[i] = yy[i].substring(2);
		}
		return yy;
	}

	/** 今年起 11 年，四位 */
	public static String[] getYY4() {
		// Index 0 is the current year from the device clock and default calendar, so the list
		// shifts each new year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String[] yy = new String[11];
		for (int i = 0; i < yy.length; i++) {
			yy[i] = String.valueOf(year + i);
		}
		return yy;
	}

	/** 证件类型名称，下标 i 对应代码 "0"+(i+1) */
	public static String[] getIDS() {
		// Returns a copy, so callers cannot reorder or overwrite the shared table that getIdString
		// reads.
		return IDS.clone();
	}

	public static String getIdString(String code) {
		try {
			// The code is parsed as a decimal int, so "01" and "1" both map to index 0; null,
			// non-numbers and codes outside 1..7 all reach the catch and give null.
			return IDS[Integer.parseInt(code) - 1];
		} catch (Exception e) {
			return null;
		}
	}

	/** 性别，下标+1 为代码 */
	public static String[] getGender() {
		return new String[] { "男", "女" };
	}

	public static String getCardNoMask(String cardNo) {
		// Keeps the first 6 and last 4 characters; for example, "6222021234567890" becomes
		// "622202******7890".
		return mask(cardNo, 6, 4);
	}

	public static String getNameMask(String name) {
		// Shows only the last character, so a three-character name becomes two stars and its final
		// character.
		return mask(name, 0, 1);
	}

	public static String getNumberMask(String number) {
		// Keeps the first 3 and last 4 characters; for example, "13812345678" becomes
		// "138****5678".
		return mask(number, 3, 4);
	}

	/** 保留前 head 位和后 tail 位，中间换成 *；太短时全部换成 * */
	private static String mask(String s, int head, int tail) {
		// Null and empty input come back unchanged.
		if (s == null || s.length() == 0) {
			return s;
		}
		// When the string is no longer than the kept parts, only its last character stays visible,
		// or none if it has one character, so short input is never shown whole; mask("1234", 3, 4)
		// gives "***4".
		if (s.length() <= head + tail) {
			head = 0;
			tail = s.length() > 1 ? 1 : 0;
		}
		StringBuilder sb = new StringBuilder(s.substring(0, head));
		for (int i = head; i < s.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(s.substring(s.length() - tail)).toString();
	}

	/**
	 * 解析卡服务数据，如 "KT=0|KC=CH,ID,IN,MN,MP|ZF=MN,MP|BV="
	 * @return 无服务数据时为 null
	 */
	public static SignData getSignData(String servicedata) {
		// Any non-null string, even an empty one, gives a SignData whose unmatched parts stay
		// null.
		if (servicedata == null) {
			return null;
		}
		SignData data = new SignData();
		// split takes a regex, so the pipe is escaped; trailing empty segments are dropped.
		String[] values = servicedata.split("\\|");
		String kt = null;
		String[] kcs = null;
		String[] zfs = null;
		String[] bvs = null;
		// For "KT=0|KC=CH,ID,IN,MN,MP|ZF=MN,MP|BV=" this gives kt "0", five kcs, zfs [MN, MP] and
		// bvs holding one empty string. Segments are tested by substring in the order KC, ZF, BV,
		// KT, so a segment containing several markers goes to the first that matches.
		for (int i = 0; i < values.length; i++) {
			if (values[i].contains("KC")) {
				try {
					// "KC=" splits to a single element, so the [1] access throws and the catch
					// leaves kcs null.
					kcs = values[i].split("=")[1]
							.split(",");
					data.setKcs(kcs);
				} catch (Exception e) {
					data.setKcs(null);
					e.printStackTrace();
				}
			} else if (values[i].contains("ZF")) {
				try {
					zfs = values[i].split("=")[1]
							.split(",");
					data.setZfs(zfs);
				} catch (Exception e) {
					data.setZfs(null);
					e.printStackTrace();
				}
			} else if (values[i].contains("BV")) {
				// Limit -1 keeps the empty value, so "BV=" yields an array holding one empty
				// string instead of throwing.
				String bvValue = values[i].split("=", -1)[1];
				bvs = bvValue.split(",");
				data.setBvs(bvs);
			} else if (values[i].contains("KT")) {
				try {
					// Only the first comma-separated value is kept; for example, "KT=0,1" gives
					// "0".
					kt = values[i].split("=")[1].split(",")[0];
					data.setKt(kt);
				} catch (Exception e) {
					data.setKt(null);
					e.printStackTrace();
				}
			}
		}
		return data;
	}
}
