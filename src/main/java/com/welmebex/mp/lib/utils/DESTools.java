/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, with ciphertext carried as
 * Base64 text. encrypt, decrypt and decrypt1 use the key bytes as both the key and the IV.
 * Maxencrypt and Maxdecrypt take a separate IV string. Each of these methods builds its own Cipher
 * per call. On failure decrypt throws a RuntimeException, while the others print the stack trace
 * and return an empty string. getActualMaximum gives the number of days in a month.
 */
package com.welmebex.mp.lib.utils;

import com.payease.andrjson.base64.BASE64Decoder;
import com.payease.andrjson.base64.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESTools {

	private static Cipher encryptCipher;// 加密器

	private static Cipher decryptCipher; // 解密器，解密

	private static byte[] secretKey;

	private static Random random = new Random();

	private static BASE64Decoder base64Decoder = new BASE64Decoder();

	private static BASE64Encoder base64Encoder = new BASE64Encoder();

	private static final String ALGORITHM = "DES/CBC/PKCS5Padding";

	/**
	 * 测试
	 */
	public static void main(String[] args) throws IOException, ParseException {
		
		 // Decrypts a fixed sample and prints it; any failure surfaces as a RuntimeException from
		 // decrypt.
		 String str1=decrypt("testtest", "6RliLJkxVck=");
		 System.out.println("--"+str1);
		
	}

	/**
	 * For example, "202402" gives 29 and "202302" gives 28, while null or "" uses the current
	 * month. Text that does not start with six digits makes parse throw ParseException. Parsing is
	 * lenient by default, so "202413" rolls into January of the next year and gives 31.
	 */
	public static int getActualMaximum(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		Calendar a = Calendar.getInstance();
		// 未给出日期时按当前月份计算
		if (date != null && date.length() > 0) {
			a.setTime(sdf.parse(date));
		}
		return a.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	public static String encrypt(String key, String value) {
		// The key must encode to exactly 8 bytes in the platform default charset. Fewer bytes fail
		// in DESKeySpec, and more give a wrong-length IV at init. In both cases the exception is
		// caught and "" is returned.
		byte[] secretKey = key.getBytes();
		String resu = "";
		try {
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(secretKey);
            
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey sk = keyFactory.generateSecret(dks);
            
            // Cipher对象实际完成加密操作
            IvParameterSpec iv = new IvParameterSpec(secretKey);// 使用CBC模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance(ALGORITHM);

            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, sk, iv);

            // 正式执行加密操作
            byte[] results = cipher.doFinal(value.getBytes());
            resu = base64Encoder.encode(results);// 进行base64
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return resu;

	}

	public static String decrypt(String key, String value) throws UnsupportedEncodingException {
		// The same 8-byte key rule as encrypt applies, and value must be the Base64 text that
		// encrypt produces with the same key.
		byte[] secretKey = key.getBytes();
		String v="";
		try {
            // DESKeySpec是一个包装类，包装了密匙的原始数据为byte数组
            DESKeySpec dks = new DESKeySpec(secretKey);
            
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey sk = keyFactory.generateSecret(dks);
            
            // Cipher对象实际完成解密操作
            IvParameterSpec iv = new IvParameterSpec(secretKey);// 使用CBC 模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, sk, iv);
            
            // 正式执行解密操作
            byte[] results = cipher.doFinal(base64Decoder.decodeBuffer(value));
            // The plaintext bytes are decoded with the platform default charset, so a round trip
            // through encrypt matches only when both sides use the same default.
            v=new String(results);
            
        } catch (Exception e) {
        	throw new RuntimeException(e);
        }
		return v;

	}
	public static String decrypt1(String key, String value) throws UnsupportedEncodingException {
		// The key is encoded as GB2312 instead of the default charset; an ASCII key gives the same
		// bytes either way, while the plaintext is still decoded with the default charset.
		byte[] secretKey = key.getBytes("GB2312");
		String v="";
		try {
            // DESKeySpec是一个包装类，包装了密匙的原始数据为byte数组
            DESKeySpec dks = new DESKeySpec(secretKey);
            
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey sk = keyFactory.generateSecret(dks);
            
            // Cipher对象实际完成解密操作
            IvParameterSpec iv = new IvParameterSpec(secretKey);// 使用CBC 模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, sk, iv);
            
            // 正式执行解密操作
            byte[] results = cipher.doFinal(base64Decoder.decodeBuffer(value));
            v=new String(results);
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return v;

	}
	/**
	 * DESKeySpec reads only the first 8 bytes of desKey and needs at least 8, while desIv must
	 * encode to exactly 8 bytes for the CBC IV; otherwise "" is returned.
	 */
	public static String Maxencrypt(String desKey,String desIv, String value) {
		String resu="";
		try {
			// DESKeySpec是一个包装类，包装了密匙的原始数据为byte数组
			DESKeySpec dks = new DESKeySpec(desKey.getBytes());
			
			// 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(dks);
			
			// Cipher对象实际完成加密操作
			IvParameterSpec iv = new IvParameterSpec(desIv.getBytes());// 使用CBC模式，需要一个向量iv
			Cipher cipher = Cipher.getInstance(ALGORITHM);

			// 用密匙初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, sk, iv);
			// 正式执行加密操作
			byte[] results = cipher.doFinal(value.getBytes());
			resu = base64Encoder.encode(results);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	/**
	 * The key and IV rules are the same as in Maxencrypt. A failure returns "", which cannot be
	 * told apart from an encrypted empty string.
	 */
	public static String Maxdecrypt(String desKey,String desIv, String value) {
		String v="";
		try {
			// DESKeySpec是一个包装类，包装了密匙的原始数据为byte数组
			DESKeySpec dks = new DESKeySpec(desKey.getBytes());
			
			// 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(dks);
			
			// Cipher对象实际完成解密操作
			IvParameterSpec iv = new IvParameterSpec(desIv.getBytes());// 使用CBC 模式，需要一个向量iv
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			
			// 用密匙初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, sk, iv);
			
			// 正式执行解密操作
			byte[] results =cipher.doFinal(base64Decoder.decodeBuffer(value));
			v=new String(results);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

}
