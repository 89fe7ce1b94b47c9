/*
 * Shows a card payment form for a card the app already holds, lets the user request an SMS code,
 * submits the payment, and opens the result screen when the server's reply is verified.
 * loadViewLayout reads the CardInfo and the zfs array of field codes from the launching Intent.
 * initViews needs both of these, because it walks zfs to show only the listed input rows and
 * prefills them from the shared Constant.detail order data. onClick sends taps to the ID type and
 * expiry pickers, to the SoftKeyBoardView inputs for CVV2 and password, or to the checkSms/sendSms
 * and checkParam/goPay pairs. Both requests build a form map with an MD5 v_mac and pass a
 * RequestVO to getDataFromServer, whose callback reports outcomes by toast.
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
import com.welmebex.mp.lib.domain.PEUpmpPayMsg;
import com.welmebex.mp.lib.domain.PEUpmpVerifySmsMsg;
import com.welmebex.mp.lib.parser.PEUpmpVerifySignMsgParser;
import com.welmebex.mp.lib.parser.PEUpmpVerifySmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.RSATools;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

public class PEUpmpPayUI extends BaseUI {
	
	EditText peEtCE;
	EditText peEtCH;
	EditText peEtID;
	EditText peEtIN;

	TextWatcher textInWatcher;
	TextWatcher textCHWatcher;
	/**
	 * Field codes from the Intent. Each code makes one input row visible in initViews and makes
	 * that field required in checkParam. CN is shown but never checked, and unknown codes are
	 * ignored.
	 */
	private String[] zfs;
	private String v_mid,v_oid;
	private CardInfo cardInfo;
	
	private LinearLayout peLyCN;
	private LinearLayout peLyID;
	private LinearLayout peLyIN;
	private LinearLayout peLyCE;
	private LinearLayout peLyCV;
	private LinearLayout peLyCP;
	private LinearLayout peLyMN;
	private LinearLayout peLyCH;
	private LinearLayout peRlMP;
	
	private EditText peEtCN;
	private EditText peEtCV;
	private EditText peEtCP;
	private EditText peEtMN;
	private EditText peEtMP;
	
	private Button peBtnMP;
	private Button peBtnSubmit;
	/**
	 * Two-digit ID type sent as v_idtype. It starts as Constant.detail's id type and is
	 * overwritten when the user picks in idTypeInput.
	 */
	protected String strID;

	private LinearLayout peLyOrderName;
	private TextView peEtOrderNumber;
	private TextView peEtOrderName;
	private TextView peEtOrderCount;
	/**
	 * Expiry held as year followed by month, as built in cardCEInput. It is sent in place of the
	 * field's month/year text.
	 */
	protected String ceStr;
	
	/**
	 * Unmasked ID number and name, set only when servicetype contains 7. getUpmpPayMap sends these
	 * instead of field text that still contains a mask star.
	 */
	private String idNumberHint;
	private String idNameHint;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peEtID) {//证件类型
			idTypeInput();
		} else if (id == R.id.peEtCE) {//持卡人有效期
			cardCEInput();
		} else if (id == R.id.peEtCV) {//信用卡cvv2
			cardCvnInput();
		} else if (id == R.id.peEtCP) {//借记卡交易密码
			cardPwdInput();
		} else if (id == R.id.peBtnMP) {//发送短信
			if(checkSms()){
				sendSms();
			}
		} else if (id == R.id.peBtnSubmit) {//提交支付
			if(checkParam()){
				goPay();
			}
		}
	}

	/**
	 * Builds the signed payment request from getUpmpPayMap and posts it to the sign-pay URL. The
	 * reply is parsed by PEUpmpVerifySignMsgParser.
	 */
	private void goPay() {
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = getUpmpPayMap();
		requestVO.requestUrl = Constant.ip.concat(Constant.urlUpmpSignPay);
		requestVO.xmlParser = new PEUpmpVerifySignMsgParser();
		getDataFromServer(requestVO, new DataCallback<PEUpmpPayMsg>() {
			@Override
			public void processData(PEUpmpPayMsg obj, boolean isSuccess) {
				// The checks run in order: a missing reply, then a status other than 0 (whose own
				// description is shown), then the verification flag. Only a status of 0 with the
				// flag set opens PEPayResultUI, which receives the whole message as an extra.
				if (null == obj) {
					toast(getString(R.string.server_error));
				} else if (!"0".equals(obj.getStatus())) {
					toast(obj.getStatusdesc());
				} else if (obj.isFlag()) {
					Intent intent = new Intent(PEUpmpPayUI.this, PEPayResultUI.class);
					intent.putExtra("peUpmpPayMsg", obj);
					startActivity(intent);
				} else {
					toast(getString(R.string.data_verify_error));
				}
			}
		}, false);
	}

	// 已验证卡支付：字段同 PEUpmpPayVerifyUI 的签约支付，infoEncType 为 1 时卡密码、CVV、有效期用 RSA 加密
	private HashMap<String, String> getUpmpPayMap() {
		String encType = cardInfo.getEnctype();
		// The SMS code is read once, so the same value goes into v_smscode and into the v_mac
		// input.
		String mpStr = peEtMP.getText().toString().trim();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", cardInfo.getCardno());
		map.put("v_enctype", encType);
		map.put("v_phone", peEtMN.getText().toString().trim());
		map.put("v_card_cvv2", encrypt(peEtCV.getText().toString().trim()));
		// An empty expiry field sends an empty string, which encrypt returns as is. Otherwise the
		// year-first ceStr is sent, not the displayed month/year text.
		map.put("v_card_expire", encrypt(TextUtils.isEmpty(peEtCE.getText()) ? "" : ceStr));
		map.put("v_card_pwd", encrypt(peEtCP.getText().toString().trim()));
		map.put("v_infoenctype", Constant.infoEncType);
		map.put("v_smscode", mpStr);
		String ch = peEtCH.getText().toString().trim();
		// If the field still shows the masked prefill, the stored real value is sent. Text the
		// user typed without a star is sent unchanged.
		map.put("v_customername", ch.contains("*") ? idNameHint : ch);
		String in = peEtIN.getText().toString().trim();
		map.put("v_idnumber", in.contains("*") ? idNumberHint : in);
		map.put("v_idtype", strID);
		// The MAC input is a plain concatenation with no separators. For example, mid M1, oid O2,
		// card 6222, enctype 0 and code 1234 hash the string M1O26222 followed by 01234.
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + cardInfo.getCardno() + encType + mpStr));
		return map;
	}

	private String encrypt(String str) {
		// Empty strings are never encrypted, and RSA is used only when Constant.infoEncType is 1.
		// In every other case the value is sent in clear.
		if ("".equals(str) || !"1".equals(Constant.infoEncType)) {
			return str;
		}
		return RSATools.enRsaDerStr(this, str);
	}

	private boolean checkParam() {
		// Checks follow the order of zfs. The first empty required field shows its toast and stops
		// the loop, so the user sees one message at a time.
		for(String strType:zfs){
			if("CN".equals(strType)){
				//不做校验
			}else if("ID".equals(strType)){
				//证件类型
				if(TextUtils.isEmpty(peEtID.getText().toString().trim())){
					toast(getString(R.string.paper_typ_no_empty));
				return false;
				}
			}else if("IN".equals(strType)){
				//证件号码
				if(TextUtils.isEmpty(peEtIN.getText().toString().trim())){
					toast(getString(R.string.paper_number_no_empty));
				return false;
				}
			}else if("CE".equals(strType)){
				//持卡人有效期
				if(TextUtils.isEmpty(peEtCE.getText().toString().trim())){
					toast(getString(R.string.card_date_no_empty));
				return false;
				}
			}else if("CV".equals(strType)){
				//信用卡cvv2
				if(TextUtils.isEmpty(peEtCV.getText().toString().trim())){
					toast(getString(R.string.card_cvv2_no_empty));
				return false;
				}
			}else if("CP".equals(strType)){
				//借记卡交易密码
				if(TextUtils.isEmpty(peEtCP.getText().toString().trim())){
					toast(getString(R.string.card_password_no_empty));
				return false;
				}
			}else if("MN".equals(strType)){
				//手机号码
				if(TextUtils.isEmpty(peEtMN.getText().toString().trim())){
					toast(getString(R.string.tel_no_empty));
				return false;
				}
			}else if("CH".equals(strType)){
				//持卡人姓名
				if(TextUtils.isEmpty(peEtCH.getText().toString().trim())){
					toast(getString(R.string.name_no_empty));
				return false;
				}
			}else if("MP".equals(strType)){
				//短信密码
				if(TextUtils.isEmpty(peEtMP.getText().toString().trim())){
					toast(getString(R.string.sms_no_empty));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Asks the server to send the SMS code to the phone number. The reply is parsed by
	 * PEUpmpVerifySmsMsgParser.
	 */
	private void sendSms() {
		RequestVO requestVO=new RequestVO();
		requestVO.context=context;
		requestVO.requestDataMap=getUpmpPaySmsMap();
		requestVO.requestUrl=Constant.ip.concat(Constant.urlUpmpVerifySms);
		requestVO.xmlParser=new PEUpmpVerifySmsMsgParser();
		getDataFromServer(requestVO, new DataCallback<PEUpmpVerifySmsMsg>() {
			
			@Override
			public void processData(PEUpmpVerifySmsMsg obj, boolean isSuccess) {
				if(null==obj){
					toast(getString(R.string.server_error));
				}else{
					log(obj.toString());
					// The flag is checked before the status, so an unverified reply is reported as
					// a data error even when its status is 0. With status 0, a send status of 0
					// stays silent, 1 reports a failed send, and any other value reports an
					// undefined service.
					if (!obj.isFlag()) {
						toast(getString(R.string.data_verify_error));
					}else if ("0".equals(obj.getStatus())) {
						if("0".equals(obj.getSendstatus())){
							//发送成功，无需提示
						}else if("1".equals(obj.getSendstatus())){
							toast(getString(R.string.sms_send_fail));
						}else{
							toast(getString(R.string.undefined_service));
						}
					}else{
						toast(obj.getStatusdesc());
					}
				}
			}
		}, false);
	}

	private HashMap<String, String> getUpmpPaySmsMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid",v_mid);
		map.put("v_oid",v_oid);
		
		String strPhone = peEtMN.getText().toString().trim();
		map.put("v_phone", strPhone);
		// The SMS MAC covers only mid, oid and phone, concatenated. With M1, O2 and phone P, the
		// input is M1O2P.
		map.put("v_mac",KeyUtils.getMD5Str(v_mid+v_oid+strPhone));
		return map;
	}

	private boolean checkSms() {
		// Only a number that ToolsUtil.isMobile accepts triggers the request. Anything else shows
		// a toast and sends nothing.
		if(ToolsUtil.isMobile(peEtMN.getText().toString().trim())){
			return true;
		}
		toast(getString(R.string.please_import_sms));
		return false;
	}

	private void cardCvnInput() {
		new SoftKeyBoardView(PEUpmpPayUI.this, peEtCV, getString(R.string.import_card_safenum));
	}

	protected void cardPwdInput() {
		new SoftKeyBoardView(PEUpmpPayUI.this, peEtCP, getString(R.string.import_bank_pass));
	}

	private void cardCEInput() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PEUpmpPayUI.this);
		builder.setTitle(getString(R.string.card_allow_month));
		builder
				.setItems(KeyUtils.getMM(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The chosen month is captured as final so the nested year dialog
								// can combine it with the year the user picks next.
								final String mm = KeyUtils.getMM()[which];
								AlertDialog.Builder builder = new AlertDialog.Builder(
										PEUpmpPayUI.this);
								builder.setTitle(getString(R.string.card_allow_year));
								builder
										.setItems(
												KeyUtils.getYY(),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														// The field shows month/year, while ceStr stores
														// year then month. Cancelling the year dialog leaves
														// both the field and ceStr unchanged.
														peEtCE.setText(mm + "/"
																+ KeyUtils.getYY()[which]);
														ceStr = KeyUtils.getYY()[which]
																+ mm;

													}
												});
								builder.show();
							}
						});
		builder.show();
	}

	private void idTypeInput() {
		final String[] cardTypes = new String[] {
				getString(R.string.for_idcard),
				getString(R.string.for_solider_card),
				getString(R.string.for_passport),
				getString(R.string.for_hometown),
				getString(R.string.for_taiwan),
				getString(R.string.for_police),
				getString(R.string.for_soliderer) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.selece_card_type));
		builder.setSingleChoiceItems(cardTypes, 0,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						peEtID.setText(cardTypes[which]);
						// The list position becomes a two-digit code. For example, the third item
						// (which is 2) gives 03, and the seventh gives 07.
						strID = "0" + (which + 1);
						dialog.dismiss();
					}
				});
		// The dialog cannot be dismissed with back, so it closes only through a selection.
		builder.setCancelable(false);
		builder.show();
	}

	@Override
	protected void findViewById() {
		

		peLyCN  = (LinearLayout) findView(R.id.peLyCN);
		peLyID = (LinearLayout)findView(R.id.peLyID);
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
		peEtID = (EditText)findView(R.id.peEtID);
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peEtCP = (EditText) findView(R.id.peEtCP);
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtMP = (EditText) findView(R.id.peEtMP);
		
		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
		
		// initViews prefills the IN and CH fields before doEditWather attaches the watchers.
		// Because of this order, the prefill itself does not trigger the clearing logic.
		initViews();
		doEditWather();
	}

	// 首次编辑预填的证件号码或姓名时清空该输入框
	private void doEditWather() {
		textInWatcher = new TextWatcher() {
			
			private char temp;
			
			@Override
       	 public void onTextChanged(CharSequence s, int start, int before, int count) {   

			};

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The first edit that leaves more than 14 characters, such as typing onto or
				// deleting from a long prefilled number, wipes the field. The watcher then
				// detaches, so later edits are left alone.
				if (s.toString().length() > 14) {
					// setText(null) runs while the watcher is still attached, so afterTextChanged
					// fires again with empty text. Length 0 does not match, so there is no loop.
					peEtIN.setText(null);
					peEtIN.removeTextChangedListener(textInWatcher);
				}
			}
		};
		
		textCHWatcher = new TextWatcher() {
			
			private char temp;

			@Override
       	 public void onTextChanged(CharSequence s, int start, int before, int count) {   

			};

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit that leaves text behind clears the name field once. The nested call
				// from setText(null) sees length 0 and does nothing.
				if (s.toString().length() > 0) {
					peEtCH.setText(null);
					peEtCH.removeTextChangedListener(textCHWatcher);
				}
			}
		};
		
		peEtIN.addTextChangedListener(textInWatcher);
		peEtCH.addTextChangedListener(textCHWatcher);
	}
	
	@SuppressLint("NewApi")
	private void initViews() {
		

		// strID defaults to the order's id type, so submitting without opening the picker still
		// sends a value.
		strID = Constant.detail.getIdtype();
		for(String str:zfs){
			if("CN".equals(str)){
				peLyCN.setVisibility(View.VISIBLE);
				String cardNoMask=KeyUtils.getCardNoMask(cardInfo.getCardno());
				peEtCN.setText(cardNoMask);
				
			}else if("ID".equals(str)){
				peLyID.setVisibility(View.VISIBLE);
				// The ID field first shows the raw id type code. It is replaced with a display
				// name below only when servicetype contains 7 and the code is 01 to 05.
				peEtID.setText(Constant.detail.getIdtype());
				
			}else if("IN".equals(str)){
				peLyIN.setVisibility(View.VISIBLE);
				peEtIN.setText(Constant.detail.getIdnumber());
				
			}else if("CE".equals(str)){
				peLyCE.setVisibility(View.VISIBLE);
				
			}else if("CV".equals(str)){
				peLyCV.setVisibility(View.VISIBLE);
				
			}else if("CP".equals(str)){
				peLyCP.setVisibility(View.VISIBLE);
				
			}else if("MN".equals(str)){
				peLyMN.setVisibility(View.VISIBLE);
				
			}else if("CH".equals(str)){
				peLyCH.setVisibility(View.VISIBLE);
				peEtCH.setText(Constant.detail.getIdname());
				
			}else if("MP".equals(str)){
				peRlMP.setVisibility(View.VISIBLE);
				
			}
		}
		
		
		

		//订单号
		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
				.getMoneytype())
				+ Constant.detail.getAmount());
		try {
			// Any exception while reading these values, including a null isshowmername, hides the
			// merchant row rather than failing the screen.
			if (Constant.detail.getIsshowmername().equals("0")) {
				peLyOrderName.setVisibility(View.GONE);
			} else {
				String sitename = Constant.detail.getSitename();
				// A non-empty site name takes priority. Otherwise the merchant name is shown.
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
		
		//do with servicetype
		String str=Constant.detail.getServicetype();
		// When servicetype contains 7, the name and ID number are shown masked and the real values
		// are kept in the hint fields for submission. This overrides the CH and IN prefills set in
		// the loop above.
		if(str.contains("7")){
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
			idNumberHint=Constant.detail.getIdnumber();
			idNameHint=Constant.detail.getIdname();
			
			//证件类型
			String idtype=Constant.detail.getIdtype();
			if(idtype.equals("01")){
				peEtID.setText(KeyUtils.getIDS()[0]);
			}else if(idtype.equals("02")){
				peEtID.setText(KeyUtils.getIDS()[1]);
			}else if(idtype.equals("03")){
				peEtID.setText(KeyUtils.getIDS()[2]);
			}else if(idtype.equals("04")){
				peEtID.setText(KeyUtils.getIDS()[3]);
			}else if(idtype.equals("05")){
				peEtID.setText(KeyUtils.getIDS()[4]);
			}
		}
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upmp);
		// cardInfo, v_mid, v_oid and zfs are set only here, and initViews and both request maps
		// read them. If cardInfo is absent, zfs is never read and stays null.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		if(null!=cardInfo){
			
			v_mid = cardInfo.getMid();// 商户ID
			v_oid = cardInfo.getOid();
			log("PEUpmpPayUI---->"+cardInfo.toString());
			zfs = getIntent().getStringArrayExtra("zfs");
			if(null!=zfs){
				for(String str:zfs){
					log(str);
				}
			}
		}
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
	}
	
}
