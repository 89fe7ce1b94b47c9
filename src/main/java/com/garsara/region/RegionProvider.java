/*
 * Reads province and city names from a SQLite file in the cache directory, and the file must exist
 * before any call. Both lookups share one helper that opens the file read-only, maps the first
 * column to the second, and closes the database afterwards.
 */
package com.garsara.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省份和城市数据，读自启动页从res/raw/xin_city复制到缓存目录的xin_city.db：
 * 表 province(code, name)，表 city(code, name, province_code)
 */
public class RegionProvider {

    private final File dbFile;

    public RegionProvider(Context context) {
        this.dbFile = new File(context.getCacheDir(), "xin_city.db");
    }

    /** 省份名称 → 省份编码 */
    public Map<String, String> getProvinces() {
        return query("SELECT name, code FROM province ORDER BY code", null);
    }

    /** 该省的城市名称 → 城市编码 */
    public Map<String, String> getCities(String provinceCode) {
        // The code is passed as a bound argument. String.valueOf turns a null code into the text
        // "null".
        return query("SELECT name, code FROM city WHERE province_code = ? ORDER BY code",
                new String[] { String.valueOf(provinceCode) });
    }

    private Map<String, String> query(String sql, String[] args) {
        // LinkedHashMap keeps the ORDER BY order. A repeated name keeps its first position but
        // takes the later code.
        Map<String, String> map = new LinkedHashMap<String, String>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        } finally {
            // Closing in finally releases the database even if the query throws.
            db.close();
        }
        return map;
    }
}
