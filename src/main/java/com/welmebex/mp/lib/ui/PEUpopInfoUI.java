/*
 * Collects card-holder details for a card passed in the "cardInfo" intent extra, posts a sign-up
 * request, and on a verified reply opens PEUpopPayUI. loadViewLayout reads the CardInfo, and
 * findViewById copies its number, mid, oid and enctype into fields, so findViewById needs
 * loadViewLayout to have run first. Picker dialogs fill idStr, ceMStr and ceYStr. checkParam
 * copies the typed text into the other fields, and getUpopSignMap reads all of them into the
 * request.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEUpopSignMsg;
import com.welmebex.mp.lib.parser.PEUpopSignMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * 银联信息UI
 */

public class PEUpopInfoUI extends BaseUI {
	/**
	 * 证件类型代码
	 */
	protected String idStr;
	/**
	 * Expiry year and month picked in cardCEInput's two dialogs, sent as v_expire_y and
	 * v_expire_m.
	 */
	protected String ceYStr;
	protected String ceMStr;

	private EditText peEtCN,peEtCH,peEtIN,peEtCV,peEtMN;
	EditText peEtID, peEtCE;
	
	/**
	 * Request values: mid, oid, card number and enctype come from cardInfo; the holder, ID number,
	 * CVN and phone are filled by checkParam.
	 */
	private String v_mid,v_oid,cnStr,encStr,mnStr,cvStr,chStr,inStr;
	
	private CardInfo cardInfo;


	private Button peBtnSubmit;


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peEtID) {
			idTypeInput();
		} else if (id == R.id.peEtCE) {
			cardCEInput();
		} else if (id == R.id.peEtCV) {
			cardCvnInput();
		} else if (id == R.id.peBtnSubmit) {
			// checkParam also stores the typed values in fields, so it must pass before
			// getUpopSignMap builds the map from them.
			if(checkParam()){//检测入参
				RequestVO requestVO = new RequestVO();
				requestVO.context = context;
				requestVO.requestDataMap = getUpopSignMap();
				requestVO.requestUrl = Constant.ip.concat(Constant.urlUpopSign);
				requestVO.xmlParser = new PEUpopSignMsgParser();
				getDataFromServer(requestVO, new DataCallback<PEUpopSignMsg>() {
					@Override
					public void processData(PEUpopSignMsg paramT, boolean paramBoolean) {
						// A null reply shows the server error, and a reply whose flag is false
						// shows the verification error. Only a verified reply reaches the status
						// checks.
						if(paramT == null){
							toast(getString(R.string.server_error));
						}else{
							log(paramT.toString());
							if(!paramT.isFlag()){
								toast(getString(R.string.data_verify_error) );
							}else{
								// Status "0" leads to the openstatus check: "1" opens the pay
								// screen, "3" shows opendesc, and any other value shows the
								// undefined-service text. Any other status shows statusdesc.
								if("0".equals(paramT.getStatus())){
									if("1".equals(paramT.getOpenstatus())){
										Intent intent = new Intent(PEUpopInfoUI.this,PEUpopPayUI.class);
										startActivity(intent);
									}else if("3".equals(paramT.getOpenstatus())){
										toast(paramT.getOpendesc());
									}else{
										toast(getString(R.string.undefined_service));
									}
								}else{
									toast(paramT.getStatusdesc());
								}
							}
						}
					}
				}, false);
				
			}
		}
	}

	/**
	 * 银联签约请求参数，v_mac 为 MD5(v_mid+v_oid+v_cardno+v_enctype)
	 */
	private HashMap<String, String> getUpopSignMap() {
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("v_mid", v_mid); 
		map.put("v_oid", v_oid); 
		map.put("v_cardno", cnStr); 
		map.put("v_enctype", encStr); 
		map.put("v_phone", mnStr); 
		map.put("v_expire_m", ceMStr); 
		map.put("v_expire_y", ceYStr); 
		map.put("v_card_cvv2", cvStr); 
		map.put("v_id_type", idStr); 
		map.put("v_id_number", inStr); 
		map.put("v_card_holder", chStr); 
		// Only mid, oid, card number and enctype enter the MAC, in that order; the phone, expiry,
		// CVN and ID fields are sent outside it.
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encStr)); 
		return map;
	}
	
	/** 检测输入参数
	* @return
	*/
	private boolean checkParam() {
		// Each check assigns its field inside the condition, so a field is refreshed only when
		// every earlier check passed. ID type and expiry are checked only for non-empty display
		// text, because their codes come from the dialogs.
		if(TextUtils.isEmpty(chStr = peEtCH.getText().toString().trim())){
			toast(getString(R.string.name_no_empty));
		}else if(TextUtils.isEmpty(peEtID.getText().toString().trim())){
			toast(getString(R.string.paper_typ_no_empty));
		}else if(TextUtils.isEmpty(inStr = peEtIN.getText().toString().trim()) ){
			toast(getString(R.string.paper_number_no_empty));
		}else if(TextUtils.isEmpty(peEtCE.getText().toString().trim())){
			toast(getString(R.string.card_date_no_empty));
		}else if(TextUtils.isEmpty(cvStr = peEtCV.getText().toString().trim())){
			toast(getString(R.string.card_cvv2_no_empty));
		}else if(TextUtils.isEmpty(mnStr = peEtMN.getText().toString().trim())){
			toast(getString(R.string.tel_no_empty));
		}else{
			return true;
		}
		return false;
	}
	
	/** 编辑框，检测输入合法性 - 手机号码
	* @return
	*/
	private boolean checkSms() {
		// Validates the phone field with ToolsUtil.isMobile and shows a prompt when it fails.
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim())) //验证电话号码合法性
			return true;
		else
			toast(getString(R.string.please_import_sms));
		return false;
	}

