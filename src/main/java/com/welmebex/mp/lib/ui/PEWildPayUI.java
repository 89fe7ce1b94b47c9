/*
 * Collects a card's expiry month and year, its security code and, when the risk-control flag is
 * "1", the holder's ID type, name and number, then merges them with order data from
 * Constant.detail into one request map. On submit that map either goes to FKPayUI when the data
 * model is "1" or "3", or is posted by wildPay, where the parsed PEWildPayMsg leads to a toast or
 * to PEPayResultUI. A country list parsed from a raw JSON resource is sorted by name and handed to
 * CountrySideUI. The position that screen returns picks countryCode from the same sorted list.
 * Field setup and map building both read the card passed in the "cardInfo" extra.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PEWildPayUI extends BaseUI {

	/**
	 * Card from the "cardInfo" intent extra; its number is masked for display and sent in full as
	 * both v_card_no and v_cardno.
	 */
	private CardInfo cardInfo;
	/**
	 * Set only when the card extra exists and the "moto" extra equals moto, ignoring case.
	 */
	private boolean isMoto = false;
	private EditText etPEIdAddress;
	private EditText etPEIdCountry;
	EditText etPEIdName;
	EditText etPEIdNumber;
	private EditText etPEIdTel;
	EditText etPEIdType;
	EditText peEtCE;
	private EditText peEtCN;
	private EditText peEtCV;
	/**
	 * Unmasked ID values from Constant.detail, sent in place of the field text while that text
	 * still contains an asterisk from the masked prefill.
	 */
	private String idNameHint;
	private String idNumberHint;
	private String idTypeHint;
	/**
	 * Country list sorted by name; positions returned by CountrySideUI index into this sorted
	 * order.
	 */
	private NationForm form;
	private Button peBtnSubmit;
	protected String ceStr;
	/**
	 * 有效月份
	 */
	protected String ceMStr;

	/**
	 * 有效年份
	 */
	protected String ceYStr;
	private String cvStr;
	/**
	 * Kept in fields so each watcher can detach itself from its own EditText.
	 */
	TextWatcher textInWatcher;
	TextWatcher textCHWatcher;
	/**
	 * Order values copied from Constant.detail by initValue and sent under parameter keys of the
	 * same name.
	 */
	private String v_mid;
	private String v_oid;
	private String v_rcvname;
	private String v_rcvaddr;
	private String v_orderstatus;
	private String v_ordername;
	private String v_ordip;
	private String v_moneytype;
	private String v_amount;
	private String v_rcvpost;
	private String v_ymd;
	private String v_url;
	private String v_rcvtel;
	private String v_pmode;
	/**
	 * Two-digit ID type code such as "01"; it starts as the code from Constant.detail when the
	 * risk-control flag is "1".
	 */
	String strID = null;

	private String countryCode = null;
	/**
	 * Created in initValue and asked for a session id each time the request map is built.
	 */
	private TrustDefenderMobile profile;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_wildpay);
		// Everything below is skipped when the card extra is missing, which leaves form null.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		if (cardInfo != null) {
			String flag = getIntent().getStringExtra("moto");
			if (!TextUtils.isEmpty(flag)
					&& "moto".equalsIgnoreCase(flag)) {
				isMoto = true;
			}
			log(cardInfo.toString());
			// Sorting here means the list sent to CountrySideUI and the position it returns refer
			// to the same order.
			form = parseNational(R.raw.national);
			sorting(form.getList());
		}
	}

	@Override
	protected void setListener() {
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		etPEIdCountry.setOnClickListener(this);
		etPEIdType.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peEtCV) {
			cardCvnInput();
		} else if (id == R.id.peEtCE) {
			cardCEInput();
		} else if (id == R.id.peBtnSubmit) {

			// Expiry is checked before the security code, so only the first missing value is
			// reported.
			if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
				toast(getString(R.string.card_allow_date));
			} else if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
				toast(getString(R.string.card_safecode_no_empty));
			} else {
				// Stored first because getWildPayMap reads cvStr rather than the field.
				cvStr = peEtCV.getText().toString().trim();
				// Substring test: a data model of "1" or "3" hands the prepared map to FKPayUI
				// instead of posting it here.
				if ("13".contains(Constant.fsMes.getDataModel())) {
					HashMap<String, String> paramsMap = getWildPayMap();
					Intent it = new Intent(this, FKPayUI.class);
					it.putExtra("map", paramsMap);
					startActivity(it);

				} else {
					wildPay();
				}
			}

		} else if (id == R.id.peIdCountry) {
			Intent c = new Intent(this, CountrySideUI.class);
			c.putExtra("form", form);
			// onActivityResult does not check request code 101, so any returned intent with data
			// is treated as a country pick.
			startActivityForResult(c, 101);
		} else if (id == R.id.peIdType) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.selece_card_type))
					.setSingleChoiceItems(KeyUtils.getIDS(), 0,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									etPEIdType.setText(KeyUtils.getIDS()[which]);
									// Maps the zero-based choice to a two-digit code: which 0
									// gives "01" and which 4 gives "05", the same codes
									// findViewById turns back into list entries.
									strID = "0" + (which + 1);
									dialog.dismiss();
								}

							}).setCancelable(false).show();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is used directly as an index into KeyUtils.getIDS(), so it must lie within
			// that array.
			etPEIdType.setText(KeyUtils.getIDS()[msg.what]);
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing position extra defaults to 0, the first country of the sorted list; form must
		// already be set.
		if (data != null) {
			int position = data.getIntExtra("position", 0);
			countryCode = form.getList().get(position).getCode();
			etPEIdCountry.setText(form.getList().get(position).getCountry());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 发起WildPay支付请求
	 */
	private void wildPay() {
		RequestVO requestVo = new RequestVO();
		requestVo.context = context;
		// The map is built at call time, so it carries the current expiry, security code and ID
		// fields.
		requestVo.requestDataMap = getWildPayMap();// 取得请求参数
		requestVo.requestUrl = Constant.ip.concat(Constant.urlWildPay);
		requestVo.xmlParser = new PEWildPayMsgParser();
		getDataFromServer(requestVo, new DataCallback<PEWildPayMsg>() {

			@Override
			public void processData(PEWildPayMsg paramObject, boolean paramBoolean) {
				// Outcomes are checked in order: no parsed reply, then status "1" with the
				// server's description, then a false verification flag, and finally success, which
				// passes the whole message to PEPayResultUI.
				if (paramObject == null) {
					toast(getString(R.string.server_error));

				} else {
					log(paramObject.toString());
					if ("1".equals(paramObject.getStatus())) {
						toast(paramObject.getStatusdesc());
					} else if (!paramObject.isFlag()) {
						toast(getString(R.string.data_verify_error));
					} else {
						Intent it = new Intent(PEWildPayUI.this,
								PEPayResultUI.class);
						it.putExtra("visaPayReturnMsg",
								paramObject);
						startActivity(it);
					}
				}
			}
		}, true);
	}


	@SuppressLint("NewApi")
	private HashMap<String, String> getWildPayMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		OrderDetail detail=Constant.detail;
		// Each optional group below needs three things: the service type contains a given
		// substring, the data model matches, and the group's first field has content. For example,
		// service type "8" with data model "4" and a billing street adds all seven billing keys.
		String serverType = detail.getServicetype();
		if (serverType.contains("8")
				&& "2456".contains(Constant.fsMes.getDataModel())) {
			// isNotZero is true for null or empty text, so the negation means the street is
			// present; the remaining billing fields are copied even if empty.
			if(!isNotZero(detail.getBillstreet())){
				map.put("v_billstreet", detail.getBillstreet());
				map.put("v_billcity", detail.getBillcity());
				map.put("v_billstate", detail.getBillstate());
				map.put("v_billpost", detail.getBillpost());
				map.put("v_billcountry", detail.getBillcountry());
				map.put("v_billphone", detail.getBillphone());
				map.put("v_billemail", detail.getBillemail());
			}

		}
		if (serverType.contains("9")
				&& "12".contains(Constant.fsMes.getDataModel())) {
			if(!isNotZero(detail.getShipstreet())){
				map.put("v_shipstreet", detail.getShipstreet());
				map.put("v_shipcity", detail.getShipcity());
				map.put("v_shipstate", detail.getShipstate());
				map.put("v_shippost", detail.getShippost());
				map.put("v_shipcountry", detail.getShipcountry());
				map.put("v_shipphone", detail.getShipphone());
				map.put("v_shipemail", detail.getShipemail());
			}

		}
		if (serverType.contains("10")
				&& "34".contains(Constant.fsMes.getDataModel())) {
			if(!isNotZero(detail.getTraveltype())){
				map.put("v_traveltype", detail.getTraveltype());
				map.put("v_traveldeparttime", detail.getTraveldeparttime());
				map.put("v_travelroute", detail.getTravelroute());
			}

		}
		// Unlike the groups above, this one needs the data model to equal "6" exactly.
		if (serverType.contains("11")
				&& Constant.fsMes.getDataModel().equals("6")) {
			if(!isNotZero(detail.getMerdata1())){
				map.put("v_merdata1", detail.getMerdata1());
				map.put("v_merdata2", detail.getMerdata2());
				map.put("v_merdata3", detail.getMerdata3());
				map.put("v_merdata4", detail.getMerdata4());
				map.put("v_merdata5", detail.getMerdata5());
				map.put("v_merdata6", detail.getMerdata6());
				map.put("v_merdata7", detail.getMerdata7());
				map.put("v_merdata8", detail.getMerdata8());
				map.put("v_merdata9", detail.getMerdata9());
				map.put("v_merdata10", detail.getMerdata10());
				map.put("v_merdata11", detail.getMerdata11());
				map.put("v_merdata12", detail.getMerdata12());
				map.put("v_merdata13", detail.getMerdata13());
				map.put("v_merdata14", detail.getMerdata14());
				map.put("v_merdata15", detail.getMerdata15());
				map.put("v_merdata16", detail.getMerdata16());
				map.put("v_merdata17", detail.getMerdata17());
				map.put("v_merdata18", detail.getMerdata18());
				map.put("v_merdata19", detail.getMerdata19());
			}

		}
		// Base order and card parameters are added on every call; HashMap keeps a null value for
		// any field left unset.
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_rcvname", v_rcvname);
		map.put("v_rcvaddr", v_rcvaddr);
		map.put("v_rcvpost", v_rcvpost);
		map.put("v_amount", v_amount);
		map.put("v_ymd", v_ymd);
		map.put("v_orderstatus", v_orderstatus);
		map.put("v_ordername", v_ordername);
		map.put("v_moneytype", v_moneytype);
		map.put("v_url", v_url);
		map.put("v_pmode", v_pmode);
		map.put("v_card_holder", "张三");
		map.put("v_card_no", cardInfo.getCardno());
		map.put("v_expire_m", ceMStr);
		map.put("v_expire_y", ceYStr);
		map.put("v_card_cvv2", cvStr);
		map.put("v_ordip", v_ordip);
		map.put("v_cardno", cardInfo.getCardno());
		map.put("v_enctype", "0");
		map.put("v_userref", Constant.detail.getUserref());// 厂商用户注册号
		map.put("v_producttype", Constant.detail
				.getProducttype());// 商品类别
		map.put("v_rcvtel", Constant.detail.getRcvtel());
		map.put("v_idcountry", Constant.detail.getIdcountry());// 证件签发国家
		map.put("v_idaddress", Constant.detail.getIdaddress());
		// These two keys are put again regardless of the merdata branch above, replacing any
		// earlier entry with the same detail values.
		map.put("v_merdata5", Constant.detail
				.getMerdata5());
		map.put("v_merdata8", Constant.detail
				.getMerdata8());
		map.put("v_itemquantity", Constant.detail.getProductItemCount());// 商品详情明细数量
		map.put("v_itemunitprice", Constant.detail.getProductItemPrice());// 商品详情明细价格
		// 是否为风控的接口
		if (Constant.fsMes.getCbpService().equals("1")) {
			// An empty ID type also skips name and number; the toast reports it, but the map is
			// still returned without these keys.
			if (!TextUtils.isEmpty(etPEIdType.getText().toString())) {
				map.put("v_idtype", strID);// 证件类型

				String name = etPEIdName.getText().toString();
				if (!TextUtils.isEmpty(name)) {
					try {
						if(isMoto) {
							// Text containing an asterisk is still the masked prefill, so
							// idNameHint is sent; typed text is sent as entered.
							if (etPEIdName.getText().toString() != null && etPEIdName.getText().toString().contains("*")) {
								map.put("v_idname", idNameHint);
							}
							else {
								map.put("v_idname", name);
							}
						}
						else {
							if (etPEIdName.getText().toString() != null && etPEIdName.getText().toString().contains("*")) {
								map.put("v_idname", idNameHint);
							}
							else {
								map.put("v_idname", name);
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT)
							.show();
				}

				String number = etPEIdNumber.getText().toString();
				if (!TextUtils.isEmpty(number)) {
					// Same masked-text rule as the name: an asterisk means idNumberHint is sent.
					if (etPEIdNumber.getText().toString() != null && etPEIdNumber.getText().toString().contains("*"))
						map.put("v_idnumber", idNumberHint);// 证件号码
					else
						map.put("v_idnumber", number);// 证件号码
				} else {
					Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
			}
		}

		// v_session is added only when the profile request returns THM_OK; otherwise the map goes
		// out without it.
		if (profile.doProfileRequest(getApplicationContext(), "YOUR_ORG_ID",
				"h.online-metrix.net") == TrustDefenderMobile.THMStatusCode.THM_OK) {

			map.put("v_session", profile.getSessionID());
		}
		String md5Str = v_moneytype + v_ymd + v_amount + "YOUR_MD5_KEY" + v_oid
				+ v_mid + v_url;
		String md5Info = KeyUtils.getMD5Str(md5Str);
		map.put("v_md5info", Constant.md5Info);

		return map;

	}

	/**
	 * 弹出软键盘输入安全码
	 */
	private void cardCvnInput() {
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}

	private void cardCEInput() {
		// Month is picked first, and the expiry fields change only after a year is picked, so
		// dismissing the year dialog keeps the previous values.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.card_allow_month))
				.setSingleChoiceItems(KeyUtils.getMM(), -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int mm) {
								// Captured as final so the nested year listener can use it.
								final String month = KeyUtils.getMM()[mm];
								dialog.dismiss();
								// 有效期年份
								new AlertDialog.Builder(PEWildPayUI.this)
										.setTitle(getString(R.string.card_allow_year))
										.setSingleChoiceItems(
												KeyUtils.getYY(),
												-1,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int yy) {
														ceMStr = month;
														ceYStr = KeyUtils.getYY()[yy];
														// For example, month "05" and year "27" display as
														// 05/27, while the two parts are sent separately as
														// v_expire_m and v_expire_y.
														peEtCE.setText(ceMStr
																+ "/" + ceYStr);
														dialog.dismiss();
													}
												}).show();
							}
						}).show();

	}

	@Override
	protected void findViewById() {

		etPEIdAddress = (EditText) findView(R.id.peIdAddress);
		etPEIdCountry = (EditText) findView(R.id.peIdCountry);
		etPEIdName = (EditText) findView(R.id.peIdName);
		etPEIdNumber = (EditText) findView(R.id.peIdNumber);
		etPEIdTel = (EditText) findView(R.id.peIdTel);
		etPEIdType = (EditText) findView(R.id.peIdType);

		LinearLayout peLyType = (LinearLayout) findViewById(R.id.peLyType);
		LinearLayout peLyAddress = (LinearLayout) findViewById(R.id.peLyAddress);

		LinearLayout peLyCountry = (LinearLayout) findViewById(R.id.peLyCountry);
		LinearLayout peLyName = (LinearLayout) findViewById(R.id.peLyName);
		LinearLayout peLyNumber = (LinearLayout) findViewById(R.id.peLyNumber);
		LinearLayout peLyTel = (LinearLayout) findViewById(R.id.peLyTel);
		// Address and country rows are hidden in every case.
		peLyAddress.setVisibility(LinearLayout.GONE);
		peLyCountry.setVisibility(LinearLayout.GONE);

		if (Constant.fsMes.getCbpService().equals("1")) {

			// Unmasked values are kept so getWildPayMap can send them while the fields still show
			// masks.
			strID = Constant.detail.getIdtype();
			idNameHint = Constant.detail.getIdname();
			idNumberHint = Constant.detail.getIdnumber();

			peLyTel.setVisibility(LinearLayout.GONE);
			// A service type containing "7" prefills masked values and attaches watchers that
			// clear them on edit.
			if(Constant.detail.getServicetype().contains("7")) {
				etPEIdName.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
				etPEIdNumber.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));

				String idtype = Constant.detail.getIdtype();
				// Codes "01" to "05" select entries 0 to 4; any other code leaves the type field
				// blank.
				if (idtype.equals("01")) {
					etPEIdType.setText(KeyUtils.getIDS()[0]);
				} else if (idtype.equals("02")) {
					etPEIdType.setText(KeyUtils.getIDS()[1]);
				} else if (idtype.equals("03")) {
					etPEIdType.setText(KeyUtils.getIDS()[2]);
				} else if (idtype.equals("04")) {
					etPEIdType.setText(KeyUtils.getIDS()[3]);
				} else if (idtype.equals("05")) {
					etPEIdType.setText(KeyUtils.getIDS()[4]);
				}

				doWatch();
			}

		} else {
			// Without risk control, the ID type, name and number rows are hidden as well.
			peLyNumber.setVisibility(LinearLayout.GONE);
			peLyType.setVisibility(LinearLayout.GONE);
			peLyName.setVisibility(LinearLayout.GONE);

		}
		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
		if (Constant.isFengKong) {
			peBtnSubmit.setText(R.string.next_step);
		} else {
			peBtnSubmit.setText(getString(R.string.tv_send));
		}
		// Both this call and the next line read cardInfo, which must be non-null.
		initValue();
		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));

	}

	private void doWatch() {
		textInWatcher = new TextWatcher() {
			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The first change that leaves more than 10 characters clears the number and
				// detaches this watcher. Clearing re-enters this method with empty text, which
				// does nothing.
				if (s.toString().length() > 10) {
					etPEIdNumber.setText(null);
					etPEIdNumber.removeTextChangedListener(textInWatcher);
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
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit that leaves text wipes the masked name, including the character just
				// typed, and detaches the watcher so later typing is kept.
				if (s.toString().length() > 0) {
					etPEIdName.setText(null);
					etPEIdName.removeTextChangedListener(textCHWatcher);
				}
			}
		};
		// Watchers are attached only when there is an unmasked value to fall back on.
		if (idNameHint != null && idNameHint.length() > 0) {

			etPEIdName.addTextChangedListener(textCHWatcher);
		}
		if (idNumberHint != null && idNumberHint.length() > 0) {

			etPEIdNumber.addTextChangedListener(textInWatcher);
		}
	}

	private void initValue() {
		// Without order detail, only merchant and order ids are set and the other order fields
		// stay null.
		if (Constant.detail == null) {
			v_mid = Constant.v_mid;
			v_oid = Constant.v_oid;
		} else {
			v_mid = Constant.detail.getMid();
			v_oid = Constant.detail.getOid();

			v_rcvname = Constant.detail.getCskRcvName();
			v_ymd = Constant.detail.getMerdate();
			v_rcvaddr = Constant.detail.getRcvaddr();
			v_orderstatus = Constant.detail.getOrderstatus();
			v_ordername = Constant.detail.getOrdername();
			v_moneytype = Constant.detail.getMoneytype();
			v_amount = Constant.detail.getAmount();
			v_rcvpost = Constant.detail.getRcvpost();
			v_url = Constant.detail.getGotourl();
			v_rcvtel = Constant.detail.getRcvtel();
		}
		v_pmode = cardInfo.getPmode();
		v_ordip = "203.0.113.66";
		// The profiler is created here, so getWildPayMap relies on this having run.
		profile = new TrustDefenderMobile();

	}

	@SuppressLint("NewApi")
	private boolean isNotZero(String billstreet) {
		// True when the text is null or empty; callers negate it to test that a group's lead field
		// has content.
		return billstreet == null || billstreet.isEmpty() || billstreet.length()==0;
	}

	/**
	 * 解析Json
	 */
	private NationForm parseNational(int id) {
		// Each entry of the "nation" array becomes a Nation, and entries of its optional "branch"
		// array become Province objects passed to nation.setList.
		String json = ToolsUtil.readAssets(getApplicationContext()
				.getResources().openRawResource(id));
		NationForm mNationForm = new NationForm();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("nation");

			for (int i = 0; i < array.length(); i++) {// nation
				JSONObject o = array.getJSONObject(i);
				Nation nation = new Nation();
				// Null or absent keys leave the property unset, so a nation's country can remain
				// null.
				if (!o.isNull("country")) {
					nation.setCountry(o.getString("country"));
				}
				if (!o.isNull("code")) {
					nation.setCode(o.getString("code"));
				}
				if (!o.isNull("branch")) {
					JSONArray array2 = o.getJSONArray("branch");
					for (int j = 0; j < array2.length(); j++) {// branch
						Province p = new Province();
						JSONObject o2 = array2.getJSONObject(j);
						if (!o2.isNull("code")) {
							p.setCode(o2.getString("code"));
						}
						if (!o2.isNull("province")) {
							p.setProvince(o2.getString("province"));
						}
						nation.setList(p);
					}
				}
				mNationForm.setList(nation);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mNationForm;
	}

	private void sorting(List<Nation> list) {
		// Exchange sort: each slot i is compared with every later slot and swapped whenever
		// compare does not put i first, using n(n-1)/2 comparisons. Every country must be
		// non-null.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (!compare(list.get(i).getCountry(), list.get(j).getCountry())) {
					Nation temp = list.get(i);
					list.set(i, list.get(j));
					list.set(j, temp);
				}
			}
		}
	}

	/**
	 * true i<j
	 */
	private boolean compare(String i, String j) {
		// Compares only the shared prefix by character code. "Chad" against "Chile" returns true
		// at 'a' before 'i'. Identical names, or "Niger" against "Nigeria", return false, so the
		// caller swaps them and the longer name ends up first.
		int end;
		if (i.length() < j.length()) {
			end = i.length();
		} else {
			end = j.length();
		}

		for (int k = 0; k < end; k++) {
			char a = i.charAt(k);
			char b = j.charAt(k);
			if (a > b) {
				return false;
			}
			if (a < b) {
				return true;
			}
		}
		return false;
	}
}
