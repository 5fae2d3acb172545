package com.valdanor.xmads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app has when it drives an adapter: its Application, a started FragmentActivity with a
 * container in its content view, and its preferences for the position ids.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Application app;
    protected FragmentActivity activity;
    protected FrameLayout container;
    /**
     * Every listener event, and (as "cb(code, msg)") every showAdCallBack, in the order they came.
     */
    protected Events events;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        events = new Events();
        XMADConfig.XMAD_REPORT_URL = "";
    }

    @After
    public void clearReportUrl() {
        XMADConfig.XMAD_REPORT_URL = "";
    }

    /**
     * Has the app's callback record each showAdCallBack as "cb(code, msg)" among the events.
     */
    protected <T extends AdModel> T recordCallBacks(T model) {
        model.adCallBackListener = (mode, code, msg, holder) -> events.add("cb(" + code + ", " + msg + ")");
        return model;
    }

    protected XMSplashNative.LoadSplashListener loadSplash() {
        return events.as(XMSplashNative.LoadSplashListener.class);
    }

    protected XMSplashNative.ShowSplashListener showSplash() {
        return events.as(XMSplashNative.ShowSplashListener.class);
    }

    protected XMRewardNative.LoadRewardListener loadReward() {
        return events.as(XMRewardNative.LoadRewardListener.class);
    }

    protected XMRewardNative.ShowRewardListener showReward() {
        return events.as(XMRewardNative.ShowRewardListener.class);
    }

    protected void putPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    /**
     * Runs what the stand-in SDKs posted to the main looper, delayed posts queued by then too.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
