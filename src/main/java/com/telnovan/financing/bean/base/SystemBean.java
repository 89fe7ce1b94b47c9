/*
 * Serializable record of device, app-version, telephony and SIM details that callers fill through
 * setters. Only mac, deviceId, networkType, phoneType and simSerialNumber have getters; the other
 * fields are written through setters and, within this class, read back only by toString. Unset
 * String fields stay null, the int fields 0 and networkRoaming false, and toString prints them
 * that way.
 */
package com.telnovan.financing.bean.base;

import java.io.Serializable;

/** 设备与系统信息模型 */
public class SystemBean implements Serializable {

	/**
	 * Fixed at 1, so streams written before a field is added or removed still deserialize under
	 * this id; fields absent from the stream are left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private String mac;
	private String deviceId;
	private String phoneNumber;
	private String versionName;
	/**
	 * Plain int, so an app version that was never set prints as versionCode=0 rather than null.
	 */
	private int versionCode;
	/**
	 * Also an int defaulting to 0, so 0 in the output means the value was never set, or was set to
	 * 0.
	 */
	private int sdkCode;
	private String deviceSoftwareVersion;
	private String networkCountryIso;
	private String networkOperator;
	private String networkOperatorName;
	private String networkType;
	private String phoneType;
	private String simCountryIso;
	private String simOperator;
	private String simOperatorName;
	private String simSerialNumber;
	private String simState;
	private String subscriberId;
	private String voiceMailAlphaTag;
	private String voiceMailNumber;
	/**
	 * Primitive boolean: a value that was never set reads as false, the same as a device that is
	 * not roaming.
	 */
	private boolean networkRoaming;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setSdkCode(int sdkCode) {
		this.sdkCode = sdkCode;
	}

	public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
		this.deviceSoftwareVersion = deviceSoftwareVersion;
	}

	public void setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
	}

	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
	}

	public void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public void setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public void setSimState(String simState) {
		this.simState = simState;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setVoiceMailAlphaTag(String voiceMailAlphaTag) {
		this.voiceMailAlphaTag = voiceMailAlphaTag;
	}

	public void setVoiceMailNumber(String voiceMailNumber) {
		this.voiceMailNumber = voiceMailNumber;
	}

	public void setNetworkRoaming(boolean networkRoaming) {
		this.networkRoaming = networkRoaming;
	}

	@Override
	public String toString() {
		// Builds one line with every field in declaration order as name=value, including the
		// fields that have no getter. For example, with only mac set to "m1" it yields "SystemBean
		// [mac=m1, deviceId=null, ..., versionCode=0, sdkCode=0, ..., networkRoaming=false]".
		// Phone number, subscriber id and SIM serial appear in full, so anything that logs this
		// string carries them.
		return "SystemBean [mac=" + mac + ", deviceId=" + deviceId + ", phoneNumber=" + phoneNumber
				+ ", versionName=" + versionName + ", versionCode=" + versionCode + ", sdkCode=" + sdkCode
				+ ", deviceSoftwareVersion=" + deviceSoftwareVersion + ", networkCountryIso=" + networkCountryIso
				+ ", networkOperator=" + networkOperator + ", networkOperatorName=" + networkOperatorName
				+ ", networkType=" + networkType + ", phoneType=" + phoneType + ", simCountryIso=" + simCountryIso
				+ ", simOperator=" + simOperator + ", simOperatorName=" + simOperatorName + ", simSerialNumber="
				+ simSerialNumber + ", simState=" + simState + ", subscriberId=" + subscriberId
				+ ", voiceMailAlphaTag=" + voiceMailAlphaTag + ", voiceMailNumber=" + voiceMailNumber
				+ ", networkRoaming=" + networkRoaming + "]";
	}
}
