package com.valdanor.xmads.constant;

/**
 * 全局配置, set by the app before initApplication.
 */
public class XMADConfig {
    /**
     * 设备的OAID
     */
    public static String XMAD_OAID = "";
    public static boolean CSJ_USE_TEXTUREVIEW = true;
    public static boolean CSJ_ALLOWSHOW_NOTIFY = true;
    public static boolean CSJ_DEBUG = false;
    public static boolean CSJ_MUTILSUPPORT = false;
    public static boolean KS_DEBUG = false;
    /**
     * 事件上报地址; empty: nothing is posted.
     */
    public static String XMAD_REPORT_URL = "";
}
