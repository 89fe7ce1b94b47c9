/*
 * Ordered parameter map whose put never stores null; it can be rendered as a key=value& query
 * string or as a JSON object.
 */
package com.garsara.http;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * http的get、post请求的参数封装类，继承LinkedHashMap，可以添加对象
 */
public class RequestParams extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * put is routed through putParam, so it returns this map instead of the previous value that
     * Map.put normally returns.
     */
    @Override
    public Object put(String key, Object value) {
        return putParam(key, value);
    }

    public RequestParams putParam(String key, Object obj) {
        // null is replaced by "", so later toString calls on values read back from the map do not
        // hit null.
        super.put(key, obj == null ? "" : obj);
        return this;
    }

    public String toQueryString() {
        return toQueryString(false);
    }

    /**
     * Skips empty keys and values whose toString is empty, does no URL encoding, and keeps the
     * trailing & unless asked to drop it. Example: {a=1, b="", c=2} gives "a=1&c=2&", or "a=1&c=2"
     * with removeLast. An empty map returns null rather than "".
     */
    public String toQueryString(boolean removeLast) {
        if (!isEmpty()) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    Object val = get(key);
                    if (val != null) {
                        String str = val.toString();
                        if (!TextUtils.isEmpty(str)) {
                            sb.append(key).append("=").append(val).append("&");
                        }
                    }
                }
            }
            if (removeLast && sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 获取Json字符串
     *
     * @return Json字符串
     */
    public String toJsonString() {
        return toJsonObject().toString();
    }

    /**
     * 将集合转换为Json
     *
     * @return JSONObject
     */
    public JSONObject toJsonObject() {
        return new JSONObject(this);
    }

}
