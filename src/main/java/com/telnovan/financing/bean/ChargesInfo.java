/*
 * A single key and value pair of strings, both public and unset by default.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * 后台返回的 key/value 结构
 * 
 */
public class ChargesInfo implements Serializable {

	private static final long serialVersionUID = 1943794342171803339L;

	/** 关键字，返回类型 */
	public String key;

	/** 值 */
	public String value;

	
}
