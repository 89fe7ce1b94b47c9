/*
 * Holds the server endpoint templates, page links and a lookup table from request codes to group
 * names. Each template with a %s keeps exactly one format slot for its caller to fill. API_URL,
 * REGULAR_INFO_URL and CURRENT_INFO_URL each choose between a test entry and a production entry
 * when the class loads, using AppConfig.IS_DEV_MODE. PRODUCT_TYPE_MAP is built once in a static
 * block, and some of its entries depend on AppConfig.ENABLED.
 */
package com.telnovan.financing;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口URL管理
 */
public class ApiUrls {

    /**
     * Production template: unlike every test template below, it has no extra path segment between
     * the port and the %s slot.
     */
    public static final String PROD_API_URL ="http://mobile.finapp.example:6699/%s/executeFun";
    /**
     * The test templates differ from production in host, port and an extra path segment. Of these
     * four, API_URL below only ever picks TEST_API_URL_B.
     */
    public static final String TEST_API_URL_A = "http://192.168.0.236:6699/finapp-mobile/%s/executeFun";
    public static final String TEST_API_URL_B = "http://192.168.0.234:6699/finapp-mobile/%s/executeFun";
    public static final String TEST_API_URL_C = "http://192.168.0.172:8085/finapp-mobile/%s/executeFun";

    public static final String TEST_API_URL_D = "http://192.168.0.81:8089/finapp-mobile/%s/executeFun";

    /** 预期年化率收益含两项内容：基本预期收益和浮动收益 */
    public static final String H5_REGULAR_INFO_URL = "http://h5.finapp.example/h5/invest/regularInfo/%s";

    /** 活期产品淘金列表 */
    public static final String H5_CURRENT_INFO_URL = "http://h5.finapp.example/h5/invest/currentInfo/%s";

    /** 定期产品淘金-本地 */
    public static final String LOCAL_REGULAR_INFO_URL = "http://192.168.0.230:8081/h5/invest/regularInfo/%s";

    /** 活期产品淘金-本地 */
    public static final String LOCAL_CURRENT_INFO_URL = "http://192.168.0.230:8081/h5/invest/currentInfo/%s";

    /** 注册协议-本地 */
    public static final String REGISTER_PROTOCOL_URL = "file:///android_asset/protocol/protocol_register.html";

    /** 投资协议-本地 */
    public static final String INVEST_PROTOCOL_URL = "file:///android_asset/protocol/protocol_invest.html";

    /** 安全信息页-网络 */
    public static final String SAFE_INFO_URL = "http://h5.finapp.example/h5/online/safeInfo.jsp?hide=true";

    /** 微信文章页面 1 */
    public static final String WECHAT_ARTICLE_URL_A = "http://mp.weixin.qq.com/s?__biz=MzA3MTQ2ODE5Ng==&mid=240919016&idx=1&sn=d778c51e149e01c0766c019bb04cc103#rd";

    /** 微信文章页面 2 */
    public static final String WECHAT_ARTICLE_URL_B = "http://mp.weixin.qq.com/s?__biz=MzA4NzEwMjQ5MQ==&mid=205254147&idx=1&sn=dc0392060afc523a99d31bb5e1612abc&scene=18#rd";

    /** 微信文章页面 3 */
    public static final String WECHAT_ARTICLE_URL_C = "http://mp.weixin.qq.com/s?__biz=MzA4NzEwMjQ5MQ==&mid=205408149&idx=1&sn=49493b8567645d819f3917189762fed6&scene=18#rd";

    public static final String EQXIU_PAGE_URL = "http://u.eqxiu.com/s/gfDizgG1";

    /** 跳转到下载 APP的页面 */
    public static final String APK_DOWNLOAD_URL = "http://www.finapp.example/mobile/FinApp.apk";

    /** 腾讯应用 **/
    public static final String QQ_APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.telnovan.financing";

    /** 腾讯应用市场 **/
    public static final String TENCENT_MARKET_URL = "http://android.myapp.com/myapp/detail.htm?apkName=com.telnovan.financing";

    /** 豌豆荚应用市场 **/
    public static final String WANDOUJIA_URL = "http://www.wandoujia.com/apps/com.telnovan.financing";

    /** 360应用市场 **/
    public static final String QIHOO_URL = "http://openbox.mobilem.360.cn/qcms/view/t/detail?sid=3142809";


    /**
     * This is a non-final static, evaluated once during class initialization. It reads IS_DEV_MODE
     * only at that moment, so changing the flag afterwards does not move it, though other code may
     * still reassign the field. With the declared IS_DEV_MODE = false it holds PROD_API_URL.
     */
    public static String API_URL = AppConfig.IS_DEV_MODE ? TEST_API_URL_B : PROD_API_URL;

