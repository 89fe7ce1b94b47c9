/*
 * Helpers over String-to-String maps: a reverse lookup by value, and copies of the keys or values
 * into new lists.
 */
package com.garsara.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map工具类
 */
public class MapUtils {

    /** 按值查找第一个键，没有时返回null */
    public static String getKeyByValue(Map<String, String> map, String value) {
        // Linear scan, so when several entries share a value, the key returned depends on the
        // map's iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null-aware comparison: a null value matches only entries whose value is null.
            if (entry.getValue() == null ? value == null : entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** 按迭代顺序返回所有键（新列表） */
    public static List<String> getKeys(Map<String, String> map) {
        return new ArrayList<String>(map.keySet());
    }

    /** 按迭代顺序返回所有值（新列表） */
    public static List<String> getValues(Map<String, String> map) {
        return new ArrayList<String>(map.values());
    }
}
