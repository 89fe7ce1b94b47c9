package com.welmebex.mp.lib.domain;

/**
 * 订单信息（Constant.orderInfo 的类型）
 */
public class OrderInfo {
}
