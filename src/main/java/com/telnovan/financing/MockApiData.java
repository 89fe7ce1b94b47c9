/*
 * Produces canned server replies for the app's login, SMS, password, product, coupon, record and
 * payment requests. Each reply is a returnCode/returnMsg/returnData object passed through
 * buildResponse, which serializes it and encrypts it with CryptoUtil.encryptDefault. Most methods
 * return null unless the static enabled flag is true; couponsByStatus, useCoupon and couponList
 * answer regardless. Values mix fixed data, DisplayUtils random draws and the current
 * lenderLoginId from UserStore, so repeated calls differ. Two static fields link calls: smsCode,
 * set by sendSmsCode and checked by both SMS verification methods, and couponArray, filled on
 * first use by couponsByStatus and updated by useCoupon.
 */
package com.telnovan.financing;

import android.content.Context;

import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.bean.ProductIrregular;
import com.telnovan.financing.util.CryptoUtil;
import com.telnovan.financing.ui.gesture.UserStore;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.garsara.http.RequestParams;
import com.garsara.util.DateUtils;
import com.garsara.util.DisplayUtils;

import org.apache.commons.lang.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试接口返回
 */
public class MockApiData {

	/**
	 * Last code issued by sendSmsCode. It stays null until that method runs with enabled set, so
	 * verifySmsCode and verifySmsCodeStrict throw NullPointerException if called first with
	 * non-null params.
	 */
	private static String smsCode;

	/**
	 * Gate checked by every method except couponsByStatus, useCoupon and couponList; while it is
	 * false those methods build nothing and return null.
	 */
	private static boolean enabled = false;
	/**
	 * Parallel arrays for the four products. productList reads entry i from each, so all of them
	 * must keep the length of productNames or an index error follows.
	 */
	private static String[] productCodes = new String[] { "Y2015001", "Y2015002", "Y2015003", "Y2015004" };
	private static String[] productNames = new String[] { "月谱盈", "季谱盈", "陆月盈", "岁岁盈" };
	private static double[] minInvestAmounts = new double[] { 50000, 10000, 10000, 10000 };
	private static double[] rateYears = new double[] { 0.065, 0.09, 0.1, 0.11 };
	private static int[] closeMonths = new int[] { 1, 3, 6, 12 };

	/**
	 * Shared coupon store: initCoupons fills it when empty, couponsByStatus filters it and
	 * useCoupon changes entries in place. An emptied array is refilled on the next couponsByStatus
	 * call.
	 */
	public static JSONArray couponArray = new JSONArray();

	/**
	 * Puts code, message and payload into one JSON string and returns it encrypted with
	 * CryptoUtil.encryptDefault, so every mock reply goes through the same encryption.
	 */
	private static final String buildResponse(int returnCode, String returnMsg, JSONObject returnData) {
		RequestParams params = new RequestParams();
		params.putParam("returnCode", returnCode);
		params.putParam("returnMsg", returnMsg);
		params.putParam("returnData", returnData);
		return CryptoUtil.encryptDefault(params.toJsonString());
	}

