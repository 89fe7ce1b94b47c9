/*
 * Holds process-wide settings and state in static fields. These are integer result codes for
 * network and payment outcomes, two gateway base addresses, request paths, and mutable values such
 * as the current order, keys, flags and message data. None of the fields below the result codes is
 * final, so any class can read or reassign them at any time.
 */
package com.welmebex.mp.lib.utils;

import com.welmebex.mp.lib.domain.Fsmessage;
import com.welmebex.mp.lib.domain.MessageBean;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.OrderInfo;

/**
 * The result codes 0, 1, 2, 4, 5, 200, 201, 202 and 800 are all distinct, so a single switch on
 * one int can tell every outcome apart.
 */
public class Constant {
	
	/** 请求成功 */
	public static final int SUCCESS = 200;
	/** 令牌已过期 */
	public static final int TOKEN_ERROR = 0;
	/** 网络故障 */
	public static final int NET_FAILED = 201;
	/**本地数据解析故障*/
    public static final int NET_ERROR = 202;
	/** 支付失败 */
	public static final int PAY_FAILED = 1;
	/** 支付成功 */
	public static final int PAY_SUCCESS = 2;
	/** 支付取消 */
	public static final int PAY_CANCLE = 4;
	/** 订单已提交，等待确认支付结果 */
	public static final int PAY_SUBMITED = 5;
	/** 验证码已发送，等待短信认证 */
	public static final int TOKEN_IVR_CHECK_Q000 = 800;
	/**
	 * From here on the fields are mutable shared state; object and string fields without an
	 * initializer start as null, so reading them before something assigns them gives null.
	 */
	public static OrderDetail detail = null;
	public static Fsmessage fsMes=null;
	public static String md5Info =null;
	public static boolean isFengKong = true;
	public static String FLAG;
	public static String md5Key;
	public static OrderInfo orderInfo = null;
	public static String IP = "https://pay.gateway.example";
	public static String ipOrder="https://api.gateway.example";
	/**
	 * ip is given the same string as IP when the class loads but is a separate field, so
	 * reassigning IP afterwards does not change ip, and the reverse also holds.
	 */
	public static String ip = IP;
	// 订单
	public static String urlCreateOrder = "/customer/gb/pay_mobile_payment_direct.jsp";
	//余额支付创建订单
	public static String urlWildPay="/customer/i18n/i18n_pay_direct.jsp";
	/**
	 * The paths starting with "/" have no scheme or host, so a base address such as ip or ipOrder
	 * has to be joined in front before a request can use them.
	 */
	public static String urlOrderDetail = "/merchant/order/order_ack_oid_list.jsp";
	// 储蓄卡
	public static String urlCardInfo = "/customer/gb/pay_mobile_payment_card_query.jsp";
	// 快捷
	public static String urlQuickPay = "/customer/gb/pay_mobile_payment_quickpay_pay.jsp";
	public static String urlQuickKCSms = "/customer/gb/pay_mobile_payment_quickpay_sign_send.jsp";// 快捷开7通，串号，验证码，再支付
	public static String urlQuickPaySms = "/customer/gb/pay_mobile_payment_quickpay_pay_send.jsp";// 快捷开7通，串号，验证码，卡号，手机号，再支付
	public static  String urlBankCSms="/customer/gb/pay_mobile_payment_quickpay_pay_bankverify.jsp";//银行验证
	public static String urlQuickKCSign="/customer/gb/pay_mobile_payment_quickpay_sign.jsp";//快捷签约开7通
	public static String desKey ="";
	public static String urlUpmpPayQuery = "/customer/gb/pay_mobile_payment_upmp_infoquery.jsp";
	public static String urlUpmpVerifySms="/customer/gb/pay_mobile_payment_upmp_send.jsp";
	public static String urlUpmpSignPay="/customer/gb/pay_mobile_payment_upmp_pay.jsp";
	//cup+正式网关
	public static String urlUpmpTn="/customer/gb/pay_mobile_payment_upmp_ordersend.jsp";
	//cup+测试网关
	public static String urlUpmpTnTest="http://203.0.113.10:8080/sim/gettn";
	//cup+ OKPAY  开通
	public static String urlUpopSign = "/customer/gb/pay_mobile_payment_upop_open.jsp";
	//cup+ OKPAY   支付
	public static String urlUpopPay="/customer/gb/pay_mobile_payment_upopW_pay.jsp";
	
	public static String urlQuickBankSign ="/customer/gb/pay_mobile_payment_quickpay_reverify.jsp";//快捷二次认证

	public static String urlFsMessage ="/merchant/ack/mer_fraudservice_list.jsp";//反欺诈信息
	/**
	 * Holds the same path string as urlFsMessage.
	 */
	public static String testurlFsMessage ="/merchant/ack/mer_fraudservice_list.jsp";//反欺诈信息--测试
	public static String infoEncType="1";//信息加密方式 1：des，2.#(加在字段后加密)，3.sha256,//4.直接放标签里面--如果为其他则为不加密
	
	/**
	 * This field and urlSendMailTest hold complete addresses with scheme and host, unlike the
	 * relative paths around them, so no base address should be put in front of them.
	 */
	public static String urlKCIntro="http://www.portal.example/views.do?nid=ff8080814612f27401466f1915aa0c6f&fiddd=4028808f1be96edf011be96f7b2d0001&&index_=1&rows=1";
	public static String urlSendMailTest = "http://203.0.113.20/customer/gb/pay_mobile_payment_quickpay_pay_mailsend.jsp";//测试发送邮件信息用
	public static String urlSendMail = "/customer/gb/pay_mobile_payment_quickpay_pay_mailsend.jsp";//发送邮件信息
		/**
		 * These message and order fields all start as null until some caller assigns them.
		 */
		public static MessageBean msgBean=null;
		public static String v_mid=null;
		public static String v_amount=null;
		public static String v_oid=null;
}