    /** 预期年化率收益含两项内容：基本预期收益和浮动收益 */
    public static String REGULAR_INFO_URL = AppConfig.IS_DEV_MODE ? LOCAL_REGULAR_INFO_URL : H5_REGULAR_INFO_URL;

    /** 活期产品淘金列表 */
    public static String CURRENT_INFO_URL = AppConfig.IS_DEV_MODE ? LOCAL_CURRENT_INFO_URL : H5_CURRENT_INFO_URL;

    /** 产品类型 */
    public static Map<String, String> PRODUCT_TYPE_MAP;
    static {
        // A HashMap, so iteration order is not insertion order; callers should only look up by
        // code. In each key the letter and the two digits after it match one group value, for
        // example A01 maps to user, B02 to invest and I10 to index. get() on a code that was never
        // put returns null.
        PRODUCT_TYPE_MAP = new HashMap<String, String>();
        PRODUCT_TYPE_MAP.put("A01001", "user");       // 添加修改手机号

        PRODUCT_TYPE_MAP.put("A01002", "user");       // 注册

        PRODUCT_TYPE_MAP.put("A01003", "user");       // 找回交易密码
        PRODUCT_TYPE_MAP.put("A01004", "user");       // 登录
        PRODUCT_TYPE_MAP.put("A01005", "user");       // 用户当前登录信息
        PRODUCT_TYPE_MAP.put("A01006", "user");       // 判断交易密码是否存在
        // ENABLED is a compile-time true, so every guarded put below runs as the code stands.
        // Setting it false would drop A01007, B02007, B02008, C03002, C03003, D04001, D04002,
        // E05002 and F06003, and lookups for those codes would then return null.
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("A01007", "user"); // 用户版本自动升级(升级返回)
        }
        PRODUCT_TYPE_MAP.put("B02001", "invest");     // 活期详情
        PRODUCT_TYPE_MAP.put("B02002", "invest");     // 投资智能协议
        PRODUCT_TYPE_MAP.put("B02003", "invest");     // 提交投资订单
        PRODUCT_TYPE_MAP.put("B02004", "invest");     // 获取投资订单
        PRODUCT_TYPE_MAP.put("B02005", "invest");     // 取消投资订单
        PRODUCT_TYPE_MAP.put("B02006", "invest");     // 查询活期金额变化
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("B02007", "invest"); // 获取可用

            PRODUCT_TYPE_MAP.put("B02008", "invest"); // 计算收益以及奖励
        }
        PRODUCT_TYPE_MAP.put("B02009", "invest");     // 是否开启定期购买

        PRODUCT_TYPE_MAP.put("B02010", "invest");     // 查询是否可转出
        PRODUCT_TYPE_MAP.put("B02011", "invest");     // 是否开启转出
        PRODUCT_TYPE_MAP.put("B02012", "invest");     // 请求是否购买活期
        PRODUCT_TYPE_MAP.put("C03001", "bankInfo");   // 查询购买产品信息
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("C03002", "bankInfo"); // 查询产品可转出信息
            PRODUCT_TYPE_MAP.put("C03003", "bankInfo"); // 新增修改银行卡信息
        }
        // This guard tests the same flag as the one before it, so both blocks are either kept or
        // dropped together.
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("D04001", "recharge"); // 充值首次确认支付密码
            PRODUCT_TYPE_MAP.put("D04002", "recharge"); // 认证支付密码
        }
        PRODUCT_TYPE_MAP.put("E05001", "cash");       // 查询产品可转出信息
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("E05002", "cash");   // 提交提现
        }
        PRODUCT_TYPE_MAP.put("F06001", "trade");      // 新的转让记录
        PRODUCT_TYPE_MAP.put("F06002", "trade");      // 用户的转让记录
        if (AppConfig.ENABLED) {
            PRODUCT_TYPE_MAP.put("F06003", "trade");      // 转让记录
        }
        PRODUCT_TYPE_MAP.put("G08001", "security");   // 修改登录密码
        PRODUCT_TYPE_MAP.put("G08002", "security");   // 首次设置交易密码
        PRODUCT_TYPE_MAP.put("G08003", "security");   // 修改交易密码
        PRODUCT_TYPE_MAP.put("G08004", "security");   // 查询密保问题
        PRODUCT_TYPE_MAP.put("G08005", "security");   // 修改密码保护问题
        PRODUCT_TYPE_MAP.put("H09001", "coupon");     // 查询用户有效投资
        PRODUCT_TYPE_MAP.put("H09002", "coupon");     // 新人注册发放优惠券
        PRODUCT_TYPE_MAP.put("H09003", "coupon");     // 查询优惠券金额
        PRODUCT_TYPE_MAP.put("I10001", "index");      // 首页广告
    }

}
