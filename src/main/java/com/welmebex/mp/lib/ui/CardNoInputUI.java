/*
 * Runs a card-number entry screen in a payment flow: it shows the order, optionally prefills
 * identity fields, and submits the card number to a card-info service. The service reply (service
 * type, card type and its signed service data) decides which payment activity opens next. Some
 * cases first show an agreement dialog. A second path fetches a transaction number and hands it to
 * the UPPayAssistEx plugin through mHandler. A 600-second countdown shared by every click expires
 * the session. Results come back through onActivityResult or the back-press dialog and are
 * forwarded to PayEasePay.callBack before the screen exits.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEUpmpQuery;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.domain.TnMessage;
import com.welmebex.mp.lib.parser.CardInfoParser;
import com.welmebex.mp.lib.parser.TnMsgParser;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.CardNoWatch;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.lib.vo.SignData;
import com.welmebex.mp.pay.R;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardNoInputUI extends BaseUI {
	/**
	 * Return codes compared against UPPayAssistEx.startPay: only NEED_UPGRADE and NOT_INSTALLED
	 * trigger the install prompt; any other value is just logged.
	 */
	private final static int PLUGIN_VALID = 0;
	private final static int PLUGIN_NOT_INSTALLED = -1;
	private final static int PLUGIN_NEED_UPGRADE = 2;
	/**
	 * Code of the selected identity country; set from the order detail in doInit and replaced when
	 * a country is picked in onActivityResult.
	 */
	String countryCode;
	EditText etPECardNo, etPEIdCountry, etPEIdName, etPEIdNumber, etPEIdTel,
			etPEIdType;
	private EditText etPEIdAddress;
	private Button btnPESubmit;
	protected Button btnSure, btnCancle;
	protected ImageView peIvBox;
	protected Intent kcPayintent;
	private String cardNoHint;
	private NationForm form;
	TextWatcher textInWatcher;
	/**
	 * Mode string passed unchanged as the last argument of UPPayAssistEx.startPay.
	 */
	String mMode = "00";
	private String v_mid, v_oid;
	/**
	 * Seconds left in the session countdown; runnable lowers it once per second and onClick resets
	 * it to 600 on any click made before it goes negative.
	 */
	int count = 600;
	private TextView peEtOrderNumber, peEtOrderName, peEtOrderCount,
			bank_list;
	private LinearLayout peLyOrderName;
	String strID;
	/**
	 * Receives the transaction number posted by upmpTurePay in msg.obj and launches the payment
	 * plugin with it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			log(" " + msg.obj);
			String tn = "";
			// A null or empty transaction number means the request produced nothing usable, so
			// only a retry-network alert is shown and the plugin is not started.
			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CardNoInputUI.this);
				builder.setTitle(R.string.error_tip);
				builder.setMessage(R.string.retry_net);
				builder.setNegativeButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				tn = (String) msg.obj;
				log("tn----->" + tn + "-----mMode---->" + mMode);
				// The two null arguments are passed as-is; only the transaction number and mMode
				// vary between calls.
				int ret = UPPayAssistEx.startPay(CardNoInputUI.this, null,
						null, tn, mMode);
				// On a missing or outdated plugin, the OK button (registered as negative) installs
				// it and the Cancel button (registered as positive) only closes the dialog.
				if (ret == PLUGIN_NEED_UPGRADE
						|| ret == PLUGIN_NOT_INSTALLED) {
					log(" plugin not found or need upgrade!!!");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CardNoInputUI.this);
					builder.setTitle(R.string.tip);
					builder.setMessage(R.string.load_ask);
					builder.setNegativeButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UPPayAssistEx
											.installUPPayPlugin(CardNoInputUI.this);
									dialog.dismiss();
								}
							});
					builder.setPositiveButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
				log("" + ret);
			}
		}
	};
	/**
	 * Agreement checkbox state shared by every KCInfoButtonListener; it is never reset when a new
	 * dialog is built, so a previous tick carries over.
	 */
	public boolean isChecked = false;
	Handler handler = new Handler();
	// 倒计时
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Counts down to -1 and then stops rescheduling itself; with count at 600 that is
			// about 601 seconds after the last reset before onClick reports a timeout.
			count--;
			if (count >= 0) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Binds views and fills them from launch extras and the static Constant state. It calls
	 * doInit, which uses form, so loadViewLayout must have parsed the nation table before this
	 * runs.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void findViewById() {
		// extras
		etPECardNo = (EditText) findView(R.id.etPECardNo);
		// The "cardno" extra is the full card number; the field only shows its masked form, and
		// getCardTypeMap falls back to this value while the mask is still present.
		cardNoHint = getIntent().getExtras().getString("cardno");
		
		if (cardNoHint != null) {
			etPECardNo.setText(KeyUtils.getCardNoMask(cardNoHint));
			boolean isCN = getIntent().getExtras().getBoolean("cardchange");
			// The "cardchange" extra decides whether the prefilled card can be replaced at all.
			etPECardNo.setEnabled(isCN);
			textInWatcher = new TextWatcher() {
				private char temp;

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Once registered in setListener, the first change leaving more than two
					// characters wipes the masked number and unregisters the watcher. The user
					// then types a fresh number instead of editing the mask. The nested
					// setText(null) runs with the listener still attached but sees an empty
					// string, so it does nothing.
					if (s.toString().length() > 2) {
						etPECardNo.setText(null);
						etPECardNo.removeTextChangedListener(textInWatcher);
					}

				}
			};
		}

		// controls
		etPEIdAddress = (EditText) findView(R.id.peIdAddress);
		etPEIdCountry = (EditText) findView(R.id.peIdCountry);
		etPEIdName = (EditText) findView(R.id.peIdName);
		etPEIdNumber = (EditText) findView(R.id.peIdNumber);
		etPEIdTel = (EditText) findView(R.id.peIdTel);
		etPEIdType = (EditText) findView(R.id.peIdType);
		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
		bank_list = (TextView) findViewById(R.id.bank_list);
		//支持银行配置
		try {
			// Any exception here, including a null Constant.fsMes, is only printed, and the bank
			// list stays as laid out.
			if (Constant.fsMes.getUpmpbank()!=null&&Constant.fsMes.getUpmpbank().length()>0) {
				String upmpbank = Constant.fsMes.getUpmpbank();
				try {
					// Three issuer names are removed from the comma-separated list; each pattern
					// includes its leading comma, so a name that appears first in the list is
					// kept.
					upmpbank=upmpbank.replace(",华夏银行广州分行", "");
					upmpbank=upmpbank.replace(",华夏银行", "");
					upmpbank=upmpbank.replace(",广发银行股份有限公司", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				bank_list.setText("支持银行列表:  "+upmpbank);
			}else {
				bank_list.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);
		LinearLayout peLyTel = (LinearLayout) findViewById(R.id.peLyTel);
		LinearLayout peLyAddress = (LinearLayout) findViewById(R.id.peLyAddress);
		LinearLayout peLyName = (LinearLayout) findViewById(R.id.peLyName);
		LinearLayout peLyNumber = (LinearLayout) findViewById(R.id.peLyNumber);
		LinearLayout peLyCountry = (LinearLayout) findViewById(R.id.peLyCountry);
		LinearLayout peLyType = (LinearLayout) findViewById(R.id.peLyType);
		goneViews();
		
		peLyCountry.setVisibility(View.GONE);
		peLyAddress.setVisibility(View.GONE);
		btnPESubmit = (Button) findViewById(R.id.btnPESubmit);
		String isKc;
		// A missing Constant.fsMes counts as "0". That value hides every identity row; any other
		// value prefills them through doInit.
		isKc = Constant.fsMes != null ? Constant.fsMes.getCbpService() : "0";
		if (isKc.equals("0")) {
			peLyTel.setVisibility(View.GONE);
			peLyAddress.setVisibility(View.GONE);
			peLyName.setVisibility(View.GONE);
			peLyNumber.setVisibility(View.GONE);
			peLyCountry.setVisibility(View.GONE);
			peLyType.setVisibility(View.GONE);
		} else {
			doInit();
		}
		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils
				.getMoneyTypeSigne(Constant.detail.getMoneytype())
				+ Constant.detail.getAmount());
		try {
			// Flag "0" hides the merchant row. Otherwise the site name is shown, or the merchant
			// name when the site name is null or empty. Any exception, such as a null flag, also
			// hides the row.
			if (Constant.detail.getIsshowmername().equals("0")) {
				peLyOrderName.setVisibility(View.GONE);
			} else {

				String order = Constant.detail.getSitename();
				if (order != null && !order.isEmpty() && order.length() > 0) {
					peEtOrderName.setText(order);
				} else {
					peEtOrderName.setText(Constant.detail.getMername());
				}
			}
		} catch (Exception e) {
			peLyOrderName.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}

	private void goneViews() {
	}

	/**
	 * Copies the order's identity data into the form and records the id type and country codes
	 * used later in the case 2 intent. It reads the nation table through getCountry, so form must
	 * already be loaded.
	 */
	@SuppressLint("NewApi")
	private void doInit() {
		etPEIdAddress.setText(Constant.detail.getIdaddress());
		strID = Constant.detail.getIdtype();
		countryCode = Constant.detail.getIdcountry();
		if (Constant.detail != null) {
			etPEIdCountry.setText(getCountry(Constant.detail.getIdcountry()));
			etPEIdName.setText(Constant.detail.getIdname());
			etPEIdNumber.setText(Constant.detail.getIdnumber());
			etPEIdTel.setText(Constant.detail.getOrdtel());
			String type = Constant.detail.getIdtype();
			// Type codes "01" to "05" map to indexes 0 to 4 of KeyUtils.getIDS(), the same mapping
			// onClick reverses; any other code leaves the type field empty while strID still holds
			// it.
			if (type.equals("01")) {
				etPEIdType.setText(KeyUtils.getIDS()[0]);
			} else if (type.equals("02")) {
				etPEIdType.setText(KeyUtils.getIDS()[1]);
			} else if (type.equals("03")) {
				etPEIdType.setText(KeyUtils.getIDS()[2]);
			} else if (type.equals("04")) {
				etPEIdType.setText(KeyUtils.getIDS()[3]);
			} else if (type.equals("05")) {
				etPEIdType.setText(KeyUtils.getIDS()[4]);
			}

		}
	}

	@Override
	protected void loadViewLayout() {
		// Besides setting the layout, this starts the session countdown and captures the merchant
		// and order ids that getUpmpTnMap signs.
		setContentView(R.layout.payease_ui_mp_cardnoinput);
		// 倒计时
		handler.postDelayed(runnable, 1000);

		if (Constant.detail == null) {
			v_mid = Constant.v_mid;
			v_oid = Constant.v_oid;
		} else {
			v_mid = Constant.detail.getMid();
			v_oid = Constant.detail.getOid();
		}
		// The parsed table is sorted in place by country name, so positions later returned by the
		// country picker index this sorted list.
		form = parseNational(R.raw.national);

		sorting(form.getList());
	}

	@Override
	protected void processLogic() {
		tbarImgBack.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		// CardNoWatch is added before textInWatcher, so on each change it runs first;
		// textInWatcher exists only when a card number came in the extras.
		etPECardNo.addTextChangedListener(new CardNoWatch(etPECardNo, 4));
		if (textInWatcher != null) {
			etPECardNo.addTextChangedListener(textInWatcher);
		}
		btnPESubmit.setOnClickListener(this);
		etPEIdCountry.setOnClickListener(this);
		etPEIdType.setOnClickListener(this);
	}

	// 解析国家信息表
	private NationForm parseNation(int resId) {
		// Builds a table from top-level "USA" and "CANADA" arrays, naming the nations "usa" and
		// "canada" and leaving their codes unset. A JSON error keeps whatever was parsed before
		// it.
		String json = ToolsUtil.readAssets(getApplicationContext().getResources()
				.openRawResource(resId));
		NationForm form = new NationForm();
		try {
			JSONObject object = new JSONObject(json);
			if (!object.isNull("USA")) {
				Nation nation = new Nation();
				nation.setCountry("usa");
				JSONArray arr = object.getJSONArray("USA");
				for (int i = 0; i < arr.length(); i++) {
					Province province = new Province();
					JSONObject obj = arr.getJSONObject(i);
					if (!obj.isNull("code")) {
						province.setCode(obj.getString("code"));
					}
					if (!obj.isNull("province")) {
						province.setProvince(obj.getString("province"));
					}
					nation.setList(province);
				}
				form.setList(nation);
			}
			if (!object.isNull("CANADA")) {
				Nation nation = new Nation();
				nation.setCountry("canada");
				JSONArray arr = object.getJSONArray("CANADA");
				for (int i = 0; i < arr.length(); i++) {
					Province province = new Province();
					JSONObject obj = arr.getJSONObject(i);
					if (!obj.isNull("code")) {
						province.setCode(obj.getString("code"));
					}
					if (!obj.isNull("province")) {
						province.setProvince(obj.getString("province"));
					}
					nation.setList(province);
				}
				form.setList(nation);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return form;

	}

	/**
	 * Every click, including the country and id-type pickers, passes through the timeout check
	 * below and restarts the countdown when still in time; only the submit button goes on to query
	 * the card.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.peIdCountry) {// 选择国家
			Intent intent = new Intent(this, CountrySideUI.class);
			intent.putExtra("form", form);
			startActivityForResult(intent, 101);
		} else if (v.getId() == R.id.peIdType) {// 选择证件类型
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.selece_card_type))
					.setSingleChoiceItems(KeyUtils.getIDS(), 0,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									etPEIdType.setText(KeyUtils.getIDS()[which]);
									// The dialog index becomes a two-digit type code, e.g. the
									// third entry (which 2) gives "03", matching the codes doInit
									// understands.
									strID = "0" + (which + 1);
									dialog.dismiss();
								}
							}).setCancelable(false).show();
		}
		// Once the countdown has run out, no click resets it, so the screen stays expired until it
		// is left.
		if (count < 0) {
			Toast.makeText(getApplicationContext(), R.string.timeout, Toast.LENGTH_LONG).show();
		} else {
			count = 600;
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
			if (v.getId() == R.id.btnPESubmit) {
				if (TextUtils.isEmpty(etPECardNo.getText().toString().trim()))
					return;
				// A blank card field silently does nothing; otherwise the card number is sent for
				// classification.
				loadCardType();
			}
		}
	}

	/**
	 * Posts the signed card request and routes by the reply. A null reply or a blocked issuer ends
	 * with a toast, and status "1" shows the server's message. A failed flag or an empty service
	 * type also ends with an error toast. Otherwise the numeric service type picks the next
	 * screen.
	 */
	private void loadCardType() {
		RequestVO vo = new RequestVO();
		vo.context = context;
		vo.requestDataMap = getCardTypeMap();
		vo.requestUrl = Constant.IP.concat(Constant.urlCardInfo);
		vo.xmlParser = new CardInfoParser();
		getDataFromServer(vo, new DataCallback<CardInfo>() {
			private Dialog dialog;
			private TextView peTvKcInfo;
			private String[] bvss;
			private String[] bvs;

			@SuppressLint("NewApi")
			@Override
			public void processData(CardInfo paramObject, boolean paramBoolean) {
				if (paramObject == null) {
					toast(getString(R.string.server_error));
				} else {
					try {
						// Cards from three listed issuers are rejected before any routing; an
						// exception while comparing, such as a null issuer, is printed and routing
						// continues.
						if (paramObject.getIssuer().equals("华夏银行")|| paramObject.getIssuer().equals("华夏银行广州分行") || paramObject.getIssuer().equals("广发银行股份有限公司")) {
							toast("不支持卡");
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					log(paramObject.toString());
					// 服务调用是否成功
					if ("1".equals(paramObject.getStatus())) {
						toast(paramObject.getStatusdesc());
					} else {
						// With any status other than "1", the reply is used only when its flag is
						// set; otherwise a data-verification error is shown.
						if (paramObject.isFlag()) {
							if (TextUtils.isEmpty(paramObject.getServicetype())) {
								toast(getString(R.string.unknown_error));
							} else {
								// The agreement dialog is built for every routed reply, but only
								// case 7 with several entries in kcs ever shows it.
								dialog = new Dialog(CardNoInputUI.this,
										R.style.kcDialog);
								LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
								View dialogView = inflater.inflate(
										R.layout.payease_kc_info, null);
								btnSure = (Button) dialogView
										.findViewById(R.id.peBtnOk);
								btnCancle = (Button) dialogView
										.findViewById(R.id.peBtnCancle);
								peIvBox = (ImageView) dialogView
										.findViewById(R.id.peIvBox);
								peTvKcInfo = (TextView) dialogView
										.findViewById(R.id.peTvKcInfo);
								btnSure.setOnClickListener(new KCInfoButtonListener(
										dialog));
								btnCancle
										.setOnClickListener(new KCInfoButtonListener(
												dialog));
								peIvBox.setOnClickListener(new KCInfoButtonListener(
										dialog));
								peTvKcInfo
										.setOnClickListener(new KCInfoButtonListener(
												dialog));
								btnSure.setEnabled(false);
								peTvKcInfo.setTypeface(Typeface.MONOSPACE,
										Typeface.ITALIC);
								peTvKcInfo.getPaint().setFlags(
										Paint.UNDERLINE_TEXT_FLAG);
								dialog.setTitle(null);
								dialog.setContentView(dialogView);
								dialog.setCancelable(false);
								kcPayintent = new Intent();
								kcPayintent.putExtra("cardInfo", paramObject);
								// Service types 0, 3, 4, 5 and anything unlisted only toast; 1 and
								// 2 open PEWildPayUI, 6 picks by card type and 7 runs the
								// quick-pay logic.
								switch (Integer.parseInt(paramObject.getServicetype())) {
								case 0:
									toast(getString(R.string.undefined_service));
									break;
								case 1:
									kcPayintent.setClass(CardNoInputUI.this, PEWildPayUI.class);
									// Type 1 forwards the "detail" extra this screen was launched
									// with under the key "ordta", next to the card info.
									OrderDetail detail = (OrderDetail) getIntent().getSerializableExtra("detail");
									kcPayintent.putExtra("ordta", detail);
								 	startActivity(kcPayintent);
									break;
								case 2:
									kcPayintent
											.setClass(CardNoInputUI.this,PEWildPayUI.class);
									kcPayintent.putExtra("moto", "moto");
									// Type 2 passes both the codes (strID, countryCode) and the
									// displayed texts of the identity fields, so the next screen
									// gets both forms.
									kcPayintent.putExtra("v_idtype", strID);
									kcPayintent.putExtra("v_idnumber",
											etPEIdNumber.getText().toString());
									kcPayintent.putExtra("v_idname",
											etPEIdName.getText().toString());
									kcPayintent.putExtra("v_idcountry",
											countryCode);
									kcPayintent
											.putExtra("v_idaddress",
													etPEIdAddress.getText()
															.toString());
									kcPayintent.putExtra("v_rcvtel",
											etPEIdTel.getText().toString());

									kcPayintent.putExtra("v_idtypeString",
											etPEIdType.getText().toString());
									kcPayintent.putExtra("v_idcountryString",
											etPEIdCountry.getText().toString());
									startActivity(kcPayintent);
									break;
								case 3:
									toast(getString(R.string.unsupport_payment));
									break;
								case 4:
									toast(getString(R.string.undefined_service));
									break;
								case 5:
									toast(getString(R.string.undefined_service));
									break;
								case 6:
									SignData data = KeyUtils.getSignData(paramObject.getServicedata());
									String kt = null;
									String[] kcs = null;
									String[] zfs = null;

									// Card type "14" always goes to the verify screen with a fixed
									// list of three codes; types "21" and "22" use the kt flag
									// from the signed service data; "31" and any other type only
									// toast.
									if("14".equals(paramObject.getCardtype())){
										kcPayintent.setClass(CardNoInputUI.this,PEUpmpPayVerifyUI.class);
										kcPayintent.putExtra("jjk", true);
										String[] values1 = {"MN","CP","CN" };
										kcPayintent.putExtra("kcs", values1);
										startActivity(kcPayintent);
									}else if("21".equals(paramObject.getCardtype())||"22".equals(paramObject.getCardtype())){
										if(paramObject.getServicedata()==null){
											toast(getString(R.string.undefined_service));
										}else{
											kt = data.getKt();
											kcs = data.getKcs();
											zfs = data.getZfs();
											log("kt"+kt+"\t 0未验证，1已验证通过");
											// kt "0" sends the kcs list to the verify screen, kt
											// "1" sends the zfs list to the pay screen, and any
											// other value only toasts.
											if ("0".equals(kt)) {
												kcPayintent.setClass(CardNoInputUI.this,PEUpmpPayVerifyUI.class);
												kcPayintent.putExtra("kcs", kcs);
												startActivity(kcPayintent);
											} else if ("1".equals(kt)) {
												kcPayintent.setClass(CardNoInputUI.this,PEUpmpPayUI.class);
												kcPayintent.putExtra("zfs", zfs);
												startActivity(kcPayintent);
											} else {
												toast(getString(R.string.undefined_service));
											}
											
											
										}
									}else if("31".equals(paramObject.getCardtype())){
										
										toast(getString(R.string.undefined_service));
									}else{
										toast(getString(R.string.undefined_service));
									}
									
									
									break;
								case 7:
									SignData signData = KeyUtils.getSignData(paramObject.getServicedata());
									
									if (signData == null) {
										toast(getString(R.string.undefined_service));
									} else {
										kt = signData.getKt();
										kcs = signData.getKcs();
										zfs = signData.getZfs();
										// Service data is split on "|", and the fifth field's text
										// after its first "=" is split on commas into bvss. A
										// field with fewer than five parts throws, which is caught
										// and leaves hasBvs false.
										String[] cbpvalues = paramObject.getServicedata().split("\\|");
										boolean hasBvs = false;
										try {
											// For example "a|b|c|d|k=X,Y" gives bvss {"X","Y"};
											// because bvss[0] is non-empty, hasBvs becomes true
											// and zfs stays as received.
											bvss = cbpvalues[4].substring(cbpvalues[4].indexOf("=")+1).split(",");
											if (bvss != null && bvss.length>0) {
											String bvstring = bvss[0];
												if (bvstring != null&& !bvstring.isEmpty() && bvstring.length() > 0) {
													hasBvs = true;
												} else {
													hasBvs = false;
												}
											} else {
												hasBvs = false;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Without that value "MN" must be present in zfs; it is
										// appended when missing, and a null zfs is caught during
										// the scan and still gets "MN" added.
										if (!hasBvs) {
											//判断是否有MN
											boolean ismn = false;
											try {
												for (int i = 0; i < zfs.length; i++) {
													if (zfs[i].equals("MN")) {
														ismn = true;
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											if (!ismn) {
												zfs = (String[]) ArrayUtils.add(zfs, "MN");
											}
												
										}
										log("kt" + kt + "\t 0 未开通，1 已开通，3 开通失败");
										// 开通快捷
										kcPayintent.putExtra("isBvs", bvss);
										// kt "0", "2" or "3" starts the opening flow, kt "1" goes
										// straight to PEQuickPayUI, and anything else only toasts.
										if ("0".equals(kt) || "3".equals(kt)|| "2".equals(kt)) {
											// With at most one entry in kcs, or none at all, the
											// quick-pay screen opens at once. With more, the
											// identity data is attached and PEQuickKCUI is only
											// prepared; it opens when the agreement dialog's OK is
											// pressed while the box is ticked.
											if (kcs == null || kcs.length <= 1) {
												kcPayintent.putExtra("quickzfs", zfs);
												kcPayintent.setClass(CardNoInputUI.this,PEQuickPayUI.class);
												startActivity(kcPayintent);
												
											} else {
												kcPayintent.putExtra("quickkts",kcs);
												kcPayintent.putExtra("idName",etPEIdName.getText().toString());
												kcPayintent.putExtra("idType", strID);
												kcPayintent.putExtra("idNumber",etPEIdNumber.getText().toString());
												kcPayintent.setClass(CardNoInputUI.this,PEQuickKCUI.class);
												dialog.show();
											}
											
										} else if ("1".equals(kt)) {
											kcPayintent.putExtra("quickzfs",zfs);
											kcPayintent.setClass(CardNoInputUI.this,PEQuickPayUI.class);
											startActivity(kcPayintent);
										} else {
											toast(getString(R.string.undefined_service));
										}
									}
									break;
								default:
									toast(getString(R.string.undefined_service));
									break;
								}
							}
						} else {
							toast(getString(R.string.data_verify_error));
						}
					}
				}
			}
		}, false);
	}

	/**
	 * Requests a transaction number signed over merchant and order id; on success it posts the
	 * reply's bank reference number to mHandler, which starts the plugin.
	 */
	protected void upmpTurePay() {
		RequestVO vo = new RequestVO();
		vo.context = context;
		vo.requestDataMap = getUpmpTnMap();
		vo.requestUrl = Constant.ip.concat(Constant.urlUpmpTn);
		vo.xmlParser = new TnMsgParser();
		getDataFromServer(vo, new DataCallback<TnMessage>() {
			@Override
			public void processData(TnMessage paramObject, boolean paramBoolean) {
				if (paramObject == null) {
					toast(getString(R.string.server_error));
				} else {
					log(paramObject.toString());
					if (paramObject.isFlag()) {
						// Within a flagged reply only status "0" carries a usable number; other
						// statuses show the server's description.
						if ("0".equals(paramObject.getStatus())) {
							Message msg = mHandler.obtainMessage();
							msg.obj = paramObject.getBankrefnumber();
							mHandler.sendMessage(msg);
						} else {
							toast(paramObject.getStatusdesc());
						}
					} else {
						toast(getString(R.string.data_verify_error));

					}
				}
			}
		}, false);
	}

	// 订单tn号
	private HashMap<String, String> getUpmpTnMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		// The signature is the MD5 of the merchant id followed directly by the order id, both
		// captured in loadViewLayout.
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid));
		return map;
	}

	/**
	 * Queries payment info with the same signed card parameters as loadCardType and attaches the
	 * given card info to the reply; service type "0" opens the verify screen, "1" the pay screen.
	 */
	protected void upmpPay(final CardInfo kcParam) {
		RequestVO vo = new RequestVO();
		vo.context = context;
		vo.requestDataMap = getUpmpPayInfoMap();
		vo.requestUrl = Constant.ip.concat(Constant.urlUpmpPayQuery);
		vo.xmlParser = new PEUpmpQueryParser();
		getDataFromServer(vo, new DataCallback<PEUpmpQuery>() {
			@Override
			public void processData(PEUpmpQuery paramObject, boolean paramBoolean) {
				if (paramObject == null) {
					toast(getString(R.string.server_error));
				} else {
					log(paramObject.toString());
					if (paramObject.isFlag()) {
						if ("0".equals(paramObject.getStatus())) {
							PEUpmpQuery cardMessage = paramObject;
							cardMessage.setCardInfo(kcParam);
							if ("0".equals(paramObject.getServicetype())) {
								Intent intent = new Intent(CardNoInputUI.this,PEUpmpPayVerifyUI.class);
								intent.putExtra("cardMessage", cardMessage);
								startActivity(intent);
							} else if ("1".equals(paramObject.getServicetype())) {
								Intent intent = new Intent(CardNoInputUI.this,PEUpmpPayUI.class);
								intent.putExtra("cardMessage", cardMessage);
								startActivity(intent);
							} else {
								toast(getString(R.string.undefined_service));
							}
						} else {
							toast(paramObject.getStatusdesc());
						}
					} else {
						toast(getString(R.string.data_verify_error));
					}
				}
			}
		}, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 is the country picker, whose returned position indexes the sorted nation
		// list; any other request code is treated as a payment result and finishes this screen.
		if (requestCode == 101) {
			if (data != null) {
				int position = data.getIntExtra("position", 0);
				countryCode = form.getList().get(position).getCode();
				etPEIdCountry.setText(form.getList().get(position).getCountry());
			}
		} else {
			if (data != null) {
				// "success", "fail" and "cancel" are matched ignoring case; any other value leaves
				// msg.what at its default before the message is still sent.
				String str = data.getExtras().getString("pay_result");
				Message msg = Message.obtain();
				if (str.equalsIgnoreCase("success")) {
					msg.what = Constant.PAY_SUCCESS;
				} else if (str.equalsIgnoreCase("fail")) {
					msg.what = Constant.PAY_FAILED;
				} else if (str.equalsIgnoreCase("cancel")) {
					msg.what = Constant.PAY_CANCLE;
				}
				// sendMessage delivers the result through the callback handler's queue, after
				// which exit() closes this screen.
				PayEasePay.callBack.sendMessage(msg);
				exit();
			}
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.tip_out)
				.setMessage(R.string.pay_no_complete)
				.setPositiveButton(R.string.out, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Message msg = Message.obtain();
						msg.what = Constant.PAY_CANCLE;
						// Here handleMessage is called directly, so the cancel result is processed
						// immediately on this thread before exit().
						PayEasePay.callBack.handleMessage(msg);
						exit();
					}
				})
				.setNegativeButton(R.string.continue_pay, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	private HashMap<String, String> getUpmpPayInfoMap() {
		return getCardTypeMap();
	}

	/**
	 * One instance per view in the agreement dialog; each view is told apart by its id, and all
	 * share the activity's isChecked and kcPayintent.
	 */
	class KCInfoButtonListener implements View.OnClickListener {
		private Dialog dialog;

		public KCInfoButtonListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.peBtnCancle) {
				dialog.dismiss();
			} else if (id == R.id.peBtnOk) {
				// OK starts the prepared intent only when the box is ticked, then closes the
				// dialog either way; OK is also disabled until the box is ticked.
				if (isChecked) {
					startActivity(kcPayintent);
					dialog.dismiss();
				}
				dialog.dismiss();
			} else if (id == R.id.peIvBox) {
				// Each tap flips isChecked, swaps the box image and enables OK only while ticked.
				if (isChecked) {
					peIvBox.setBackgroundResource(R.drawable.payease_unsel);
					isChecked = false;
					btnSure.setEnabled(false);
				} else {
					peIvBox.setBackgroundResource(R.drawable.payease_sel);
					isChecked = true;
					btnSure.setEnabled(true);
				}
			} else if (id == R.id.peTvKcInfo) {
				Intent intent = new Intent(CardNoInputUI.this,
						PEKcInfoWebView.class);
				startActivity(intent);
			}
		}

	}

	@SuppressLint("NewApi")
	private HashMap<String, String> getCardTypeMap() {
		String v_mid, v_oid;
		if (Constant.detail == null) {
			v_mid = Constant.v_mid;
			v_oid = Constant.v_oid;
		} else {
			v_mid = Constant.detail.getMid();
			v_oid = Constant.detail.getOid();
		}
		String eachCardno = etPECardNo.getText().toString().trim()
				.replaceAll(" ", "");
		// A number still containing "*" is the untouched mask, so the full number from the launch
		// extras is sent instead.
		if (eachCardno.contains("*")) {
			eachCardno = cardNoHint;
		}
		// The MAC is the MD5 of merchant id, order id, card number and the encoding type "0"
		// concatenated in that order, e.g. "M1" + "O1" + "6222" + "0" hashes "M1O162220".
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + eachCardno + "0");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", eachCardno);
		map.put("v_enctype", "0");
		map.put("v_mac", v_mac);
		map.put("v_version", "2.3.0");
		return map;
	}

	/**
	 * Reads the raw JSON resource's "nation" array; each entry may carry a country name, a code
	 * and a "branch" array of provinces. On a JSON error the entries built before the failure are
	 * returned.
	 */
	private NationForm parseNational(int resId) {
		String json = ToolsUtil.readAssets(getApplicationContext().getResources()
				.openRawResource(resId));
		NationForm form = new NationForm();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray arr = object.getJSONArray("nation");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Nation nation = new Nation();
				if (!obj.isNull("country")) {
					nation.setCountry(obj.getString("country"));
				}
				if (!obj.isNull("code")) {
					nation.setCode(obj.getString("code"));
				}
				if (!obj.isNull("branch")) {
					JSONArray arrs = obj.getJSONArray("branch");
					for (int j = 0; j < arrs.length(); j++) {
						Province province = new Province();
						JSONObject objs = arrs.getJSONObject(j);
						if (!objs.isNull("code")) {
							province.setCode(objs.getString("code"));
						}
						if (!objs.isNull("province")) {
							province.setProvince(objs.getString("province"));
						}
						nation.setList(province);
					}
				}
				form.setList(nation);
			}
			return form;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return form;

	}

	/**
	 * Linear search by code over the loaded table; returns null when no nation matches. A null
	 * code throws here.
	 */
	private String getCountry(String code) {
		List<Nation> arr = form.getList();
		String country = null;
		for (int i = 0; i < arr.size(); i++) {
			if (code.equals(arr.get(i).getCode())) {
				return arr.get(i).getCountry();
			}
		}
		return country;
	}

	/**
	 * Exchange sort in place that swaps whenever compare(i, j) is false, placing names in
	 * ascending character-code order; "Chile" stays before "China" because 'l' is less than 'n'.
	 */
	private void sorting(List<Nation> arr) {
		for (int i = 0; i < arr.size() - 1; i++) {
			for (int j = i + 1; j < arr.size(); j++) {
				if (!compare(arr.get(i).getCountry(), arr.get(j).getCountry())) {
					Nation temp = arr.get(i);
					arr.set(i, arr.get(j));
					arr.set(j, temp);
				}
			}
		}
	}

	/**
	 * Returns true only when the first differing character of s1 is smaller. Equal names, or a
	 * name that is a prefix of the other, return false, so sorting swaps them each time it meets
	 * them.
	 */
	private boolean compare(String s1, String s2) {
		int min_len = s1.length() < s2.length() ? s1.length() : s2.length();
		boolean flag = false;
		char c1, c2;
		for (int i = 0; i < min_len; i++) {
			c1 = s1.charAt(i);
			c2 = s2.charAt(i);
			if (c1 > c2) {
				flag = false;
				break;
			} else if (c1 < c2) {
				flag = true;
				break;
			} else
				flag = false;
		}
		return flag;

	}
}
