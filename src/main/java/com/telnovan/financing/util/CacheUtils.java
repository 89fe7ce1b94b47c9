/*
 * Stores and loads values as Java-serialized files, one file per key, kept apart by the current
 * user. Every put method ends in saveObject, and every get method ends in readObject, whose result
 * is then checked, cast or parsed into the wanted type, falling back to null or a default.
 * getCacheFile builds the path .TelnoVan/<user tag or MD5 of "0">/data/<MD5 of key> under
 * FileUtils.getFilesDir(App.appContext), so the user tag at call time decides which files are
 * seen. Read and write failures are printed and reported as false, null or the default instead of
 * thrown. A few helpers report storage state and close streams.
 */
package com.telnovan.financing.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.telnovan.financing.App;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.util.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtils {

	private static final String TAG = "CacheUtils";
	/**
	 * Cache files live at ROOT_DIR/<user>/DATA_DIR/<md5 of key>, relative to the files directory.
	 */
	private static final String ROOT_DIR = ".TelnoVan";
	private static final String DATA_DIR = "/data";

	// -------------------- 增 --------------------
	
	/**
	 * 添加任何类型的缓存到文件
	 */
	public static boolean put(String key, Object value) {
		// Although any Object is accepted, saveObject logs and rejects a value that is not
		// Serializable and returns false; JSON values go through putJsonObject or putJsonArray
		// instead.
		return saveObject(key, value);
	}

	/**
	 * 添加可序列化（Serializable）对象到Cache文件
	 * 
	 * @param key
	 *            对应 eg：username / password
	 * @param value
	 *            值
	 * @return 是否保存成功
	 */
	public static boolean putSerializable(String key, Serializable value) {
		return saveObject(key, value);
	}

	/**
	 * 从Cache文件读取可序列化（Serializable）对象
	 * 
	 * @param key
	 *            对应 eg：username / password
	 * @return 那个对象是可序列化的 （Serializable）
	 */
	public static Serializable getSerializable(String key) {
		// Returns null when the key is empty, no file exists or deserialization fails.
		return (Serializable) readObject(key);
	}

	public static boolean putString(String key, String value) {
		return saveObject(key, value);
	}

	public static String getString(String key) {
		return getStringOrDefault(key, null);
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		final Object value = readObject(key);
		// There is no conversion: an Integer stored under this key yields defaultValue, not "5".
		return (value instanceof String) ? (String) value : defaultValue;
	}

	public static boolean putNumber(String key, Number number) {
		return saveObject(key, number);
	}

	public static Number getNumber(String key) {
		// With -1 as the fallback, a stored -1 cannot be told apart from a missing key.
		return getNumberOrDefault(key, -1);
	}

	public static Number getNumberOrDefault(String key, Number defaultValue) {
		Object o = readObject(key);
		return (o instanceof Number) ? (Number) o : defaultValue;
	}

	public static boolean putInt(String key, int value) {
		return saveObject(key, Integer.valueOf(value));
	}

	public static int getInt(String key) {
		return getIntOrDefault(key, -1);
	}

	public static int getIntOrDefault(String key, int defaultValue) {
		Object o = readObject(key);
		// The type must match exactly: a value saved with putLong(key, 5L) and read here gives
		// defaultValue, because a Long is not an Integer.
		return (o instanceof Integer) ? (Integer) o : defaultValue;
	}

	public static boolean putLong(String key, long value) {
		return saveObject(key, Long.valueOf(value));
	}

	public static long getLong(String key) {
		return getLongOrDefault(key, -1);
	}

	public static long getLongOrDefault(String key, long defaultValue) {
		Object o = readObject(key);
		return (o instanceof Long) ? (Long) o : defaultValue;
	}

	public static boolean putFloat(String key, float value) {
		return saveObject(key, Float.valueOf(value));
	}

	public static float getFloat(String key) {
		return getFloatOrDefault(key, -1);
	}

	public static float getFloatOrDefault(String key, float defaultValue) {
		Object o = readObject(key);
		// A value saved with putDouble and read here gives defaultValue, because a Double is not a
		// Float.
		return (o instanceof Float) ? (Float) o : defaultValue;
	}

	public static boolean putDouble(String key, double value) {
		return saveObject(key, Double.valueOf(value));
	}

	public static double getDouble(String key) {
		return getDoubleOrDefault(key, -1);
	}

	public static double getDoubleOrDefault(String key, double defaultValue) {
		Object o = readObject(key);
		return (o instanceof Double) ? (Double) o : defaultValue;
	}

	public static boolean putBoolean(String key, boolean value) {
		return saveObject(key, Boolean.valueOf(value));
	}

	public static boolean getBoolean(String key) {
		// A missing key reads as false, the same as a stored false.
		return getBooleanOrDefault(key, false);
	}

	public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
		Object o = readObject(key);
		return (o instanceof Boolean) ? (Boolean) o : defaultValue;
	}

	/**
	 * 保存 JSONObject 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putJsonObject(String key, JSONObject value) {
		// A null argument is stored as "{}", so a later getJsonObject returns an empty object
		// rather than null.
		if (value == null) {
			value = new JSONObject();
		}
		// The value is kept as its JSON text, a String, so getString on the same key returns that
		// text.
		return saveObject(key, value.toString());
	}

	/**
	 * 从文件读取 JSONObject
	 * 
	 * @return JSONObject
	 */
	public static JSONObject getJsonObject(String key) {
		Object o = readObject(key);
		JSONObject json = null;
		if (o instanceof String) {
			try {
				json = new JSONObject((String) o);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * 保存 JSONArray 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putJsonArray(String key, JSONArray jsonArray) {
		// A null argument is stored as "[]", so reading it back gives an empty array.
		if (jsonArray == null) {
			jsonArray = new JSONArray();
		}
		return saveObject(key, jsonArray.toString());
	}

	/**
	 * 从文件读取 JSONArray 对象
	 * 
	 * @return JSONArray
	 */
	public static JSONArray getJsonArray(String key) {
		Object o = readObject(key);
		JSONArray array = null;
		if (o instanceof String) {
			try {
				array = new JSONArray((String) o);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}

	/**
	 * 保存 List
	 * 
	 * @return 是否成功
	 */
	public static boolean putList(String key, List<?> list) {
		return saveObject(key, list);
	}

	/**
	 * 获取 List
	 * 
	 * @return List<?>
	 */
	public static List<?> getList(String key) {
		Object o = readObject(key);
		// A stored ArrayList or LinkedList also passes here, since both implement List.
		return (o != null && o instanceof List<?>) ? (List<?>) o : null;
	}
	
	/**
	 * 保存 ArrayList
	 * 
	 * @return 是否成功
	 */
	public static boolean putArrayList(String key, ArrayList<?> arrayList) {
		return saveObject(key, arrayList);
	}

	/**
	 * 获取 ArrayList
	 * 
	 * @return ArrayList<?>
	 */
	public static ArrayList<?> getArrayList(String key) {
		Object o = readObject(key);
		// A stored List of another class, such as a LinkedList, returns null here.
		return (o != null && o instanceof ArrayList<?>) ? (ArrayList<?>) o : null;
	}

	/**
	 * 保存 LinkedList对象 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putLinkedList(String key, LinkedList<?> linkedList) {
		return saveObject(key, linkedList);
	}

	/**
	 * 从文件读取 LinkedList对象
	 * 
	 * @return LinkedList
	 */
	public static LinkedList<?> getLinkedList(String key) {
		Object o = readObject(key);
		return (o != null && o instanceof LinkedList<?>) ? (LinkedList<?>) o : null;
	}

	/**
	 * 保存 Map对象 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putMap(String key, Map<?, ?> map) {
		return saveObject(key, map);
	}

	/**
	 * 从文件读取 Map对象
	 * 
	 * @return Map<?, ?>
	 */
	public static Map<?, ?> getMap(String key) {
		Object o = readObject(key);
		// Any stored Map subclass, including HashMap and LinkedHashMap values, passes this check.
		return (o != null && o instanceof Map<?, ?>) ? (Map<?, ?>) o : null;
	}

	/**
	 * 保存 HashMap对象 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putHashMap(String key, HashMap<?, ?> hashMap) {
		return saveObject(key, hashMap);
	}

	/**
	 * 从文件读取 HashMap对象
	 * 
	 * @return HashMap<?, ?>
	 */
	public static HashMap<?, ?> getHashMap(String key) {
		Object o = readObject(key);
		// A stored LinkedHashMap also passes, since it extends HashMap.
		return (o != null && o instanceof HashMap<?, ?>) ? (HashMap<?, ?>) o : null;
	}

	/**
	 * 保存 LinkedHashMap对象 到文件
	 * 
	 * @return 是否操作成功
	 */
	public static boolean putLinkedHashMap(String key, LinkedHashMap<?, ?> linkedHashMap) {
		return saveObject(key, linkedHashMap);
	}

	/**
	 * 从文件读取 LinkedHashMap对象
	 * 
	 * @return LinkedHashMap<?, ?>
	 */
	public static LinkedHashMap<?, ?> getLinkedHashMap(String key) {
		Object o = readObject(key);
		return (o != null && o instanceof LinkedHashMap<?, ?>) ? (LinkedHashMap<?, ?>) o : null;
	}

	// -------------------- 删 --------------------
	
	public static boolean remove(String key) {
		// remove, removeEntry, delete and discard all call removeFile and behave the same.
		return removeFile(key);
	}

	public static boolean removeEntry(String key) {
		return removeFile(key);
	}

	public static boolean delete(String key) {
		return removeFile(key);
	}

	public static boolean discard(String key) {
		return removeFile(key);
	}

	public static boolean removeFile(String key) {
		// The path is resolved under the current user's directory, so a file saved while another
		// user tag was active is not found or deleted.
		return deleteFile(getCacheFile(key));
	}

	public static boolean deleteFile(File f) {
		// Returns false when the file is missing, is a directory, or File.delete fails.
		if (f != null && f.exists() && f.isFile()) {
			return f.delete();
		}
		return false;
	}

	// -------------------- 文件操作 --------------------

	private static boolean saveObject(String key, Object obj) {
		// A null or empty key is refused before any disk access.
		if (TextUtils.isEmpty(key)) {
			Log.w(TAG, "key is null");
			return false;
		}
		// instanceof is false for null, so putting a null value returns false and leaves any
		// existing file for that key unchanged.
		if (!(obj instanceof Serializable)) {
			Log.w(TAG, "obj not implements Serializable");
			return false;
		}
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		try {
			// createCacheFile ensures the parent directories and the file exist, and
			// FileOutputStream then truncates it, so each save replaces the previous value
			// entirely.
			File f = createCacheFile(key);
			// If the file could not be created, nothing is written and false is returned.
			if (f != null && f.exists()) {
				fos = new FileOutputStream(f);
				if (fos != null) {
					oos = new ObjectOutputStream(fos);
					if (oos != null) {
						oos.writeObject(obj);
						// The finally block still runs after this return, closing oos first so its
						// buffered bytes are flushed into fos before fos is closed.
						return true;
					}
				}
			}
		} catch (Exception e) {
			// If writeObject throws, the file keeps whatever bytes were already written, and a
			// later read of that key fails and returns null.
			e.printStackTrace();
		} finally {
			closeQuietly(oos);
			closeQuietly(fos);
		}
		return false;
	}

	private static Object readObject(String key) {
		// An empty key gives null, which each typed getter turns into its default.
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		Object obj = null;
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			File f = getCacheFile(key);
			// A zero-length file, such as one created but never written, is treated as absent
			// instead of making ObjectInputStream throw.
			if (f != null && f.exists() && f.length() > 0) {
				fis = new FileInputStream(f);
				ois = new ObjectInputStream(fis);
				if (ois != null) {
					obj = ois.readObject();
				}
			}
		} catch (Exception e) {
			// Corrupt data, a class that cannot be found, or a class that no longer matches the
			// stored form is printed, and obj stays null.
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
			closeQuietly(ois);
		}
		return obj;
	}

	private static File createCacheFile(String key) {
		File f = getCacheFile(key);
		// The result of mkdirs is not checked; a failure shows up later as a missing file, and
		// saveObject returns false.
		if (f.getParentFile() != null && !f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		try {
			// createNewFile returns false when the file already exists, and that existing file is
			// reused and overwritten by the caller.
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	private static File getCacheFile(String key) {
		// The file name is the MD5Utils.getMD5 result for the key rather than the raw key, so
		// characters such as '/' in a key do not create extra folders.
		String md5Name = MD5Utils.getMD5(key);
		// For key "username" and user tag T, the relative path is
		// .TelnoVan/T/data/<getMD5("username")>.
		String dir = getUserDirectory() + DATA_DIR + "/" + md5Name;
		return new File(FileUtils.getFilesDir(App.appContext), dir);
	}

	private static String getUserDirectory() {
		String userId = getCurrentUserId();
		// With no user tag, files go to a directory named by MD5Utils.getMD5("0"), shared by every
		// call made without a tag.
		return ROOT_DIR + "/" + ((userId == null || userId == "") ? MD5Utils.getMD5("0") : userId);
	}

	private static String getCurrentUserId() {
		// The tag is read on every call, so each get or put uses whichever user is current at that
		// moment.
		return UserStore.getUserTag();
	}

	/**
	 * 外部存储（插上SD卡的时候）是否已挂载
	 */
	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 外部储存器（比如SD卡）
	 */
	public static File getExternalStorageDir() {
		File f = Environment.getExternalStorageDirectory();
		// Returns null rather than a path that does not exist.
		return !f.exists() ? null : f;
	}

	/**
	 * 系统数据目录，不存在时返回 null
	 */
	public static File getDataDir() {
		File f = Environment.getDataDirectory();
		return !f.exists() ? null : f;
	}

	public static void closeQuietly(InputStream... inputStreams) {
		try {
			for (int i = 0; i < inputStreams.length; i++) {
				if (inputStreams[i] != null) {
					// Setting the slot to null clears only the varargs array, not the caller's
					// variable; an IOException ends the loop, so later streams in the same call
					// are not closed.
					inputStreams[i].close();
					inputStreams[i] = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closeQuietly(OutputStream... outputStreams) {
		try {
			for (int i = 0; i < outputStreams.length; i++) {
				if (outputStreams[i] != null) {
					// For an ObjectOutputStream, close flushes its buffer to the underlying stream
					// and also closes that stream.
					outputStreams[i].close();
					outputStreams[i] = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
