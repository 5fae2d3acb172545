/*
 * Forwards error messages to Android's Log.e under the same tag.
 */
package com.valdanor.xmads.utils;

/**
 * 日志
 */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
