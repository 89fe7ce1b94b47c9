package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 银联查询返回
 */
public class PEUpmpQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mid;
	private String oid;
	private String servicedata;
	private String servicetype;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;
	private CardInfo cardInfo;

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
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

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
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

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
