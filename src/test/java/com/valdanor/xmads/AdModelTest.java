/*
 * Uses CsjAdModel to check two jobs of the adapter base. First, the app's callback receives the
 * adapter's name, a code, a message and the holder. Second, a splash load posts a report only once
 * a report address is set.
 */
package com.valdanor.xmads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMCsjSplashAd;
import com.valdanor.xmads.admodel.CsjAdModel;
import com.valdanor.xmads.constant.XMADConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

/**
 * The jobs every adapter shares: the app's callback, and the reports.
 */
public class AdModelTest extends AdTestBase {

    /**
     * Runs the app's full sequence (initApplication, initActivity, then a splash load) and drains
     * the main looper so the load gets its answer.
     */
    private void loadCsjSplash(CsjAdModel csj) {
        csj.initApplication(app, "app", "5001");
        csj.initActivity(activity);
        csj.loadSplashAd("887001", activity, container, loadSplash());
        idle();
    }

    @Test
    public void callback() {
        List<Object[]> got = new ArrayList<>();
        CsjAdModel csj = new CsjAdModel();
        // Keeps each callback's four arguments in the order they arrive.
        csj.adCallBackListener = (mode, code, msg, holder) -> got.add(new Object[]{mode, code, msg, holder});
        loadCsjSplash(csj);

        // A successful splash load yields exactly one callback: code 0, with a holder whose ad
        // object wraps the splash ad.
        assertEquals(1, got.size());
        assertEquals("csj", got.get(0)[0]);
        assertEquals(0, got.get(0)[1]);
        assertEquals("splash onADLoaded", got.get(0)[2]);
        XMAdHolder holder = (XMAdHolder) got.get(0)[3];
        assertEquals("csj", holder.getAdMode());
        assertTrue(holder.getAdObj() instanceof XMCsjSplashAd);
    }

    @Test
    public void report() throws Exception {
        // The report's xmPosId comes from this preference, not from any argument of the load call.
        putPref("SPLASH_XMPOSID", "xm-7");
        ReportServer server = new ReportServer();
        try {
            // No address set: nothing is posted.
            loadCsjSplash(new CsjAdModel());
            // Waits half a second, because a post would arrive from another thread.
            assertNull(server.reports.poll(500, TimeUnit.MILLISECONDS));

            XMADConfig.XMAD_REPORT_URL = server.url();
            loadCsjSplash(new CsjAdModel());
            // Waits up to 10 seconds for the posted report; a null here would fail at the first
            // get.
            Map<String, String> report = server.reports.poll(10, TimeUnit.SECONDS);
            assertEquals("csj", report.get("mode"));
            assertEquals("xm-7", report.get("xmPosId"));
            assertEquals("887001", report.get("posId"));
            assertEquals("RequestSplash", report.get("event"));
            assertEquals(app.getPackageName(), report.get("pkg"));
        } finally {
            server.stop();
        }
    }
}