	/**
	 * 短信验证
	 */
	public static String buildVerifyResponse(String phone) {
		if (enabled) {
			RequestParams data = new RequestParams();
			// The reply carries a fresh code from DisplayUtils.randomInt(100000, 999999); it is
			// not stored, so nothing later checks it against user input.
			int verifyCode = DisplayUtils.randomInt(100000, 999999);
			data.putParam("verifyCode", verifyCode);
			return buildResponse(0, "验证通过", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 注册接口
	 */
	public static String register(RequestParams params) {
		if (enabled) {
			RequestParams data = new RequestParams();
			// Echoes the submitted mobile and reports a fixed account id 1, trade password not set
			// and certification status 1.
			data.putParam("mobile", params.get("mobile"));
			data.putParam("lenderLoginId", 1);
			data.putParam("isSetTradePwd", "0");
			data.putParam("certificationStatus", "1");
			return buildResponse(0, "注册成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 查询账户ID
	 */
	public static String queryLenderAccount(RequestParams params) {
		if (enabled) {
			RequestParams data = new RequestParams();
			// The lender id in the reply is the lenderLoginId sent in, so both ids match.
			data.putParam("lenderId", params.get("lenderLoginId"));
			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 登录
	 */
	public static String login(String name, String password) {
		if (enabled) {
			int returnCode = 0;
			String returnMsg = "登录成功";
			RequestParams data = new RequestParams();
			// The data is filled before the credential check, so a failed login still carries id 2
			// and the entered mobile alongside returnCode 1.
			data.putParam("lenderLoginId", 2);
			data.putParam("mobile", name);
			// A random draw between 0 and 1 on each call, so the same account may show the trade
			// password as set on one login and unset on the next.
			data.putParam("isSetTradePwd", DisplayUtils.randomInt(0, 1));
			data.putParam("certificationStatus", "1");

			// Only the pair 13800000000 / test_password gives code 0; any other name or password
			// gives code 1, and a null name throws NullPointerException here.
			if (!name.equals("13800000000") || !password.equals("test_password")) {
				returnCode = 1;
				returnMsg = "用户名或密码不正确";
			}

			return buildResponse(returnCode, returnMsg, data.toJsonObject());
		}
		return null;
	}

	/**
	 * 发送短信
	 */
	public static String sendSmsCode(Context context, RequestParams params) {
		if (enabled) {
			// Stores the new code in smsCode for the two verify methods and prints it to standard
			// output, the only place the code is shown.
			smsCode = String.valueOf(DisplayUtils.randomInt(100000, 999999));
			System.out.println("【测试】短信验证码为 %s" + smsCode);
			return buildResponse(0, "成功", new RequestParams().toJsonObject());
		}
		return null;
	}

	/**
	 * 验证原密码
	 */
	public static String verifyOldPassword(RequestParams params) {
		if (enabled) {
			int returnCode = 0;
			String returnMsg = "成功";
			// Null params count as success. With params present, a missing oldPwd throws
			// NullPointerException, and any value other than test_password gives code 1.
			if (params != null) {
				String oldPassword = (String) params.get("oldPwd");
				if (!oldPassword.equals("test_password")) {
					returnCode = 1;
					returnMsg = "原密码输入错误";
				}
			}
			return buildResponse(returnCode, returnMsg, new JSONObject());
		}
		return null;
	}

	/**
	 * 验证短信验证码
	 */
	public static String verifySmsCode(RequestParams params) {
		if (enabled) {
			int returnCode = 0;
			String returnMsg = "成功";
			// Null params pass unchecked; otherwise the submitted code must equal smsCode exactly,
			// compared as strings, or the reply is code 1.
			if (params != null) {
				String verificationCode = (String) params.get("verificationCode");
				if (!smsCode.equals(verificationCode)) {
					returnCode = 1;
					returnMsg = "短信验证码不正确";
				}
			}
			return buildResponse(returnCode, returnMsg, new RequestParams().toJsonObject());
		}
		return null;
	}

	/**
	 * 验证登录密码
	 */
	public static String verifyLoginPassword(RequestParams params) {
		if (enabled) {
			int[] returnCodes = new int[] { -1, 0, 1 };
			String[] returnMsgs = new String[] { "失败", "成功", "登录密码错误" };
			String pwd = (String) params.get("loginPwd");
			RequestParams data = new RequestParams();
			// The random draw is replaced by 1, so the outcome depends only on pwd: test_password
			// gives code 0, and anything else, null included, picks index 2, which is returnCode 1
			// with the wrong-password message.
			int index = DisplayUtils.randomInt(0, returnCodes.length - 1);
			index = 1;
			if (!"test_password".equals(pwd)) {
				index = 2;
			}

			return buildResponse(returnCodes[index], returnMsgs[index], data.toJsonObject());
		}
		return null;
	}

	/**
	 * 设置交易密码
	 */
	public static String setTradePassword(RequestParams params) {
		if (enabled) {
			int[] returnCodes = new int[] { -1, 0 };
			String[] returnMsgs = new String[] { "失败", "成功" };
			DisplayUtils.randomInt(0, returnCodes.length - 1);
			RequestParams data = new RequestParams();
			// index is fixed at 1, so this reply is always code 0 with the success message; the
			// random draw above does not change it.
			int index = 1;
			return buildResponse(returnCodes[index], returnMsgs[index], data.toJsonObject());
		}
		return null;
	}

	/**
	 * 修改登录密码
	 */
	public static String changeLoginPassword(RequestParams params) {
		if (MockApiData.enabled) {
			int[] returnCodes = new int[] { -1, 0, 1, 2 };
			String[] returnMsgs = new String[] { "失败", "成功", "原有密码错误", "原密码和新密码不能相同" };
			DisplayUtils.randomInt(0, returnCodes.length - 1);
			RequestParams data = new RequestParams();
			// With index fixed at 1 the reply is always code 0, so codes 1 and 2 in the table are
			// never produced.
			int index = 1;
			return buildResponse(returnCodes[index], returnMsgs[index], data.toJsonObject());
		}
		return null;
	}

	/**
	 * 验证短信验证码（参数不能为空）
	 */
	public static String verifySmsCodeStrict(RequestParams params) {
		if (enabled) {
			int returnCode = 0;
			String returnMsg = "成功";
			// Unlike verifySmsCode, null params give code -1 with a missing-parameter message
			// instead of passing.
			if (params != null) {
				String verificationCode = (String) params.get("verificationCode");
				if (!smsCode.equals(verificationCode)) {
					returnCode = 1;
					returnMsg = "短信验证码不正确";
				}
			} else {
				returnCode = -1;
				returnMsg = "缺少参数";
			}
			return buildResponse(returnCode, returnMsg, new RequestParams().toJsonObject());
		}
		return null;
	}

	/**
	 * 获取产品列表
	 */
	public static String productList(int page, int rows) {
		if (enabled) {
			JSONArray list = new JSONArray();
			try {
				// page and rows do not limit the list: all four products are returned and
				// totalCount is 4.
				int totalCount = productNames.length;
				for (int i = 0; i < totalCount; i++) {
					JSONObject item = new JSONObject();
					item.put("productName", productNames[i]);// 产品名称
					item.put("productNum", productCodes[i]);// 产品编码
					item.put("closeMonth", closeMonths[i]);// 封闭期月数
					item.put("rateYear", rateYears[i]);// 收益率（年）
					item.put("returnProcess", DisplayUtils.randomItem(new String[] { "1", "2" }));// 还款方式
					// The target is 10000 times a random int from 1 to 100.
					double planRaiseAmount = 10000 * DisplayUtils.randomInt(1, 100);
					item.put("planRaiseAmount", planRaiseAmount);// 目标募集金额
					item.put("minInvestAmount", minInvestAmounts[i]);// 起投金额
					// The raised amount is a random percentage of the target: with a target of
					// 200000 and a draw of 35, 200000 / 100 × 35 = 70000.
					item.put("realRaiseAmount", (planRaiseAmount / 100f) * DisplayUtils.randomInt(1, 100));// 实际募资金额
					item.put("productStatus", DisplayUtils.randomItem(new String[] { "2", "3", "5" }));// 产品状态
					list.put(item);
				}

				JSONObject data = new JSONObject();
				data.put("list", list);
				data.put("totalCount", totalCount);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 订制产品定投配置
	 */
	public static String fixedProductList(int page, int rows) {
		if (enabled) {
			// These local arrays shadow the static product fields, so this three-item list is
			// built independently of productList's data.
			String[] productNames = new String[] { "亿元宝", "亿息宝", "亿年宝" };
			String[] productCodes = new String[] { "Y2015001", "Y2015002", "Y2015003" };
			int[] closeMonths = new int[] { 45, 12, 12 };
			double[] rateYears = new double[] { 0.078, 0.120, 0.13 };
			double[] investmentAmounts = new double[] { 10000, 100000, 100000 };
			JSONArray list = new JSONArray();
			try {
				int totalCount = productNames.length;
				for (int i = 0; i < totalCount; i++) {
					JSONObject item = new JSONObject();
					item.put("productName", productNames[i]);// 产品名称
					item.put("productCode", productCodes[i]);// 产品编码
					item.put("closeMonth", closeMonths[i]);// 封闭期月数
					item.put("rateYear", rateYears[i]);// 收益率（年）
					item.put("investmentAmount", investmentAmounts[i]);// 投资金额
					item.put("returnProcess", "1");// 还款方式
					list.put(item);
				}
				JSONObject data = new JSONObject();
				data.put("list", list);
				data.put("totalCount", totalCount);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取产品详情
	 */
	public static String productDetail(String productCode) {
		if (enabled) {
			RequestParams data = new RequestParams();
			// Only productNum echoes the argument; the other fields are fixed or random, so every
			// code gets the same name, rate and amounts.
			data.putParam("productNum", productCode);
			data.putParam("productName", "亿元宝");
			data.putParam("closeMonth", "1");
			data.putParam("rateYear", 0.065f);
			data.putParam("minInvestAmount", 10000.0);
			data.putParam("returnProcess", DisplayUtils.randomInt(1, 2));
			data.putParam("surplusAmount", 1500000.0);
			data.putParam("releaseTime", System.currentTimeMillis());
			data.putParam("joinCount", DisplayUtils.randomInt(1, 999));
			data.putParam("productStatus", DisplayUtils.randomItem(new String[] { "2", "3", "5" }));
			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 获取非固定期产品详情
	 */
	public static String irregularProductDetail(ProductIrregular productIrregular) {
		if (enabled) {
			RequestParams data = new RequestParams();
			// Copies code, name, close month and rate from the given bean, so a null bean throws
			// NullPointerException; the remaining fields are fixed or random.
			data.putParam("productCode", productIrregular.productCode);
			data.putParam("productName", productIrregular.productName);
			data.putParam("closeMonth", productIrregular.closeMonth);
			data.putParam("rateYear", productIrregular.rateYear);
			data.putParam("returnProcess", DisplayUtils.randomInt(1, 2));
			data.putParam("joinCount", DisplayUtils.randomInt(1, 999));
			data.putParam("minInvestAmount", 10000.0);
			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 获取账户余额
	 */
	public static String accountBalance() {
		if (enabled) {
			RequestParams data = new RequestParams();
			data.putParam("availableBalance", 10000.0);
			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 查询账户信息
	 */
	public static String accountInfo(RequestParams params) {
		if (enabled) {
			return buildResponse(0, "成功", new RequestParams().toJsonObject());
		}
		return null;
	}

	/**
	 * 查询用户安全信息
	 */
	public static String securityInfo(RequestParams params) {
		if (enabled) {
			return buildResponse(0, "成功", new RequestParams().toJsonObject());
		}
		return null;
	}

	/**
	 * 查询投资人列表
	 */
	public static String investorList(int page, int rows) {
		if (enabled) {
			JSONArray list = new JSONArray();
			int totalCount = 165;
			// size is how many of the 165 records remain from this page on. Page 1 with rows 20
			// gives 165, a full page; page 9 gives 5, so only five rows; later pages give zero or
			// less and an empty list.
			int size = totalCount - (page - 1) * rows;
			try {
				for (int i = 0; i < rows; i++) {
					if (i < size) {
						JSONObject item = new JSONObject();
						// Fields depend only on the row position i, so every page repeats the same
						// mobiles and amounts, with investAmount 20000 × i (0 for the first row).
						item.put("mobile", "186****00" + i);
						item.put("investAmount", 100000 * i * 0.2);
						item.put("investTime", System.currentTimeMillis());
						list.put(item);
					}
				}
				JSONObject data = new JSONObject();
				data.put("totalCount", totalCount);
				data.put("list", list);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 查询投资详情
	 */
	public static String investDetail() {
		if (MockApiData.enabled) {
			// waitBenefit scales with the logged-in id: id 2 gives 100.
			int lenderLoginId = UserStore.getLenderLoginId();
			// The due date uses a randomly picked term of 1, 3 or 6 months; the other fields are
			// fixed.
			int index = DisplayUtils.randomInt(0, 2);
			int[] months = new int[] { 1, 3, 6 };
			RequestParams data = new RequestParams();
			data.putParam("productName", "月谱盈");
			data.putParam("productNum", "Y2015001");
			data.putParam("closeMonth", 1);
			data.putParam("investTime", DateUtils.currentDate());
			data.putParam("investStatus", "2");
			data.putParam("investStatusName", "投资中");
			data.putParam("investAmount", 10000.0);
			data.putParam("waitBenefit", lenderLoginId * 50);
			data.putParam("interestAccrualDate", DateUtils.currentDate());
			long currentTimeMillis = System.currentTimeMillis();
			// 到期日：按 30 天一个月往后推
			long endTime = currentTimeMillis + months[index] * 30L * 24 * 60 * 60 * 1000;
			data.putParam("dueDate", DateUtils.formatDate(endTime));

			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 分页查询我的优惠券 </br>
	 * 使用状态 0-待使用 1-已使用 2-已过期
	 */
	public static String couponsByStatus(int page, int rows, int useStatus) {
		try {
			// Builds the 150-coupon store on the first call or after it is emptied, so results
			// stay the same between calls until useCoupon changes an entry.
			initCoupons();
			JSONArray array = new JSONArray();
			if (couponArray != null && couponArray.length() > 0) {
				for (int i = 0; i < couponArray.length(); i++) {
					JSONObject item = couponArray.optJSONObject(i);
					// The caller's status is 0-based while stored statuses are 1-based: useStatus
					// 0 matches stored "1", 1 matches "2", 2 matches "3". page and rows are not
					// applied, and totalCount is the number of matches.
					String status = (useStatus + 1) + "";
					if (status.equals(item.optString("useStatus"))) {
						array.put(item);
					}
				}
			}
			JSONObject listData = new JSONObject();
			listData.put("totalCount", array.length());
			listData.put("list", array);
			return buildResponse(0, "成功", listData);
		} catch (JSONException e) {
			// A JSON failure is answered with code -1 instead of returning null.
			return buildResponse(-1, "失败", new JSONObject());
		}
	}

	/**
	 * Fills couponArray with 150 random coupons only when it is null or empty. An entry that
	 * throws stops the loop, leaving only the entries built before it.
	 */
	private static void initCoupons() {
		if (couponArray == null || couponArray.length() <= 0) {
			int size = 150;
			String[] applicationRanges = new String[] { "1", "2", "3", "4" };// 适用范围
			String[] useStatuss = new String[] { "1", "2", "3" };// 优惠券使用状态
			for (int i = 0; i < size; i++) {
				try {
					JSONObject item = new JSONObject();
					item.put("couponName", "国庆抢红包" + i);
					// couponNum is the current time in milliseconds; the 10 ms sleep after each
					// entry keeps these numbers apart, so useCoupon can find one coupon by its
					// number.
					item.put("couponNum", System.currentTimeMillis());
					item.put("couponType", DisplayUtils.randomInt(1, 3) + "");// 优惠券类型
					item.put("applicationRange", DisplayUtils.randomItem(applicationRanges));
					item.put("useLineLimit", 1000 * DisplayUtils.randomInt(1, 200));
					item.put("couponLimit", DisplayUtils.randomInt(1, 1000) * 0.53);
					// Dividing by 100.50 and then multiplying and dividing by 100 leaves n /
					// 100.5: a draw of 50 gives about 0.4975.
					item.put("ratio", ((double) DisplayUtils.randomInt(1, 50)) / 100.50 * 100 / 100);
					// Expiry is i + 1 days ahead, so coupon 0 ends in one day and coupon 149 in
					// 150 days; 24L keeps the product in long.
					item.put("validEndDate", DateUtils.formatDateTime(System.currentTimeMillis() + 24L * 60 * 60 * 1000 * (i + 1)));
					// Stored status is "1", "2" or "3", the values couponsByStatus maps to and
					// useCoupon checks.
					item.put("useStatus", useStatuss[DisplayUtils.randomInt(0, useStatuss.length - 1)]);
					couponArray.put(item);
					Thread.sleep(10);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * 使用优惠券
	 */
	public static String useCoupon(Coupon couponItem) {
		// The reply starts from a random code from -1 to 6. Draws 4, 5 and 6 return their fixed
		// messages without looking at the coupon; every other draw searches couponArray.
		int returnCode = DisplayUtils.randomInt(-1, 6);
		String returnMsg = "失败";
		switch (returnCode) {
		case 4:
			returnMsg = "不是本人的优惠券";
			break;
		case 5:
			returnMsg = "请完成实名认证";
			break;
		case 6:
			returnMsg = "托管账户创建中，请稍后领取！！";
			break;
		default:
			// 未匹配到优惠券时保留随机返回码
			try {
				// couponArray is searched as it stands and initCoupons is not called here, so
				// before couponsByStatus has run nothing matches and the random code is kept with
				// the failure message.
				if (couponArray != null) {
					for (int i = 0; i < couponArray.length(); i++) {
						JSONObject item = couponArray.optJSONObject(i);
						// Matches on couponNum compared as text. A match whose type is not "2"
						// stops the search with code 1, whatever its status.
						if (item != null && couponItem.couponNum.equals(item.optString("couponNum"))) {
							if (!"2".equals(item.getString("couponType"))) {
								returnCode = 1;
								returnMsg = "不是现金红包";
								break;
							}
							String useStatus = item.optString("useStatus");
							// Status "1" becomes "2" in the shared store, so a second use of the
							// same coupon gets code 2, and couponsByStatus then lists it under
							// status 1.
							if ("1".equals(useStatus)) {
								item.put("useStatus", "2");
								couponArray.put(i, item);
								returnMsg = "成功";
								returnCode = 0;
								break;
							} else if ("2".equals(useStatus)) {
								returnCode = 2;
								returnMsg = "红包已使用";
								break;
							} else if ("3".equals(useStatus)) {
								returnCode = 3;
								returnMsg = "红包已过期";
								break;
							}
						}
					}
				} else {
					// A null store gives code -1.
					returnMsg = "失败";
					returnCode = -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		return buildResponse(returnCode, returnMsg, new JSONObject());
	}

	/**
	 * 分页查询可用优惠券
	 */
	public static String couponList(String ranges, double amount) {
		try {
			// Each call builds 15 new coupons that are not added to couponArray, so useCoupon and
			// couponsByStatus do not see them.
			int size = 15;
			String[] couponTypes = new String[] { "1", "3" }; // 优惠券类型
			JSONArray list = new JSONArray();
			for (int i = 0; i < size; i++) {
				JSONObject item = new JSONObject();
				item.put("couponName", "国庆抢红包" + i);
				item.put("couponNum", System.currentTimeMillis());
				item.put("couponType", DisplayUtils.randomItem(couponTypes));
				item.put("useLineLimit", 10000 * DisplayUtils.randomInt(1, 20));
				// applicationRange echoes the caller's ranges on every item.
				item.put("applicationRange", ranges);
				item.put("couponLimit", DisplayUtils.randomInt(1, 5) * 100);
				item.put("ratio", ((double) DisplayUtils.randomInt(1, 50)) / 10);
				// This product stays in int: for i = 14 it is 86,400,000 × 15 = 1,296,000,000,
				// below 2,147,483,647.
				item.put("validEndDate", DateUtils.formatDateTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * (i + 1)));
				item.put("useStatus", "1");
				list.put(item);
				// The sleep keeps couponNum timestamps apart and is why the catch takes Exception;
				// any failure makes the method return null.
				Thread.sleep(10);
			}

			JSONObject data = new JSONObject();
			data.put("list", list);
			data.put("totalCount", size);
			return buildResponse(0, "成功", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 分页查询交易记录
	 */
	public static String tradeRecords(int page, int rows, String tradeType) {
		if (MockApiData.enabled) {
			// 72 records in total, paged like investorList: page 4 with rows 20 gives size 12, so
			// that page holds 12 rows.
			int returnSize = 72;
			String[] tradeTypes = new String[] { "A", "B", "C" }; // 交易类型 A-收入 B-支出
																	// C-冻结
			String[] tradeTypeNames = new String[] { "收入", "支出", "冻结" };
			String[] tradeSubjects = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14" };
			String[] tradeSubjectNames = new String[] { "线下充值", "网关充值", "投标冻结", "放款", "回收利息", "回收本息", "回收本金", "提现冻结", "提现解冻", "提现", "手机充值",
					"微信充值", "抵扣红包", "现金红包" };
			String[][] validTypeSubjectNames = new String[][] {
					new String[] { "线下充值", "网关充值", "回收利息", "回收本息", "回收本金", "提现", "手机充值", "微信充值", "现金红包" },
					new String[] { "放款", "抵扣红包" }, new String[] { "投标冻结", "提现冻结", "提现解冻" } };
			JSONArray list = new JSONArray();
			try {
				int index = page - 1;
				int size = returnSize - index * rows;
				for (int i = 0; i < rows; i++) {
					if (i < size) {
						int subjectIndex = DisplayUtils.randomInt(0, tradeTypes.length - 1);
						// "Z" asks for a random type. Writing it back into tradeType fixes that
						// type for the rest of this call's rows, because the value is no longer
						// "Z".
						if ("Z".equals(tradeType)) {
							tradeType = tradeTypes[subjectIndex];
						}
						// A known type (A, B or C) replaces the random index. Any other value
						// keeps the random index for name and subject, while tradeType is echoed
						// as given.
						int typeIndex = ArrayUtils.indexOf(tradeTypes, tradeType);
						if (typeIndex >= 0) {
							subjectIndex = typeIndex;
						}
						String tradeTypeName = tradeTypeNames[subjectIndex];
						// The subject name comes from the names valid for the type, and its code
						// is found by position in tradeSubjectNames: 放款 is at index 3, giving "4".
						// Every name in validTypeSubjectNames must also appear in
						// tradeSubjectNames, or the -1 lookup throws.
						String tradeSubjectName = validTypeSubjectNames[subjectIndex][DisplayUtils.randomInt(0, validTypeSubjectNames[subjectIndex].length - 1)];
						String tradeSubject = tradeSubjects[ArrayUtils.indexOf(tradeSubjectNames, tradeSubjectName)];

						JSONObject item = new JSONObject();
						item.put("tradeTime", DateUtils.currentDateTime());
						item.put("tradeMoney", DisplayUtils.randomInt(1, 100000));
						item.put("tradeType", tradeType);
						item.put("tradeTypeName", tradeTypeName);
						item.put("tradeSubject", tradeSubject);
						item.put("tradeSubjectName", tradeSubjectName);
						list.put(item);
					}
				}

				JSONObject data = new JSONObject();
				data.put("totalCount", returnSize);
				data.put("list", list);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 查询银行卡
	 */
	public static String bankCardList() {
		if (MockApiData.enabled) {
			int[] returnCodes = new int[] { 0, 1 };
			String[] returnMsg = new String[] { "成功", "未绑定银行卡" };
			// Code 0 or 1 is random and the card data is filled either way, so a reply saying no
			// card is bound still carries card fields.
			int index = DisplayUtils.randomInt(0, returnCodes.length - 1);
			// The bank number is a random key of AppConfig.BANK_NAME_MAP, which must not be empty.
			Object[] keys = AppConfig.BANK_NAME_MAP.keySet().toArray();
			RequestParams data = new RequestParams();
			data.putParam("bankNum", keys[DisplayUtils.randomInt(0, keys.length - 1)]);
			data.putParam("realName", "张三");
			data.putParam("accountNum", String.format("6226 **** **** %s", DisplayUtils.randomInt(1000, 9999)));
			data.putParam("provinceName", "山西省");
			data.putParam("cityName", "运城市");
			data.putParam("bankInfo", "光华路支行");
			data.putParam("failReason", "卡号错误");
			data.putParam("checkStatus", DisplayUtils.randomInt(1, 4));
			return buildResponse(returnCodes[index], returnMsg[index], data.toJsonObject());
		}
		return null;
	}

	/**
	 * 分页充值记录
	 */
	public static String rechargeRecords(int page, int rows) {
		if (enabled) {
			JSONArray list = new JSONArray();
			int totalCount = 165;
			// Same paging as investorList over 165 records.
			int size = totalCount - (page - 1) * rows;
			try {
				for (int i = 0; i < rows; i++) {
					if (i < size) {
						String[] rechargeStatuss = new String[] { "0", "1", "2", "3" };
						String[] rechargeStatusNames = new String[] { "未支付", "充值中", "支付成功", "支付失败" };
						int lenderLoginId = UserStore.getLenderLoginId();
						int adds = lenderLoginId + i;
						// Status cycles with lenderLoginId + i over four values: with id 2, rows
						// 0, 1 and 2 get 支付成功, 支付失败 and 未支付.
						int index = adds % rechargeStatuss.length;
						JSONObject item = new JSONObject();
						// The offset is computed in long, so ids of 25 or more do not overflow even
						// though 25 × 86,400,000 exceeds 2,147,483,647.
						item.put("rechargeTime", System.currentTimeMillis() - lenderLoginId * 24L * 60 * 60 * 1000);
						item.put("rechargeAmount", DisplayUtils.randomInt(1000, 99999));
						item.put("rechargeStatus", rechargeStatuss[index]);
						item.put("rechargeStatusName", rechargeStatusNames[index]);
						list.put(item);
					}
				}
				JSONObject data = new JSONObject();
				data.put("totalCount", totalCount);
				data.put("list", list);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 分页查询提现记录
	 */
	public static String cashRecords(RequestParams params) {
		if (enabled) {
			JSONArray list = new JSONArray();
			try {
				// page and size are cast from params to Integer; a missing or non-Integer value
				// throws outside the JSONException catch.
				int page = (Integer) params.get("page");
				int rows = (Integer) params.get("size");
				int totalCount = 65;
				// 65 records in total: page 4 with rows 20 leaves 5.
				int size = totalCount - (page - 1) * rows;

				for (int i = 0; i < rows; i++) {
					if (i < size) {
						String[] cashStatuss = new String[] { "2", "3", "4" };
						String[] cashStatusNames = new String[] { "处理中", "提现成功", "提现失败" };
						int lenderLoginId = UserStore.getLenderLoginId();
						int adds = lenderLoginId + i;
						// Status cycles over three values with lenderLoginId + i, as in
						// rechargeRecords.
						int index = adds % cashStatuss.length;
						JSONObject item = new JSONObject();
						item.put("cashTime", System.currentTimeMillis() - lenderLoginId * 24L * 60 * 60 * 1000);
						double amount = 10000 * (double) DisplayUtils.randomInt(1, 9999);
						// The fee is 0.05% of the amount: a draw of 3 gives 30000, a charge of 15
						// and realCashAmount 29985.
						double charge = 0.0005 * amount;
						item.put("realCashAmount", amount - charge);
						item.put("handlingCharge", charge);
						item.put("cashStatus", cashStatuss[index]);
						item.put("cashStatusName", cashStatusNames[index]);
						list.put(item);
					}
				}

				JSONObject data = new JSONObject();
				data.put("totalCount", totalCount);
				data.put("list", list);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 账户管理页面顶部财务概要
	 * */
	public static String accountSummary() {
		if (enabled) {
			RequestParams data = new RequestParams();
			data.putParam("mobile", String.format("186000%s", DisplayUtils.randomInt(1000, 9999)));
			int lenderLoginId = UserStore.getLenderLoginId();
			// All amounts scale with lenderLoginId, so id 0 shows zeros and id 2 doubles each base
			// figure; the mobile is random on each call.
			data.putParam("totalAmount", 100000 * lenderLoginId);
			data.putParam("availableBalance", 98600 * lenderLoginId);
			data.putParam("collectPrincipal", 1546 * lenderLoginId);
			data.putParam("collectInterest", 548 * lenderLoginId);
			data.putParam("freezeAmount", 5000 * lenderLoginId);
			return buildResponse(0, "成功", data.toJsonObject());
		}
		return null;
	}

	/**
	 * 分页查询投资记录
	 */
	public static String investRecords(int page, int rows) {
		if (enabled) {
			JSONArray list = new JSONArray();
			int totalCount = 65;
			// index is the position of this page's first record overall.
			int index = (page - 1) * rows;
			int size = totalCount - index;
			try {
				for (int i = 0; i < rows; i++) {
					if (i < size) {
						String[] investStatuss = new String[] { "1", "2", "3" };
						String[] investStatusNames = new String[] { "冻结中", "投资中", "已结清" };// 投资状态：1-冻结中
																							// 、2-投资中、3-已结清
						String[] productNames = new String[] { "月谱盈", "季谱盈", "陆月盈" };
						int lenderLoginId = UserStore.getLenderLoginId();
						int adds = lenderLoginId + i;
						// Product name and status share statusIndex, so each name always appears
						// with the same status.
						int statusIndex = adds % investStatuss.length;
						JSONObject item = new JSONObject();
						item.put("totalCount", totalCount);
						item.put("investId", i);
						item.put("productName", productNames[statusIndex]);// 产品名称
						// productNum numbers records across pages: page 2 with rows 10 gives index
						// 10, so the first row is Y20150011.
						item.put("productNum", String.format("Y201500%s", index + i + 1));// 产品编码
						// investAmount is lenderLoginId × i × 1000, so the first row on each page
						// is 0.
						item.put("investAmount", lenderLoginId * i * 1000);// 投资金额
						item.put("investTime", System.currentTimeMillis());// 投资时间
						item.put("investStatus", investStatuss[statusIndex]);// 投资状态
						item.put("investStatusName", investStatusNames[statusIndex]);// 投资状态文本
						list.put(item);
					}
				}

				JSONObject data = new JSONObject();
				data.put("list", list);
				data.put("totalCount", totalCount);
				return buildResponse(0, "成功", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 绑定银行卡
	 */
	public static String bindBankCard(RequestParams params) {
		if (MockApiData.enabled) {
			int[] returnCodes = new int[] { -1, 0, 1, 2 };
			String[] returnMsgs = new String[] { "失败", "成功", "您尚未做实名认证,不能进行绑卡操作", "托管账户创建中，请稍后绑卡" };
			// Each call picks one of the four outcomes at random, so success is not guaranteed.
			int index = DisplayUtils.randomInt(0, returnCodes.length - 1);
			return buildResponse(returnCodes[index], returnMsgs[index], new JSONObject());
		}
		return null;
	}

	/**
	 * 充值
	 */
	public static String recharge(RequestParams params) {
		if (MockApiData.enabled) {
			int[] returnCodes = new int[] { -1, 0, 1, 2, 3, 4 };
			String[] returnMsgs = new String[] { "失败", "成功", "充值金额不能为空", "银行编号不能为空", "您尚未做实名认证,不能进行充值", "托管账户创建中，请稍后充值" };
			int index = DisplayUtils.randomInt(0, returnCodes.length - 1);
			// index is forced to 1, so the reply is code 0; the order number from
			// KeyUtils.createOrderID is printed and returned as orderNum.
			index = 1;
			RequestParams data = new RequestParams();
			String orderNum = KeyUtils.createOrderID("8108");
			System.out.println("====== v_oid = " + orderNum);
			data.putParam("orderNum", orderNum);
			return buildResponse(returnCodes[index], returnMsgs[index], data.toJsonObject());
		}
		return null;
	}

}
