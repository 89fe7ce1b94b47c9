/*
 * Serializable country record holding a name, a code, a deep flag and a list of Province entries.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家及其省/州列表
 */
public class Nation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String country;
	private String code;
	private boolean deep;
	/**
	 * Starts empty and no method replaces it, so getList never returns null.
	 */
	private List<Province> list = new ArrayList<Province>();

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isDeep() {
		return deep;
	}

	public void setDeep(boolean deep) {
		this.deep = deep;
	}

	public List<Province> getList() {
		return list;
	}

	/** 追加一个省/州 */
	public void setList(Province province) {
		list.add(province);
	}
}
