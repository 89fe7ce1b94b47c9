/*
 * Serializable base of the gateway reply types, holding the fields they all share: two ids, a
 * sign, a status with its description, and a boolean flag. Each field is a plain getter and setter
 * pair with no checks, so values are stored exactly as given.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 网关返回的公共字段
 */
public class BaseMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mid;
	private String oid;
	private String sign;
	private String status;
	private String statusdesc;
	/**
	 * Primitive, so it reads false until a reply sets it.
	 */
	private boolean flag;

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
	}

	public String getSign() {
		return sign;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
