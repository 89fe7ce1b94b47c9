/*
 * Static configuration for the app. Mode flags are copied from IS_DEV_MODE when the class loads,
 * alongside fixed texts, limits, directory names and lookup tables for gender, bank icons, bank
 * names, card types and a device whitelist. The derived flags take IS_DEV_MODE's value only once,
 * so reassigning it later does not update them. App overwrites IS_PRODUCTION at startup outside
 * dev mode, and ApiUrls reads IS_DEV_MODE and ENABLED while building its own static values.
 */
package com.telnovan.financing;

import android.graphics.Color;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * APP基本配置信息
 */
public class AppConfig {

    /** APP开发模式，使用本地接口，并严格判断设备是否移动设备 */
    public static boolean IS_DEV_MODE = false;
    /** APP是否启用Log打印 */
    public static boolean LOG_ENABLED = IS_DEV_MODE;
    /** 是否显示测试信息 */
    public static boolean SHOW_DEBUG_INFO = IS_DEV_MODE;
    /** 应用是否生产环境 */
    public static boolean IS_PRODUCTION = !IS_DEV_MODE;
    /** 生产环境是否禁用设备检测 */
    public static boolean NETWORK_CHECK_ENABLED = true;
    /** APP_KEY */
    public static String APP_KEY = IS_DEV_MODE ? "test" : "YOUR_APP_KEY";

    /**
     * A compile-time constant, so the ApiUrls guards that test it are resolved when compiling.
     */
    public static final boolean ENABLED = true;

    /** 项目名称 */
    public static final String PROJECT_NAME = "finapp";
    /** 服务热线 */
    public static final String SERVICE_HOTLINE = "400-000-0000";
    /** 客服QQ */
    public static final String SERVICE_QQ = "10000000";
    /** 程序内部跳转使用的手机号码 */
    public static final String PHONE_NUMBER = "13800000000";

    /** 请求超时 */
    public static final long REQUEST_TIMEOUT = 3000;

    public static final String ALLOWED_HOSTS_PATTERN = "YOUR_SECRET_KEY";

    /** 登录事件广播 */
    public static final String LOGIN_ACTION = "login";
    /** 程序更新事件广播 */
    public static final String UPDATE_ACTION = "update_action";
    /** 是否强制升级的键名 **/
    public static final String IS_MUST_UPDATE_KEY = "isMustUpdate";

    /** PIN码长度*/
    public static final int PIN_LENGTH = 4;
    /** 锁屏密码 */
    public static final String LOCK_KEY = "lock_key";
    /** 下载升级信息记录文件 */
    public static final String UPDATE_INFO_FILE = "app_update_info";

    /** 用户信息超时或未登录提示消息 */
    public static final String SESSION_EXPIRED_MSG = "用户信息已失效，请重新登录";
    public static final String NOT_LOGGED_IN_MSG = "您未登录或登录已超时，请重新登录！";

    // 格式化 xxx，投资期限xxx，预期年化收益xx。
    /** 格式化理财师推荐信息 */
    public static final String INVEST_SUMMARY_FORMAT = "%s，投资期限%s%s，预期年化收益%s，财富又离您近了一步。";

    /** 测试使用密码 */
    public static final String TEST_PASSWORD = "YOUR_TEST_PASSWORD";

    /** APP本地缓存存放目录的根目录名称 */
    public static final String ROOT_DIR_NAME = ".FinApp";
    /** APP本地缓存存放目录的内容目录名称 */
    public static final String IMAGE_DIR = "/image";
    /**
     * Each directory name starts with "/", so it can be appended straight onto a root path without
     * adding a separator.
     */
    public static final String DOWNLOAD_DIR = "/download";
    public static final String ICON_DIR = "/icon";
    public static final String DATA_DIR = "/data";
    public static final String VOICE_DIR = "/voice";

    /** APP缓存最大的存放空间，超过则清除缓存 */
    public static final long MAX_CACHE_SIZE = 200 * 1024 * 1024; // 200MB

    /** 用户头像文件名 */
    public static final String USER_ICON_FILE = "usericon.png";

