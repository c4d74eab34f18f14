/*
 * Checks the app's first start, the launcher's ad-config rules, the home screen's VIP offer and
 * the update screen. Each check runs against a StandInServer built from its stored data or from a
 * changed copy of it. reset() logs out and restores AdConfig and TTAdSdk.startFailure before each
 * test, so splash state set by one test does not reach the next. stop() clears startFailure again
 * and stops any server a test started. launch() opens LauncherActivity directly and waits up to 60
 * simulated seconds for it to start another screen, then returns that class name.
 */
package com.melrivel.pinyin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdConfig;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.FormEncryptInterceptor;
import com.melrivel.pinyin.base.ResponseValidationInterceptor;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;
import ui.UpdateAppActivity;

/** J1 start (privacy dialog, launcher rules, home menu and banner), J22 VIP offer, J23 update dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartJourneyTest {

    private final int port = HttpUrl.get(AppConfig.getServerUrl()).port();
    private final AppDriver app = new AppDriver();
    private StandInServer server;

    @Before
    public void reset() {
        UserManager.getInstance().logout();
        AdConfig.adClosed = false;
        AdConfig.setSplashCodeId("887422506");
        TTAdSdk.startFailure = null;
    }

    @After
    public void stop() {
        TTAdSdk.startFailure = null;
        if (server != null) server.stop();
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the launcher until it starts the next screen; returns that screen's class name. */
    private String launch() throws Exception {
        // A one-element array lets the lambda keep the intent it found; a local variable cannot be
        // assigned inside a lambda.
        Intent[] next = new Intent[1];
        app.open(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        // The assignment inside the condition keeps the intent that ended the wait, since
        // started() would not return it a second time.
        assertTrue(app.waitFor(() -> (next[0] = started()) != null, 60000));
        return next[0].getComponent().getClassName();
    }

    private JSONObject adConfig(JSONObject data) throws Exception {
        // The ad settings StandInServer serves under this app's package key.
        return data.getJSONObject("configs").getJSONObject("com.melrivel.pinyin.xiaomi");
    }

    @Test
    public void acceptingLeadsToTheMenuAndASecondStartSkipsTheDialog() throws Exception {
        server = StandInServer.start(port);
        app.open(AppDriver.launcherIntent());
        assertTrue(app.waitFor(() -> AppDriver.shownDialog() != null, 5000));
        AppDriver.shownDialog().findViewById(R.id.tv_privacy_agree).performClick();
        // Once the dialog is accepted, the manifest's launcher starts the screen that holds
        // splash_container.
        Activity launcher = app.followNext();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        assertTrue(app.waitFor(() -> splash.getChildCount() > 0, 5000)); // the splash ad
        // peekNextStartedActivity leaves the intent queued so that followNext can still open it.
        assertTrue(app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60000));
        Activity main = app.followNext();
        assertTrue(main instanceof MainActivity);
        ViewGroup banner = main.findViewById(R.id.ad_layout);
        // For a logged-out user, the home screen shows a dialog as well as the banner.
        assertTrue(app.waitFor(() -> AppDriver.shownDialog() != null && banner.getChildCount() > 0, 60000));
        assertEquals(9, ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.ib_mine, R.id.ib_setting, R.id.ivActivityVip}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.ivDuyin, R.id.ivVideo, R.id.ivSetting}) { // the older home's buttons
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        assertNull(started()); // the server's version is not newer: no update dialog

        // A second start finds the acceptance stored, shows no dialog, finishes and starts
        // LauncherActivity directly.
        Activity again = app.open(AppDriver.launcherIntent());
        assertTrue(app.waitFor(() -> again.isFinishing(), 5000));
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void decliningFinishes() throws Exception {
        Activity start = app.open(AppDriver.launcherIntent());
        assertTrue(app.waitFor(() -> AppDriver.shownDialog() != null, 5000));
        // Declining finishes the start screen at once and starts nothing; no server is needed.
        AppDriver.shownDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(started());
    }

    @Test
    public void launcherRetriesOnlyOnNetworkErrorsAndAlwaysMovesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // RxHttp is rebuilt with a counting interceptor ahead of the app's two interceptors; only
        // queryAdIdByPackage calls are counted.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("queryAdIdByPackage")) requests.incrementAndGet();
            return chain.proceed(chain.request());
        }).addInterceptor(new FormEncryptInterceptor()).addInterceptor(new ResponseValidationInterceptor()).build());

        // With nothing listening, each request fails on the network and is sent three times in
        // all, yet MainActivity still follows.
        assertEquals(MainActivity.class.getName(), launch()); // server down
        assertEquals(3, requests.get());

        JSONObject data = StandInServer.loadData();
        // Without this package's config the server rejects the query, and a rejection is sent only
        // once.
        data.getJSONObject("configs").remove("com.melrivel.pinyin.xiaomi");
        server = new StandInServer(data, port);
        requests.set(0);
        assertEquals(MainActivity.class.getName(), launch()); // rejected
        assertEquals(1, requests.get());
    }

    @Test
    public void launcherSkipsTheSplashWhenTheSdkFailsNoCodeIdIsSetOrTheServerHidesIt() throws Exception {
        JSONObject data = StandInServer.loadData();
        // An empty splashCodeId skips the splash, sets adClosed and leaves the container empty.
        adConfig(data).put("splashCodeId", "");
        server = new StandInServer(data, port);
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(AdConfig.adClosed);
        assertEquals(0, ((ViewGroup) app.current().findViewById(R.id.splash_container)).getChildCount());

        AdConfig.adClosed = false;
        adConfig(data).put("splashCodeId", "887422506");
        // A start failure of TTAdSdk also ends in adClosed.
        TTAdSdk.startFailure = "no network";
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(AdConfig.adClosed);

        AdConfig.adClosed = false;
        TTAdSdk.startFailure = null;
        // isShowSplashAd 0 skips the splash without setting adClosed, which tells this case apart
        // from the two above.
        adConfig(data).put("isShowSplashAd", 0);
        assertEquals(MainActivity.class.getName(), launch());
        assertFalse(AdConfig.adClosed);
        assertEquals(0, ((ViewGroup) app.current().findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void vipOfferOnlyForNonVipAndNotOnResume() throws Exception {
        server = StandInServer.start(port);
        // The offer shows when the home screen is first created; pausing and resuming the same
        // activity must not show it again within 10 simulated seconds.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app.waitFor(() -> AppDriver.shownDialog() != null, 60000));
        AppDriver.shownDialog().dismiss();
        home.pause().resume();
        assertFalse(app.waitFor(() -> AppDriver.shownDialog() != null, 10000));

        // A stored VIP sees no offer on a newly created home screen.
        User vip = new User();
        vip.setIsVip(1);
        vip.setVipType("0");
        UserManager.getInstance().saveUser(vip);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(app.waitFor(() -> AppDriver.shownDialog() != null, 10000));
    }

    @Test
    public void updateIsOfferedWhenTheServerHasANewerVersion() throws Exception {
        JSONObject data = StandInServer.loadData();
        // A versionCode of 318, treated here as newer than the app's own, makes the home screen
        // start UpdateAppActivity.
        data.getJSONObject("latestVersion").put("versionCode", 318);
        server = new StandInServer(data, port);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(app.waitFor(() -> (next[0] = started()) != null, 60000));
        assertEquals(UpdateAppActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("版本更新", next[0].getStringExtra(UpdateAppActivity.EXTRA_TITLE));
        View dialog = app.open(next[0]).getWindow().getDecorView();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // Each visible text is looked up again as views, so every text shown must belong to one of
        // the four counted views; the luminance bound of 0.3 is the darkness check.
        for (String text : AppDriver.texts(dialog)) dialog.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(4, shown.size()); // title, text and two buttons, each dark on the white dialog
        shown.forEach(v -> assertTrue(android.graphics.Color.luminance(((android.widget.TextView) v).getCurrentTextColor()) < 0.3f));
    }
}
