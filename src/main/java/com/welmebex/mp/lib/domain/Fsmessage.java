/*
 * Plain holder of five string fields with matching getter and setter pairs. Unlike the reply types
 * beside it, it neither extends BaseMsg nor implements Serializable, so it carries no status
 * fields and is not Java-serializable.
 */
package com.welmebex.mp.lib.domain;

/**
 * 反欺诈信息
 */
public class Fsmessage {

	private String cbpService;
	private String clientKey;
	private String dataModel;
	private String serviceoption;
	private String upmpbank;

	public String getCbpService() {
		return cbpService;
	}

	public String getClientKey() {
		return clientKey;
	}

	public String getDataModel() {
		return dataModel;
	}

	public String getServiceoption() {
		return serviceoption;
	}

	public String getUpmpbank() {
		return upmpbank;
	}

	public void setCbpService(String cbpService) {
		this.cbpService = cbpService;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

	public void setServiceoption(String serviceoption) {
		this.serviceoption = serviceoption;
	}

	public void setUpmpbank(String upmpbank) {
		this.upmpbank = upmpbank;
	}
}
