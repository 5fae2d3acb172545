package com.valdanor.xmads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.admodel.CsjAdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

/**
 * The example: what an app does with CsjAdModel, on the stand-ins. Run it with
 * {@code mvn -B test -Dtest=Example}; it prints each listener event, each showAdCallBack and each
 * report that the report stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void splashAndRewardVideo() throws Exception {
        ReportServer reportServer = new ReportServer();
        XMADConfig.XMAD_REPORT_URL = reportServer.url();

        // The app keeps its position ids in its preferences; the adapter reads them for its reports.
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SPLASH_XMPOSID", "xm-splash-1").putString("SPLASH_POSID", "887000001")
                .putString("REWARD_XMPOSID", "xm-reward-1").putString("REWARD_POSID", "945000001")
                .commit();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        Events events = new Events();
        events.print = true;
        CsjAdModel csj = new CsjAdModel();
        csj.adCallBackListener = (mode, code, msg, holder) ->
                System.out.println("showAdCallBack: " + mode + " " + code + " " + msg + (holder == null ? "" : " holder=" + holder.getAdObj()));
        csj.initApplication(app, "xmads example", "5000001");
        csj.initActivity(activity);

        System.out.println("== splash");
        csj.loadSplashAd("887000001", activity, container, events.as(XMSplashNative.LoadSplashListener.class));
        idle();
        csj.showSplashAd(activity, container, events.as(XMSplashNative.ShowSplashListener.class));
        System.out.println("splash views in the container: " + container.getChildCount());
        idle();

        System.out.println("== reward video");
        csj.loadRewardAd(false, "945000001", "user-1", activity, events.as(XMRewardNative.LoadRewardListener.class));
        idle();
        csj.showRewardAd(activity, events.as(XMRewardNative.ShowRewardListener.class));
        idle();

        // The reports are posted off the main thread: wait until they stop coming.
        while (reportServer.reports.poll(2, TimeUnit.SECONDS) != null) {
        }
        reportServer.stop();
        XMADConfig.XMAD_REPORT_URL = "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
