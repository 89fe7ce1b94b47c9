/*
 * Fills a cache entry with various value types, reads it back and prints both versions. Every test
 * uses the same cacheKey, so each write replaces the one before. main runs only the JSON array
 * test.
 */
package com.telnovan.financing.test;

import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.util.CacheUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能描述：测试序列化和反序列化<br>
 */
public class SerializationDemo {

    private final String cacheKey = "abbb";

    public static void main(String[] args) {
        SerializationDemo demo = new SerializationDemo();
        demo.testJsonArray();
    }


    /**
     * Expects the value read back to be a UserBean; the cast fails for any other stored type.
     */
    public void testSerializable(Object object) {
        CacheUtils.put(cacheKey, object);
        // This line reads the cache once for printing, and the next line reads it again for the
        // cast.
        System.out.println("序列化：" + object.toString() + "  反序列化：" + CacheUtils.getSerializable(cacheKey));
        Serializable serializable = CacheUtils.getSerializable(cacheKey);
        if (serializable != null) {
            UserBean userBean = (UserBean) serializable;
            System.out.println(userBean.toString());
        }
    }

    public void testBoolean(boolean value) {
        CacheUtils.put(cacheKey, value);
        System.out.println("序列化：" + value);
        System.out.println("反序列化：" + CacheUtils.getBoolean(cacheKey));
    }

    public void testList() {
        List<String> list = new ArrayList<>();
        list.add("张");
        list.add("小");
        list.add("明");
        CacheUtils.put(cacheKey, list);
        // The cast assumes the cache hands back an ArrayList.
        ArrayList<String> list2 = (ArrayList<String>) CacheUtils.getList(cacheKey);
        System.out.println("list2 = " + list2.toString());
    }


    public void testJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "张小明");
            jsonObject.put("age", 18);
            jsonObject.put("mobile", "13800000000");
            jsonObject.put("qq", "123456789");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheUtils.putJsonObject(cacheKey, jsonObject);
        JSONObject jsonObject2 = CacheUtils.getJsonObject(cacheKey);
        System.out.println("jsonObject2 = " + jsonObject2.toString());
    }

    public void testJsonArray() {
        JSONArray jsonArray = new JSONArray();
        // Stores ten objects whose fields carry the loop index, so the object at i = 3 has age 21.
        for (int i = 0; i < 10; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", "张小明" + i);
                jsonObject.put("age", 18 + i);
                jsonObject.put("mobile", "1380000000" + i);
                jsonObject.put("qq", "123456789" + i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        CacheUtils.putJsonArray(cacheKey, jsonArray);
        JSONArray jsonArray2 = CacheUtils.getJsonArray(cacheKey);
        System.out.println("jsonArray2 = " + jsonArray2.toString());
    }

}
