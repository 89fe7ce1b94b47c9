/*
 * Collects the card-holder details a quick card payment needs, requests an SMS verification code,
 * and submits the payment, opening PEPayResultUI when the server accepts it. loadViewLayout reads
 * the card and the list of required field codes from the launching intent. findViewById hides
 * every optional row, and initViews then shows the rows in that list. checkPay walks the same list
 * to validate the inputs and builds a pipe-separated "CODE=value" string in payDataStr.
 * getQuickPayMap or getBankSmsMap then encrypts that string and signs it with an MD5 v_mac. Both
 * requests read payDataStr, so checkPay must run before either one. Dialog choices are passed in
 * as codes kept in strID, strIS and ce rather than as the displayed text.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.QuickPaySmsMsg;
import com.welmebex.mp.lib.parser.QuickBankPayMsgParser;
import com.welmebex.mp.lib.parser.QuickPayMsgParser;
import com.welmebex.mp.lib.parser.QuickPaySmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.HttpsUtils;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.utils.ViewUtils;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.views.TextViewCountDownTimer;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 快捷支付
 * 
 */
public class PEQuickPayUI extends BaseUI {

	private EditText etPECardNo;
	private TextView peEtOrderNumber;
	private TextView peEtOrderName;
	private TextView peEtOrderCount;
	private LinearLayout peLyOrderName;

	/**
	 * Row containers, one for each two-letter field code; goneViews hides them and initViews shows
	 * those the required list names.
	 */
	private LinearLayout peLyCN;
	private LinearLayout peLyCT;
	private LinearLayout peLyID;
	private LinearLayout peLyIN;
	private LinearLayout peLyCE;
	private LinearLayout peLyCV;
	private LinearLayout peLyCP;
	private LinearLayout peLyMN;
	private LinearLayout peLyCH;
	private LinearLayout peLyUI;
	private LinearLayout peLyCD;
	private LinearLayout peLyIS;
	private LinearLayout peLyEM;
	private LinearLayout peLyUP;
	private LinearLayout peRlMP;

	/**
	 * Inputs matching the rows above; checkPay reads them when it builds the payment data.
	 */
	private EditText peEtCN;
	private EditText peEtCT;
	EditText peEtID;

	EditText peEtIN;
	private CardInfo cardInfo;

	EditText peEtCE;
	private EditText peEtCV;
	private EditText peEtCP;
	EditText peEtMN;
	EditText peEtCH;
	private EditText peEtUI;
	private EditText peEtCD;
	EditText peEtIS;
	private EditText peEtEM;
	private EditText peEtUP;
	private EditText peEtMP;

	private Button peBtnMP;
	private Button peBtnSubmit;

	/**
	 * Merchant and order ids come from Constant.detail, or from Constant when detail is null;
	 * v_phone is the space-free number sent with the plain SMS request.
	 */
	private String v_mid;
	private String v_oid;
	private String v_phone;

	/**
	 * cnStr holds the full card number from cardInfo, while the screen shows only a mask; encStr
	 * is cardInfo's enctype; payDataStr is the plain string from checkPay until getQuickPayMap
	 * encrypts it in place; mpStr is the SMS code.
	 */
	private String cnStr;
	private String encStr;
	private String payDataStr;
	private String mpStr;
	/**
	 * Codes sent in place of the displayed dialog text: strID is a two-digit id type, strIS is a
	 * 1-based gender index, and ce is the year followed by the month.
	 */
	protected String strID;
	protected String strIS;
	protected String ce;

