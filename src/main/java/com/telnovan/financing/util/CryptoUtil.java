package com.telnovan.financing.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * 功能描述：加密/解密、Base64编码/解码、十六进制转字节等工具方法<br>
 */
@SuppressLint({"DefaultLocale", "TrulyRandom"})
public class CryptoUtil {

    /**
     * 默认秘钥
     */
    private static final String DEFAULT_KEY = "REPLACE_WITH_24BYTE_KEY!";

    /**
     * This array is a lookup table that translates 6-bit positive integer
     * index values into their "Base64 Alphabet" equivalents as specified in
     * Table 1 of RFC 2045.
     */
    private static final char ENCODE_TABLE[] = buildEncodeTable();

    /**
     * Encode a 6-bit integer as a character.
     *
     * @param i 6-bit integer
     * @return The character representation of input
     */
    protected static char encodeSextet(final int i) {
        return ENCODE_TABLE[i & 0x3f];
    }

    /**
     * Build the encode lookup table array.
     *
     * @return encode lookup table array
     */
    private static char[] buildEncodeTable() {
        final char table[] = new char[64];
        for (int i = 0; i < 26; i++) {
            table[i] = (char) (i + 'A');
        }
        for (int i = 26; i < 52; i++) {
            table[i] = (char) (i - 26 + 'a');
        }
        for (int i = 52; i < 62; i++) {
            table[i] = (char) (i - 52 + '0');
        }
        table[62] = '+';
        table[63] = '/';
        return table;
    }

    /**
     * Return the length of the byte[] that will be needed to
     * hold the Base64-decoded bytes, or -1 if the input is invalid.
     * @param chars The Base64 encoded characters.
     * @return The number of bytes to be returned from the {@code decode} call.
     */
    private static int decodedLength(final char[] chars) {
        //
        // First pass:  Calculate length as if no '=' padding.
        //
        int length = 0;
        int i;
        final int len = chars.length;
        for (i = 0; i < len; i++) {
            final char c = chars[i];
            if (c == '=') {
                break;
            } else if (c >= 256) {
                return -1;
            } else if (DECODE_TABLE[c] != -1) {
                length++;
            }
            // Note: we explicitly ignore all invalid characters.
        }

        //
        // Second pass:  Account for '=' padding.
        //
        int numPad = 0;
        for (; i < len; i++) {
            final char c = chars[i];
            if (c == '=') {
                // Found a pad -- start counting them.
                numPad++;
            } else if (c >= 256) {
                return -1;
            } else if (DECODE_TABLE[c] != -1) {
                // We found a non-pad character.  It shouldn't be there.
                return -1;
            }
        }

        //
        // Unusual case -- stuff trailing '=' padding.
        //
        if (numPad > 2) {
            return -1;
        }

        //
        // The characters must form complete groups of four.
        //
        if ((length + numPad) % 4 != 0) {
            return -1;
        }

        //
        // Calculate the length as comprised of 2 parts:
        //
        length = ((length + numPad) / 4) * 3 - numPad;
        return (length);
    }

    /**
     * This array is a lookup table that translates Unicode characters drawn
     * from the "Base64 Alphabet" (as specified in Table 1 of RFC 2045)
     * into their 6-bit positive integer equivalents.  Characters that are not
     * in the Base64 alphabet but fall within the bounds of the array are
     * translated to -1.
     *
     * <p>Note: '=' is a special case which is actually mapped to 127 for
     * technical reasons.
     */
    private static final byte DECODE_TABLE[] = buildDecodeTable();

