/*
 * Small input helpers that read a whole stream as text and check mobile and ID numbers by regex;
 * both checks return false for null.
 */
package com.welmebex.mp.lib.utils;

import java.io.InputStream;

/**
 * 输入校验和读取文件
 */
public class ToolsUtil {

	/** 读出整个流（资源、assets）为文本 */
	public static String readAssets(InputStream in) {
		return StringUtils.convertStreamToString(in);
	}

	/** 11 位手机号码 */
	public static boolean isMobile(String mobile) {
		// matches needs the whole string, so spaces or a country prefix fail; "13812345678" passes
		// and "12812345678" does not.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 身份证号码：15 位数字，或 17 位数字加校验位（数字或 X） */
	public static boolean isCardNumber(String number) {
		// Only length and characters are checked, not the final check digit, so 17 digits plus "x"
		// passes.
		return number != null && number.matches("\\d{15}|\\d{17}[\\dXx]");
	}
}
