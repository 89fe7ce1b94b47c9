/*
 * Routes clicks on the asset screen to other screens: each known view id opens one activity
 * through AssetActivity.openActivity, and any other view is checked against the loading helper's
 * error layout so that tapping it requests the asset data again. The listener keeps no state
 * besides the activity it acts on.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.UserActivity;
import com.telnovan.financing.ui.user.LoginActivity;
import com.telnovan.financing.ui.user.RealNameAuthActivity;
import com.garsara.widget.ThrottledClickListener;

/**
 * 布局控件点击回调
 */
class AssetClickListener extends ThrottledClickListener
{
	final AssetActivity activity;

	AssetClickListener(AssetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performClick(View v)
	{
		// Resource ids are compile-time constants, which is what lets them be switch cases; views
		// with no matching id fall through to default.
		switch (v.getId())
		{
		case R.id.asset_login: // 去登录
			activity.openActivity(LoginActivity.class);
			break;
		case R.id.asset_usericon: // 用户头像
			activity.openActivity(UserActivity.class);
			break;
		case R.id.asset_auth_status:  // 去实名认证
			activity.openActivity(RealNameAuthActivity.class);
			break;
		case R.id.asset_recharge:  // 充值
			activity.openActivity(RechargeActivity.class);
			break;
		case R.id.asset_withdraw: // 提现
			activity.openActivity(WithdrawActivity.class);
			break;
		case R.id.asset_mine_invest:  // 我的投资
			activity.openActivity(MineInvestActivity.class);
			break;
		case R.id.asset_trade_details:  // 交易明细
			activity.openActivity(TradeDetailsActivity.class);
			break;
		case R.id.asset_bank_card: // 银行卡
			activity.openActivity(BankCardActivity.class);
			break;
		case R.id.asset_mine_coupon: // 优惠券
			activity.openActivity(CouponActivity.class);
			break;
		default:
			// This is a reference comparison, so only the helper's own error layout object
			// triggers a reload and any other unmatched view does nothing.
			if (v == activity.helper.getErrorLayout()) {
				activity.requestAssetInfo();
			}
			break;
		}
	}
}
