package com.welmebex.mp.lib.utils;

import com.payease.andrjson.base64.BASE64Decoder;
import com.payease.andrjson.base64.BASE64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Hashtable;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 
 * 
 * <pre>
 *     RSA安全编码组件
 * </pre>
 */
public class RsaPayease {

	/**
	 * <pre>
	 * RSA算法
	 * </pre>
	 */
	protected static final String ALGORITHM = "RSA";
	/**
	 * <pre>
	 * 系统默认实现
	 * </pre>
	 */
	protected static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	/**
	 * <pre>
	 * 算法指定格式
	 * </pre>
	 */
	protected static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	private static RsaPayease rsaPayease = null;
	BASE64Encoder base64En = new BASE64Encoder();
	BASE64Decoder base64De = new BASE64Decoder();

	/**
	 * <pre>
	 * 用来存放密钥
	 * </pre>
	 */
	private Map keyPairMap = new Hashtable();

	/**
	 * <pre>
	 * 构造函数
	 * </pre>
	 */
	private RsaPayease() {
	}

	/**
	 * <pre>
	 * 取得本类对象的实例
	 * </pre>
	 * 
	 * @return RsaPayease
	 */
	public static RsaPayease getInstance() {
		if (rsaPayease == null) {
			System.out.println("new Instance...");
			rsaPayease = new RsaPayease();
		}
		return rsaPayease;
	}

	/**
	 * 
	 * <pre>
	 * 重置
	 * </pre>
	 */
	public void reset() {
		keyPairMap = null;
		keyPairMap = new Hashtable();
	}

	/**
	 * 
	 * <pre>
	 * 初始化密钥文件
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param publickeyFile
	 *            DataInputStream 公钥文件
	 * @param privatekeyFile
	 *            DataInputStream 私钥文件
	 */
	public void initKeyPair(int keyId, DataInputStream publickeyFile, DataInputStream privatekeyFile) {
		Map keyinfo = new Hashtable();
		keyinfo.put("PublicKeyFile", publickeyFile);
		keyinfo.put("PrivateKeyFile", privatekeyFile);
		keyPairMap.put(keyId, keyinfo);
	}

