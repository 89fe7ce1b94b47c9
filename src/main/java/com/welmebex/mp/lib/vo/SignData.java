/*
 * Result of KeyUtils.getSignData, where any part that is missing or malformed in the service
 * string stays null; kt holds only the first KT value.
 */
package com.welmebex.mp.lib.vo;

/**
 * 卡服务数据（servicedata）：KT 开通状态，KC 开通要素，ZF 支付要素，BV 银行验证要素
 */
public class SignData {
	private String kt;
	private String[] kcs;
	private String[] zfs;
	private String[] bvs;

	public String getKt() {
		return kt;
	}

	public void setKt(String kt) {
		this.kt = kt;
	}

	public String[] getKcs() {
		return kcs;
	}

	public void setKcs(String[] kcs) {
		this.kcs = kcs;
	}

	public String[] getZfs() {
		return zfs;
	}

	public void setZfs(String[] zfs) {
		this.zfs = zfs;
	}

	public void setBvs(String[] bvs) {
		this.bvs = bvs;
	}
}
