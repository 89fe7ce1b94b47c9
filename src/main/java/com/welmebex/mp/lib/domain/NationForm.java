/*
 * Collects Nation entries in a list that is never null; setList appends one nation rather than
 * replacing the list, and getList returns the live list itself.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表
 */
public class NationForm implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Nation> list = new ArrayList<Nation>();

	public List<Nation> getList() {
		return list;
	}

	/** 追加一个国家 */
	public void setList(Nation nation) {
		list.add(nation);
	}
}
