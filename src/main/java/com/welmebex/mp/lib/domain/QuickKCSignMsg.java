package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 快捷签约返回
 */
public class QuickKCSignMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardno;
	private String enctype;
	private String mid;
	private String oid;
	private String sign;
	private String signdata;
	private String signstatus;
	private String status;
	private String statusdesc;
	private String tokenId;
	private boolean flag;

	public String getCardno() {
		return cardno;
	}

	public String getEnctype() {
		return enctype;
	}

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
	}

	public String getSign() {
		return sign;
	}

	public String getSigndata() {
		return signdata;
	}

	public String getSignstatus() {
		return signstatus;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public String getTokenId() {
		return tokenId;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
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

	public void setSigndata(String signdata) {
		this.signdata = signdata;
	}

	public void setSignstatus(String signstatus) {
		this.signstatus = signstatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