	/**
	 * 
	 * <pre>
	 * 装入私钥
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @throws IOException
	 * @throws GeneralSecurityException
	 *             java.security.PrivateKey
	 */
	private synchronized PrivateKey loadPrivateKey(int keyId) throws IOException, GeneralSecurityException {
		PrivateKey privateKey = null;
		DataInputStream privatekeyFile = null;
		Map keyinfo = null;
		if (keyPairMap.get(keyId) != null) {
			keyinfo = (Map) keyPairMap.get(keyId);
		} else {
			new Exception("没有找到对应的密钥!");
		}

		if (keyinfo.get("PrivateKey") != null) {
			privateKey = (PrivateKey) keyinfo.get("PrivateKey");
		} else {
			privatekeyFile = (DataInputStream) keyinfo.get("PrivateKeyFile");
			System.out.println("loadPrivateKey from file...");
			ByteArrayOutputStream keyOut = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = privatekeyFile.read(buf)) != -1) {
				keyOut.write(buf, 0, n);
			}
			privatekeyFile.close();
			byte[] key = keyOut.toByteArray();
			privateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(key));
			keyinfo.put("PrivateKey", privateKey);
		}

		return privateKey;
	}

	/**
	 * 
	 * <pre>
	 * 加载cer证书中的公钥
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws InvalidKeySpecException
	 * @throws CertificateException
	 * @throws KeyStoreException
	 *             java.security.PublicKey
	 */
	private synchronized PublicKey loadCertificate(int keyId) throws NoSuchAlgorithmException, IOException,
			InvalidKeySpecException, CertificateException, KeyStoreException
	{

		PublicKey publicKey = null;
		DataInputStream publickeyFile = null;

		Map keyinfo = null;
		if (keyPairMap.get(keyId) != null) {
			keyinfo = (Map) keyPairMap.get(keyId);
		} else {
			new Exception("没有找到对应的密钥!");
		}

		if (keyinfo.get("PublicKey") != null) {
			publicKey = (PublicKey) keyinfo.get("PublicKey");
		} else {
			publickeyFile = (DataInputStream) keyinfo.get("PublicKeyFile");
			System.out.println("loadCertificate from file...");
			CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
			java.security.cert.Certificate certificate = certificatefactory.generateCertificate(publickeyFile);
			publicKey = certificate.getPublicKey();
			keyinfo.put("PublicKey", publicKey);
		}
		return publicKey;
	}

	/**
	 * 
	 * <pre>
	 * 公钥加密过程
	 * </pre>
	 * 
	 * @param plainTextData
	 *            初始数据
	 * @param publicKey
	 *            公钥
	 * @return byte[] 加密数据
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 *             java.lang.Exception
	 */
	private static synchronized byte[] PublicKeyEncrypt(byte[] plainTextData, PublicKey publicKey)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException
	{
		Cipher cipher = null;
		cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(plainTextData);
	}

	/**
	 * 
	 * <pre>
	 * 私钥解密过程
	 * </pre>
	 * 
	 * @param cipherData
	 *            密文数据
	 * @param privateKey
	 *            私钥
	 * @return byte[] 解密数据
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 *             java.lang.Exception
	 */
	private static synchronized byte[] PrivateKeyDecrypt(byte[] cipherData, PrivateKey privateKey)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException
	{
		Cipher cipher = null;
		cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(cipherData);
	}

	/**
	 * 
	 * <pre>
	 * 私钥加密过程
	 * </pre>
	 * 
	 * @param plainTextData
	 *            明文数据
	 * @param privateKey
	 *            私钥
	 * @return byte[] 加密数据
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 *             java.lang.Exception
	 */
	public static byte[] PrivateKeyEncrypt(byte[] plainTextData, PrivateKey privateKey)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException
	{
		Cipher cipher = null;
		cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		return cipher.doFinal(plainTextData);
	}

	/**
	 * <pre>
	 * 公钥解密过程
	 * </pre>
	 * 
	 * @param cipherData
	 *            密文数据
	 * @param publicKey
	 *            公钥
	 * @return byte[] 解密数据
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 *             java.lang.Exception
	 */
	private static byte[] PublicKeyDecrypt(byte[] cipherData, PublicKey publicKey) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		Cipher cipher = null;
		cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		return cipher.doFinal(cipherData);
	}

	/**
	 * 
	 * <pre>
	 * 私钥数据签名过程
	 * </pre>
	 * 
	 * @param sourceData
	 *            签名数据
	 * @param privateKey
	 *            私钥
	 * @return byte[] 签名值
	 * @throws GeneralSecurityException
	 *             java.lang.Exception
	 */
	private static synchronized byte[] PrivateKeySign(byte[] sourceData, PrivateKey privateKey)
			throws GeneralSecurityException {
		Signature signature = null;
		signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initSign(privateKey);
		signature.update(sourceData);
		return signature.sign();
	}

	/**
	 * 
	 * <pre>
	 * 公钥数据验证签名过程
	 * </pre>
	 * 
	 * @param sourceData
	 *            签名数据
	 * @param sign
	 *            签名值
	 * @param publicKey
	 *            公钥
	 * @return boolean true-验证签名通过 false-验证签名不通过
	 * @throws GeneralSecurityException
	 *             java.lang.Exception
	 */
	private static synchronized boolean PublicKeyVerify(byte[] sourceData, byte[] sign, PublicKey publicKey)
			throws GeneralSecurityException {
		Signature signature = null;
		signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(publicKey);
		signature.update(sourceData);
		return signature.verify(sign);
	}

	/**
	 * 
	 * <pre>
	 * 公钥加密过程
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param plainText
	 *            String 初始数据
	 * @return String 加密数据
	 */
	public String PublicKeyEncrypt(int keyId, String plainText) {
		String cipherText = null;
		try {
			PublicKey publicKey = loadCertificate(keyId);
			System.out.println(publicKey.toString());
			byte[] platin = plainText.getBytes("GBK");
			byte[] cipher = PublicKeyEncrypt(platin, publicKey);
			cipherText = base64En.encode(cipher);
		} catch (Exception e) {
			System.out.println("公钥加密异常");
			e.printStackTrace();
		}
		return cipherText;
	}

	/**
	 * <pre>
	 * 私钥加密过程
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param plainText
	 *            String 已知明文
	 * @return String 加密数据
	 */
	public String PrivateKeyEncrypt(int keyId, String plainText) {
		String cipherText = null;
		try {
			PrivateKey privateKey = loadPrivateKey(keyId);
			byte[] platin = plainText.getBytes("GBK");
			byte[] cipher = PrivateKeyEncrypt(platin, privateKey);
			cipherText = base64En.encode(cipher);
		} catch (Exception e) {
			System.out.println("私钥加密异常");
			e.printStackTrace();
		}
		return cipherText;
	}

	/**
	 * 
	 * <pre>
	 * 公钥解密过程
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param cipherText
	 *            String 已知密文
	 * @return String 解密数据
	 */
	public String PublicKeyDecrypt(int keyId, String cipherText) {
		String plainText = null;
		try {
			PublicKey publicKey = loadCertificate(keyId);
			byte[] cipherbt = base64De.decodeBuffer(cipherText);
			byte[] plain = PublicKeyDecrypt(cipherbt, publicKey);
			plainText = new String(plain, "GBK");
		} catch (Exception e) {
			System.out.println("RSA公钥解密异常");
			e.printStackTrace();
		}
		return plainText;
	}

	/**
	 * <pre>
	 * 私钥解密过程
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param cipherText
	 *            String 密文数据
	 * @return String 解密明文
	 */
	public String PrivateKeyDecrypt(int keyId, String cipherText) {
		String plainText = null;
		try {
			PrivateKey privateKey = loadPrivateKey(keyId);
			byte[] cipherbt = base64De.decodeBuffer(cipherText);
			byte[] plain = PrivateKeyDecrypt(cipherbt, privateKey);
			plainText = new String(plain, "GBK");
		} catch (Exception e) {
			System.out.println("RSA私钥解密异常");
			e.printStackTrace();
		}
		return plainText;
	}

	/**
	 * 
	 * <pre>
	 * 私钥签名
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param sourceData
	 *            String 初始数据
	 * @return String 签名值
	 */
	public String PrivateKeySign(int keyId, String sourceData) {
		String signData = null;
		try {
			PrivateKey privateKey = loadPrivateKey(keyId);
			byte[] sourcebt = sourceData.getBytes("GBK");
			byte[] signbt = PrivateKeySign(sourcebt, privateKey);
			signData = base64En.encodeBuffer(signbt);
		} catch (Exception e) {
			System.out.println("RSA私钥签名异常");
			e.printStackTrace();

		}
		return signData;
	}

	/**
	 * 
	 * <pre>
	 * 公钥验签
	 * </pre>
	 * 
	 * @param keyId
	 *            int 密钥标识
	 * @param sourceData
	 *            String 初始数据
	 * @param signData
	 *            String 签名值
	 * @return boolean true-验证签名通过 false-验证签名不通过
	 */
	public boolean PublicKeyVerify(int keyId, String sourceData, String signData) {
		boolean verify = false;
		try {
			PublicKey publicKey = loadCertificate(keyId);
			byte[] sourcebt = sourceData.getBytes("GBK");
			byte[] signbt = base64De.decodeBuffer(signData);
			verify = PublicKeyVerify(sourcebt, signbt, publicKey);
		} catch (Exception e) {

			System.out.println("RSA公钥验签异常");
			e.printStackTrace();
		}
		return verify;
	}

	/**
	 * 
	 * <pre>
	 * 获取密钥对
	 * </pre>
	 * 
	 * @return Map 密钥对
	 */
	public Map getKeyPairMap() {
		return keyPairMap;
	}

	public static String encodeStr(DataInputStream publickeyFile, DataInputStream privatekeyFile, String loginKey) {
		RsaPayease rsa = RsaPayease.getInstance();
		rsa.initKeyPair(2, publickeyFile, privatekeyFile);
		String cipherText = rsa.PublicKeyEncrypt(2, loginKey);
		System.out.println("公钥加密密文：" + cipherText);
		return cipherText;
	}

	public static String decodeStr(String cipherText) {
		RsaPayease rsa = RsaPayease.getInstance();
		return rsa.PublicKeyDecrypt(2, cipherText);
	}

	public static void main(String[] args) {
		try
		{
			RsaPayease rsaPayease = RsaPayease.getInstance();

			String str3 = "SifYwpgeqcrFPOXTej7g57Unf93ND/HK0yV1fyHRtv0ThaPn2Ck/We93Br0J1lRhbYnR7Hze1AJqRTdQT8NsyLMZ+js/+VPGRONH71puB+XrwEnHKV4+HlvN1xEaverT5JbRrZmVFTaTf17hHEPS1NeEDzCFC+yZB5nMfw6fgBfYjUBYqnXOKnyFpy37YjQlwd/KVUBjoPWwwZIljekLuJDN8o0Bx0zmafWiDrae5JmFyipm1XCfzu4ywkZumf3juJNZI7Akf1kax1Z84VsTov4GzFkXb0wTcfuwuiwdzPuUDmEhGCLdAl3xuPtiWysbTDDmfX/MjrV5Oyazn3NCyw==";
			String str4 = "6057201302184";
			boolean bl = rsaPayease.PublicKeyVerify(1, str4, str3);
			System.out.println("公钥验签：" + bl);

			System.out.println("公钥加密原文：" + str4);
			String str5 = rsaPayease.PublicKeyEncrypt(1, str4);
			System.out.println("公钥加密密文：" + str5);
			String str6 = rsaPayease.PrivateKeyDecrypt(1, rsaPayease.PublicKeyEncrypt(1, str4));
			System.out.println("私钥解密明文：" + str6);

			System.out.println("私钥加密密文：" + rsaPayease.PrivateKeyEncrypt(1, str4));
			String str7 = rsaPayease.PublicKeyDecrypt(1, rsaPayease.PrivateKeyEncrypt(1, str4));
			System.out.println("公钥解密明文：" + str7);

			String str8 = rsaPayease.PrivateKeySign(1, str4);
			System.out.println("私钥签名：" + str8);
			System.out.println("公钥验签：" + rsaPayease.PublicKeyVerify(1, str4, rsaPayease.PrivateKeySign(1, str4)));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * <pre>
	 * 验证签名（用公钥对传入的签名验签）
	 * </pre>
	 * 
	 * @param plainText
	 * @param cipherText
	 */
	public static boolean publicKeyVerfiy(String plainText, String cipherText) {
		RsaPayease rsa = RsaPayease.getInstance();
		// 公钥验签
		boolean verify = rsa.PublicKeyVerify(2, plainText, cipherText);
		System.out.println("公钥验签：" + verify);
		return verify;
	}
}
