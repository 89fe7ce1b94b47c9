/*
 * Collects the card-holder fields a bank needs before quick payment can be opened, then submits
 * them and routes to the next screen. loadViewLayout reads the card, the sign message and two
 * bundles from the launching Intent: the comma-separated sign data becomes kts, the list of field
 * codes, and the keys of signDataBundle become dataList, the codes that already have values.
 * findViewById hides every row, then initViews shows a row only for each code in kts that has no
 * prefilled value, so loadViewLayout must have filled kts, dataList and cardInfo first. On submit,
 * checkPay walks kts again to build a "CODE=value|..." string, getQuickBankSignMap encrypts and
 * signs it, and the reply opens either the quick pay screen or the pay result screen.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.parser.QuickKCBankSignMsgParser;
import com.welmebex.mp.lib.parser.QuickKCSignMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.views.TextViewCountDownTimer;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PEQuickBankUI extends BaseUI{

	private CardInfo cardInfo;
	private QuickKCSignMsg ksSignMsg;
	private Bundle signDataBundle;
	private HashMap<String, String> quickSignSmsMap;
	/**
	 * Field codes split from the sign data, e.g. "CN,IN,MP" gives three codes; initViews and
	 * checkPay both walk them in this order, so the order of the pay data string follows this
	 * list.
	 */
	private String[] kts;
	private Button peBtnMP;
	private Button peBtnSubmit;
	private EditText peEtCN;
	private EditText peEtCT;
	EditText peEtID;
	private EditText peEtIN;
	EditText peEtCE;
	private EditText peEtCV;
	private EditText peEtCP;
	private EditText peEtMN;
	private EditText peEtCH;
	private EditText peEtUI;
	private EditText peEtCD;
	EditText peEtIS;
	private EditText peEtEM;
	private EditText peEtUP;
	private EditText peEtMP;
	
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
	private RelativeLayout peRlMP;
	
	private String cnStr;
	private String ctStr;
	/**
	 * idStr, ceStr and isStr hold the coded values sent to the server, which differ from the text
	 * shown in their fields; each is set by its chooser dialog or from signDataBundle.
	 */
	protected String idStr;
	protected String ceStr;
	protected String isStr;
	private String encStr;
	private String v_mid;
	private String v_oid;
	private String v_tokenid;
	/**
	 * Built by checkPay as plain "CODE=value" pairs, then overwritten in getQuickBankSignMap by
	 * its encrypted form.
	 */
	private String payDataStr;
	
	
	/**
	 * Keys present in signDataBundle; a code listed here is filled in by initViews and its row
	 * stays hidden.
	 */
	private ArrayList<String> dataList;
	private Object findView;

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		// The ID, IS, CV, CP and CE edit texts take clicks because their values come from a
		// chooser dialog or a soft keyboard rather than typing.
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtIS.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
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
		} else if (id == R.id.peEtIS) {
			genderInput();
		} else if (id == R.id.peBtnMP) {
			sendKCSms();
		} else if (id == R.id.peBtnSubmit) {
			// checkPay also sets payDataStr, so goBankKc only runs with a freshly built pay
			// string.
			if(checkPay()){
				goBankKc();
			}
		}
	}
	
	private void goBankKc(){
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = getQuickBankSignMap();
		requestVO.requestUrl = Constant.ip.concat(Constant.urlQuickBankSign);
		requestVO.xmlParser = new QuickKCBankSignMsgParser();

		// The parser may return either message type, and the callback dispatches on the runtime
		// type; a null or any other result matches neither branch and nothing is shown.
		getDataFromServer(requestVO, new DataCallback<Object>() {

			@Override
			public void processData(Object result, boolean flag) {
				if(result instanceof QuickKCSignMsg){
					QuickKCSignMsg ksSignMsg = (QuickKCSignMsg) result;
					quickKcSign(ksSignMsg);
				} else if(result instanceof PEQuickPayMsg){
					PEQuickPayMsg quickPayMsg = (PEQuickPayMsg) result;
					quickPay(quickPayMsg);
				}
			}

		}, false);
	}
	
	/**
	 * Status other than "0" shows the server's description; status "0" with the flag set opens the
	 * result screen with the message; status "0" with the flag clear shows a data verification
	 * error.
	 */
	protected void quickPay(PEQuickPayMsg quickPayMsg) {
		if (quickPayMsg == null) {
			toast(getString(R.string.server_error));
		} else {
			log(quickPayMsg.toString());
			if (!"0".equals(quickPayMsg.getStatus())) {
				toast(quickPayMsg.getStatusdesc());
			} else if(quickPayMsg.isFlag()){
				Intent intent = new Intent(PEQuickBankUI.this, PEPayResultUI.class);
				intent.putExtra("peQuickPayMsg", quickPayMsg);
				startActivity(intent);
			} else {
				toast(getString(R.string.data_verify_error));
			}
		}
	}
	
	/**
	 * On status "0" with the flag set, sign status "1" opens the quick pay screen with the card
	 * and the zfs value read from the card's service data, then finishes this screen so back does
	 * not return here; "3" shows the opening-failed message and any other sign status shows the
	 * undefined service message.
	 */
	protected void quickKcSign(QuickKCSignMsg ksSignMsg) {
		if(ksSignMsg == null){
			toast(getString(R.string.server_error));
		} else {
			log(ksSignMsg.toString());
			if(!"0".equals(ksSignMsg.getStatus())){
				toast(ksSignMsg.getStatusdesc());
			} else if(ksSignMsg.isFlag()){
				if("1".equals(ksSignMsg.getSignstatus())){
					Intent intent = new Intent(PEQuickBankUI.this, PEQuickPayUI.class);
					intent.putExtra("cardInfo", cardInfo);
					intent.putExtra("quickzfs", KeyUtils.getSignData(cardInfo.getServicedata()).getZfs());
					startActivity(intent);
					finish();
				} else if("3".equals(ksSignMsg.getSignstatus())){
					toast(getString(R.string.kaitong_failed));
				} else {
					toast(getString(R.string.undefined_service));
				}
			} else {
				toast(getString(R.string.data_verify_error));
			}
		}
	}
	
	/**
	 * Encrypts payDataStr by Constant.infoEncType: "0" leaves it plain, "1" uses RSA, "2"
	 * URL-encodes it as GBK and then DES-encrypts it, and any other value also leaves it plain. If
	 * the encoding throws, payDataStr keeps its plain value. The field is overwritten, so checkPay
	 * must rebuild it before each call.
	 */
	private HashMap<String, String> getQuickBankSignMap() {
		String infoencType = Constant.infoEncType;
		if("0".equals(infoencType)){
		} else if("1".equals(infoencType)){
			payDataStr = KeyUtils.getRSAEncrypt(PEQuickBankUI.this, payDataStr);
		} else if("2".equals(infoencType)){
			try {
				payDataStr = KeyUtils.getDESEncrypt(URLEncoder.encode(payDataStr, "gbk"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", cnStr);
		map.put("v_enctype", encStr);
		map.put("v_signdata", payDataStr);
		map.put("v_infoenctype", infoencType);
		map.put("v_tokenid", v_tokenid);
		// The MAC is the MD5 of mid, oid, card number, enctype, token id and the already encrypted
		// sign data, concatenated in that order; it covers the same values put in the map, so any
		// change to one of them must happen before this line.
		map.put("v_mac", KeyUtils.getMD5Str(v_mid+v_oid+cnStr+encStr+v_tokenid+payDataStr));
		return map;
	}

	/**
	 * Walks kts in order and appends one "CODE=value|" pair per known code; the first required
	 * field left empty shows its toast and returns false without touching payDataStr. For kts
	 * {"CN","IN","MP"} with IN "123" and MP "456" the result is "CN=<card number>|IN=123|MP=456".
	 * ID, CE and IS append the coded idStr, ceStr and isStr rather than the displayed text, and UI
	 * appends nothing.
	 */
	private boolean checkPay() {
		StringBuffer sb = new StringBuffer();
		for(String str:kts){
			if("CN".equals(str)){
				sb.append("CN=").append(cardInfo.getCardno().toString().trim()).append("|");
			} else if("CT".equals(str)){
				ctStr = peEtCT.getText().toString().trim();
				if(TextUtils.isEmpty(peEtCT.getText().toString().trim())){
					toast(getString(R.string.card_typ_no_empty));
					return false;
				}
				sb.append("CT=").append(ctStr).append("|");
			} else if("ID".equals(str)){
				if(TextUtils.isEmpty(peEtID.getText().toString().trim())){
					toast(getString(R.string.paper_typ_no_empty));
					return false;
				}
				sb.append("ID=").append(this.idStr).append("|");
			} else if("IN".equals(str)){
				if(TextUtils.isEmpty(peEtIN.getText().toString().trim())){
					toast(getString(R.string.paper_number_no_empty));
					return false;
				}
				sb.append("IN=").append(peEtIN.getText().toString().trim()).append("|");
			} else if("CE".equals(str)){
				if(TextUtils.isEmpty(peEtCE.getText().toString().trim())){
					toast(getString(R.string.card_date_no_empty));
					return false;
				}
				sb.append("CE=").append(ceStr).append("|");
			} else if("CV".equals(str)){
				if(TextUtils.isEmpty(peEtCV.getText().toString().trim())){
					toast(getString(R.string.card_cvv2_no_empty));
					return false;
				}
				sb.append("CV=").append(peEtCV.getText().toString().trim()).append("|");
			} else if("CP".equals(str)){
				if(TextUtils.isEmpty(peEtCP.getText().toString().trim())){
					toast(getString(R.string.card_password_no_empty));
					return false;
				}
				sb.append("CP=").append(peEtCP.getText().toString().trim()).append("|");
			} else if("MN".equals(str)){
				if(TextUtils.isEmpty(peEtMN.getText().toString().trim())){
					toast(getString(R.string.tel_no_empty));
					return false;
				}
				sb.append("MN=").append(peEtMN.getText().toString().trim()).append("|");
			} else if("CH".equals(str)){
				if(TextUtils.isEmpty(peEtCH.getText().toString().trim())){
					toast(getString(R.string.name_no_empty));
					return false;
				}
				String chStr = peEtCH.getText().toString().trim();
				sb.append("CH=").append(chStr).append("|");
			} else if("UI".equals(str)){
				
			} else if("CD".equals(str)){
				if(TextUtils.isEmpty(peEtCD.getText().toString().trim())){
					toast(getString(R.string.account_area_no_empty));
					return false;
				}
				sb.append("CD=").append(peEtCD.getText().toString().trim()).append("|");
			} else if("IS".equals(str)){
				if(TextUtils.isEmpty(peEtIS.getText().toString().trim())){
					toast(getString(R.string.sex_no_empty));
					return false;
				}
				sb.append("IS=").append(this.isStr).append("|");
			} else if("EM".equals(str)){
				if(TextUtils.isEmpty(peEtEM.getText().toString().trim())){
					toast(getString(R.string.email_no_empty));
					return false;
				}
				sb.append("EM=").append(peEtEM.getText().toString().trim()).append("|");
			} else if("UP".equals(str)){
				if(TextUtils.isEmpty(peEtUP.getText().toString().trim())){
					toast(getString(R.string.account_password_no_empty));
					return false;
				}
				sb.append("UP=").append(peEtUP.getText().toString().trim()).append("|");
			} else if("MP".equals(str)){
				if(TextUtils.isEmpty(peEtMP.getText().toString().trim())){
					toast(getString(R.string.sms_no_empty));
					return false;
				}
				sb.append("MP=").append(peEtMP.getText().toString().trim()).append("|");
			}
		}
		// The trailing bar is removed only when something was appended; if no code in kts matched,
		// payDataStr is the empty string.
		payDataStr = sb.toString();
		if(sb.length() != 0){
			sb.deleteCharAt(sb.lastIndexOf("|"));
			payDataStr = sb.toString();
		}
		return true;
	}

	/**
	 * The 60-second countdown on the SMS button starts before the request is sent. It is cancelled
	 * on a null reply or status "1" so the button can be pressed again; on status "0" or any other
	 * status it keeps running.
	 */
	private void sendKCSms() {
		final TextViewCountDownTimer timer = new TextViewCountDownTimer(60 * 1000, 1000, peBtnMP);
		timer.start();
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = quickSignSmsMap;
		requestVO.requestUrl = Constant.ip.concat(Constant.urlQuickKCSign);
		requestVO.xmlParser = new QuickKCSignMsgParser();

		getDataFromServer(requestVO, new DataCallback<QuickKCSignMsg>() {

			@Override
			public void processData(QuickKCSignMsg signMsg, boolean flag) {
				if (signMsg == null) {
					toast(getString(R.string.server_error));
					timer.cancel();
				} else {
					log(signMsg.toString());
					if ("1".equals(signMsg.getStatus())) {
						toast(signMsg.getStatusdesc());
						timer.cancel();
					} else if ("0".equals(signMsg.getStatus())) {
						toast(getString(R.string.sms_send_success));
					} else {
						toast(signMsg.getStatusdesc());
					}
				}
			}

		}, false);
	}
	
	private void genderInput() {
		new AlertDialog.Builder(this).setItems(KeyUtils.getGender(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Evaluated left to right, which + 1 is added first and then turned into a
						// string, so the first item gives "1" and the second "2".
						isStr = which + 1 + "";
						peEtIS.setText(KeyUtils.getGender()[which]);
					}
				}).show();
	}

	private void cardCvnInput() {
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}
	
	/**
	 * @category 输入密码的方法，在此方法中弹出键盘并输入密码。
	 */
	protected void cardPwdInput() {
		new SoftKeyBoardView(this, peEtCP, getString(R.string.import_bank_pass));
	}
	
	private void cardCEInput() {
		new AlertDialog.Builder(this).setTitle(R.string.card_allow_month).setItems(KeyUtils.getMM(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, final int monthIndex) {
						// The chosen month is captured as final so the nested year dialog can
						// combine it with the year.
						final String month = KeyUtils.getMM()[monthIndex];
						new AlertDialog.Builder(PEQuickBankUI.this).setTitle(R.string.card_allow_year)
								.setItems(KeyUtils.getYY4(), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int yearIndex) {
										// The field shows month then year separated by a slash,
										// while ceStr stores year then month with no separator;
										// month "05" and year entry Y show as "05/Y" and send as
										// "Y05".
										peEtCE.setText(month + "/" + KeyUtils.getYY4()[yearIndex]);
										ceStr = KeyUtils.getYY4()[yearIndex] + month;
									}
								}).show();
					}
				}).show();
	}
	
	private void idTypeInput() {
		new AlertDialog.Builder(this).setTitle(R.string.selece_card_type).setItems(KeyUtils.getIDS(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 gives "01" and index 8 gives "09"; index 9 would give "010",
						// since the digit is appended rather than padded.
						idStr = "0" + (which + 1);
						peEtID.setText(KeyUtils.getIDS()[which]);
					}
				}).show();
	}
	
	@Override
	protected void findViewById() {
		// All rows are fetched and hidden before initViews runs, so only codes listed in kts can
		// become visible.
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
		peRlMP = (RelativeLayout) findView(R.id.peRlMP);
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
		initViews();
		// A countdown is started on the SMS button as soon as the views are built, in the same
		// 60-second, one-second-tick form used by sendKCSms.
		TextViewCountDownTimer countDownTimer = new TextViewCountDownTimer(60 * 1000, 1000, peBtnMP);
		countDownTimer.start();
	}
	
	/**
	 * For each code in kts, a value already in signDataBundle fills the field and its row stays
	 * hidden; otherwise the row is shown for input. CN is always shown with a masked card number,
	 * CT is never shown, MP's row is always shown, and UI does nothing.
	 */
	private void initViews() {
		for(String k:kts){
			if("CN".equals(k)){
				peLyCN.setVisibility(View.VISIBLE);
				String maskCardNo = KeyUtils.getCardNoMask(cardInfo.getCardno());
				peEtCN.setText(maskCardNo);
			} else if("CT".equals(k)){
				dataList.contains("KC");
				// The CT row stays hidden while its field is filled with the card type, and
				// checkPay reads that field when CT is in kts.
				peLyCT.setVisibility(View.GONE);
				peEtCT.setText(cardInfo.getCardtype());
			} else if("ID".equals(k)){
				if(dataList.contains("ID")){
					// idStr is set as well as the text because checkPay sends idStr, not the
					// field's text; CE and IS below do the same for ceStr and isStr.
					peEtID.setText(signDataBundle.getString("ID"));
					idStr = signDataBundle.getString("ID");
				} else {
					peLyID.setVisibility(View.VISIBLE);
				}
			} else if("IN".equals(k)){
				if(dataList.contains("IN")){
					peEtIN.setText(signDataBundle.getString("IN"));
				} else {
					peLyIN.setVisibility(View.VISIBLE);
				}
			} else if("CE".equals(k)){
				if(dataList.contains("CE")){
					peEtCE.setText(signDataBundle.getString("CE"));
					ceStr = signDataBundle.getString("CE");
				} else {
					peLyCE.setVisibility(View.VISIBLE);
				}
			} else if("CV".equals(k)){
				if(dataList.contains("CV")){
					peEtCV.setText(signDataBundle.getString("CV"));
				} else {
					peLyCV.setVisibility(View.VISIBLE);
				}
			} else if("CP".equals(k)){
				if(dataList.contains("CP")){
					peEtCP.setText(signDataBundle.getString("CP"));
				} else {
					peLyCP.setVisibility(View.VISIBLE);
				}
			} else if("MN".equals(k)){
				if(dataList.contains("MN")){
					peEtMN.setText(signDataBundle.getString("MN"));
				} else {
					peLyMN.setVisibility(View.VISIBLE);
				}
			} else if("CH".equals(k)){
				if(dataList.contains("CH")){
					String chValue = signDataBundle.getString("CH");
					peEtCH.setText(chValue);
					log("chSTr"+chValue);
				} else {
					peLyCH.setVisibility(View.VISIBLE);
				}
			} else if("UI".equals(k)){
				
			} else if("CD".equals(k)){
				if(dataList.contains("CD")){
					peEtCD.setText(signDataBundle.getString("CD"));
				} else {
					peLyCD.setVisibility(View.VISIBLE);
				}
			} else if("IS".equals(k)){
				if(dataList.contains("IS")){
					peEtIS.setText(signDataBundle.getString("IS"));
					isStr = signDataBundle.getString("IS");
				} else {
					peLyIS.setVisibility(View.VISIBLE);
				}
			} else if("EM".equals(k)){
				if(dataList.contains("EM")){
					peEtEM.setText(signDataBundle.getString("EM"));
				} else {
					peLyEM.setVisibility(View.VISIBLE);
				}
			} else if("UP".equals(k)){
				if(dataList.contains("UP")){
					peEtUP.setText(signDataBundle.getString("UP"));
				} else {
					peLyUP.setVisibility(View.VISIBLE);
				}
			} else if("MP".equals(k)){
				// The SMS code is never prefilled, so its row with the send button is shown
				// whenever MP is listed.
				peRlMP.setVisibility(View.VISIBLE);
			}
		}
	}

	private void goneViews() {
		peLyCN.setVisibility(View.GONE);
		peLyCT.setVisibility(View.GONE);
		peLyID.setVisibility(View.GONE);
		peLyIN.setVisibility(View.GONE);
		peLyCE.setVisibility(View.GONE);
		peLyCV.setVisibility(View.GONE);
		peLyCP.setVisibility(View.GONE);
		peLyMN.setVisibility(View.GONE);
		peLyCH.setVisibility(View.GONE);
		peLyUI.setVisibility(View.GONE);
		peLyCD.setVisibility(View.GONE);
		peLyIS.setVisibility(View.GONE);
		peLyEM.setVisibility(View.GONE);
		peLyUP.setVisibility(View.GONE);
		peRlMP.setVisibility(View.GONE);
	}

	/**
	 * Each setup step sits inside the previous null check, so a missing card, sign message or SMS
	 * bundle leaves the later fields null.
	 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_quick_bank);
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardINfo");
		if(cardInfo != null){
			log(cardInfo.toString());
			ksSignMsg = (QuickKCSignMsg) getIntent().getSerializableExtra("QuickKCSignMsg");
			if(ksSignMsg != null){
				log("ksSignMsg.toString()"+ksSignMsg.toString());
				// The bundle is copied into a HashMap with each value cast to String; this map is
				// the whole request sent by sendKCSms.
				Bundle bundle = getIntent().getBundleExtra("quickSignSmsMap");
				if(bundle != null){
					quickSignSmsMap = new HashMap<String, String>();
					Set<String> keySet = bundle.keySet();
					for(String key : keySet){
						quickSignSmsMap.put(key, (String)bundle.get(key));
					}
					// kts comes from the sign message's comma-separated sign data and drives both
					// initViews and checkPay.
					kts = ksSignMsg.getSigndata().split(",");
					signDataBundle = getIntent().getBundleExtra("signDataBundle");
					signDataBundle.size();
					dataList = new ArrayList<String>();
					Set<String> keySet2 = signDataBundle.keySet();
					for(String k:keySet2){
						dataList.add(k);
					}
					
					// The merchant and order ids come from Constant.detail when it is set,
					// otherwise from Constant.v_mid and Constant.v_oid.
					if(Constant.detail == null){
						v_mid = Constant.v_mid;
						v_oid = Constant.v_oid;
					} else {
						v_mid = Constant.detail.getMid();
						v_oid = Constant.detail.getOid();
					}
					// enctype, card number and token id stored here are the remaining inputs that
					// getQuickBankSignMap puts in the request and folds into the MAC.
					encStr = cardInfo.getEnctype();
					cnStr = cardInfo.getCardno();
					v_tokenid = ksSignMsg.getTokenId();
					ksSignMsg.getSigndata();
				}
			}
		}
	}

}
