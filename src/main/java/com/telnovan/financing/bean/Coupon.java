/*
 * Models one coupon and derives what its list item shows from two codes: couponType picks
 * deduction, cash or rate-boost styling, and useStatus decides usability. Every background and
 * color getter consults isUsable, so used, expired or unknown coupons get grey variants.
 * Rate-boost coupons show ratio as a percentage through formatRatioPercent, and the others show
 * couponLimit as an amount. Getters that find no matching code return -1, null or the text "null".
 */
package com.telnovan.financing.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.telnovan.financing.R;
import com.garsara.util.NumberFormatUtils;
import com.garsara.util.TextSpanUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {

	private static final long serialVersionUID = 6686658474922198749L;

	/** 优惠券名称 */
	public String couponName;
	/** 优惠券编号 */
	public String couponNum;
	/** 优惠券类型：1抵扣券 2现金券 3加息券 */
	public String couponType;
	/** 使用限额 */
	public double useLineLimit;
	/** 产品适用范围，多个使用逗号隔开 */
	public String applicationRange;
	/** 优惠券金额 */
	public double couponLimit;
	/** 加息率 */
	public double ratio;
	/** 有效期限 */
	public String validEndDate;
	/** 优惠券状态：1未使用  2已使用 3已过期 */
	public String useStatus;

	@Override
	public String toString() {
		return "Coupon [couponName=" + couponName + ", couponNum=" + couponNum + ", couponType=" + couponType
				+ ", useLineLimit=" + useLineLimit + ", applicationRange=" + applicationRange + ", couponLimit="
				+ couponLimit + ", ratio=" + ratio + ", validEndDate=" + validEndDate + ", useStatus=" + useStatus + "]";
	}
	
	/**
	 * 获取处理后的加息券加息百分比数字
	 * @return
	 */
	public String getRatioString() {
		// The rate is a fraction: 0.25 becomes "25%".
		return formatRatioPercent(ratio);
	}

	/**
	 * Builds the BigDecimal from the decimal string of ratio rather than the double, so scaling by
	 * 100 is exact. stripTrailingZeros with toPlainString then drops zeros without scientific
	 * notation: 0.075 gives "7.5%", and 1.0 becomes 100.0, then 1E+2, printed as "100%".
	 */
	private static String formatRatioPercent(double ratio) {
		return new BigDecimal(String.valueOf(ratio)).multiply(BigDecimal.valueOf(100))
				.stripTrailingZeros().toPlainString() + "%";
	}

	/**
	 * 判断优惠券是否可用
	 * @return
	 */
	private boolean isUsable() {
		// Only status "1" counts as usable; "2", "3", null and any other code are treated as not
		// usable.
		return "1".equals(useStatus);
	}
	
	/**
	 * 根据优惠券的状态或类型，返回优惠券Item layout 的背景
	 * @return
	 */
	public int getCouponItemLayoutBgRes() {
		// Unusable coupons share one grey background whatever their type; usable ones pick by
		// type, and an unknown type gives -1.
		if (isUsable() == false)
			return R.drawable.coupon_listitem_bg_23;
		else if ("1".equals(couponType))
			return R.drawable.coupon_listitem_bg_dk;
		else if ("2".equals(couponType))
			return R.drawable.coupon_listitem_bg_xj;
		else if ("3".equals(couponType))
			return R.drawable.coupon_listitem_bg_jx;
		return -1;
	}
	
	/**
	 * 根据优惠券的状态或类型，返回优惠券类型 layout 的背景
	 * @return
	 */
	public int getCouponTypeBgRes() {
		// Checks the type first and usability second, so unlike the item background each type
		// keeps its own disabled variant.
		if ("1".equals(couponType)) // 抵扣券
			return isUsable() ? R.drawable.coupon_type_dk_canable : R.drawable.coupon_type_dk_disable;
		else if ("2".equals(couponType)) // 现金券
			return isUsable() ? R.drawable.coupon_type_xj_canable : R.drawable.coupon_type_xj_disable;
		else if ("3".equals(couponType)) // 加息券
			return isUsable() ? R.drawable.coupon_type_jx_canable : R.drawable.coupon_type_jx_disable;
		return -1;
	}

	/**
	 * 获取有效期至背景图
	 * @return
	 */
	public int getValidEndDateBgRes() {
		if (isUsable()) { // 可用
			return R.drawable.coupon_valid_end_date_canable;
		} else { // 已使用或者 已过期
			return R.drawable.coupon_valid_end_date_disable;
		}
	}
	
	/**
	 * 获取有效期至背景图 左边的背景
	 * @return
	 */
	public int getValidEndDateLeftBgRes() {
		if (isUsable()) { // 可用
			return R.drawable.coupon_valid_end_date_left_canable;
		} else { // 已使用或者 已过期
			return R.drawable.coupon_valid_end_date_left_disable;
		}
	}
	
	/**
	 * 获取有效期至背景图 右边的背景
	 * @return
	 */
	public int getValidEndDateRightBgRes() {
		if (isUsable()) { // 可用
			return R.drawable.coupon_valid_end_date_right_canable;
		} else { // 已使用或者 已过期
			return R.drawable.coupon_valid_end_date_right_disable;
		}
	}
	
	/**
	 * 获取优惠券名称 背景图
	 * @return
	 */
	public int getCouponNameBgRes() {
		if (isUsable() == false) { // 不可用
			return R.drawable.coupon_name_bg_23;
		} else if ("1".equals(couponType)) {
			return R.drawable.coupon_name_bg_dk;
		} else if ("2".equals(couponType)) {
			return R.drawable.coupon_name_bg_xj;
		} else if ("3".equals(couponType)) {
			return R.drawable.coupon_name_bg_jx;
		}
		return -1;
	}
	
	/** 根据使用状态编号，返回使用状态的图标资源 */
	public int getUseStatusIconRes() {
		// Status "1" and any unknown code fall back to R.color.transparent, which is a color
		// resource rather than a drawable.
		if ("2".equals(useStatus)) // 已使用
			return R.drawable.coupon_use_status_2;
		else if ("3".equals(useStatus)) // 已过期
			return R.drawable.coupon_use_status_3;
		return R.color.transparent;
	}
	
	/**
	 * 获取优惠券使用范围，投资达到金额可使用，返回格式 “● xxxxxxx使用   ● 投资xxx元以上”
	 * @return
	 */
	public CharSequence getCouponGroupInfo() {
		// Types 1 and 3 build the same two-bullet text, and the (int) cast truncates the
		// threshold, so 999.9 shows as 999. An unknown type leaves tip null.
		CharSequence tip = null;
		if ("1".equals(couponType)) {
			tip = String.format("● %s使用    ● 投资%s元以上", getApplicationRangeName(), 
					(int) useLineLimit);
		} else if ("2".equals(couponType)) {
			tip = "点击即可领取，金额将转入账户";
		} else if ("3".equals(couponType)) {
			tip = String.format("● %s使用    ● 投资%s元以上", getApplicationRangeName(), 
					(int) useLineLimit);
		}

		// Only usable coupons have their "●" bullets recolored through getCouponGroupInfoDotColor;
		// unusable ones get the plain text back.
		if (isUsable())
			return TextSpanUtils.colorMatches(tip, "●", getCouponGroupInfoDotColor());
		else
			return tip;
	}
	
	/**
	 * 把产品适用范围的编号处理一下，显示出名称
	 * @return
	 */
	public String getApplicationRangeName() {
		// A null or empty applicationRange skips all of this and yields the literal text "null".
		if (!TextUtils.isEmpty(applicationRange)) {
			String[] array = applicationRange.split(",");
			if (array != null && array.length > 0) {
				StringBuilder builder = new StringBuilder();
				// Exactly four codes are read as all products by count alone. Otherwise each code
				// is named and joined with 、, so "1,3" gives "仅限月谱盈、陆月盈".
				if (array.length == 4) {
					builder.append("所有产品均可");
				} else {
					builder.append("仅限");
					for (int i = 0; i < array.length; i++) {
						builder.append(getNameByCode(array[i]));
						if (i != array.length - 1)
							builder.append("、");
					}
				}
				return builder.toString();
			} else {
				return getNameByCode(applicationRange);
			}
		}
		return "null";
	}
	
	/**
	 * 根据编号返回产品名称
	 * @param code
	 * @return
	 */
	private String getNameByCode(String code) {
		// Codes "1" to "4" are the same ones ProductInvestInfo.getApplicationRange produces from
		// product names; any other code gives null.
		if ("1".equals(code))
			return "月谱盈";
		else if ("2".equals(code))
			return "季谱盈";
		else if ("3".equals(code))
			return "陆月盈";
		else if ("4".equals(code))
			return "岁岁盈";
		return null;
	}
	
	/**
	 * 根据使用状态编号，获取优惠券的状态文字
	 * @return
	 */
	public String getUseStatusName() {
		if ("1".equals(useStatus)) // 未使用
			return "未使用";
		else if ("2".equals(useStatus)) // 已使用
			return "已使用";
		else if ("3".equals(useStatus)) // 已过期
			return "已过期";
		return "null";
	}
	
	/**
	 * 获取优惠券金额文字颜色
	 * @return
	 */
	public int getCouponLimitColor() {
		// The four color getters share one pattern: a fixed color when the coupon is usable and a
		// grey when it is not, whatever the type.
		return Color.parseColor(isUsable() ? "#ff0000" : "#bbbbbb");
	}
	
	/**
	 * 获取优惠券名称的文字颜色
	 * @return
	 */
	public int getCouponNameColor() {
		return Color.parseColor(isUsable() ? "#7a0000" : "#b1b1b1");
	}
	
	/**
	 * 获取优惠券使用范围文字颜色
	 * @return
	 */
	public int getCouponGroupInfoColor() {
		return Color.parseColor(isUsable() ? "#58615b" : "#bbbbbb");
	}
	
	/**
	 * 获取优惠券使用范围前面小点的颜色
	 * @return
	 */
	public int getCouponGroupInfoDotColor() {
		return Color.parseColor(isUsable() ? "#ff7b00" : "#bbbbbb");
	}
	
	/**
	 * 获取有效期
	 * @return
	 */
	public String getValidEndDate() {
		// validEndDate is inserted as given, so a null date reads "有效期至null".
		return String.format("有效期至%s", validEndDate);
	}
	
	/**
	 * 获取金额符号，加息券没有符号
	 * @return
	 */
	public String getCouponLimitSign() {
		if ("3".equals(couponType)) // 加息券
			return "";
		else
			return "¥";
	}
	
	/**
	 * 获取大的限额文字
	 * @return
	 */
	public String getCouponLimit() {
		// Rate-boost coupons show the percentage from ratio. Other types ignore ratio and show
		// couponLimit, with the ¥ sign prefixed here.
		if ("3".equals(couponType)) // 加息券
			return formatRatioPercent(ratio);
		else
			return "¥" + NumberFormatUtils.formatDecimal(couponLimit, 2);
	}
	
	/**
	 * 获取大的限额右下角的小数部分文字
	 * @return
	 */
	public String getCouponLimitSmall() {
		if ("3".equals(couponType)) { // 加息券
			return "%";
		} else {
			// Takes everything after the first dot of the formatted amount, so formatted text
			// "12.5" gives ".5"; text with no dot gives ".00".
			String limit = NumberFormatUtils.formatDecimal(couponLimit, 2);
			return limit.contains(".") ? "." + 
					limit.substring(limit.indexOf(".")+1, limit.length()) : ".00";
		}
	}
	
	/**
	 * 根据优惠券类型编号，返回文字
	 * @return
	 */
	public String getCouponTypeName() {
		// Unknown codes return null, whereas getUseStatusName returns the text "null".
		if ("1".equals(couponType))
			return "抵扣券";
		else if ("2".equals(couponType))
			return "现金券";
		else if ("3".equals(couponType))
			return "加息券";
		return null;
	}

}
