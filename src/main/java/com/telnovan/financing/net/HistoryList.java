/*
 * Keeps a bounded, duplicate-free list of search keywords and persists it with Java serialization
 * to a file under the app directory on external storage. add and addFirst go through addHistory
 * and addHistoryFirst, which drop an equal entry, evict one entry when full, insert, then rewrite
 * the file named by fileSuffix. loadHistory reads that file into a fresh list capped at 10 and
 * remembers the suffix, so later additions save back to the same file. Reading resolves only the
 * list, LinkedList and String classes from the stream.
 */
package com.telnovan.financing.net;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.telnovan.financing.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * LinkedList of keyword strings that keeps no duplicates, caps its length and, after each addition,
 * writes itself to the file it was last saved to or loaded from.
 */
public class HistoryList<T> extends LinkedList<T> implements Serializable {

	/**
	 * Must stay fixed so files written earlier still deserialize into this class.
	 */
	private static final long serialVersionUID = 900049017903049017L;
	private static final String LOG_TAG = "HistoryList";

	/**
	 * Serialized with the list, but loadHistory copies entries into a new list, so a loaded list
	 * uses 10 regardless of the stored value.
	 */
	private int maxSize = 10;

	/** 保存和读取时的文件名后缀，每次添加后写回该文件 */
	private transient String fileSuffix;

	@SuppressWarnings("unchecked")
	@Override
	public boolean add(T object) {
		// The cast is a real String check, so adding any non-String element throws
		// ClassCastException here.
		return addHistory((String) object);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addFirst(T object) {
		addHistoryFirst((String) object);
	}

	public HistoryList() {
		maxSize = 10;
	}

	/**
	 * 
	 * @param maxSize
	 *            缓存的最多条目数，超出将删除最旧的
	 */
	public HistoryList(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * 设置缓存的最多条目数，超出将删除最旧的
	 * 
	 * @param maxSize
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * 获取缓存的最多条目数，超出将删除最旧的
	 * 
	 * @return
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * 获取外部路径
	 * 
	 * @return
	 */
	public static File getExternalDir() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * 添加历史记录到最后面
	 * 
	 * @param keyword
	 *            关键字
	 * @return 添加成功true，失败false
	 */
	public boolean addHistory(String keyword) {
		// Removing an equal entry first makes a repeated keyword move to the end instead of
		// appearing twice.
		removeExisting(keyword, true);
		boolean added = super.add((T) keyword);
		// If no suffix has been set, getHistoryFile returns null, the write fails inside
		// writeObjectToFile, and only the in-memory list changes.
		saveToFile(fileSuffix);
		return added;
	}

	/**
	 * 添加历史记录到最前面
	 * 
	 * @param keyword
	 *            关键字
	 */
	public void addHistoryFirst(String keyword) {
		// Here the newest entries sit at the front, so eviction removes the tail.
		removeExisting(keyword, false);
		super.addFirst((T) keyword);
		saveToFile(fileSuffix);
	}

	/**
	 * 移除已有的（避免重复）
	 * 
	 * @param keyword
	 */
	private final void removeExisting(String keyword, boolean appending) {
		// With maxSize 10 and ten distinct entries, appending an eleventh first removes index 0,
		// leaving room for it. If the keyword was already present, its removal brings the size to
		// nine and nothing else is evicted. maxSize must be at least 1, since with 0 the eviction
		// runs on an empty list and throws.
		remove(keyword); // 若有相同的先从链表中删除
		// The length check runs before the new entry is added, so it leaves room for it.
		if (this.size() >= maxSize)
			remove(appending ? 0 : size() - 1); // 若链表长度过长，则移除最旧的：追加时在表头，否则在表尾
	}

	/**
	 * 保存数据到文件
	 * 
	 * @param fileSuffix
	 *            文件名后缀
	 * @return
	 */
	public final boolean saveToFile(String fileSuffix) {
		// The suffix is stored before writing, so later additions write to this same file.
		this.fileSuffix = fileSuffix;
		return writeObjectToFile(this, getHistoryFile(fileSuffix));
	}

	/**
	 * 读取历史数据
	 * 
	 * @param fileSuffix
	 *            文件名后缀
	 * @return
	 */
	public static final HistoryList<String> loadHistory(String fileSuffix) {
		File file = getHistoryFile(fileSuffix);
		HistoryList<String> history = new HistoryList<String>();
		history.setMaxSize(10);
		// A null file comes from an empty or null suffix; the list is then returned empty and its
		// additions are not written.
		if (file != null) {
			Object object = readObjectFromFile(file);
			if (object instanceof HistoryList) {
				// Stored entries are copied in order; a read failure or a different object type
				// leaves the list empty.
				history.addAll((HistoryList<String>) object);
			}
		}
		history.fileSuffix = fileSuffix;
		return history;
	}

	/**
	 * 获取历史记录记录对应的文件
	 * 
	 * @param fileSuffix
	 *            文件名后缀
	 * @return 文件对象，后缀为空就返回null
	 */
	private static final File getHistoryFile(String fileSuffix) {
		File file = null;

		// A missing file is created empty, so the first load reads an empty file,
		// ObjectInputStream fails on it, and readObjectFromFile returns null.
		if (!TextUtils.isEmpty(fileSuffix)) {
			File f = new File(FileUtils.getAppDir(), fileSuffix + "._");
			// The path is the external storage root followed by the app directory path and the
			// suffix with "._" appended.
			file = new File(HistoryList.getExternalDir(), f.getPath());

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	/**
	 * 从文件中反序列化出对象
	 * 
	 * @return 对象
	 */
	@SuppressWarnings("resource")
	private static final Object readObjectFromFile(File file) {
		Object object = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(file);
			// resolveClass accepts only these three class names; any other class in the stream
			// raises InvalidClassException, which the catch below turns into a null result.
			ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!HistoryList.class.getName().equals(name)
							&& !LinkedList.class.getName().equals(name)
							&& !String.class.getName().equals(name)) {
						throw new InvalidClassException(name, "unexpected class in history file");
					}
					return super.resolveClass(desc);
				}
			};
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(ois, fis);
		}
		return object;
	}

