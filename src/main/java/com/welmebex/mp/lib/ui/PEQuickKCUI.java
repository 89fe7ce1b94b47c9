/*
 * Drives an Android screen where a card holder fills in the extra details needed to sign a card up
 * for quick payment. loadViewLayout reads the card and the list of required field codes from the
 * launching Intent. findViewById hides every row, then initViews shows only the rows named by
 * those codes and fills in the order details. The user asks for an SMS code through one of two
 * channels, chosen by an Intent extra, and then submits. getSignDate turns the filled fields into
 * a "KEY=value|" string that both request builders reuse, and the sign-up reply decides whether to
 * go on to payment, go to a bank verification screen, or report failure.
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
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.domain.QuickKCSmsMsg;
import com.welmebex.mp.lib.parser.QuickBankPayMsgParser;
import com.welmebex.mp.lib.parser.QuickKCSignMsgParser;
import com.welmebex.mp.lib.parser.QuickPKCSmsMsgParser;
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
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 无卡通信息输入界面
 */
public class PEQuickKCUI extends BaseUI {
	private Button peBtnMP, peBtnSubmit;
	private EditText peEtCN, peEtCT, peEtCV, peEtCP,
			peEtMN, peEtUI, peEtCD, peEtEM, peEtUP, peEtMP;
	EditText peEtID, peEtIN, peEtCE, peEtCH, peEtIS;
	private LinearLayout peLyCN, peLyCT, peLyID, peLyIN, peLyCE, peLyCV, peLyCP,
			peLyMN, peLyCH, peLyUI, peLyCD, peLyIS, peLyEM, peLyUP, peRlMP;
	
	private LinearLayout peLyOrderName;//商户名称布局
	private TextView	peEtOrderNumber, peEtOrderName, peEtOrderCount;//订单号，商户名称，订单金额
	
	private CardInfo cardInfo;
	/**
	 * Field codes from the "quickkts" extra. Their order decides which rows show and the order of
	 * pairs in the sign string.
	 */
	private String[] quickKeys;
	/**
	 * Expiry as chosen in cardCEInput, year first then month. This differs from the month/year
	 * text shown in peEtCE.
	 */
	String cardExpiry;
	private String encStr, strCT, smsCode;
	/**
	 * These hold codes, not display text: strID is a two-digit id type such as "03", and strIS is
	 * a one-based gender index. They go into the sign string while the EditTexts show the labels.
	 */
	String strID, strIS;
	private String v_mid,v_oid,v_phone;
	/**
	 * Unmasked originals from Constant.detail. getSignDate sends these when the shown text still
	 * carries the '*' mask.
	 */
	private String idNumberHint = null;
	private String idNameHint = null;
	private String phoneHint = null;
	/**是否已经发送短信*/
	private boolean isSmsSend;
	/**
	 * 无卡提交短信和确认支付后重新获取签名源组建其他验证数据
	 */
	private Bundle signDataBundle;
	@Override
	protected void findViewById() {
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
		// goneViews runs first, so initViews only has to switch rows on.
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
		// Must follow initViews, because the hints that decide whether the watchers are attached
		// are filled there.
		doEditWather();
	}
	
