/*
 * Sends ad event reports to a configured address as a URL-encoded form POST. Each event gets its
 * own new thread, so the caller returns at once and never sees the outcome.
 */
package com.valdanor.xmads.utils;

import android.content.Context;

import com.valdanor.xmads.constant.XMADConfig;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Util {

    /**
     * 事件上报: posts the event with the app's package name to XMADConfig.XMAD_REPORT_URL, off the
     * main thread. Nothing is posted while no address is set; a failure is only logged.
     */
    public static void postSomething(Context context, String mode, String xmPosId, String posId, String event) {
        // The address is read once here, so a later change to XMAD_REPORT_URL does not redirect a
        // post already started.
        final String url = XMADConfig.XMAD_REPORT_URL;
        if (url == null || url.isEmpty()) {
            return;
        }
        final String pkg = context.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null fields go out empty. For example, mode csj, posId 887001 and event
                    // RequestSplash give ...&mode=csj&...&posId=887001&event=RequestSplash.
                    String body = "pkg=" + encode(pkg) + "&mode=" + encode(mode) + "&xmPosId=" + encode(xmPosId)
                            + "&posId=" + encode(posId) + "&event=" + encode(event);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // Connecting and reading each wait at most 5 seconds before throwing into the
                    // catch below.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    // Reading the status code waits for the server's answer; the code itself is
                    // not checked.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("xmad", "post " + event + " failed: " + e);
                }
            }
        }).start();
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
