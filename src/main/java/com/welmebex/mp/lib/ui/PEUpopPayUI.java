/*
 * Payment screen with card, holder, phone and code fields. The code button checks that the phone
 * field is not empty and stores it in mnStr, then sendSms posts to Constant.urlUpopPay through
 * PEUpopPayMsgParser. A reply whose flag is set opens PEPayResultUI with the reply as the
 * "peupopPayMsg" extra.
 */
package com.welmebex.mp.lib.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmebex.mp.lib.domain.PEUpopPayMsg;
import com.welmebex.mp.lib.parser.PEUpopPayMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * 银联再发短信，支付UI
 * 
 */
public class PEUpopPayUI extends BaseUI {

	private EditText peEtCN,peEtCH,peEtMN,peEtMP;

	private Button peBtnMP,peBtnSubmit;

	private String mnStr;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// checkSms gates the request, so an empty phone field sends nothing.
		if (id == R.id.peBtnMP) { // 发送验证码
			if(checkSms()){
				sendSms();
			}
		} else if (id == R.id.peBtnSubmit) { // 确认要求支付
			checkParam();
		}
	}

	private boolean checkParam() {
		return false;
	}

	// 再发送一次短信
	private void sendSms() {
		RequestVO requestVO = new RequestVO();
		requestVO.context = context;
		requestVO.requestDataMap = getUpopPaySMsMap();
		requestVO.requestUrl = Constant.ip.concat(Constant.urlUpopPay);
		requestVO.xmlParser = new PEUpopPayMsgParser();
		getDataFromServer(requestVO, new DataCallback<PEUpopPayMsg>() {
			@Override
			public void processData(PEUpopPayMsg paramT, boolean paramBoolean) {
				// A null reply shows the server error, and a failed flag shows the verification
				// error. Any verified reply goes to the result screen without a status check.
				if(paramT == null){
					toast(getString(R.string.server_error));
				}else{
					log(paramT.toString());
					if(!paramT.isFlag()){
						toast(getString(R.string.data_verify_error));
					}else{
						Intent intent = new Intent(PEUpopPayUI.this,PEPayResultUI.class);
						// putExtra compiles here only if PEUpopPayMsg is Serializable or
						// Parcelable, which lets the result screen read it back.
						intent.putExtra("peupopPayMsg", paramT);
						startActivity(intent);
					}
				}
				
			}
		}, false);
	}
	
	private HashMap<String, String> getUpopPaySMsMap() {
		// TODO 构造map
		return null;
	}
	
	/** 编辑框，检测输入合法性 - 手机号码
	* @return
	*/
	private boolean checkSms() {
		// The trimmed text is tested, so a field of only spaces counts as empty; mnStr is set only
		// when the check passes.
		if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
			toast("请输入手机号!");
			return false;			
		}
		mnStr = peEtMN.getText().toString().trim();
		return true;
	}
	
	@Override
	protected void findViewById() {
		peEtCN = (EditText) findView(R.id.peEtCN); peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtMP = (EditText) findView(R.id.peEtMP); 
		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upop_pay);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
	}
}
