/*
 * Serializable province or state entry with a code, a display name and a deep flag, all plain bean
 * properties; deep is false until setDeep is called.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 省/州
 */
public class Province implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String province;
	private boolean deep;

	public String getCode() {
		return code;
	}

	public String getProvince() {
		return province;
	}

	public boolean isDeep() {
		return deep;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDeep(boolean deep) {
		this.deep = deep;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
