/*
 * Asks for an e-mail address and posts it with the card's mid, oid and number to
 * Constant.urlSendMail, then reports the outcome by toast. loadViewLayout reads CardInfo from the
 * "cardInfo" extra, and findViewById binds the edit text and button. geMailMap reads both the card
 * and mEmail, so onClick must store mEmail before submit runs.
 */
package com.welmebex.mp.lib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.SendMailMsg;
import com.welmebex.mp.lib.parser.SendMailMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * PEmpSendMail交易UI界面
 */
public class PEmpSendMail extends BaseUI {

	// 邮箱地址
	private String mEmail;
	// 邮箱输入框
	private EditText mSendMailEditetext;
	// 发送按钮
	private Button mClickSend;
	
	private CardInfo cardInfo;

	@Override
	protected void findViewById() {
		// 初始化成员变量
		mSendMailEditetext = (EditText) findViewById(R.id.send_mail_edit);
		mClickSend = (Button) findViewById(R.id.click);
	}

	@Override
	protected void loadViewLayout() {
		// 加载布局资源
		setContentView(R.layout.payease_send_mail);
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		// The send button is the only registered view, which is why onClick does not check the
		// view id.
		mClickSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		//發送郵件按鈕
			mEmail = mSendMailEditetext.getText().toString().trim();
			// Only the trimmed text is tested; an empty address shows a toast and sends no
			// request.
			if(mEmail.equals("")){
				Toast.makeText(getApplicationContext(),
						R.string.send_email, Toast.LENGTH_LONG)
						.show();
			}else{
				//submit information
				submit();
			}
	}
	/**
	 * requestVO的requestDataMap赋值submit交易
	 */
	private void submit() {
		final RequestVO requestVO = new RequestVO();
		requestVO.context = context;//context赋值
		requestVO.requestDataMap = geMailMap();//requestDataMap赋值
		
		requestVO.requestUrl = Constant.ip.concat(Constant.urlSendMail);//请求网址赋值
		requestVO.xmlParser = new SendMailMsgParser();//xmlParser赋值
		getDataFromServer(requestVO, new DataCallback<SendMailMsg>() {

			@Override
			public void processData(SendMailMsg paramObject, boolean paramBoolean) {
				// A null reply shows the server error, and a failed flag shows the verification
				// error; in both cases the screen stays open.
				if(paramObject == null){
					toast(getString(R.string.server_error));
				}else{
					if(!paramObject.isFlag()){
						toast(getString(R.string.data_verify_error));
					}else{
						// Status "0" leads to the sendstatus check: "0" reports the mail sent, "1"
						// reports failure, and any other value shows the undefined-service text.
						// Any other status shows statusdesc.
						if("0".equals(paramObject.getStatus())){
							if ("0".equals(paramObject.getSendstatus())) {
								toast(getString(R.string.sendyemail));
							}else if ("1".equals(paramObject.getSendstatus())) {
								toast(getString(R.string.email_send_fail));
							}else {
								toast(getString(R.string.undefined_service));
							}
						}else{
							toast(paramObject.getStatusdesc());
						}
						// Runs for every verified reply, whatever its status, so the screen closes
						// after any toast above.
						exit();
					}
				}
			}
		}, false);
	}

	private HashMap<String, String> geMailMap() {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		// v_mac 为 MD5(v_mid+v_oid+v_cardno+邮箱)
		hashMap.put("v_mid", cardInfo.getMid());
		hashMap.put("v_oid", cardInfo.getOid());
		hashMap.put("v_cardno", cardInfo.getCardno());
		hashMap.put("v_mail", mEmail);
		// The MAC joins mid, oid, card number and the trimmed address in that order, the same
		// values sent as v_mid, v_oid, v_cardno and v_mail.
		hashMap.put("v_mac", KeyUtils.getMD5Str(cardInfo.getMid()+cardInfo.getOid()+cardInfo.getCardno()+mEmail));
		return hashMap;
	
	}

}