private void cardCvnInput() {
	// The CVN field is filled through SoftKeyBoardView rather than ordinary typing.
	new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
}

/**
* 选择有效日期
*/
private void cardCEInput() {
	// The month dialog opens first, and picking a month dismisses it and opens the year dialog.
	// The field text is set only after a year is chosen, so leaving the year dialog updates ceMStr
	// but leaves ceYStr and the field unchanged.
	new AlertDialog.Builder(this).setTitle(getString(R.string.card_allow_month)).setSingleChoiceItems(KeyUtils.getMM(), -1, new android.content.DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ceMStr = KeyUtils.getMM()[which];
			dialog.dismiss();
			new AlertDialog.Builder(PEUpopInfoUI.this).setTitle(getString(R.string.card_allow_year)).setSingleChoiceItems(KeyUtils.getYY(), -1, new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ceYStr = KeyUtils.getYY()[which];
					// Shows the month, the month suffix, the year and the year suffix, in that
					// order.
					peEtCE.setText(new StringBuilder().append(ceMStr).append(getString(R.string.month_)).append(ceYStr).append(getString(R.string.year_)).toString());
					dialog.dismiss();
				}
			}).show();
		}
	}).show();
}

	private void idTypeInput() {
		// Index 0 is preselected, and setCancelable(false) keeps back or outside taps from closing
		// the dialog without a choice.
		new AlertDialog.Builder(this).setTitle(getString(R.string.selece_card_type)).setSingleChoiceItems(KeyUtils.getIDS(), 0, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				peEtID.setText(KeyUtils.getIDS()[which]);
				// Builds a code from the one-based position with a "0" prefix: which 0 gives "01"
				// and which 2 gives "03". A tenth entry would give "010".
				idStr = "0" + (which+1);
				dialog.dismiss();
			}
		}).setCancelable(false).show();
	}
	
	@Override
	protected void findViewById() {
		peEtCN = (EditText) findView(R.id.peEtCN); peEtID = (EditText) findView(R.id.peEtID);
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE); peEtCV = (EditText) findView(R.id.peEtCV);
		peEtMN = (EditText) findView(R.id.peEtMN);peEtCH = (EditText) findView(R.id.peEtCH);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
		//从卡信息中获取请求所需数据
		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));  
		cnStr = cardInfo.getCardno();  
		v_mid = cardInfo.getMid();  
		v_oid = cardInfo.getOid();  
		encStr = cardInfo.getEnctype();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upopinfo);
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		if(cardInfo == null){
			return;
		}
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		// Only these four views route to onClick; the holder, ID number and phone fields are typed
		// directly.
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
	}
	
}
