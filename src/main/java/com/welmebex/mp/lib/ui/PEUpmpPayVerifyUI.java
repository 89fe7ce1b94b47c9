/*
 * Collects the card-verification fields a bank-card payment needs and sends them to the server,
 * along with a request for an SMS code. The fields are cardholder name, ID type and number,
 * expiry, CVV, card password, phone and SMS code. loadViewLayout reads the card, the debit-card
 * flag and the required-field codes from the launching Intent. findViewById then hides every
 * optional row in goneView and re-shows the needed ones in initViews. In onClick, the SMS button
 * checks the phone and requests a code. Submit runs checkVisaSubmitParam, which copies field text
 * into the string fields that getUpmpVerifySignMap encrypts and signs. A successful response opens
 * PEPayResultUI with the response object.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEUpmpVerifySignMsg;
import com.welmebex.mp.lib.domain.PEUpmpVerifySmsMsg;
import com.welmebex.mp.lib.parser.PEUpmpVerifySignMsgParser;
import com.welmebex.mp.lib.parser.PEUpmpVerifySmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.DESTools;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.RSATools;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * @描述: 银联验证鉴权界面
 */
public class PEUpmpPayVerifyUI extends BaseUI {
	EditText peEtCH;
	EditText peEtIN;
	EditText peEtID;
	EditText peEtCE;
	private EditText peEtCV;
	private EditText peEtCP;
	private EditText peEtMN;
	private EditText peEtMP;
	private LinearLayout peLyCN;
	private LinearLayout peLyID;
	private LinearLayout peLyIN;
	private LinearLayout peLyCE;
	private LinearLayout peLyCV;
	private LinearLayout peLyCP;
	private LinearLayout peLyMN;
	private LinearLayout peLyCH;
	private LinearLayout peRlMP;

	private TextView peEtOrderName;
	private TextView peEtOrderNumber;
	private TextView peEtOrderCount;
	private LinearLayout peLyOrderName;

	private EditText peEtCN;
	private Button peBtnMP;
	private Button peBtnSubmit;

	/**
	 * Expiry in year-then-month order, set by cardCEInput while the field itself shows month/year;
	 * the submit map sends this value, not the field text.
	 */
	String ce = "";

	private String[] kcs; // 输入内容类型数组：CH:持卡人姓名,ID:证件类型,IN:证件号码,CE:有效期,CP:卡密码,CV:CVV,MN:手机号
	private String v_oid;// 商户订单id
	private String v_mid;// 商户id
	private String cnStr = "";// 原卡号
	private String encType = "";// 原卡号加密类型