    /**
     * Build the decode lookup table array.
     *
     * @return decode lookup table array
     */
    private static byte[] buildDecodeTable() {
        final byte[] decode = new byte[256];
        for (int i = 0; i < decode.length; i++) {
            decode[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decode[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decode[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decode[i] = (byte) (i - '0' + 52);
        }
        decode['+'] = 62;
        decode['/'] = 63;
        decode['='] = 127;
        return decode;
    }

    /**
     * Base64-encodes a byte array.
     *
     * @param bytes The byte array to encode.
     * @return A String containing the Base64 encoding of the
     *         binary data.
     */
    public static String base64Encode(final byte bytes[]) {
        final StringBuffer sb = new StringBuffer(bytes.length * 4 / 3);

        for (int i = 0; i < bytes.length; i += 3) {
            switch (bytes.length - i) {
                case 1:
                    sb.append(encodeSextet(bytes[i] >> 2));
                    sb.append(encodeSextet((bytes[i] & 0x3) << 4));
                    sb.append("==");
                    break;

                case 2:
                    sb.append(encodeSextet(bytes[i] >> 2));
                    sb.append(encodeSextet(((bytes[i] & 0x3) << 4)
                            | ((bytes[i + 1] >> 4) & 0xf)));
                    sb.append(encodeSextet((bytes[i + 1] & 0xf) << 2));
                    sb.append("=");
                    break;

                default:
                    sb.append(encodeSextet(bytes[i] >> 2));
                    sb.append(encodeSextet(((bytes[i] & 0x3) << 4)
                            | ((bytes[i + 1] >> 4) & 0xf)));
                    sb.append(encodeSextet(((bytes[i + 1] & 0xf) << 2)
                            | ((bytes[i + 2] >> 6) & 0x3)));
                    sb.append(encodeSextet(bytes[i + 2] & 0x3f));
                    break;
            }
        }
        return (sb.toString());
    }

    /**
     * Base64-decode a String.
     * @param str The String to decode.
     * @return The decoded bytes, or null if the String is not valid Base64.
     */
    public static byte[] base64Decode(final String str) {
        final char[] chars = str.toCharArray();
        final int len = decodedLength(chars);
        if (len == -1) {
            return null;
        }
        final byte[] out = new byte[len];

        // collects four 6-bit values ('=' counts as 127), then writes up to three bytes
        final byte[] quad = new byte[4];
        int quadIndex = 0;
        int index = 0;

        final int length = chars.length;
        for (int ix = 0; ix < length; ix++) {
            final byte value = DECODE_TABLE[chars[ix]];
            if (value != -1) {
                quad[quadIndex++] = value;
            }
            if (quadIndex == 4) {
                out[index++] = (byte) (quad[0] << 2 | quad[1] >> 4);
                if (quad[2] != 127) {
                    out[index++] = (byte) (quad[1] << 4 | quad[2] >> 2);
                }
                if (quad[3] != 127) {
                    out[index++] = (byte) (quad[2] << 6 | quad[3]);
                }
                quadIndex = 0;
            }
        }

        // an incomplete group of four left over means the input was malformed
        if (quadIndex != 0) {
            throw new IllegalStateException();
        }

        return out;
    }

    /**
     * 3DES解密
     *
     * @param key  解密密匙
     * @param dataBytes 要解密的字节数据
     * @return 解密后的字节数据
     * @throws Exception
     */
    public static byte[] desDecrypt(SecretKey key, byte[] dataBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(dataBytes);
    }

    /**
     * 3DES加密
     *
     * @param key  加密密匙
     * @param dataBytes 要加密的字节数据
     * @return 加密后的字节数据
     * @throws Exception
     */
    public static byte[] desEncrypt(SecretKey key, byte[] dataBytes) throws Exception {
        final Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(dataBytes);
    }

    /**
     * 根据字节数组生成DES密匙对象
     *
     * @param keyBytes 字节数据
     * @return DES密匙对象
     */
    public static SecretKey toDesKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, "DESEDE");
    }

    /**
     * 字符串加密
     *
     * @param text   需要加密的字符串（明文）
     * @param keystr 密钥字符串
     * @return 加密后的Base64字符串
     */
    public static String encrypt(String text, String keystr) {
        try {
            byte[] dataBytes = text.getBytes();
            byte[] keyBytes = keystr.getBytes();
            dataBytes = desEncrypt(toDesKey(keyBytes), dataBytes);
            return base64Encode(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串解密
     *
     * @param base64str 需要解密的字符串（密文）
     * @param keystr    密钥字符串
     * @return 解密后的字符串（明文）
     */
    public static String decrypt(String base64str, String keystr) {
        if (!TextUtils.isEmpty(base64str)) {
            try {
                byte[] dataBytes = base64Decode(base64str);
                byte[] keyBytes = keystr.getBytes();
                dataBytes = desDecrypt(toDesKey(keyBytes), dataBytes);
                return new String(dataBytes, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 转换为十六进制字符串
     *
     * @param b byte[] 待转换数组
     * @return 转换后的字符串
     */
    public static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xff);
            if (stmp.length() == 1) {
                sb.append('0');
            }
            sb.append(stmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 从十六进制字符串还原字节数组
     *
     * @param in String 待转换数组
     * @return 转换后的byte数组
     */
    public static byte[] fromHex(String in) {
        if (in.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[in.length() / 2];
            for (int i = 0; i < in.length() / 2; i++) {
                int high = Integer.parseInt(in.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(in.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            }
            return result;
        }
    }

    /**
     * 默认加密函数
     *
     * @param text 需要加密的字符串（明文）
     * @return 加密后的字符串（密文）
     */
    public static String encryptDefault(String text) {
        return CryptoUtil.encrypt(text, DEFAULT_KEY);
    }

    /**
     * 默认解密函数
     *
     * @param base64str 需要解密的字符串（密文）
     * @return 解密后的字符串（明文）
     */
    public static String decryptDefault(String base64str) {
        return CryptoUtil.decrypt(base64str, DEFAULT_KEY);
    }

}
