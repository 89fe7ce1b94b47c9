/*
 * Turns payment results passed in the intent into one status, shows it with an icon, a text and
 * the order's amount and number, and reports it back when the user confirms. Each result message
 * is mapped from its status and pstatus codes into the shared PAY_STATUS field. When a verify-sign
 * message brings no final outcome, a full-screen countdown popup runs and then asks the server for
 * the order detail, which uses pstatus codes of its own; a refresh button appears while the answer
 * is still unknown. The submit button hands PAY_STATUS to PayEasePay.callBack and leaves.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.PEUpmpPayMsg;
import com.welmebex.mp.lib.domain.PEUpmpVerifySignMsg;
import com.welmebex.mp.lib.domain.PEUpopPayMsg;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.parser.OrderDetailParser;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * @description:支付结果界面
 */
public class PEPayResultUI extends BaseUI {
	private Context mContext;
	private TextView peBtnSubmit;

	ImageView peIvStatus;
	TextView peTvStatus;
	TextView peTvAmount;
	TextView peTvOid;
	TextView mTimerText;
	RelativeLayout refresh;

	private PEWildPayMsg wildMsg;
	private PEUpopPayMsg peupopPayMsg;
	private PEQuickPayMsg peQuickPayMsg;
	private PEUpmpPayMsg peUpmpPayMsg;
	private PEUpmpVerifySignMsg upmpVerifyPay;
	/**
	 * 0 means no message set a status; Constant.PAY_FAILED, PAY_SUCCESS and PAY_SUBMITED replace
	 * it, and each later write overwrites the earlier one.
	 */
	int PAY_STATUS = 0;
	/**
	 * Seconds left on the countdown; runnable decrements it and it is never reset.
	 */
	int count = 15;
	PopupWindow mPopup;

	@Override
	protected void loadViewLayout() {
		mContext = this;
		setContentView(R.layout.payease_ui_mp_result);
		wildMsg = (PEWildPayMsg) getIntent().getSerializableExtra("visaPayReturnMsg");
		peupopPayMsg = (PEUpopPayMsg) getIntent().getSerializableExtra("peupopPayMsg");
		peQuickPayMsg = (PEQuickPayMsg) getIntent().getSerializableExtra("peQuickPayMsg");
		peUpmpPayMsg = (PEUpmpPayMsg) getIntent().getSerializableExtra("peUpmpPayMsg");
		upmpVerifyPay = (PEUpmpVerifySignMsg) getIntent().getSerializableExtra("upmpVerifyPay");// 银联跳转-控件验证活页
	}

	@Override
	protected void processLogic() {
		// Relies on the views looked up in findViewById() being set before this runs.
		tbarImgBack.setVisibility(View.GONE);
		if (upmpVerifyPay != null) {// 控件激活部分
			upmpvPay(upmpVerifyPay);
			// Failure shows Constant.detail's amount and order number when detail exists, else the
			// values from order placement; unlike showOrder it does not fall back when detail's
			// oid is null.
			if (PAY_STATUS == Constant.PAY_FAILED) {// 失败
				peIvStatus.setBackgroundResource(R.drawable.payease_fail);
				peTvStatus.setText(R.string.pay_failed);
				if (Constant.detail == null) {// 没有订单验证
					peTvAmount.setText(Constant.v_amount);
					peTvOid.setText(Constant.v_oid);
				} else { // 有订单验证
					peTvAmount.setText(Constant.detail.getAmount());
					peTvOid.setText(Constant.detail.getOid());
				}
			} else if (PAY_STATUS == Constant.PAY_SUCCESS) {// 支付成功
				peIvStatus.setBackgroundResource(R.drawable.payease_success);
				peTvStatus.setText(R.string.pay_success);
				showOrder();
			} else {// 状态未知
				// Reached for pstatus "1" and for any code that set no status. post() defers the
				// popup until peTvStatus is attached to a window, which showAtLocation needs for
				// its anchor; the icon stays unset until searchOrderDetail answers.
				peTvStatus.post(new Runnable() {
					@Override
					public void run() {
						showTimes();
					}
				});
			}
		} else {// 非控件卡密部分
			// Several extras can be present and each mapper overwrites PAY_STATUS, so the last one
			// processed wins: a failed wildMsg followed by a peQuickPayMsg with pstatus "20" ends
			// as PAY_SUCCESS.
			if (wildMsg != null) {
				wildRel(wildMsg);
			}
			if (peupopPayMsg != null) {
				upopRel(peupopPayMsg);
			}

			if (peQuickPayMsg != null) {// 普通快捷接口
				quickRel(peQuickPayMsg);
			}

			if (peUpmpPayMsg != null) {// 银联
				upmpRel(peUpmpPayMsg);
			}

			if (upmpVerifyPay != null) {// 控件卡密验证
				upmpvPay(upmpVerifyPay);
			}

			// If no mapper set a status, for example status "0" with pstatus "5", the layout's
			// default icon, text and order fields stay as they are.
			if (PAY_STATUS != 0) {
				switch (PAY_STATUS) {
				case Constant.PAY_FAILED:// 失败
					peIvStatus.setBackgroundResource(R.drawable.payease_fail);
					peTvStatus.setText(R.string.pay_failed);
					break;
				case Constant.PAY_SUCCESS:// 成功
					peIvStatus.setBackgroundResource(R.drawable.payease_success);
					peTvStatus.setText(R.string.pay_success);
					break;
				case Constant.PAY_SUBMITED:// 未知
					peIvStatus.setBackgroundResource(R.drawable.payease_what);
					peTvStatus.setText(R.string.pay_unknown);
					break;
				default:
					break;
				}
				showOrder();
			}
		}
	}