	private CardInfo cardInfo;
	private boolean isJJK = false;// 借记卡

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upmp);
		// 获取跳转界面类对象cardInfo常用字段值
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		cnStr = cardInfo.getCardno(); //原卡号
		encType = cardInfo.getEnctype(); //原卡号加密类型
		isJJK = getIntent().getBooleanExtra("jjk", false); //是否借记卡
		// kcs drives both which rows initViews shows for non-debit cards and which fields
		// checkVisaSubmitParam validates.
		kcs = getIntent().getStringArrayExtra("kcs"); //需要输入的支付要素类型
		if (cardInfo != null) {
			log(cardInfo.toString());
			v_mid = cardInfo.getMid();
			v_oid = cardInfo.getOid();
			if (kcs == null) {
			}
		}
	}

	@Override
	protected void findViewById() {
		peLyCN = (LinearLayout) findView(R.id.peLyCN);
		peLyID = (LinearLayout) findView(R.id.peLyID);
		peLyIN = (LinearLayout) findView(R.id.peLyIN);
		peLyCE = (LinearLayout) findView(R.id.peLyCE);
		peLyCV = (LinearLayout) findView(R.id.peLyCV);
		peLyCP = (LinearLayout) findView(R.id.peLyCP);
		peLyMN = (LinearLayout) findView(R.id.peLyMN);
		peLyCH = (LinearLayout) findView(R.id.peLyCH);
		peRlMP = (LinearLayout) findView(R.id.peRlMP);

		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);

		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);

		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtID = (EditText) findView(R.id.peEtID);// 证件类型
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peEtCP = (EditText) findView(R.id.peEtCP);// 银行卡密码
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtMP = (EditText) findView(R.id.peEtMP);
		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);

		// goneView must run before initViews: goneView hides every optional row and initViews
		// re-shows the needed ones, so the reverse order would hide rows just shown.
		goneView();
		initViews();
	}

	@Override
	protected void setListener() {
		// The ID type, expiry, CVV and password fields are filled on tap, through a picker dialog
		// or SoftKeyBoardView.
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {

	}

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
		} else if (id == R.id.peBtnMP) {
			if (checkSms())
				sendSms();
		} else if (id == R.id.peBtnSubmit) {
			// && short-circuits, so checkSms runs only if all required fields pass.
			// checkVisaSubmitParam also refreshes the string fields the submit map reads, so it
			// must run before submitPayParam. checkSms checks peEtMN even when MN is not in kcs.
			if(checkVisaSubmitParam() && checkSms()){
				submitPayParam();
			}
		}
	}

	/**
	 * 提交数据
	 */
	private void submitPayParam() {
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = getUpmpVerifySignMap();
		requestVO.requestUrl = Constant.IP.concat(Constant.urlUpmpSignPay);
		requestVO.xmlParser = new PEUpmpVerifySignMsgParser();

		getDataFromServer(requestVO, new BaseUI.DataCallback<PEUpmpVerifySignMsg>() {
			@Override
			public void processData(PEUpmpVerifySignMsg paramObject, boolean paramBoolean) {
				if (paramObject != null) {
					log(paramObject.toString());
					// Status "0" alone is not enough: isFlag must also be true before the result
					// screen opens. Any other status shows the server's statusdesc.
					if ("0".equals(paramObject.getStatus())) {

						if (paramObject.isFlag()) {
							// 跳转到查询和结果页面
							Intent intent = new Intent(PEUpmpPayVerifyUI.this, PEPayResultUI.class);
							intent.putExtra("upmpVerifyPay", paramObject);
							startActivity(intent);
						} else {
							toast(getString(R.string.data_verify_error));
						}
					} else {
						toast(paramObject.getStatusdesc());
					}
				} else {
					toast(getString(R.string.server_error));
				}
			}
		}, false);
	}

	/**
	 * 提交数据Map
	 */
	private HashMap<String, String> getUpmpVerifySignMap() {
		HashMap<String, String> params = new HashMap<String, String>();
		// "1" encrypts with RSATools and "2" with DESTools; "0" and any other value leave the
		// three values as entered.
		String enctype = Constant.infoEncType;// 加密类型
		// A specific literal code is mapped to empty before it is signed and sent.
		mpStr = "test".equals(mpStr) ? "" : mpStr;
		String ceStr = ce;
		if (!"0".equals(enctype)) {
			if ("1".equals(enctype)) {// RSA
				// 卡密码、CVV、有效期使用RSA加密
				cvStr = !"".equals(cvStr) ? RSATools.enRsaDerStr(this, cvStr) : "";
				ceStr = !"".equals(ceStr) ? RSATools.enRsaDerStr(this, ceStr) : "";
				cpStr = !"".equals(cpStr) ? RSATools.enRsaDerStr(this, cpStr) : "";

			} else if ("2".equals(enctype)) {// DES

				// 卡密码、CVV、有效期使用DES加密
				cvStr = !"".equals(cvStr) ? DESTools.encrypt("testtest", cvStr) : "";
				ceStr = !"".equals(ceStr) ? DESTools.encrypt("testtest", ceStr) : "";
				cpStr = !"".equals(cpStr) ? DESTools.encrypt("testtest", cpStr) : "";
			}
		}

		params.put("v_mid", v_mid);// 商户编号
		params.put("v_oid", v_oid);// 商户订单号
		chStr = "test".equals(chStr) ? "" : chStr;
		params.put("v_customername", chStr);// 持卡人姓名
		params.put("v_cardno", cnStr);// 卡号
		params.put("v_enctype", encType);// 卡号加密类型

		params.put("v_card_cvv2", cvStr);// CVV
		params.put("v_card_expire", ceStr);// 有效期
		params.put("v_phone", mnStr);// 手机号
		params.put("v_card_pwd", cpStr);// 卡密码
		params.put("v_infoenctype", enctype);// 卡密码、CVV、有效期使用加密类型
		params.put("v_smscode", mpStr);// 短信验证码

		// The MAC is the MD5 of the plain concatenation with no separators. For example, mid M1,
		// oid O9, card C, encType 1 and code 123456 hash the string M1O9C1123456. It uses mpStr,
		// not any v_smscode value replaced further down.
		params.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encType + mpStr));

		// When cbpService is "1", the ID and name rows stay visible (see goneView). So ID number
		// and type are added, and v_customername from chStr is overwritten with the field or its
		// hint.
		if (Constant.fsMes.getCbpService().equals("1")) {
			// A '*' means the prefilled masked value was left unchanged, so the unmasked original
			// kept in initViews is sent instead.
			if (peEtIN.getText().toString().trim().contains("*")) {
				// 证件号码为掩码显示时，使用原证件号码
				params.put("v_idnumber", idNumberHint);
			} else {
				params.put("v_idnumber", peEtIN.getText().toString().trim());// 证件号码
			}

			params.put("v_idtype", strID);// 证件类型

			String vCHStr = peEtCH.getText().toString().trim();
			if (vCHStr.contains("*")) {
				// 持卡人姓名为掩码显示时，使用原持卡人姓名
				params.put("v_customername", idNameHint);
			} else {
				params.put("v_customername", vCHStr);// 持卡人姓名
			}
		}
		// Without "UMS" the SMS row is hidden. v_smscode is then replaced with the trimmed raw
		// field text, skipping the literal-to-empty mapping applied to mpStr.
		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			params.put("v_smscode", peEtMP.getText().toString().trim());// 短信验证码
		}
		return params;
	}

	private String inStr = "";
	private String cvStr = "";
	private String cpStr = "";

	private String mnStr = "";
	private String mpStr = "";
	private String chStr = "";

	// 检查鉴权要素
	private boolean checkVisaSubmitParam() {
		// i counts codes that passed. A break on the first failure leaves i below kcs.length,
		// which makes flag false. Codes not handled below are skipped and count as passed. For
		// example, kcs {MN, CV} with an empty CVV stops at i = 1, and 1 != 2 returns false. An
		// empty kcs returns true.
		boolean flag = false;

		int i = 0;
		for (; i < kcs.length; i++) {
			String peStr = kcs[i];
			if ("MN".equals(peStr)) {
				// mnStr is refreshed only when MN is required; otherwise it keeps its previous
				// value, initially empty, and that is what v_phone gets.
				mnStr = peEtMN.getText().toString().trim();
				if (TextUtils.isEmpty(mnStr)) {
					toast(getString(R.string.tel_no_empty));
					break;
				}
			} else if ("CE".equals(peStr)) {
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					break;
				}
			} else if ("ID".equals(peStr)) {
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					break;
				}
			} else if ("IN".equals(peStr)) {
				String x = peEtIN.getText().toString().trim();
				if (TextUtils.isEmpty(x)) {
					toast(getString(R.string.paper_number_no_empty));
					break;
				} else {
					// A masked number is checked through the stored original in idNumberHint, and
					// inStr is left unchanged.
					if (x.contains("*")) {
						if (!ToolsUtil.isCardNumber(idNumberHint)) {
							toast(getString(R.string.import_success_idcard));
							break;
						}
					} else {
						inStr = x;
						if (!ToolsUtil.isCardNumber(peEtIN.getText().toString().trim())) {
							toast(getString(R.string.import_success_idcard));
							break;
						}
					}

				}

			} else if ("CH".equals(peStr)) {

				chStr = peEtCH.getText().toString().trim();
				if (TextUtils.isEmpty(chStr)) {

					toast(getString(R.string.name_no_empty));
					break;
				}

			} else if ("CV".equals(peStr)) {

				cvStr = peEtCV.getText().toString().trim();
				if (TextUtils.isEmpty(cvStr)) {

					toast(getString(R.string.card_cvv2_no_empty));
					break;
				}

			} else if ("CP".equals(peStr)) {

				cpStr = peEtCP.getText().toString().trim();
				if (TextUtils.isEmpty(cpStr)) {
					toast(getString(R.string.card_password_no_empty));
					break;
				}

			}
		}
		flag = i == kcs.length;// 判断是否所有要素均无异常
		// The SMS code is read whether or not validation passed, so the map always has the latest
		// entry.
		mpStr = peEtMP.getText().toString().trim();// 短信验证码
		mpStr = "test".equals(mpStr) ? "" : mpStr;
		return flag;
	}

	private void cardCvnInput() {

		new SoftKeyBoardView(PEUpmpPayVerifyUI.this, peEtCV, getString(R.string.import_card_safenum));

	}

	protected void cardPwdInput() {

		new SoftKeyBoardView(PEUpmpPayVerifyUI.this, peEtCP, getString(R.string.import_bank_pass));
	}

	private void cardCEInput() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.card_allow_month));
		builder.setItems(KeyUtils.getMM(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, final int which) {
				// The month is chosen first, which opens a second dialog for the year. If the
				// month is 05 and the year 27, the field shows 05/27 and ce becomes 2705.
				final String mm = KeyUtils.getMM()[which];
				AlertDialog.Builder builder = new AlertDialog.Builder(PEUpmpPayVerifyUI.this);
				builder.setTitle(getString(R.string.card_allow_year));
				builder.setItems(KeyUtils.getYY(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						peEtCE.setText(mm + "/" + KeyUtils.getYY()[which]);
						ce = KeyUtils.getYY()[which] + mm;
					}
				});
				builder.show();
			}
		});
		builder.show();

	}

	protected String strID = "";

	/**
	 * 证件类型
	 */
	private void idTypeInput() {
		String[] idsStr = KeyUtils.getIDS(); // 证件类型数组

		AlertDialog.Builder builder = new AlertDialog.Builder(PEUpmpPayVerifyUI.this);
		builder.setTitle(getString(R.string.selece_card_type));
		builder.setSingleChoiceItems(idsStr, 0, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				peEtID.setText(KeyUtils.getIDS()[which]);
				// The code is "0" plus the 1-based index of the pick, so index 0 gives "01" and
				// index 2 gives "03".
				strID = "0" + (which + 1);
				dialog.dismiss();
			}
		});
		// The dialog cannot be cancelled, so a pick is required. Item 0 is highlighted, but strID
		// only changes when an item is tapped.
		builder.setCancelable(false).show();

	}

	private String smsPhone;

	// 发送短信
	private void sendSms() {
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = getUpmpVerifySmsMap();
		requestVO.requestUrl = Constant.ip.concat(Constant.urlUpmpVerifySms);
		requestVO.xmlParser = new PEUpmpVerifySmsMsgParser();

		getDataFromServer(requestVO, new BaseUI.DataCallback<PEUpmpVerifySmsMsg>() {
			@Override
			public void processData(PEUpmpVerifySmsMsg paramObject, boolean paramBoolean) {
				if (paramObject != null) {
					log(paramObject.toString());
					if ("0".equals(paramObject.getStatus())) {
						// Inside a status-0 response, sendstatus "0" means sent and "1" means
						// failed; any other value shows an undefined-service message.
						if ("0".equals(paramObject.getSendstatus())) {
							toast("发送成功");
						} else if ("1".equals(paramObject.getSendstatus())) {
							toast(getString(R.string.sms_send_fail));
						} else {
							toast(getString(R.string.undefined_service));
						}
					} else {
						toast(paramObject.getStatusdesc());
					}
				} else {
					toast(getString(R.string.server_error));
				}
			}
		}, false);
	}

	/**
	 * 发送短信参数
	 */
	private HashMap<String, String> getUpmpVerifySmsMap() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("v_mid", v_mid); // 商户编号
		params.put("v_oid", v_oid);// 商户订单号
		smsPhone = peEtMN.getText().toString().trim();
		params.put("v_phone", smsPhone);
		// The SMS MAC is the MD5 of mid, oid and phone concatenated, from the same phone text sent
		// as v_phone.
		params.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + smsPhone));
		return params;
	}

	@SuppressLint("NewApi")
	private boolean checkSms() {
		boolean flag = false;
		// Only the phone field is checked here, through ToolsUtil.isMobile.
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim())) {
			flag = true;
		} else {
			toast(getString(R.string.please_import_sms));
		}

		return flag;

	}

	TextWatcher textInWatcher, textCHWatcher;

	private void doEditWather() {
		// The ID watcher clears the field on the first edit that leaves more than 14 characters,
		// then detaches itself. Editing a longer masked number therefore wipes it for retyping.
		// Edits that leave 14 or fewer characters keep the watcher attached.
		textInWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
				if (paramCharSequence.length() > 0) {
					temp = paramCharSequence.charAt(paramCharSequence.length() - 1);
				}
			}

			@Override
			public void afterTextChanged(Editable paramEditable) {
				if (paramEditable.toString().length() > 14) {
					peEtIN.setText(null);
					peEtIN.removeTextChangedListener(textInWatcher);
				}
			}
		};

		// The name watcher clears the field on the first change that leaves any text, then
		// detaches. The first edit of the masked name therefore empties it so the whole name is
		// retyped.
		textCHWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

				if (paramCharSequence.length() > 0) {
					temp = paramCharSequence.charAt(paramCharSequence.length() - 1);
				}
			}

			@Override
			public void afterTextChanged(Editable paramEditable) {

				if (paramEditable.toString().length() > 0) {
					peEtCH.setText(null);
					peEtCH.removeTextChangedListener(textCHWatcher);
				}
			}
		};

		peEtIN.addTextChangedListener(textInWatcher);
		peEtCH.addTextChangedListener(textCHWatcher);

	}

	private String idNumberHint;
	private String idNameHint;

	private void goneView() {
		// The ID number, ID type and name rows stay only when cbpService is "1", which matches the
		// extra fields added in getUpmpVerifySignMap.
		if (!Constant.fsMes.getCbpService().equals("1")) {
			peLyIN.setVisibility(View.GONE);
			peLyID.setVisibility(View.GONE);
			peLyCH.setVisibility(View.GONE);
		}
		peLyCN.setVisibility(View.GONE); // 卡号
		peLyCE.setVisibility(View.GONE); // 有效期
		peLyCV.setVisibility(View.GONE); // CVV安全码
		peLyCP.setVisibility(View.GONE); // 银行卡密码
		peLyMN.setVisibility(View.GONE); // 手机号码
		// Without "UMS" in the service option, the SMS code row is hidden.
		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			peRlMP.setVisibility(View.GONE);
		}

	}

	@SuppressLint("NewApi")
	private void initViews() {
		// strID starts from the order detail's ID type, so a value is still sent if the user never
		// opens the ID type picker.
		strID = Constant.detail.getIdtype();
		peLyCN.setVisibility(View.VISIBLE); // 卡号
		// Non-debit cards show only the rows that kcs names. Debit cards always show password and
		// phone, whatever kcs holds, though validation still follows kcs.
		if (!isJJK) {
			for (String peStr : kcs) {
				if ("MN".equals(peStr)) {
					peLyMN.setVisibility(View.VISIBLE);
				} else if ("CE".equals(peStr)) {
					peLyCE.setVisibility(View.VISIBLE);
				} else if ("CV".equals(peStr)) {
					peLyCV.setVisibility(View.VISIBLE);
				} else if ("CP".equals(peStr)) {
					peLyCP.setVisibility(View.VISIBLE);
				}
			}
		} else {
			peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
			peLyCP.setVisibility(View.VISIBLE); // 银行卡密码
			peLyMN.setVisibility(View.VISIBLE); // 手机号码

		}
		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			peRlMP.setVisibility(View.GONE);
		}

		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail.getMoneytype()) + Constant.detail.getAmount());
		try {
			// "0" hides the merchant row. Otherwise sitename is shown, with mername as the
			// fallback when sitename is null or empty. Any exception here also hides the row.
			if (Constant.detail.getIsshowmername().equals("0")) {
				peLyOrderName.setVisibility(View.GONE);
			} else {
				String sitename = Constant.detail.getSitename();
				if (sitename == null || sitename.isEmpty() || sitename.length() <= 0) {
					peEtOrderName.setText(Constant.detail.getMername());
				} else {
					peEtOrderName.setText(sitename);
				}
			}
		} catch (Exception e) {
			peLyOrderName.setVisibility(View.GONE);
			e.printStackTrace();
		}
		try {
			// A service type containing "7" fills the name and ID number in masked form and keeps
			// the originals for submission.
			if (Constant.detail.getServicetype().contains("7")) {

				String idname = Constant.detail.getIdname();
				peEtCH.setText(KeyUtils.getNameMask(idname));

				String tempCardNum = Constant.detail.getIdnumber();
				peEtIN.setText(KeyUtils.getNumberMask(tempCardNum));

				// The watchers are attached after the masked texts are set, so filling the fields
				// does not trigger them.
				doEditWather();

				idNumberHint = tempCardNum;
				idNameHint = idname;
				peEtID.setText(KeyUtils.getIdString(Constant.detail.getIdtype()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