	/**
	 * 序列化对象到文件
	 * 
	 * @return 是否序列化成功
	 */
	@SuppressWarnings("resource")
	private static boolean writeObjectToFile(Object obj, File file) {
		// Stays true only when the object is Serializable and the write completes without an
		// exception.
		boolean result = true;
		FileOutputStream fileOutputStream = null;
		ObjectOutputStream objectOutputStream = null;
		if (obj instanceof Serializable) {
			try {
				fileOutputStream = new FileOutputStream(file);
				objectOutputStream = new ObjectOutputStream(fileOutputStream);
				// Writes the whole list, including maxSize, replacing the file's previous contents
				// each time.
				objectOutputStream.writeObject(obj);
			} catch (Exception e) {
				result = false;
				e.printStackTrace();
			} finally {
				closeQuietly(objectOutputStream, fileOutputStream);
			}
		} else {
			result = false;
			Log.w(LOG_TAG, "serializeObj未实现Serializable接口！");
		}
		return result;
	}

	/**
	 * 输入流安静关闭。
	 * 
	 * @param inputStreams
	 */
	private static final void closeQuietly(InputStream... inputStreams) {
		// Null entries are skipped, so callers can pass streams that were never opened.
		try {
			for (int i = 0; i < inputStreams.length; i++) {
				if (inputStreams[i] != null) {
					inputStreams[i].close();
					inputStreams[i] = null;
				}
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * 输出流安静关闭。
	 * 
	 * @param outputStreams
	 */
	private static final void closeQuietly(OutputStream... outputStreams) {
		try {
			for (int i = 0; i < outputStreams.length; i++) {
				if (outputStreams[i] != null) {
					outputStreams[i].close();
					outputStreams[i] = null;
				}
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

}
