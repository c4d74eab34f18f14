/*
 * Tests buying VIP and the VIP-expired prompt under Robolectric against a StandInServer started
 * fresh for each test, with the user logged out. login() logs in over RxHttp and saves the user
 * with the fixed password. open() and shows() wait until a screen's texts contain a string. pay()
 * ticks the purchase-notice box and taps a pay button. payOnH5Page() takes the order page the pay
 * screen starts for a result, fetches its HTML and follows the pay link through the WebViewClient.
 * It then returns to the page, taps a dialog button and hands the result back. The server's
 * lastOrder and markPaid check or set order state, and EventBus registrations of opened screens
 * are dropped after each test.
 */
package com.melrivel.pinyin.loginAndVip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.melrivel.pinyin.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.webkit.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activity.MainActivity;
import com.melrivel.pinyin.ad.AdManager;
import com.melrivel.pinyin.adapter.VipAdapter;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.dialog.VipExpireDialog;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.ui.*;
import com.melrivel.pinyin.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.regex.*;

import okhttp3.*;
import rxhttp.wrapper.param.RxHttp;

/** J12 buying VIP (routes, the three pages, each pay route) and J25 the VIP-expired prompt. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    private final int port = HttpUrl.get(AppConfig.getServerUrl()).port();
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(port);
        UserManager.getInstance().logout();
    }

    @After
    public void stop() {
        server.stop();
        app.screens.forEach(EventBus.getDefault()::unregister);
    }

    /**
     * The password string sent at login and also saved on the user; one test checks the VIP
     * refresh keeps it.
     */
    private static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5";

    /** Logs in as the login pages do, the password kept with the user. */
    private void login(String username) {
        User user = RxHttp.postForm("api/doLoginOnNew").add("username", username)
                .add("pwd", PASSWORD).asClass(ApiModel.class).blockingFirst().getObj();
        // Set on the user before saving, so the stored user carries the password that the later
        // refresh must keep.
        user.setPassword(PASSWORD);
        UserManager.getInstance().saveUser(user);
    }

    private Activity open(Class<?> page, String text) throws Exception {
        return shows(app.open(new Intent(ctx, page)), text);
    }

    private Activity shows(Activity page, String text) throws InterruptedException {
        // Fails the test if the text has not appeared within 5 s.
        assertTrue(app.waitFor(() -> texts(page.getWindow().getDecorView()).contains(text), 5000));
        return page;
    }

    private boolean tipShows(String tip) throws InterruptedException {
        return app.waitFor(() -> shownDialog() != null
                && texts(shownDialog().getWindow().getDecorView()).contains(tip), 5000);
    }

    private void pay(Activity page, int button) {
        ((CheckBox) page.findViewById(R.id.qtv_buy_know_check)).setChecked(true);
        page.findViewById(button).performClick();
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen; it returns null when none is left.
        Intent intent = shadowOf(ctx).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The order's H5 page hands its pay link out; back on it, a pay-done button. */
    private void payOnH5Page(Activity page, String scheme, int button) throws Exception {
        Intent h5;
        // Skips intents started for a result that carry no OrderUrl, until the order page's intent
        // comes. Each wait lasts up to 5 s.
        do {
            assertTrue(app.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null, 5000));
            h5 = shadowOf(page).getNextStartedActivityForResult().intent;
        } while (!h5.hasExtra("OrderUrl"));
        // The order page is built by hand from that intent, because an activity started for a
        // result is only recorded, not launched.
        ActivityController<PayH5Activity> h5Page = Robolectric.buildActivity(PayH5Activity.class, h5).setup();
        WebView web = h5Page.get().findViewById(R.id.webView);
        assertEquals(h5.getStringExtra("OrderUrl"), shadowOf(web).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"(" + scheme + "[^\"]+)").matcher(new OkHttpClient()
                .newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute().body().string());
        assertTrue(link.find());
        // Cleared so the next started activity read below is the one the pay link starts.
        shadowOf(ctx).clearNextStartedActivities();
        // A proxy request whose methods all return the link's Uri, which is what getUrl must give.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (o, m, a) -> Uri.parse(link.group(1))));
        // Following the link must start an activity whose data is that link.
        assertEquals(link.group(1), shadowOf(ctx).getNextStartedActivity().getDataString());
        // A pause, then a resume a few milliseconds later, brings the page back in the foreground;
        // the dialog whose button is tapped next is shown after this.
        h5Page.pause();
        Thread.sleep(5);
        h5Page.resume();
        shownDialog().findViewById(button).performClick();
        // The order page's result code goes back to the pay screen as its activity result.
        shadowOf(page).receiveResult(h5, shadowOf(h5Page.get()).getResultCode(), null);
    }

    @Test
    public void routesByLoginAndVipStateAndAnExistingVipIsStopped() throws Exception {
        Activity home = app.open(new Intent(ctx, MainActivity.class));
        VipActivity.openVipPage(home, true);
        // Logged out, the VIP route goes to LoginIndexActivity with isBuy set.
        Intent login = shadowOf(ctx).getNextStartedActivity();
        assertEquals(LoginIndexActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isBuy", false));
        login("13800000001");
        home.findViewById(R.id.ivActivityVip).performClick();
        // A logged-in non-VIP tapping the home VIP button reaches VipCelebrateActivity.
        assertEquals(VipCelebrateActivity.class.getName(), next());
        AppDriver.buyVip(server, "10002", "0");
        // The paid order from AppDriver.buyVip is kept, to show later that no new order was made.
        JSONObject paid = server.lastOrder;
        login("13800000002");
        VipActivity.openVipPage(home, true);
        assertEquals(VipActivity.class.getName(), next());
        pay(open(VipActivity.class, "128元开通永久会员"), R.id.qtv_open);
        assertTrue(tipShows("您已经是会员了"));
        // The same order object means the refused purchase never reached the server.
        assertSame(paid, server.lastOrder);
    }

    @Test
    public void celebratePageAlipayUnpaidStaysNonVip() throws Exception {
        login("13800000001");
        Activity page = open(VipCelebrateActivity.class, "128元开通永久会员");
        assertTrue(texts(page.getWindow().getDecorView()).contains("<list of 4>"));
        page.findViewById(R.id.tv_pay_way_ali).performClick();
        page.findViewById(R.id.qtv_open).performClick();
        // The buy-notice dialog's button ticks the notice box, so the purchase goes on without a
        // second tap.
        shownDialog().findViewById(R.id.tv_dialog_buy_know).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.qtv_buy_know_check)).isChecked());
        assertTrue(tipShows("未完成支付"));
        assertEquals("0", server.lastOrder.getString("productKey"));
        // The order for product key 0 stays unpaid and the user stays non-VIP.
        assertFalse(server.lastOrder.getBoolean("paid") || UserManager.getInstance().isVip());
        AdManager.getInstance().showVipOrLogin(page);
        // For a non-VIP user the gate sends them to VipCelebrateActivity.
        assertEquals(VipCelebrateActivity.class.getName(), next());
    }

    @Test
    public void celebratePageCountdownStopsWhenThePageCloses() throws Exception {
        ActivityController<VipCelebrateActivity> page = Robolectric.buildActivity(VipCelebrateActivity.class).setup();
        TextView title = page.get().findViewById(R.id.tv_title);
        // After one second the title has started the countdown.
        app.waitFor(() -> false, 1000);
        String shown = title.getText().toString();
        assertTrue(shown.startsWith("周年庆倒计时："));
        page.pause().stop().destroy();
        app.waitFor(() -> false, 2000);
        // Two seconds after the page is destroyed, the title is unchanged, so the countdown
        // stopped with the page.
        assertEquals(shown, title.getText().toString());
    }

    @Test
    public void vipPageWechatH5PaidByTheTestMakesVipAndTheGatePasses() throws Exception {
        login("13800000001");
        Activity page = open(VipActivity.class, "128元开通永久会员");
        pay(page, R.id.qtv_open);
        assertTrue(app.waitFor(() -> server.lastOrder != null, 5000));
        // The order is marked paid on the server before the H5 round, so the check after it finds
        // it paid.
        server.markPaid(server.lastOrder.getString("orderNo"));
        payOnH5Page(page, "weixin://", R.id.tv_submit);
        assertTrue(app.waitFor(() -> UserManager.getInstance().isVip(), 5000));
        assertEquals("0", UserManager.getInstance().getUser().getVipType());
        assertEquals("the refresh keeps the password (delete account sends it)", PASSWORD, UserManager.getInstance().getUser().getPassword());
        // A successful purchase finishes the VIP page.
        assertTrue(page.isFinishing());
        shadowOf(ctx).clearNextStartedActivities();
        AdManager.getInstance().showVipOrLogin(page);
        // A VIP passes the gate, so nothing is started.
        assertNull(next());
    }

    @Test
    public void privilegePageWechatNeedsTheAppAlipayH5UnpaidStaysNonVip() throws Exception {
        server.stop();
        JSONObject data = StandInServer.loadData();
        data.getJSONObject("pay").put("wechatPayEnabled", 1).put("aliPayEnabled", 0);
        // The server is restarted with data whose pay settings have wechatPayEnabled set to 1 and
        // aliPayEnabled set to 0.
        server = new StandInServer(data, port);
        login("13800000001");
        open(VipActivity.class, "128元开通永久会员").findViewById(R.id.qtv_look_privilege).performClick();
        Activity page = shows(app.followNext(), "原价¥198");
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("永久会员", "128", "<list of 2>")));
        assertEquals("半年会员", ((VipAdapter) ((RecyclerView) page.findViewById(R.id.recycler_vip)).getAdapter()).getItem(1).getName());
        // The original price is shown struck through.
        assertTrue((((TextView) page.findViewById(R.id.tv_price_original)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        pay(page, R.id.qib_open);
        assertTrue(tipShows("请先安装微信，再发起支付"));
        // With WeChat not installed, no order is created.
        assertNull(server.lastOrder);
        page.findViewById(R.id.tv_pay_way_ali).performClick();
        page.findViewById(R.id.qib_open).performClick();
        // The Alipay route goes through the H5 page and leaves with the later button, without
        // paying.
        payOnH5Page(page, "alipays:", R.id.tv_buy_later);
        assertTrue(tipShows("未完成支付"));
        assertEquals("alipay", server.lastOrder.getString("payType"));
        assertFalse(UserManager.getInstance().isVip());
    }

    @Test
    public void countdownResumesTheSavedStartAndRestartsAtZero() throws Exception {
        login("13800000001");
        long now = System.currentTimeMillis(), day = 86_400_000L;
        ctx.getSharedPreferences("VipCelebrate", 0).edit().putLong("activity_time", now - 2 * day).commit();
        Activity page = open(VipCelebrateActivity.class, "128元开通永久会员");
        String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
        // A start saved 2 days ago leaves 7 − 2 = 5 days, shown a few seconds short as 4天23:59:5x.
        assertTrue(title, title.startsWith("周年庆倒计时：4天23:59:5"));
        // A start saved 7 days minus 1.5 s ago leaves only 1.5 s. Once it runs out, the countdown
        // shows a full 7 days again.
        ctx.getSharedPreferences("VipCelebrate", 0).edit().putLong("activity_time", now - 7 * day + 1500).commit();
        open(VipCelebrateActivity.class, "周年庆倒计时：6天23:59:59");
        // The restart saves a new start time no earlier than this test's now.
        assertTrue(ctx.getSharedPreferences("VipCelebrate", 0).getLong("activity_time", 0) >= now);
    }

    @Test
    public void expiredVipGetsAPromptOnlyItsButtonClosesAsItLeadsOn() throws Exception {
        login("13800000001");
        User user = UserManager.getInstance().getUser();
        user.setIsVip(1);
        // A past deadline with isVip 1 marks the user as an expired VIP.
        user.setVipDeadline("2020-01-01 00:00:00");
        UserManager.getInstance().saveUser(user);
        // Launch state false lets MainActivity show the prompt when it opens.
        UserManager.getInstance().setLaunchState(false);
        Activity home = app.open(new Intent(ctx, MainActivity.class));
        app.waitFor(() -> false, 500);
        // Picks the expiry dialog shown on this home screen, which is the base context wrapped by
        // the dialog's context.
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VipExpireDialog
                && ((ContextWrapper) d.getContext()).getBaseContext() == home).findFirst().get();
        prompt.onBackPressed();
        // Back does not close the prompt.
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tvPositive).performClick();
        assertEquals(VipCelebrateActivity.class.getName(), next());
        // Its positive button leads to VipCelebrateActivity and closes the prompt.
        assertFalse(prompt.isShowing());
    }
}
