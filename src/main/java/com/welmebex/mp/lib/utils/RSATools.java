package com.welmebex.mp.lib.utils;

import android.content.Context;

/**
 * RSA 加密（网关公钥证书为 DER 编码，见 KeyUtils.RSA_CERT）
 */
public class RSATools {

	public static String enRsaDerStr(Context context, String str) {
		return KeyUtils.getRSAEncrypt(context, str);
	}
}
