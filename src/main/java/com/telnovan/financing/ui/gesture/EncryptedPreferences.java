/*
 * Stores typed values in a SharedPreferences file chosen per user tag from UserStore, passing
 * every non-empty key and String value through CryptoUtil. Each call goes through getPreferences,
 * which reopens the file whenever the tag differs from the cached one, so reads and writes always
 * hit the current user's file. int, long, float, boolean and String-set values are stored as
 * given; only their keys are encrypted. Writes use commit and return its result.
 */
package com.telnovan.financing.ui.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnovan.financing.util.CryptoUtil;
import com.garsara.util.HashUtils;

import java.util.Set;

/**
 * 类描述：加密保存存储所有可以保存的类型，key均进行加密，String类型的value也进行加密，包括：<br/>
 * String、Set<String>、int、float、long、boolean
 * 依赖于SharedPreferences
 * 本类依赖于UserStore以读取Context，并且会以UserStore#getUserTag的返回值生成文件名。
 */
public class EncryptedPreferences {
    private static final boolean DEBUG = true;

    /**
     * The cached file and the tag it was opened for are shared by every static method and are
     * replaced together.
     */
    private static SharedPreferences prefs;
    private static String currentTag;

    /**
     * 获取SharedPreferences，根据{@link UserStore#getUserTag()}返回值生成文件名，tag变化时重新创建
     */
    public static SharedPreferences getPreferences() {
        String tag = UserStore.getUserTag();
        // The file is reopened when none is open yet, or when the previous tag differs
        // from the current one, including a change from an empty or null previous tag.
        if (prefs == null || !TextUtils.equals(currentTag, tag)) {
            if (DEBUG) {
                System.out.println("\"tag\" is changed, create preferences.......");
            }
            currentTag = tag;
            // Hashing "telnovan_<tag>" gives each user tag its own file. A null tag formats as
            // "null".
            String fileName = HashUtils.hash(String.format("%s_%s", "telnovan", currentTag));
            prefs = UserStore.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean putString(String key, String value) {
        return getPreferences().edit().putString(encrypt(key), encrypt(value)).commit();
    }

    public static String getString(String key, String defValue) {
        // The default is encrypted too so that decrypt can run on whatever comes back: a missing
        // key returns decrypt(encrypt(defValue)), and a null default passes through both as null.
        return decrypt(getPreferences().getString(encrypt(key), encrypt(defValue)));
    }

    public static boolean putInt(String key, int value) {
        // Numbers and booleans are stored unencrypted; only the key is transformed.
        return getPreferences().edit().putInt(encrypt(key), value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(encrypt(key), defValue);
    }

    public static boolean putLong(String key, long value) {
        return getPreferences().edit().putLong(encrypt(key), value).commit();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(encrypt(key), defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return getPreferences().edit().putBoolean(encrypt(key), value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(encrypt(key), defValue);
    }

    public static boolean putFloat(String key, float value) {
        return getPreferences().edit().putFloat(encrypt(key), value).commit();
    }

    public static float getFloat(String key, float defValue) {
        return getPreferences().getFloat(encrypt(key), defValue);
    }

    @SuppressLint("NewApi")
    public static boolean putStringSet(String key, Set<String> values) {
        return getPreferences().edit().putStringSet(encrypt(key), values).commit();
    }

    @SuppressLint("NewApi")
    public static Set<String> getStringSet(String key, Set<String> defValues) {
        return getPreferences().getStringSet(encrypt(key), defValues);
    }

    public static boolean contains(String key) {
        // Keys are matched by their encrypted form, so every lookup relies on encryptDefault
        // giving the same output for the same input.
        return getPreferences().contains(encrypt(key));
    }

    public static void clear() {
        // Clears only the file of the current tag; other users' files stay.
        getPreferences().edit().clear().commit();
    }

    private static String encrypt(String data) {
        // Null and empty strings skip CryptoUtil and are returned unchanged.
        if (!TextUtils.isEmpty(data)) {
            return CryptoUtil.encryptDefault(data);
        }
        return data;
    }

    private static String decrypt(String encrypted) {
        if (!TextUtils.isEmpty(encrypted)) {
            return CryptoUtil.decryptDefault(encrypted);
        }
        return encrypted;
    }


}