	private void showDialog(String msg) {
		new AlertDialog.Builder(PEPayResultUI.this).setTitle(R.string.tip)
				.setMessage(msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	/**
	 * Mapping shared by the five result handlers: a status other than "0", or pstatus "30", is a
	 * failure and shows pstring in a dialog; pstatus "1" is submitted but unconfirmed, "20" is
	 * success, and any other pstatus leaves PAY_STATUS untouched.
	 */
	private void upmpvPay(PEUpmpVerifySignMsg msg) {
		if (!"0".equals(msg.getStatus())) {// 交易状态
			showDialog(msg.getPstring());
			PAY_STATUS = Constant.PAY_FAILED;
		} else {
			if ("30".equals(msg.getPstatus())) {
				showDialog(msg.getPstring());
				PAY_STATUS = Constant.PAY_FAILED;
			} else if ("1".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUBMITED;
			} else if ("20".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUCCESS;
			}
		}
	}

	private void upmpRel(PEUpmpPayMsg msg) {
		if (!"0".equals(msg.getStatus())) {// 交易状态
			showDialog(msg.getPstring());
			PAY_STATUS = Constant.PAY_FAILED;
		} else {
			if ("30".equals(msg.getPstatus())) {
				showDialog(msg.getPstring());
				PAY_STATUS = Constant.PAY_FAILED;
			} else if ("1".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUBMITED;
			} else if ("20".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUCCESS;
			}
		}
	}

	/**
	 * Same mapping as upmpvPay; setting the status before the dialog changes nothing, since show()
	 * returns at once.
	 */
	private void quickRel(PEQuickPayMsg msg) {
		if (!"0".equals(msg.getStatus())) {// 交易状态
			PAY_STATUS = Constant.PAY_FAILED;
			showDialog(msg.getPstring());
		} else {
			if ("30".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_FAILED;
				showDialog(msg.getPstring());
			} else if ("1".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUBMITED;
			} else if ("20".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUCCESS;
			}
		}
	}

	private void upopRel(PEUpopPayMsg msg) {
		if (!"0".equals(msg.getStatus())) {// 交易状态
			PAY_STATUS = Constant.PAY_FAILED;
			showDialog(msg.getPstring());
		} else {
			if ("30".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_FAILED;
				showDialog(msg.getPstring());
			} else if ("1".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUBMITED;
			} else if ("20".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUCCESS;
			}
		}
	}

	private void wildRel(PEWildPayMsg msg) {
		if (!"0".equals(msg.getStatus())) {// 交易状态
			PAY_STATUS = Constant.PAY_FAILED;
			showDialog(msg.getPstring());
		} else {
			if ("30".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_FAILED;
				showDialog(msg.getPstring());
			} else if ("1".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUBMITED;
			} else if ("20".equals(msg.getPstatus())) {
				PAY_STATUS = Constant.PAY_SUCCESS;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int res = v.getId();
		if (res == R.id.peBtnSubmit) {
			Message msg = Message.obtain();
			msg.what = PAY_STATUS;
			// handleMessage is called directly on this thread rather than queued, so the callback
			// runs before exit(); if no status was set, what is 0.
			PayEasePay.callBack.handleMessage(msg);
			exit();
		} else if (res == R.id.refresh_btn) {
			searchOrderDetail();
		}
	}

	@Override
	protected void findViewById() {
		peTvStatus = (TextView) findView(R.id.peTvStatus);
		peTvOid = (TextView) findView(R.id.peTvOid);
		peTvAmount = (TextView) findView(R.id.peTvAmount);
		peBtnSubmit = (TextView) findView(R.id.peBtnSubmit);
		peIvStatus = (ImageView) findView(R.id.peIvStatus);
		refresh = (RelativeLayout) findViewById(R.id.refresh_btn);
		// Hidden until an order query still reports an unknown outcome.
		refresh.setVisibility(View.GONE);
		
	}

	@Override
	protected void setListener() {
		peBtnSubmit.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}

	/**
	 * Request fields for the order query, taken from Constant.detail when present, else from the
	 * order-placement values. v_mac is KeyUtils.getMD5Str of mid followed by oid, so mid "M1" and
	 * oid "O9" give the input "M1O9".
	 */
	private HashMap<String, String> getUpmpVerifySignMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (Constant.detail != null) {
			map.put("v_mid", Constant.detail.getMid());
			map.put("v_oid", Constant.detail.getOid());
			map.put("v_mac", KeyUtils.getMD5Str(Constant.detail.getMid() + Constant.detail.getOid()));
		} else {
			map.put("v_mid", Constant.v_mid);
			map.put("v_oid", Constant.v_oid);
			map.put("v_mac", KeyUtils.getMD5Str(Constant.v_mid + Constant.v_oid));
		}
		return map;
	}
	
	final void searchOrderDetail() {
		RequestVO vo = new RequestVO();
		vo.context = context;
		vo.requestDataMap = getUpmpVerifySignMap();
		vo.requestUrl = Constant.ip.concat(Constant.urlOrderDetail);
		vo.xmlParser = new OrderDetailParser();
		getDataFromServer(vo, new DataCallback<OrderDetail>() {
			@Override
			public void processData(OrderDetail detail,
					boolean flag) {
				// Order-detail codes differ from the result messages: pstatus "2" is unknown, "1"
				// is success, and anything else, null included, is a failure.
				if (!"0".equals(detail.getStatus())) {// 查询失败
					showDialog(detail.getPstring());
					PAY_STATUS = Constant.PAY_FAILED;
				} else {
					String pstatus = detail.getPstatus();
					if ("2".equals(pstatus)) {// 支付状态未知
						PAY_STATUS = Constant.PAY_SUBMITED;
					} else if ("1".equals(pstatus)) {// 支付成功
						PAY_STATUS = Constant.PAY_SUCCESS;
					} else {// 支付失败
						showDialog(detail.getPstring());
						PAY_STATUS = Constant.PAY_FAILED;
					}
				}
				switch (PAY_STATUS) {
				case Constant.PAY_FAILED:// 失败
					peIvStatus.setBackgroundResource(R.drawable.payease_fail);
					peTvStatus.setText(R.string.pay_failed);
					break;
				case Constant.PAY_SUCCESS:// 成功
					peIvStatus.setBackgroundResource(R.drawable.payease_success);
					peTvStatus.setText(R.string.pay_success);
					break;
				case Constant.PAY_SUBMITED:// 未知
					peIvStatus.setBackgroundResource(R.drawable.payease_what);
					peTvStatus.setText(R.string.pay_unknown);
					// Only the unknown outcome exposes refresh so the user can repeat this query;
					// it is not hidden again once shown.
					refresh.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				showOrder();
			}}, false);
	}

	/** 订单金额和订单号：有订单验证时取订单详情，否则取下单时的值 */
	private void showOrder() {
		if (Constant.detail == null || Constant.detail.getOid() == null) {
			peTvAmount.setText(Constant.v_amount);
			peTvOid.setText(Constant.v_oid);
		} else {
			peTvAmount.setText(Constant.detail.getAmount());
			peTvOid.setText(Constant.detail.getOid());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending countdown tick so it cannot dismiss the popup or start a query after the
		// activity is gone; dismissing the popup keeps its window from outliving the activity.
		mHandler.removeCallbacks(runnable);
		if (mPopup != null) {
			mPopup.dismiss();
			mPopup = null;
		}
	}

	final void showTimes() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		View view = View.inflate(mContext, R.layout.popup_timer, null);
		mTimerText = (TextView) view.findViewById(R.id.popup_timer);

		// Sized to the full screen in pixels and centred over peTvStatus, it covers the result
		// page during the countdown.
		mPopup = new PopupWindow(view, w, h);
		mPopup.showAtLocation(peTvStatus, Gravity.CENTER, 0, 0);

		mPopup.setBackgroundDrawable(null);

		mHandler.postDelayed(runnable, 1000);
	}

	/**
	 * Created with the activity on the main thread, so runnable runs there and may touch views.
	 */
	Handler mHandler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Trace from 15: ticks at 1 to 15 seconds show 14 down to 0; the tick at 16 seconds
			// makes count -1, dismisses the popup, queries the order and posts no further tick.
			count--;
			if (count < 0) {
				mPopup.dismiss();
				searchOrderDetail();
			} else {
				mTimerText.setText("" + count);
				mHandler.postDelayed(this, 1000);
			}

		}
	};

	private int mExampleHeight = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is swallowed while the countdown popup shows, so the user cannot leave before
			// the query; otherwise exit() runs and the key still goes on to the default handling.
			if (mPopup != null && mPopup.isShowing()) {
				return true;
			} else {
				exit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
