/*
 * Card details reply that adds nine card and service string fields to BaseMsg's common ones.
 * openmode and phone have setters but no getters here, so this class only stores those two.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银行卡信息
 */
public class CardInfo extends BaseMsg {

	/**
	 * A fixed id for this class's own serialized form, separate from the one BaseMsg declares.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored exactly as given; nothing here checks or masks it.
	 */
	private String cardno;
	private String cardtype;
	private String enctype;
	private String issuer;
	private String pmode;
	private String servicedata;
	private String servicetype;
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

	public String getPmode() {
		return pmode;
	}

	public String getServicedata() {
		return servicedata;
	}

	public String getServicetype() {
		return servicetype;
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

	public void setIssuer(String issuer) {
		this.issuer = issuer;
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
}