    /** 性别与中文对应 */
    public static Map<String, String> GENDER_MAP = new LinkedHashMap<String, String>();
    static {
        // LinkedHashMap keeps insertion order, so iteration yields "1" before "0".
        GENDER_MAP.put("1", "男");
        GENDER_MAP.put("0", "女");
    }

    /** 银行图标 */
    public static Map<String, Integer> BANK_ICON_MAP;
    static {
        BANK_ICON_MAP = new HashMap<String, Integer>();
        // HashMap accepts a null key, so get(null) returns -1. An unknown non-null code such as
        // "999" still returns null, and callers must handle both sentinels.
        BANK_ICON_MAP.put(null, -1);
        BANK_ICON_MAP.put("102", R.drawable.bank_102_icbc);
        BANK_ICON_MAP.put("103", R.drawable.bank_103_abc);
        BANK_ICON_MAP.put("104", R.drawable.bank_104_boc);
        BANK_ICON_MAP.put("105", R.drawable.bank_105_ccb);
        BANK_ICON_MAP.put("302", R.drawable.bank_302_citic);
        BANK_ICON_MAP.put("303", R.drawable.bank_303_ceb);
        BANK_ICON_MAP.put("305", R.drawable.bank_305_cmbc);
        BANK_ICON_MAP.put("306", R.drawable.bank_306_gdb);
        BANK_ICON_MAP.put("308", R.drawable.bank_308_cmb);
        BANK_ICON_MAP.put("309", R.drawable.bank_309_cib);
        BANK_ICON_MAP.put("403", R.drawable.bank_403_psbc);
        BANK_ICON_MAP.put("310", R.drawable.bank_310_spbd);
        BANK_ICON_MAP.put("389", R.drawable.bank_389_shanghai);
        BANK_ICON_MAP.put("783", R.drawable.bank_783_spab);
    }

    /** 银行名称 */
    public static final Map<String, String> BANK_NAME_MAP;
    static {
        // Insertion order is kept, and the codes match BANK_ICON_MAP one for one except for its
        // null key.
        BANK_NAME_MAP = new LinkedHashMap<String, String>();
        BANK_NAME_MAP.put("102", "中国工商银行股份有限公司");
        BANK_NAME_MAP.put("103", "中国农业银行股份有限公司");
        BANK_NAME_MAP.put("104", "中国银行股份有限公司");
        BANK_NAME_MAP.put("105", "中国建设银行股份有限公司");
        BANK_NAME_MAP.put("302", "中信银行");
        BANK_NAME_MAP.put("303", "中国光大银行股份有限公司");
        BANK_NAME_MAP.put("305", "中国民生银行股份有限公司");
        BANK_NAME_MAP.put("306", "广东发展银行股份有限公司");
        BANK_NAME_MAP.put("308", "招商银行股份有限公司");
        BANK_NAME_MAP.put("309", "兴业银行股份有限公司");
        BANK_NAME_MAP.put("403", "中国邮政储蓄银行有限责任公司");
        BANK_NAME_MAP.put("310", "上海浦东发展银行");
        BANK_NAME_MAP.put("389", "上海银行股份有限公司");
        BANK_NAME_MAP.put("783", "平安银行有限责任公司");
    }

    /** 卡类型 */
    public static final Map<String, String> CARD_TYPE_MAP;
    static{
        // Only "0" is mapped, so every other card type code looks up to null.
        CARD_TYPE_MAP = new HashMap<>();
        CARD_TYPE_MAP.put("0", "储蓄卡");
    }

    /** 字体颜色 */
    public static final int GRAY_COLOR = Color.parseColor("#CCCCCC");
    /**
     * Both colors are parsed once during class initialization into ARGB ints.
     */
    public static final int RED_COLOR = Color.parseColor("#FF0000");

    /** 调试阶段跳过验证的移动设备白名单 */
    public static Map<String, String> DEVICE_WHITELIST;
    static{
        DEVICE_WHITELIST = new HashMap<>();
        DEVICE_WHITELIST.put("developer", "000000000000000");
    }

}
