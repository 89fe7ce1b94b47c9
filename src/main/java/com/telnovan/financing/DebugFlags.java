package com.telnovan.financing;

/**
 * Debug 标志 - 用于设置调试模式
 */
public final class DebugFlags {

    /** 是否启用调试模式 */
    public static final boolean DEBUG = false;
}
