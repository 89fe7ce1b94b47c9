/*
 * Query reply holding servicedata, servicetype and a CardInfo beside BaseMsg's common fields. All
 * three start as null and are filled one setter at a time.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银联查询返回
 */
public class PEUpmpQuery extends BaseMsg {

	private static final long serialVersionUID = 1L;

	private String servicedata;
	private String servicetype;
	private CardInfo cardInfo;

	public String getServicedata() {
		return servicedata;
	}

	public String getServicetype() {
		return servicetype;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public void setServicedata(String servicedata) {
		this.servicedata = servicedata;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}
}
