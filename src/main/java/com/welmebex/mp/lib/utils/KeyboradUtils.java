/*
 * Returns the ten digit strings in a fresh random order on each call, so a keypad laid out from it
 * changes between uses.
 */
package com.welmebex.mp.lib.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全键盘
 */
public class KeyboradUtils {

	/** 0-9 十个数字，顺序随机 */
	public static List<String> getNewStr() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			list.add(String.valueOf(i));
		}
		Collections.shuffle(list);
		return list;
	}
}