	/**
	 * The SMS button calls checkPay(true), which skips the MP code check; submit calls
	 * checkPay(false), which requires the code and also fills mpStr.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peEtID) {
			idTypeInput();
		} else if (id == R.id.peEtCE) {
			cardCEInput();
		} else if (id == R.id.peEtCV) {
			cardCvnInput();
		} else if (id == R.id.peEtCP) {
			cardPwdInput();
		} else if (id == R.id.peEtIS) {
			genderInput();
		} else if (id == R.id.peBtnMP) {
			if (checkPay(true)) {
				// Internal spaces are removed, so "12 34" becomes "1234" before it goes into the
				// SMS request and its MAC.
				v_phone = peEtMN.getText().toString().trim()
						.replaceAll(" ", "");
				sendPaySms();
			}
		} else if (id == R.id.peBtnSubmit) {
			if (checkPay(false)) {
				mpStr = "test";
				mpStr = peEtMP.getText().toString().trim();// 存储短信验证码
				if (TextUtils.isEmpty(mpStr)) {
					toast(getString(R.string.import_sms_code));
				} else {
					if (checkSms()) {
						pay();
					}
				}
			}
		}
	}

	private boolean checkSms() {
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim())) {
		}
		return true;
	}

	/**
	 * Field codes from the intent extra "quickzfs"; a null list is replaced by one holding only
	 * "MN".
	 */
	private String[] requiredFields;
	/**
	 * Real values kept while an input shows masked text; checkPay sends these instead whenever the
	 * input still contains "*".
	 */
	private String idNumberHint = null;
	private String idNameHint = null;
	private String phoneHint;
	/**
	 * Set to true by getQuickPayMap when the cbp service flag is "1".
	 */
	private boolean isKuajing = false;

