package com.telnovan.financing.ui.asset;

import android.os.Handler;
import android.os.Message;

/**
 * 支付结果处理，上报支付结果
 */
class RechargePayHandler extends Handler
{
	final RechargeActivity activity;

	RechargePayHandler(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String text = "";
		String errorCode = "";
		// Message codes 1, 2, 4 and 5 map to error codes "3", "2", "0" and "1". Any other code
		// passes empty strings.
		switch (msg.what)
		{
		case 1: // 支付失败
			text = "支付失败！";
			errorCode = "3";
			break;

		case 2: // 支付完成
			text = "支付完成！";
			errorCode = "2";
			break;

		case 4: // 支付取消
			text = "用户取消支付！";
			errorCode = "0";
			break;

		case 5: // 订单提交
			text = "订单已提交！";
			errorCode = "1";
			break;

		default:
			break;
		}
		// Reports the result; the result dialog shown after the report finishes or resets the screen.
		activity.submitRechargeStatus(errorCode, text);
	}
}
