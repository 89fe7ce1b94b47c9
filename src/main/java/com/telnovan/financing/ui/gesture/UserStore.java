/*
 * Static store for the logged-in user. Most profile fields go through EncryptedPreferences under
 * plain keys. The user tag and the last username live in a separate preferences file whose keys
 * are passed through CryptoUtil.encryptDefault. Avatars are cached in memory per login id and
 * saved to external storage under a per-user path. setContext should run before anything that
 * calls getPrefs.
 */
package com.telnovan.financing.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.App;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.util.CryptoUtil;
import com.telnovan.financing.util.FileUtils;
import com.garsara.util.ImageConverter;
import com.garsara.util.StringCipher;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UserStore {
	/**
	 * The file name and keys are computed once, when the class loads.
	 */
	private static final String PREFS_NAME = StringCipher.decode("user_tag_preferences");
	private static final String USER_TAG_KEY = CryptoUtil.encryptDefault("user_tag");
	private static final String DEFAULT_USER_TAG = CryptoUtil.encryptDefault("0");
	private static final String LAST_USERNAME_KEY = CryptoUtil.encryptDefault("last_username");
	private static Context appContext;
	/**
	 * Created on first use and then kept, so a later setContext call does not change which
	 * instance is used.
	 */
	private static SharedPreferences prefs;
	/**
	 * Keyed as "ID" plus the login id, for example "ID42". Entries are never removed.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	public static void setContext(Context context) {
		appContext = context;
		if (appContext == null) {
			appContext = App.appContext;
		}
	}

	public static Context getContext() {
		return appContext;
	}

	private static SharedPreferences getPrefs() {
		if (prefs == null) {
			// Without an earlier setContext call, getContext returns null and this line throws.
			prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public static void saveUser(UserBean user) {
		if (user == null) {
			user = new UserBean();
		}
		// String concatenation turns null fields into the text "null", so a new UserBean still
		// yields a tag.
		String value = StringCipher.decode(user.mobile + user.lenderLoginId + ApiUrls.API_URL);
		getPrefs().edit().putString(USER_TAG_KEY, value).commit();
	}

	/**
	 * 获得用户唯一标识
	 */
	public static String getUserTag() {
		// When no tag was saved, this returns the encrypted "0" constant.
		return getPrefs().getString(USER_TAG_KEY, DEFAULT_USER_TAG);
	}

	/**
	 * 保存上一个登录用户的用户名
	 */
	public static void setLastUsername(String username) {
		getPrefs().edit().putString(LAST_USERNAME_KEY, username).commit();
	}

	/**
	 * 获得上一个登录用户的用户名
	 */
	public static String getLastUsername() {
		return getPrefs().getString(LAST_USERNAME_KEY, null);
	}

	/**
	 * 判断用户是否已经登录
	 * <p>
	 * 当lenderLoginId > 0且手机号不为空时，返回true；否则，返回false
	 */
	public static boolean isLoggedIn() {
		// A stored id of 0 or below, or an empty mobile, means logged out; the defaults give 0 and
		// null.
		return getLenderLoginId() > 0 && !TextUtils.isEmpty(getMobile());
	}

	/**
	 * 判断用户是否已经通过实名认证
	 */
	public static boolean isCertified() {
		String status = getCertificationStatus();
		// Only "2" counts. The stored default is "1", so an unwritten store reads as uncertified.
		return TextUtils.isEmpty(status) ? false : "2".equals(status);
	}

	/**
	 * 加载用户信息
	 */
	public static UserBean loadUser() {
		UserBean user = new UserBean();
		// isBindBankCard is neither loaded here nor written by saveUserInfo; it has its own
		// accessors.
		user.lenderLoginId = getLenderLoginId();
		user.mobile = getMobile();
		user.realName = getRealName();
		user.cardNum = getCardNum();
		user.isSetTradePwd = getIsSetTradePwd();
		user.certificationStatus = getCertificationStatus();
		return user;
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo(UserBean user) {
		if (user == null) {
			user = new UserBean();
		}
		// The tag is written before the fields, and null fields are passed on as they are.
		saveUser(user);
		setLenderLoginId(user.lenderLoginId);
		setMobile(user.mobile);
		setRealName(user.realName);
		setCardNum(user.cardNum);
		setIsSetTradePwd(user.isSetTradePwd);
		setCertificationStatus(user.certificationStatus);
	}

	public static int getLenderLoginId() {
		return EncryptedPreferences.getInt("lenderLoginId", 0);
	}

	public static void setLenderLoginId(int userId) {
		EncryptedPreferences.putInt("lenderLoginId", userId);
	}

	public static String getMobile() {
		return EncryptedPreferences.getString("mobile", null);
	}

	public static void setMobile(String mobile) {
		EncryptedPreferences.putString("mobile", mobile);
	}

	public static String getRealName() {
		return EncryptedPreferences.getString("realName", null);
	}

	public static void setRealName(String realName) {
		EncryptedPreferences.putString("realName", realName);
	}

	public static String getCardNum() {
		return EncryptedPreferences.getString("cardNum", null);
	}

	public static void setCardNum(String cardNum) {
		EncryptedPreferences.putString("cardNum", cardNum);
	}

	public static String getIsSetTradePwd() {
		return EncryptedPreferences.getString("isSetTradePwd", "0");
	}

	/** 是否设置了交易密码：1-已设置；0-未设置 */
	public static void setIsSetTradePwd(String isSetTradePwd) {
		EncryptedPreferences.putString("isSetTradePwd", isSetTradePwd);
	}

	public static String getCertificationStatus() {
		return EncryptedPreferences.getString("certificationStatus", "1");
	}

	public static void setCertificationStatus(String certificationStatus) {
		EncryptedPreferences.putString("certificationStatus", certificationStatus);
	}

	public static boolean isBindBankCard() {
		return EncryptedPreferences.getBoolean("isBindBankCard", false);
	}

	public static void setBindBankCard(boolean isBind) {
		EncryptedPreferences.putBoolean("isBindBankCard", isBind);
	}

	/** 根据返回的0，1判断用户是否已设置交易密码 */
	public static boolean isSetTradePwd() {
		// The default "0" makes this false until "1" is stored.
		return "1".equals(getIsSetTradePwd());
	}

	/** 保存用户头像 */
	public static void saveUserIcon(Bitmap bitmap) {
		// The cache key uses the login id at call time, so saving before the id is set files the
		// icon under 0.
		bitmapCache.put("ID" + getLenderLoginId(), bitmap);
		File iconFile = getIconFile("usericon.png");
		InputStream is = ImageConverter.getInstance().bitmapToStream(bitmap);
		FileUtils.copyStream(is, iconFile);
	}

	/** 获取用户头像 */
	public static Bitmap getUserIcon() {
		int userId = getLenderLoginId();
		Bitmap bitmap = bitmapCache.get("ID" + userId);
		if (bitmap == null) {
			// On a miss, the result is loaded and cached. A null result caches null, so the next
			// call loads again.
			bitmap = FileUtils.loadBitmapFromExternalStorage(getIconPath("usericon.png"));
			bitmapCache.put("ID" + userId, bitmap);
		}
		return bitmap;
	}

	public static Bitmap loadBitmap(String fileName) {
		return null;
	}

	/**
	 * 返回当前用户头像目录下名为fileName的文件，必要时创建其上级目录
	 */
	public static File getIconFile(String fileName) {
		File iconFile = new File(FileUtils.getExternalStorageDir(), getIconPath(fileName));
		// The parent directories are created so the later copy into this file has a place to go.
		if (!iconFile.getParentFile().exists()) {
			iconFile.getParentFile().mkdirs();
		}
		return iconFile;
	}

	/**
	 * getIconFile joins this relative path to the storage dir, while getUserIcon passes it on as
	 * it is.
	 */
	private static String getIconPath(String fileName) {
		// Login id 42 gives ".TelnoVan/42/icon/usericon.png".
		return String.format("%s/%s%s/%s", ".TelnoVan", getLenderLoginId(), "/icon", fileName);
	}

}
