/*
 * Plain stand-in for the device-risk profiling library (a remote profiling service, not served by any
 * registry): no profile can be taken here, so each request reports a connection error and gives no session.
 */
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;

public class TrustDefenderMobile {

	public enum THMStatusCode {
		THM_OK, THM_Connection_Error
	}

	public THMStatusCode doProfileRequest(Context context, String orgId, String host) {
		return THMStatusCode.THM_Connection_Error;
	}

	public String getSessionID() {
		return null;
	}
}