	/**
	 * 监听分投对输入框的内容
	 */
	TextWatcher textInWatcher,textCHWatcher;
	/**
	 * Attaches watchers only to fields that were prefilled with masked values. Each watcher clears
	 * its field on the first qualifying edit and then removes itself, so the user retypes the
	 * whole value instead of editing around the '*' characters. The setText(null) inside
	 * afterTextChanged fires the watcher once more with empty text, which fails both length
	 * checks, so no loop follows.
	 */
	private void doEditWather() {
		//监听事件
		textInWatcher = new TextWatcher() {
			private char temp;
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				return;
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// s:变化前的字符，start：起始位置  count：被替换的长度  after：替换后的长度
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}
			public void afterTextChanged(Editable editable) {
					// For the id number, the trigger is any edit that leaves more than 10
					// characters; shorter text is kept as typed.
					if (editable.toString().length() > 10) {
						peEtIN.setText(null);
						// 去点监听字符变化
						peEtIN.removeTextChangedListener(textInWatcher);
					}
			}
		};
	    textCHWatcher = new TextWatcher() {
			private char temp;
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				return;
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// s:变化前的字符，start：起始位置  count：被替换的长度  after：替换后的长度
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}
			public void afterTextChanged(Editable editable) {
					// For the name, any edit that leaves text, even a single added character,
					// wipes the field.
					if (editable.toString().length() > 0) {
						peEtCH.setText(null);
						// 去点监听字符变化
						peEtCH.removeTextChangedListener(textCHWatcher);
					}
			}
		};
		
		if(idNameHint != null && idNameHint.length() > 0){
			peEtCH.addTextChangedListener(textCHWatcher);
		}
		if(idNumberHint != null && idNumberHint.length() > 0){
			peEtIN.addTextChangedListener(textInWatcher);
		}
		
	}

	
	/**
	 * Every input row starts hidden except the SMS code row, which stays visible whatever codes
	 * quickKeys holds.
	 */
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
		peRlMP.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns early unless quickKeys and Constant.detail are both set, so it relies on
	 * loadViewLayout having filled quickKeys. Each known code in quickKeys switches its row on;
	 * unknown codes are ignored.
	 */
	@SuppressLint("NewApi") private void initViews() {
		if (quickKeys == null || Constant.detail == null) {
			return;
		}
		strID = Constant.detail.getIdtype(); 
		for (String key : quickKeys) {
			if ("CN".equals(key)) {
				peLyCN.setVisibility(View.VISIBLE);
				//格式化将要显示的卡号
				String carnoStr=KeyUtils.getCardNoMask(cardInfo.getCardno());
				peEtCN.setText(carnoStr);
			} else if ("CT".equals(key)) {
				// The card type row stays hidden even when its code is requested. Its text is
				// still filled, because getSignDate rejects an empty peEtCT.
				peLyCT.setVisibility(View.GONE);
				//信用卡，借记卡
				peEtCT.setText(cardInfo.getCardtype());
			} else if ("ID".equals(key)) {
				peLyID.setVisibility(View.VISIBLE);
				//证件类型
				peEtID.setText(KeyUtils.getIdString(Constant.detail.getIdtype()));
			} else if ("IN".equals(key)) {
				peLyIN.setVisibility(View.VISIBLE);
			} else if ("CE".equals(key)) {
				peLyCE.setVisibility(View.VISIBLE);
			} else if ("CV".equals(key)) {
				peLyCV.setVisibility(View.VISIBLE);
			} else if ("CP".equals(key)) {
				peLyCP.setVisibility(View.VISIBLE);
			} else if ("MN".equals(key)) {
				peLyMN.setVisibility(View.VISIBLE);
			} else if ("CH".equals(key)) {
				peLyCH.setVisibility(View.VISIBLE);
			} else if ("UI".equals(key)) {
				// UI 项不显示
			} else if ("CD".equals(key)) {
				peLyCD.setVisibility(View.VISIBLE);
			} else if ("IS".equals(key)) {
				peLyIS.setVisibility(View.VISIBLE);
			} else if ("EM".equals(key)) {
				peLyEM.setVisibility(View.VISIBLE);
			} else if ("UP".equals(key)) {
				peLyUP.setVisibility(View.VISIBLE);
			} else if ("MP".equals(key)) {
				peRlMP.setVisibility(View.VISIBLE);
			}
		}
		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail.getMoneytype())+Constant.detail.getAmount());
		
		try {
			// An exception here, such as a null flag, hides the merchant row instead of stopping
			// the screen.
			if(Constant.detail.getIsshowmername().equals("0")){
				peLyOrderName.setVisibility(View.GONE);
			}else{
				//如果平台名称不为空显示平台名称，如果平台名称为空，显示商户名称
				String sitename=Constant.detail.getSitename();
				// Prefers sitename and falls back to the merchant name when sitename is null or
				// empty.
				if(sitename!=null && !sitename.isEmpty() && sitename.length()>0){
					peEtOrderName.setText(sitename);
				}else{
						peEtOrderName.setText(Constant.detail.getMername());
				}
			}
		} catch (Exception e) {
			peLyOrderName.setVisibility(View.GONE);
			e.printStackTrace();
		}
		
		// A service type containing "7" means the holder's details come prefilled. The name and id
		// number are shown masked, and the originals plus the phone are kept as hints for
		// getSignDate and doEditWather.
		if(Constant.detail.getServicetype().contains("7")){
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
			phoneHint=Constant.detail.getRcvtel();
			idNumberHint = Constant.detail.getIdnumber();
			idNameHint = Constant.detail.getIdname();
			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
			
			//证件类型
			String idT = Constant.detail.getIdtype();
			// Maps codes "01" to "05" onto indices 0 to 4 of KeyUtils.getIDS(), the reverse of
			// idTypeInput. Any other code leaves the text set earlier.
			if(idT.equals("01")){
				peEtID.setText(KeyUtils.getIDS()[0]);
			}else if(idT.equals("02")){
				peEtID.setText(KeyUtils.getIDS()[1]);
			}else if(idT.equals("03")){
				peEtID.setText(KeyUtils.getIDS()[2]);
			}else if(idT.equals("04")){
				peEtID.setText(KeyUtils.getIDS()[3]);
			}else if(idT.equals("05")){
				peEtID.setText(KeyUtils.getIDS()[4]);
			}
		}
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_quick_no_kt);
		// When quickKeys is null, the method returns before v_mid, v_oid, encStr and strCT are
		// set, and initViews then does nothing. cardInfo must be present whenever quickKeys is,
		// since its enctype and card type are read without a check.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		quickKeys = getIntent().getStringArrayExtra("quickkts");
		if (cardInfo!=null) {
			log(cardInfo.toString());
		}
		if (quickKeys == null) {
			return;
		}else{
			// Order ids come from Constant.detail when it exists, otherwise from the Constant
			// fallbacks.
			if (Constant.detail == null) {
				v_mid = Constant.v_mid;
				v_oid = Constant.v_oid;
			} else {
				v_mid = Constant.detail.getMid();
				v_oid = Constant.detail.getOid();
			}
			encStr = cardInfo.getEnctype();
			strCT = cardInfo.getCardtype();
		}
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		// These fields are tapped rather than typed: ID, IS and CE open choice dialogs, and CV and
		// CP open the soft keyboard view.
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtIS.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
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
			// isSmsSend turns true as soon as the request starts, whatever the server later
			// answers, so submit is allowed after any attempt.
			if (checkMN()) {
				sendKCSms();
				isSmsSend = true;
			}
		} else if (id == R.id.peBtnSubmit) {
			// Submit needs, in this order: a complete sign string, an SMS attempt, a non-empty
			// code in peEtMP, and a phone number in peEtMN that passes ToolsUtil.isMobile. Only
			// then is the sign request sent.
			if (checkSubmit()) {
				if (isSmsSend) {
					smsCode = peEtMP.getText().toString().trim();
					if (TextUtils.isEmpty(smsCode)) {
						toast(getString(R.string.import_sms_code));
					} else {
						if (checkSms()) {
							goKc();
						}
					}
				} else {
					toast(getString(R.string.send_sms_first));
				}
			}
		}
	}

	/**
	 * Checks the phone field, not the SMS code; onClick only checks the code for emptiness.
	 */
	private boolean checkSms() {
		boolean isRightSms = false;
		if (!ToolsUtil.isMobile(peEtMN.getText().toString().trim())) {
			toast(getString(R.string.please_import_sms));
		} else {
			isRightSms = true;
		}
		return isRightSms;
	}

	private void genderInput() {
		new AlertDialog.Builder(this).setItems(KeyUtils.getGender(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stores the one-based position, so the first gender choice is sent as
						// "1".
						strIS = (which + 1) + "";
						peEtIS.setText(KeyUtils.getGender()[which]);
					}
				}).show();
	}



	private void cardCvnInput() {
		// The soft keyboard view writes the entered digits into the given field.
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}

	protected void cardPwdInput() {
		new SoftKeyBoardView(this, peEtCP, getString(R.string.import_bank_pass));
	}

	/**
	 * Picks the month, then the year, in two nested dialogs. For month M and year Y the field
	 * shows "M/Y", while cardExpiry becomes "YM", the form getSignDate sends as CE.
	 */
	private void cardCEInput() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.card_allow_month))
				.setItems(KeyUtils.getMM(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String month = KeyUtils.getMM()[which];
						new AlertDialog.Builder(PEQuickKCUI.this)
								.setTitle(R.string.card_allow_year)
								.setItems(KeyUtils.getYY4(), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface yearDialog,int yearIndex) {
											peEtCE.setText(month + "/" + KeyUtils.getYY4()[yearIndex]);
											cardExpiry = KeyUtils.getYY4()[yearIndex]+ month;
										}
								}).show();
					}
				}).show();
	}

	private void idTypeInput() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.selece_card_type))
				.setItems(KeyUtils.getIDS(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Puts "0" before the one-based index, so the third choice gives
								// "03". The codes initViews maps back run from "01" to "05".
								strID = "0" + (which + 1);
								peEtID.setText(KeyUtils.getIDS()[which]);
							}
						}).show();
	}

	private boolean checkSubmit() {
		// Builds the full sign string only to test it. A null result means a validation toast has
		// already been shown.
		return !TextUtils.isEmpty(getSignDate());
	}

	/**
	 * Sends the sign-up request built by getQuickKCSignMap. The parser may return either a sign
	 * reply or a payment reply, so the callback dispatches on runtime type. Any other object,
	 * including null, gets no reaction.
	 */
	private void goKc() {
		RequestVO requestVO = new RequestVO();
		requestVO.context = this.context;
		requestVO.requestDataMap = getQuickKCSignMap();
		requestVO.requestUrl = Constant.IP.concat(Constant.urlQuickKCSign);
		requestVO.xmlParser = new QuickKCSignMsgParser();
		this.getDataFromServer(requestVO, new DataCallback<Object>() {
			@Override
			public void processData(Object data, boolean flag) {
				if (data instanceof QuickKCSignMsg) {
					quickKcSign((QuickKCSignMsg) data);
				} else if (data instanceof PEQuickPayMsg) {
					quickPay((PEQuickPayMsg) data);
				}
			}
		}, false);
	}

	/**
	 * Opens the result screen only when the status is "0" and the reply's flag is set. A non-zero
	 * status shows the server's own description.
	 */
	protected void quickPay(PEQuickPayMsg msg) {
		if (msg == null) {
			toast(getString(R.string.server_error));
		} else {
			log(msg.toString());
			if (!"0".equals(msg.getStatus())) {
				toast(msg.getStatusdesc());
			} else {
				if (msg.isFlag()) {
					Intent intent = new Intent(this, PEPayResultUI.class);
					intent.putExtra("peQuickPayMsg", msg);
					startActivity(intent);
				}else {
					toast(getString(R.string.data_verify_error));
				}
			}
		}
	}

	/**
	 * With status "0", signstatus picks the next step. "1" goes to the payment screen with the
	 * card and its zfs codes, "2" goes to the bank verification screen, "3" reports a failed
	 * opening, and any other value is shown in an unknown-state toast.
	 */
	protected void quickKcSign(QuickKCSignMsg msg) {
		if (msg == null) {
			toast(getString(R.string.server_error));
		} else {
			log(msg.toString());
			// 签约状态：1 跳转支付界面，2 跳转银行验证界面，3 开通失败
			if (!"0".equals(msg.getStatus())) {
				toast(msg.getStatusdesc());
			} else {
				if ("0".equals(msg.getStatus())) {
					Intent intent = new Intent();
					if ("1".equals(msg.getSignstatus())) {
						intent.setClass(this, PEQuickPayUI.class);
						intent.putExtra("cardInfo", cardInfo);
						intent.putExtra("quickzfs", KeyUtils.getSignData(cardInfo.getServicedata()).getZfs());
						startActivity(intent);
					} else if ("2".equals(msg.getSignstatus())) {
						intent.setClass(this, PEQuickBankUI.class);
						// The card travels under "cardINfo" here, unlike "cardInfo" for the
						// payment screen, so the receiving screen must read this exact key.
						intent.putExtra("cardINfo", cardInfo);
						intent.putExtra("QuickKCSignMsg", msg);
						intent.putExtra("signDataBundle", signDataBundle);
						Bundle bundle = new Bundle();
						// Rebuilds the sign map, which runs getSignDate again, and hands the bank
						// screen the same parameters as a Bundle of strings.
						for (Map.Entry<String, String> entry : getQuickKCSignMap().entrySet()) {
							bundle.putString(entry.getKey(), entry.getValue());
						}
						intent.putExtra("quickSignSmsMap", bundle);
						startActivity(intent);
					} else if ("3".equals(msg.getSignstatus())) {
						toast(getString(R.string.kaitong_failed));
					}else{
						toast(getString(R.string.no_defind_state) + msg.getSignstatus());
					}
				} else {
					toast(msg.getStatusdesc());
				}
			}
		}
	}

	/**
	 * The sign string is URL-encoded first and then changed by Constant.infoEncType. "1" applies
	 * RSA, "2" encodes again as GBK and applies DES, and any other value sends it only
	 * URL-encoded. The MAC is an MD5 of mid, oid, card number, enctype, signdata and SMS code
	 * joined in that order with no separators.
	 */
	private HashMap<String, String> getQuickKCSignMap() {
		String infoStr = null;
		String encTypeStr = Constant.infoEncType;
		// URLEncoder.encode without a charset uses the platform default encoding.
		infoStr = URLEncoder.encode(getSignDate());
		if ("1".equals(encTypeStr)) {
			infoStr = KeyUtils.getRSAEncrypt(this, infoStr);
		}else if ("2".equals(encTypeStr)) {
			try {
				infoStr = URLEncoder.encode(infoStr,"gbk");
				infoStr = KeyUtils.getDESEncrypt(infoStr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("v_mid", v_mid);
		requestDataMap.put("v_oid", v_oid);
		requestDataMap.put("v_cardno", cardInfo.getCardno());
		requestDataMap.put("v_infoenctype", encTypeStr);
		requestDataMap.put("v_enctype", encStr);
		requestDataMap.put("v_signdata", infoStr);
		requestDataMap.put("v_smscode", smsCode);
		StringBuilder sb = new StringBuilder();
		sb.append(v_mid).append(v_oid).append(cardInfo.getCardno())
		.append(encStr).append(infoStr).append(smsCode);
		String mac = KeyUtils.getMD5Str(sb.toString());
		requestDataMap.put("v_mac", mac);
		return requestDataMap;
	}

	/**
	 * Starts a 60 second countdown on the SMS button, ticking each second, before the request is
	 * sent. The "isBvs" extra picks the channel. A first element that is non-null and non-empty
	 * selects the HTTPS bank SMS request; otherwise the older request goes through
	 * getDataFromServer.
	 */
	@SuppressLint("NewApi") private void sendKCSms() {
		final TextViewCountDownTimer timer = new TextViewCountDownTimer(
				60 * 1000, 1000, peBtnMP);
		timer.start();
		RequestVO requestVO = new RequestVO();
		requestVO.context = this.context;
		String[] bvs = (String[]) getIntent().getExtras().get("isBvs");
		boolean isBvs = false;
		if(bvs != null && bvs.length > 0){
			String bv = bvs[0];
			if(bv != null && !bv.isEmpty() && bv.length() > 0){
				isBvs = true;
			}
		}
		if(isBvs){//通道（新通道就走快捷短信）
			Log.e("NEW", "新通道");
			// The HTTPS call runs in doInBackground, off the main thread; only onPostExecute
			// touches the UI.
			new AsyncTask<Void, Void, Void>(){
				private ProgressDialog fsDialog;
				private HashMap<String, String> map1;
				// Starts as true, so a null response, a non-200 reply or any exception all count
				// as failure. Only a parsed status of "0" clears it.
				private boolean failed = true;
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Void doInBackground(Void... params) {
					try {
						//使用https通信访问网络，结果转成字符串后解析
						HttpResponse httpResponse = HttpsUtils.getPostHttpsResponse(getBankSmsMap());
						if(httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200){
							HttpEntity entity = httpResponse.getEntity();
							String charset = EntityUtils.getContentCharSet(entity);
							InputStream inputStream = entity.getContent();
							String result = null;
							//将结果集转成字符串
							try {
								result = readStream(inputStream, charset);
							} finally {
								inputStream.close();
							}
							//解析结果集
							failed = !"0".equals(QuickBankPayMsgParser.parseXML(result,charset).getStatus());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
				
				@Override
				protected void onPostExecute(Void result) {
					ViewUtils.dismissDia(fsDialog);
					// Only this failure path cancels the countdown. The older channel lets it run
					// out even when sending fails.
					if (failed) {
						toast(getString(R.string.sms_send_failed));
						timer.cancel();
					} else {
						toast(getString(R.string.sms_send_successed));
					}
				}
				
			}.execute();
		}else{
			Log.e("NEW", "旧通道");
			requestVO.requestDataMap = getKCSmsMap();
			// This channel uses Constant.ip, while goKc uses Constant.IP; they are separate
			// fields.
			requestVO.requestUrl = Constant.ip.concat(Constant.urlQuickKCSms);
			requestVO.xmlParser = new QuickPKCSmsMsgParser();
			this.getDataFromServer(requestVO,
					new BaseUI.DataCallback<QuickKCSmsMsg>() {
						@Override
						public void processData(QuickKCSmsMsg smsMsg,
								boolean flag) {
							if (smsMsg == null) {
								toast(getString(R.string.server_error));
							} else {
								log(smsMsg.toString());
								// Checks in order the reply's flag, then status "0", then
								// sendstatus "0". The send counts as successful only when all
								// three pass.
								if (!smsMsg.isFlag()) {
									toast(getString(R.string.data_verify_error));
								} else {
									if (!"0".equals(smsMsg.getStatus())) {
										toast(getString(R.string.data_handle_error));
									} else if ("0".equalsIgnoreCase(smsMsg
											.getStatus())
											&& "0".equalsIgnoreCase(smsMsg
													.getSendstatus())) {
										toast(getString(R.string.sms_send_successed));
									} else {
										toast(getString(R.string.sms_send_failed));
									}
								}
							}
						}
					}, false);
		}
	}

	/**
	 * v_phone comes from checkMN, which runs just before sendKCSms. The MAC is an MD5 of mid, oid
	 * and phone joined with no separators.
	 */
	private HashMap<String, String> getKCSmsMap() {
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("v_mid", v_mid);
		requestDataMap.put("v_oid", v_oid);
		requestDataMap.put("v_phone", v_phone);
		requestDataMap.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + v_phone));
		return requestDataMap;
	}

	/**
	 * 构建请求快捷短信接口的参数
	 * @return
	 */
	final HashMap<String, String> getBankSmsMap() {
		// Builds the parameters for the bank SMS request. The target URL travels inside the map
		// under ACCESS_NETWORK. Because the local encStr is set to "0", signData is sent as
		// getSignDate built it, and v_enctype and v_infoenctype are both "0".
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		String path = Constant.ip + Constant.urlBankCSms;
		requestDataMap.put("ACCESS_NETWORK", path);
		String mac = "0";
		String encStr = "0";//默认无加密
		String signData = getSignDate();
		if(!"0".equals(encStr)){
			if("1".equals(encStr)){//RSA加密
				signData = KeyUtils.getRSAEncrypt(this, signData);
			}else if("2".equals(encStr)){//4DES加密
				try {
					signData = URLEncoder.encode(signData, "gbk");
					signData = KeyUtils.getDESEncrypt(signData);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		requestDataMap.put("v_mid", v_mid);
		requestDataMap.put("v_oid", v_oid);
		requestDataMap.put("v_cardno", cardInfo.getCardno());
		requestDataMap.put("v_infoenctype", "0");
		requestDataMap.put("v_verifydata", signData);
		requestDataMap.put("v_enctype", encStr);
		StringBuilder macStr = new StringBuilder();
		// The MAC order here is mid, oid, enctype, card number, verify data and a trailing "0". In
		// the sign request, the card number comes before enctype.
		macStr.append(v_mid).append(v_oid).append(encStr).append(cardInfo.getCardno())
		.append(signData).append("0");
		mac = KeyUtils.getMD5Str(macStr.toString());
		requestDataMap.put("v_mac", mac);
		return requestDataMap;
	}
	
	/**
	 * Walks quickKeys in order, appending "KEY=value|" for each filled field and copying most
	 * values into a fresh signDataBundle. For keys CN and CV with card 6222 and code 123, the
	 * buffer becomes "CN=6222|CV=123|" and the method returns "CN=6222|CV=123". The first empty or
	 * invalid field shows a toast and stops the walk, which makes the result null. Each call
	 * rebuilds signDataBundle and may toast again, and it runs on every submit check and every
	 * request build.
	 */
	protected String getSignDate() {
		StringBuffer buffer = new StringBuffer();
		// 某项校验失败时 break，result 保持 false
		boolean result = true;
		signDataBundle = new Bundle();
		// When the cbp service is "1", ID, IN, MN and CH stay out of the loop's output but still
		// go into signDataBundle. They are appended after the loop with unmasked values.
		boolean isCbp = Constant.fsMes.getCbpService().equals("1");
		for (String key : quickKeys) {
			// Reset to false before each key and set back to true only at the end of the loop
			// body, so a break leaves it false. An empty quickKeys keeps it true.
			result = false;
			if ("CN".equals(key)) {
				// The card number comes from cardInfo, not from the masked text in peEtCN.
				buffer.append("CN=").append(cardInfo.getCardno().toString().trim()).append("|");
			} else if ("CT".equals(key)) {
				if (TextUtils.isEmpty(peEtCT.getText().toString().trim())) {
					toast(getString(R.string.card_typ_no_empty));
					break;
				} else {
					buffer.append("CT=").append(strCT).append("|");
					signDataBundle.putString("CT", strCT);
				}
			} else if ("ID".equals(key)) {
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					break;
				} else {
					if (!isCbp) buffer.append("ID=").append(strID).append("|");
					signDataBundle.putString("ID", strID);
				}
			} else if ("IN".equals(key)) {
				if (TextUtils.isEmpty(peEtIN.getText().toString().trim())) {
					toast(getString(R.string.paper_number_no_empty));
					break;
				}else if (!ToolsUtil.isCardNumber(peEtIN.getText().toString().trim())) {
					toast(getString(R.string.import_success_idcard));
					break;
				} else {
					if (!isCbp) buffer.append("IN=").append(peEtIN.getText().toString().trim()).append("|");
					signDataBundle.putString("IN", peEtIN.getText().toString().trim());
				}
			} else if ("CE".equals(key)) {
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					break;
				} else {
					// Sends the year-first cardExpiry, not the month/year text that was checked
					// for emptiness.
					buffer.append("CE=").append(cardExpiry).append("|");
					signDataBundle.putString("CE", cardExpiry);
				}
			} else if ("CV".equals(key)) {
				if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
					toast(getString(R.string.card_cvv2_no_empty));
					break;
				} else {
					buffer.append("CV=").append(peEtCV.getText().toString().trim()).append("|");
					signDataBundle.putString("CV", peEtCV.getText().toString().trim());
				}
			} else if ("CP".equals(key)) {//客户借记卡支付密码
				if (TextUtils.isEmpty(peEtCP.getText().toString().trim())) {
					toast(getString(R.string.card_password_no_empty));
					break;
				} else {
					buffer.append("CP=").append(peEtCP.getText().toString().trim()).append("|");
					signDataBundle.putString("CP",peEtCP.getText().toString().trim());
				}
			} else if ("MN".equals(key)) {
				if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
					toast(getString(R.string.tel_no_empty));
					break;
				} else {
					if (!isCbp) buffer.append("MN=").append(peEtMN.getText().toString().trim()).append("|");
					signDataBundle.putString("MN", peEtMN.getText().toString().trim());
				}
			} else if ("CH".equals(key)) {
				if (TextUtils.isEmpty(peEtCH.getText().toString().trim())) {
					toast(getString(R.string.name_no_empty));
					break;
				} else {
					String carName = peEtCH.getText().toString().trim();
					if (!isCbp) buffer.append("CH=").append(carName).append("|");
					signDataBundle.putString("CH", carName);
				}
			} else if ("UI".equals(key)) {

			} else if ("CD".equals(key)) {
				if (TextUtils.isEmpty(peEtCD.getText().toString().trim())) {
					toast(getString(R.string.account_area_no_empty));
					break;
				} else {
					buffer.append("CD=").append(peEtCD.getText().toString().trim()).append("|");
					signDataBundle.putString("CD", peEtCD.getText().toString().trim());
				}
			} else if ("IS".equals(key)) {
				if (TextUtils.isEmpty(peEtIS.getText().toString().trim())) {
					toast(getString(R.string.sex_no_empty));
					break;
				} else {
					buffer.append("IS=").append(strIS).append("|");
					signDataBundle.putString("IS", strIS);
				}
			} else if ("EM".equals(key)) {
				if (TextUtils.isEmpty(peEtEM.getText().toString().trim())) {
					toast(getString(R.string.email_no_empty));
					break;
				} else {
					buffer.append("EM=").append(peEtEM.getText().toString().trim()).append("|");
					signDataBundle.putString("EM", peEtEM.getText().toString().trim());
				}
			} else if ("UP".equals(key)) {
				if (TextUtils.isEmpty(peEtUP.getText().toString().trim())) {
					toast(getString(R.string.account_password_no_empty));
					break;
				} else {
					buffer.append("UP=").append(peEtUP.getText().toString().trim()).append("|");
					signDataBundle.putString("UP", peEtUP.getText().toString().trim());
				}
			} else if ("MP".equals(key)) {
				if (TextUtils.isEmpty(peEtMP.getText().toString().trim())) {
					toast(getString(R.string.sms_no_empty));
					break;
				} else {
					// The SMS code goes into the string but not into signDataBundle.
					buffer.append("MP=").append(peEtMP.getText().toString().trim()).append("|");
				}
			}
			result = true;
		}
		// This runs even after a failed check, but the final test still returns null in that case.
		// A field that still holds '*' is taken as the untouched prefill, so its stored hint is
		// sent instead.
		if(Constant.fsMes.getCbpService().equals("1")){
			/**
			 * 如果是分投，被掩码的手机号、证件号、姓名都换回原值
			 */
			if(peEtMN.getText().toString().trim().contains("*")){
				buffer.append("MN=").append(phoneHint).append("|");
			}else{
				buffer.append("MN=").append(peEtMN.getText().toString().trim()).append("|");
			}
			buffer.append("ID=").append(strID).append("|");
			if(peEtIN.getText().toString().trim().contains("*")){
				buffer.append("IN=").append(idNumberHint).append("|");
			}else{
				buffer.append("IN=").append(peEtIN.getText().toString().trim()).append("|");
			}
			if(peEtCH.getText().toString().trim().contains("*")){
				buffer.append("CH=").append(idNameHint).append("|");
			}else{
				buffer.append("CH=").append(peEtCH.getText().toString().trim()).append("|");
			}
		}
		// Removes only the last '|'. Returns null when a check failed or when nothing was
		// appended.
		return (result && buffer.length() != 0) ? buffer.deleteCharAt(buffer.lastIndexOf("|")).toString() : null;
	}

	/**
	 * Reads line by line and adds "\n" after each line, so CRLF breaks become "\n" and non-empty
	 * text ends with a newline. A null charset falls back to the platform default.
	 */
	private static String readStream(InputStream is, String charset) throws IOException {
		BufferedReader reader = new BufferedReader(charset == null
				? new InputStreamReader(is) : new InputStreamReader(is, charset));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		return sb.toString();
	}

	private boolean checkMN() {
		// Removes every space, so "1 23 45" becomes "12345". The result is stored in v_phone for
		// getKCSmsMap, even when it is empty.
		v_phone = peEtMN.getText().toString().trim().replaceAll(" ", "");
		boolean result = false;
		if (TextUtils.isEmpty(v_phone)) {
			toast(getString(R.string.tel_no_enmpty));
			peEtMN.requestFocus();
		} else {
			result = true;
		}
		return result;
	}
}
