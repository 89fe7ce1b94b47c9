package com.welmebex.mp.lib.domain;

/**
 * 生单返回
 */
public class OrderMessage extends BaseMsg {
}