	/**
	 * Stores the picked index plus one as the gender code and shows the item's label.
	 */
	private void genderInput() {
		new AlertDialog.Builder(this).setItems(KeyUtils.getGender(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The addition runs before the string concatenation, so the first item
						// (which = 0) gives "1", not "01".
						strIS = which + 1 + "";
						peEtIS.setText(KeyUtils.getGender()[which]);
					}
				}).show();
	}

	/**
	 * Fills the CVN field through the custom soft keyboard instead of the system keyboard.
	 */
	private void cardCvnInput() {
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}

	protected void cardPwdInput() {
		new SoftKeyBoardView(this, peEtCP, getString(R.string.import_bank_pass));
	}

	/**
	 * Uses two chained dialogs, month first and then year; mm is final so the inner listener can
	 * capture it.
	 */
	private void cardCEInput() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.card_allow_month))
				.setItems(KeyUtils.getMM(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								final String mm = KeyUtils.getMM()[which];
								AlertDialog.Builder builder = new AlertDialog.Builder(
										PEQuickPayUI.this)
										.setTitle(getString(R.string.card_allow_year))
										.setItems(
												KeyUtils.getYY4(),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														// Picking month "05" and then year "2027" shows
														// "05/2027" but stores ce as "202705"; checkPay
														// sends ce, not the text shown.
														peEtCE.setText(mm
																+ "/"
																+ KeyUtils
																		.getYY4()[which]);
														ce = KeyUtils
																.getYY4()[which]
																+ mm;
													}
												});
								builder.show();
							}
						});
		builder.show();
	}

	/**
	 * Turns the picked index into a zero-padded code: which = 2 gives "03". An index of 9 or more
	 * would give three characters, such as "010".
	 */
	private void idTypeInput() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.selece_card_type))
				.setItems(KeyUtils.getIDS(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								strID = "0" + (which + 1);
								peEtID.setText(KeyUtils.getIDS()[which]);
							}
						}).show();
	}

	private boolean checkMN() {
		return true;
	}

	/**
	 * Posts getQuickPayMap's fields to Constant.ip + urlQuickPay and parses the reply with
	 * QuickPayMsgParser. A null reply means a server error. Status "0" with the flag set passes
	 * the message to PEPayResultUI. Status "0" without the flag is a verification error. Any other
	 * status shows the server's description.
	 */
	private void pay() {

		RequestVO vo = new RequestVO();
		vo.context = context;
		vo.requestDataMap = getQuickPayMap();
		vo.requestUrl = Constant.ip.concat(Constant.urlQuickPay);
		vo.xmlParser = new QuickPayMsgParser();
		getDataFromServer(vo,
				new DataCallback<PEQuickPayMsg>() {

					@Override
					public void processData(PEQuickPayMsg obj, boolean flag) {
						if (obj == null) {
							toast(getString(R.string.server_error));
						} else {
							log(obj.toString());
							if ("0".equalsIgnoreCase(obj.getStatus())) {
								if (obj.isFlag()) {
									Intent intent = new Intent(
											PEQuickPayUI.this,
											PEPayResultUI.class);
									intent.putExtra("peQuickPayMsg", obj);
									startActivity(intent);
								} else {
									toast(getString(R.string.data_verify_error));
								}
							} else {
								toast(obj.getStatusdesc());
							}
						}
					}
				}, false);
	}

	/**
	 * Encrypts payDataStr according to Constant.infoEncType: "0" keeps it plain, "1" uses RSA, and
	 * "2" URL-encodes it as GBK and then uses DES. Other values leave it unchanged. The MAC is the
	 * MD5 of v_mid, v_oid, cnStr, encStr, the encrypted payDataStr and mpStr joined in that order;
	 * a null field adds the text "null". The field is overwritten, which holds only because each
	 * submit reruns checkPay first.
	 */
	private HashMap<String, String> getQuickPayMap() {
		String infoEncType = Constant.infoEncType;
		if (Constant.fsMes.getCbpService().equals("1")) {
			isKuajing = true;
		}
		if ("0".equals(infoEncType)) {
			payDataStr = payDataStr;
		} else if ("1".equals(infoEncType)) {
			payDataStr = KeyUtils.getRSAEncrypt(this, payDataStr);
		} else if ("2".equals(infoEncType)) {
			try {
				payDataStr = KeyUtils
						.getDESEncrypt(URLEncoder.encode(payDataStr, "gbk"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);// 商户号
		map.put("v_oid", v_oid);// 订单号
		map.put("v_cardno", cnStr);// 卡号
		map.put("v_enctype", encStr);// 机构号
		map.put("v_paydata", payDataStr);// 支付密文
		map.put("v_smscode", mpStr);// 短信验证码
		map.put("v_infoenctype", infoEncType);// 加密方式
		/* v_mid+v_oid+v_cardno+v_enctype+v_ paydata+v_smscode */
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encStr
				+ payDataStr + mpStr));
		return map;
	}

	/* check required field before send */

	private boolean checkPay(boolean isSMSCode) {
		// Checks each required field in list order. A failed field shows a toast and clears flag,
		// but the loop goes on, so several toasts can appear; only an invalid id number stops it
		// early. Fields that pass are appended as "CODE=value|". For example, {"CN","MN"} with
		// card 6222 and phone 1234 gives "CN=6222|MN=1234".
		boolean flag = true;
		StringBuffer str = new StringBuffer();
		// In cbp mode the loop skips ID, IN, MN and CH; the block after the loop appends them in
		// that fixed order.
		boolean isCbp = Constant.fsMes.getCbpService().equals("1");
		for (String requiredField : requiredFields) {
			if ("CN".equals(requiredField)) {
				// Uses the unmasked number from cardInfo, not the masked text in peEtCN.
				str.append("CN=")
						.append(cardInfo.getCardno().trim())
						.append("|");
			} else if ("CT".equals(requiredField)) {
				str.append("CT=").append(cardInfo.getCardtype()).append("|");
			} else if ("ID".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					flag = false;
				} else {
					if (!isCbp) str.append("ID=").append(strID).append("|");
				}
			} else if ("IN".equals(requiredField)) {
				// Text containing "*" is still the masked value set by initViews, so the stored
				// idNumberHint is sent instead.
				if (peEtIN.getText().toString().contains("*")) {
					if (!isCbp) str.append("IN=").append(idNumberHint).append("|");
				} else if (TextUtils.isEmpty(peEtIN.getText().toString().trim())) {
					toast(getString(R.string.paper_number_no_empty));
					flag = false;
				} else {
					// The break stops further checks, so any later fields are missing from
					// payDataStr; flag is false, so neither request uses it.
					if (!ToolsUtil.isCardNumber(peEtIN.getText().toString()
							.trim())) {
						toast(getString(R.string.import_success_idcard));
						flag = false;
						break;
					}
					if (!isCbp) str.append("IN=").append(peEtIN.getText().toString().trim())
							.append("|");
				}
			} else if ("CE".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					flag = false;
				} else {
					// Sends ce in year-month form, not the "mm/yyyy" text shown in the field.
					str.append("CE=").append(ce).append("|");
				}
			} else if ("CV".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
					toast(getString(R.string.card_cvv2_no_empty));
					flag = false;
				} else {
					str.append("CV=").append(peEtCV.getText().toString().trim())
							.append("|");
				}
			} else if ("CP".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtCP.getText().toString().trim())) {
					toast(getString(R.string.card_password_no_empty));
					flag = false;
				} else {
					str.append("CP=").append(peEtCP.getText().toString().trim())
							.append("|");
				}
			} else if ("MN".equals(requiredField)) {
				if (peEtMN.getText().toString().contains("*")) {
					if (!isCbp) str.append("MN=").append(phoneHint).append("|");
				} else if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
					toast("手机号码不能为空");
					flag = false;
				} else {
					if (!isCbp) str.append("MN=").append(peEtMN.getText().toString().trim())
							.append("|");
				}
			} else if ("CH".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtCH.getText().toString().trim())) {
					toast(getString(R.string.name_no_empty));
					flag = false;
				} else {
					// The one-argument URLEncoder.encode uses the platform default charset; the
					// cbp block below appends the name without encoding it.
					if (!isCbp) str.append("CH=").append(URLEncoder.encode(peEtCH.getText().toString().trim()))
							.append("|");
				}
			} else if ("UI".equals(requiredField)) {
			} else if ("CD".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtCD.getText().toString().trim())) {
					toast(getString(R.string.account_area_no_empty));
					flag = false;
				} else {
					str.append("CD=").append(peEtCD.getText().toString().trim())
							.append("|");
				}
			} else if ("IS".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtIS.getText().toString().trim())) {
					toast(getString(R.string.sex_no_empty));
					flag = false;
				} else {
					str.append("IS=").append(strIS).append("|");
				}
			} else if ("EM".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtEM.getText().toString().trim())) {
					toast(getString(R.string.email_no_empty));
					flag = false;
				} else {
					str.append("EM=").append(peEtEM.getText().toString().trim())
							.append("|");
				}
			} else if ("UP".equals(requiredField)) {
				if (TextUtils.isEmpty(peEtUP.getText().toString().trim())) {
					toast(getString(R.string.account_password_no_empty));
					flag = false;
				} else {
					str.append("UP=").append(peEtUP.getText().toString().trim())
							.append("|");
				}
			} else if ("MP".equals(requiredField)) {
				// The SMS request does not need the code yet, so MP is checked only on submit,
				// where it also refreshes mpStr.
				if (!isSMSCode) {
					if (TextUtils.isEmpty(peEtMP.getText().toString().trim())) {
						toast(getString(R.string.sms_no_empty));
						flag = false;
					} else {
						mpStr = peEtMP.getText().toString().trim();
						str.append("MP=").append(peEtMP.getText().toString().trim())
								.append("|");
					}
				}
			}
		}
		// Appends MN, ID, IN and CH, which the loop skipped in cbp mode; each masked input is
		// replaced by its stored hint.
		if (Constant.fsMes.getCbpService().equals("1")) {
			if (peEtMN.getText().toString().trim().contains("*")) {
				str.append("MN=").append(phoneHint).append("|");
			} else {
				str.append("MN=")
						.append(peEtMN.getText().toString().trim())
						.append("|");
			}
			str.append("ID=").append(strID).append("|");
			if (peEtIN.getText().toString().trim().contains("*")) {
				str.append("IN=").append(idNumberHint).append("|");
			} else {
				str.append("IN=")
						.append(peEtIN.getText().toString().trim())
						.append("|");
			}
			if (peEtCH.getText().toString().trim().contains("*")) {
				str.append("CH=").append(idNameHint).append("|");
			} else {
				str.append("CH=")
						.append(peEtCH.getText().toString().trim())
						.append("|");
			}
		}
		// When nothing was appended, payDataStr stays ""; otherwise only the final "|" is removed,
		// so "CN=6222|" becomes "CN=6222".
		payDataStr = str.toString();
		if (str.length() != 0) {
			str.deleteCharAt(str.lastIndexOf("|"));
			payDataStr = str.toString();
		}
		return flag;
	}

	// +++++++++++++++++++++++++++短信验证码+++++++++++++++++++++++++++++++
	@SuppressLint("NewApi")
	private void sendPaySms() {

		// Starts a 60-second countdown on the SMS button that ticks once a second; both request
		// paths cancel it on failure. A non-empty first entry of the "isBvs" extra selects the
		// bank SMS request; otherwise the plain SMS request is used.
		TextViewCountDownTimer mTVCountDownTimer = new TextViewCountDownTimer(
				60000, 1000, peBtnMP);
		mTVCountDownTimer.start();
		RequestVO vo = new RequestVO();
		vo.context = context;
		Bundle extras = getIntent().getExtras();
		String[] isBvs = (String[]) extras.get("isBvs");
		boolean hasBvs;
		if (isBvs != null && isBvs.length > 0) {
			String firstBv = isBvs[0];
			// True only when the first entry is non-null and non-empty.
			hasBvs = (firstBv != null && !firstBv.isEmpty() && firstBv.length() > 0) ? true
					: false;
		} else {
			hasBvs = false;
		}
		if (hasBvs) {
			new AsyncTask<Void, Void, Void>() {

				private HashMap<String, String> map1;
				private ProgressDialog fsDialog;
				// Starts as true, so an exception, a null response or a non-200 status all count
				// as failure.
				private boolean failed = true;

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Void doInBackground(Void... params) {
					try {
						HttpResponse httpResponse = HttpsUtils
								.getPostHttpsResponse(getBankSmsMap());
						if (httpResponse != null
								&& httpResponse.getStatusLine()
										.getStatusCode() == 200) {
							HttpEntity entity = httpResponse.getEntity();
							String charSet = EntityUtils
									.getContentCharSet(entity);
							String resultStr = convertStreamToString(entity
									.getContent(), charSet);
							// Only a parsed status of "0" counts as success.
							failed = !"0".equals(QuickBankPayMsgParser.parseXML(resultStr, charSet).getStatus());

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Runs on the UI thread after the background request, so toasts and the timer
					// are handled there.
					ViewUtils.dismissDia(fsDialog);
					if (failed) {
						toast(getString(R.string.sms_send_failed));
						mTVCountDownTimer.cancel();
					} else {
						toast(getString(R.string.sms_send_successed));
					}
				}

			}.execute();
		} else {
			vo.xmlParser = new QuickPaySmsMsgParser();
			vo.requestDataMap = getPaySmsMap();
			vo.requestUrl = Constant.ip.concat(Constant.urlQuickPaySms);
			getDataFromServer(vo,
					new DataCallback<QuickPaySmsMsg>() {

						@Override
						public void processData(QuickPaySmsMsg obj, boolean flag) {
							// A null reply cancels the countdown. Otherwise success needs the flag
							// set, status "0" and send status "0"; each other case shows its own
							// message.
							if (obj == null) {
								toast(getString(R.string.server_error));
								mTVCountDownTimer.cancel();
							} else {
								log(obj.toString());
								Log.d("SB", obj.toString());
								if (obj.isFlag()) {
									if ("0".equals(obj.getStatus())) {
										if ("0".equalsIgnoreCase(obj.getSendstatus())) {
											// 短信发送成功
											toast(getString(R.string.sms_send_successed));
										} else {
											toast(getString(R.string.sms_send_failed));
										}
									} else {
										toast(getString(R.string.data_handle_error));
									}
								} else {
									toast(getString(R.string.data_verify_error));
								}
							}
						}
					}, false);
		}
	}

	/**
	 * The MAC is the MD5 of v_mid, v_oid and v_phone joined in that order.
	 */
	private HashMap<String, String> getPaySmsMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);// 商户号
		map.put("v_oid", v_oid);// 订单号
		map.put("v_phone", v_phone);// 手机号码
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + v_phone));
		return map;
	}

	// bank SMS verification always sends RSA-encrypted data with enctype "0"
	final HashMap<String, String> getBankSmsMap() {
		// infoEncType is fixed at "1", so only the RSA branch runs. The encrypted result goes to a
		// local copy, which leaves the plain field for a later getQuickPayMap. The MAC order here
		// is v_mid, v_oid, cnStr, encType, the encrypted data and infoEncType, which differs from
		// the payment MAC.
		String infoEncType = "1";
		String encType = "0";
		HashMap<String, String> map = new HashMap<String, String>();
		String payDataStr = this.payDataStr;
		if (!"0".equals(infoEncType)) {
			if ("1".equals(infoEncType)) {
				payDataStr = KeyUtils.getRSAEncrypt(this, payDataStr);
			} else if ("2".equals(infoEncType)) {
				try {
					payDataStr = KeyUtils.getDESEncrypt(URLEncoder
							.encode(payDataStr, "gbk"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		// The bank SMS address goes in the map under ACCESS_NETWORK, because getPostHttpsResponse
		// is given only this map.
		map.put("ACCESS_NETWORK", Constant.ip + Constant.urlBankCSms);
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", cnStr);
		map.put("v_infoenctype", infoEncType);
		map.put("v_verifydata", payDataStr);
		map.put("v_enctype", encType);
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encType
				+ payDataStr + infoEncType));
		return map;
	}

	/**
	 * 初始化界面
	 */

	@Override
	protected void findViewById() {
		// Needs the cardInfo and requiredFields set by loadViewLayout. The rows are hidden before
		// initViews shows the required ones, and the edit texts must be found before initViews
		// fills them.
		etPECardNo = (EditText) findView(R.id.etPECardNo);
		LinearLayout peLyOrderCount = (LinearLayout) findView(R.id.peLyOrderCount);
		LinearLayout peLyOrderNumber = (LinearLayout) findView(R.id.peLyOrderNumber);
		peLyOrderName = (LinearLayout) findView(R.id.peLyOrderName);

		peLyCN = (LinearLayout) findView(R.id.peLyCN);
		peLyCT = (LinearLayout) findView(R.id.peLyCT);
		peLyID = (LinearLayout) findView(R.id.peLyID);
		peLyIN = (LinearLayout) findView(R.id.peLyIN);
		peLyCE = (LinearLayout) findView(R.id.peLyCE);
		peLyCV = (LinearLayout) findView(R.id.peLyCV);
		peLyCP = (LinearLayout) findView(R.id.peLyCP);
		peLyMN = (LinearLayout) findView(R.id.peLyMN);
		peLyCH = (LinearLayout) findView(R.id.peLyCH);
		peLyUI = (LinearLayout) findView(R.id.peLyUI);
		peLyCD = (LinearLayout) findView(R.id.peLyCD);
		peLyIS = (LinearLayout) findView(R.id.peLyIS);
		peLyEM = (LinearLayout) findView(R.id.peLyEM);
		peLyUP = (LinearLayout) findView(R.id.peLyUP);
		peRlMP = (LinearLayout) findView(R.id.peRlMP);

		goneViews();

		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtCT = (EditText) findView(R.id.peEtCT);
		peEtID = (EditText) findView(R.id.peEtID);
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peEtCP = (EditText) findView(R.id.peEtCP);
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtUI = (EditText) findView(R.id.peEtUI);
		peEtCD = (EditText) findView(R.id.peEtCD);
		peEtIS = (EditText) findView(R.id.peEtIS);
		peEtEM = (EditText) findView(R.id.peEtEM);
		peEtUP = (EditText) findView(R.id.peEtUP);
		peEtMP = (EditText) findView(R.id.peEtMP);

		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);

		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);

		initViews();

		// The full number is kept for requests, while the field shows only the masked form.
		cnStr = cardInfo.getCardno();

		peLyCN.setVisibility(View.VISIBLE);
		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
	}

	TextWatcher textInWatcher;
	TextWatcher textCHWatcher;
	TextWatcher textMNWatcher;

	/**
	 * Each watcher clears its field on the user's first edit of a prefilled masked value and then
	 * removes itself, so the whole value must be typed again. The id number watcher acts only once
	 * the text is longer than 10 characters; the name and phone watchers act on any non-empty
	 * text. The nested callback from setText(null) sees empty text and does nothing. Each watcher
	 * is added only when its hint is non-empty.
	 */
	private void doEditWather() {
		textInWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0)
					temp = s.charAt(s.length() - 1);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 10) {
					peEtIN.setText(null);
					peEtIN.removeTextChangedListener(textInWatcher);
				}
			}
		};
		textCHWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0)
					temp = s.charAt(s.length() - 1);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					peEtCH.setText(null);
					peEtCH.removeTextChangedListener(textCHWatcher);
				}
			}
		};
		textMNWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0)
					temp = s.charAt(s.length() - 1);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					peEtMN.setText(null);
					peEtMN.removeTextChangedListener(textMNWatcher);
				}
			}
		};

		if (idNameHint != null && idNameHint.length() > 0) {
			peEtCH.addTextChangedListener(textCHWatcher);
		}
		if (idNumberHint != null && idNumberHint.length() > 0) {
			peEtIN.addTextChangedListener(textInWatcher);
		}
		if (phoneHint != null && phoneHint.length() > 0) {
			peEtMN.addTextChangedListener(textMNWatcher);
		}

	}

	/**
	 * Hides every optional row except MN and the SMS code. The name, id type and id number rows
	 * stay visible in cbp mode because the payment data always includes them there.
	 */
	private void goneViews() {
		peLyCN.setVisibility(View.GONE);
		peLyCT.setVisibility(View.GONE);
		peLyCE.setVisibility(View.GONE);
		peLyCV.setVisibility(View.GONE);
		peLyCP.setVisibility(View.GONE);
		peLyUI.setVisibility(View.GONE);
		peLyCD.setVisibility(View.GONE);
		peLyIS.setVisibility(View.GONE);
		peLyEM.setVisibility(View.GONE);
		peLyUP.setVisibility(View.GONE);
		if (!Constant.fsMes.getCbpService().equals("1")) {
			peLyCH.setVisibility(View.GONE);
			peLyID.setVisibility(View.GONE);
			peLyIN.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	private void initViews() {
		// The default id type comes from the order details, so ID has a value even if the dialog
		// is never used.
		strID = Constant.detail.getIdtype();
		// A null list shows only the phone row.
		if (requiredFields == null) {
			ArrayUtils.add(requiredFields, "MN");
			requiredFields = new String[] { "MN" };
		}

		for (String requiredField : requiredFields) {
			if ("CN".equals(requiredField)) {
			} else if ("CT".equals(requiredField)) {
				// The card type is filled from cardInfo but its row stays hidden, because checkPay
				// sends cardInfo's value.
				peEtCT.setText(cardInfo.getCardtype());
				peLyCT.setVisibility(View.GONE);
			} else if ("ID".equals(requiredField)) {
				peLyID.setVisibility(View.VISIBLE);
				peEtID.setText(KeyUtils.getIdString(Constant.detail.getIdtype()));
			} else if ("IN".equals(requiredField)) {
				peLyIN.setVisibility(View.VISIBLE);
			} else if ("CE".equals(requiredField)) {
				peLyCE.setVisibility(View.VISIBLE);
			} else if ("CV".equals(requiredField)) {
				peLyCV.setVisibility(View.VISIBLE);
			} else if ("CP".equals(requiredField)) {
				peLyCP.setVisibility(View.VISIBLE);
			} else if ("MN".equals(requiredField)) {
				peLyMN.setVisibility(View.VISIBLE);
			} else if ("CH".equals(requiredField)) {
				peLyCH.setVisibility(View.VISIBLE);
			} else if ("UI".equals(requiredField)) {
			} else if ("CD".equals(requiredField)) {
				peLyCD.setVisibility(View.VISIBLE);
			} else if ("IS".equals(requiredField)) {
				peLyIS.setVisibility(View.VISIBLE);
			} else if ("EM".equals(requiredField)) {
				peLyEM.setVisibility(View.VISIBLE);
			} else if ("UP".equals(requiredField)) {
				peLyUP.setVisibility(View.VISIBLE);
			} else if ("MP".equals(requiredField)) {
				peRlMP.setVisibility(View.VISIBLE);
			}
		}

		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
				.getMoneytype())
				+ Constant.detail.getAmount());
		// Any exception here, such as a null show-name flag, hides the merchant name row.
		try {
			if (Constant.detail.getIsshowmername().equals("0")) {
				peLyOrderName.setVisibility(View.GONE);
			} else {
				String sitename = Constant.detail.getSitename();
				// The site name is preferred; the merchant name is used when it is null or empty.
				if (sitename != null && !sitename.isEmpty()
						&& sitename.length() > 0) {
					peEtOrderName.setText(sitename);
				} else {
					peEtOrderName.setText(Constant.detail.getMername());
				}
			}
		} catch (Exception e) {
			peLyOrderName.setVisibility(View.GONE);
			e.printStackTrace();
		}
		// When the service type contains "7", the id number and name are shown masked, and their
		// real values are kept as hints.
		if (Constant.detail.getServicetype().contains("7")) {
			idNumberHint = Constant.detail.getIdnumber();
			idNameHint = Constant.detail.getIdname();

			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));

			String idtype = Constant.detail.getIdtype();
			// Maps codes "01" to "05" to IDS items 0 to 4, the reverse of idTypeInput; other codes
			// leave the text as it was.
			if (idtype.equals("01")) {
				peEtID.setText(KeyUtils.getIDS()[0]);
			} else if (idtype.equals("02")) {
				peEtID.setText(KeyUtils.getIDS()[1]);
			} else if (idtype.equals("03")) {
				peEtID.setText(KeyUtils.getIDS()[2]);
			} else if (idtype.equals("04")) {
				peEtID.setText(KeyUtils.getIDS()[3]);
			} else if (idtype.equals("05")) {
				peEtID.setText(KeyUtils.getIDS()[4]);
			}
			// Registered after the masked text is set, so filling in the prefill does not trigger
			// the clearing watchers.
			doEditWather();
		}
	}

	/**
	 * 加载View布局
	 */
	@Override
	protected void loadViewLayout() {
		// Reads the card and the required field codes from the intent. When cardInfo is null, the
		// ids and encStr stay unset.
		setContentView(R.layout.payease_ui_mp_quick_kt);
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		requiredFields = getIntent().getStringArrayExtra("quickzfs");
		if (cardInfo != null) {
			log(cardInfo.toString());
			if (requiredFields == null) {
				// With a null array, ArrayUtils.add returns a new one-element array whose
				// component type comes from the added String, so the cast to String[] holds.
				requiredFields = (String[]) ArrayUtils.add(requiredFields, "MN");
			}
			if (Constant.detail == null) {
				v_mid = Constant.v_mid;
				v_oid = Constant.v_oid;
			} else {
				v_mid = Constant.detail.getMid();
				v_oid = Constant.detail.getOid();
			}
			encStr = cardInfo.getEnctype();
		}
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * The id type, expiry, password, CVN and gender fields open pickers or the soft keyboard when
	 * clicked, instead of taking typed input.
	 */
	@Override
	protected void setListener() {
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtIS.setOnClickListener(this);
	}

	/**
	 * Reads the stream line by line and appends "\n" after each line, so "\r\n" endings become
	 * "\n" and the result always ends with a newline if any line was read. A null charset uses the
	 * platform default. An IOException partway through returns the text read so far, and the
	 * finally block closes the reader and the stream under it.
	 */
	public static String convertStreamToString(InputStream is, String charset) throws UnsupportedEncodingException {
		BufferedReader reader = new BufferedReader(charset == null ? new InputStreamReader(is) : new InputStreamReader(is, charset));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
