package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class CardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardno;
	private String cardtype;
	private String enctype;
	private String issuer;
	private String mid;
	private String oid;
	private String pmode;
	private String servicedata;
	private String servicetype;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;
	private String openmode;
	private String phone;

	public String getCardno() {
		return cardno;
	}

	public String getCardtype() {
		return cardtype;
	}

	public String getEnctype() {
		return enctype;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
	}

	public String getPmode() {
		return pmode;
	}

	public String getServicedata() {
		return servicedata;
	}

	public String getServicetype() {
		return servicetype;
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

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOpenmode(String openmode) {
		this.openmode = openmode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}

	public void setServicedata(String servicedata) {
		this.servicedata = servicedata;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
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
}
