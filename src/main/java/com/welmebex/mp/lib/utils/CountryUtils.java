/*
 * Finds a country name for a given code in the JSON raw resource R.raw.national. Each public call
 * re-reads and parses the resource into a NationForm, stores it in the static form field, and
 * sorts its nation list by name in place. It then scans that list for the first nation with the
 * given code. The private lookup reads the shared field, so it works only after the public method
 * has filled it.
 */
package com.welmebex.mp.lib.utils;

import android.content.Context;

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.pay.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryUtils {
 private static NationForm form;
 public static String getCountry(Context context,String code){
	 form = parseNational(R.raw.national,context);
	 sorting(form.getList());
	 return getCountry(code);
 }
 /**
  * Returns null when no nation has a matching code; a null code throws from equals.
  */
 private static String getCountry(String code){
	 String country=null;
	 List<Nation> list=form.getList();
	for(int i=0;i<list.size();i++)
	{
		if (code.equals(list.get(i).getCode())) {
			  country=list.get(i).getCountry();
			  break;
	    }
	}
	return country;
 }
	//排序
	private static void sorting(List<Nation> list) {
		// Exchange sort: each pair (i, j) with j after i is swapped unless compare ranks the name
		// at i strictly first. For example, "Brazil" at i and "Angola" at j swap because 'B' >
		// 'A'. Equal names, and names where one is a prefix of the other, also make compare return
		// false, so those pairs swap too. A nation parsed without "country" has a null name, which
		// throws here.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (!compare(list.get(i).getCountry(), list.get(j).getCountry())) {
					Nation t = list.get(i);
					list.set(i, list.get(j));
					list.set(j, t);
				}
			}
		}
	}
	// 比较字符
	private static boolean compare(String a, String b) {
		
		boolean bool = false;
		// Only the shorter length is walked so charAt stays in range; characters are compared by
		// their char code, not by locale.
		int n = a.length() < b.length() ? a.length() : b.length();
		for (int i = 0; i < n; i++) {
			char c = a.charAt(i);
			char d = b.charAt(i);
			if (c > d) {
				bool = false;
				break;
			} else if (c < d) {
				bool = true;
				break;
			}
		}
		return bool;
	}
	/**
	 * 解析国家列表资源
	 */
	private static NationForm parseNational(int i,Context context) {
		// The resource text is expected to be a JSON object with a "nation" array whose entries
		// may hold "country", "code" and a "branch" array of provinces.
		String result = ToolsUtil.readAssets(context.getResources().openRawResource(i));
		Nation n = null;
		Province p = null;
		NationForm form = new NationForm();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("nation");
			for (int k = 0; k < jsonArray.length(); k++) {
				jsonObject = jsonArray.getJSONObject(k);
				n = new Nation();
				
					if (!jsonObject.isNull("country")) {
						n.setCountry(jsonObject.getString("country"));
					}
					if (!jsonObject.isNull("code")) {
						n.setCode(jsonObject.getString("code"));
					}
					if (!jsonObject.isNull("branch")) {
						JSONArray array = jsonObject.getJSONArray("branch");
						for (int j = 0; j < array.length(); j++) {
							p = new Province();
							// Reusing jsonObject for branch entries does no harm, because the
							// outer loop resets it to the next nation before reading it again.
							jsonObject = array.getJSONObject(j);
							if (!jsonObject.isNull("code")) {
								p.setCode(jsonObject.getString("code"));
							}
							if (!jsonObject.isNull("province")) {
								p.setProvince(jsonObject
										.getString("province"));
							}
							n.setList(p);

						}
					}
				
				form.setList(n);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return form;
	}
}
