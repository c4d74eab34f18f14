/*
 * Drives the account, password-change, delete-account and settings pages under Robolectric against
 * a StandInServer listening on the app's own server port, then checks what each page shows, toasts
 * or starts, and what is left on the server. Each test starts logged out with a fresh server, and
 * tearDown stops the server and logs out again, so no session carries from one test to the next.
 * The helper login posts the hashed password straight through RxHttp and saves the user as the
 * login pages do. open and AppDriver build the pages, shown gathers the page and dialog texts into
 * one searchable string, and tap and started drive the settings list.
 */
package com.melrivel.pinyin.loginAndVip.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.*;
import com.melrivel.pinyin.activity.*;
import com.melrivel.pinyin.ad.AdSdkManager;
import com.melrivel.pinyin.api.*;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.server.StandInServer;
import com.moor.imkf.IMChatManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import rxhttp.wrapper.param.RxHttp;

/** Issues 9 (account, J14-J16) and 11 (settings, J17-J21), with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSettingsTest {
    /**
     * Replaced by a new server in every setUp; a test may stop it early, as the server-down policy
     * test does.
     */
    StandInServer server;
    final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Clears any user an earlier test left saved, since UserManager is a singleton that
        // outlives a test.
        UserManager.getInstance().logout();
        // Uses the port of AppConfig.getServerUrl(), so the app's unchanged requests reach this
        // server; HttpUrl.get throws if that URL is malformed.
        server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.getInstance().logout();
    }

    /** Logs in as the login pages do: md5 of the password, kept with the user. */
    static int login(String name, String password) {
        // The server is sent the md5 hex of the password, never the password itself, and the same
        // hash is stored on the saved user; failedDeleteKeepsTheUserSignedIn overwrites that
        // stored value to make the server refuse.
        String md5 = HashUtils.INSTANCE.md5Hex(password);
        // blockingFirst holds the test thread until the reply arrives, so the user is saved before
        // login returns.
        ApiModel reply = RxHttp.postForm("api/doLoginOnNew").add("username", name).add("pwd", md5).asClass(ApiModel.class).blockingFirst();
        // Only a 200 reply saves anything; any other code, such as the 0 the old password gets
        // after a change, is just returned, and the previously saved user stays.
        if (reply.getCode() == 200) {
            reply.getObj().setPassword(md5);
            UserManager.getInstance().saveUser(reply.getObj());
        }
        return reply.getCode();
    }

    Activity open(Class<? extends Activity> type, int extra) throws Exception {
        // Every page gets a "type" extra; PrivacyActivity uses 0, 1 or 2 to choose its page, and
        // the other pages are given 0.
        return app.open(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", extra));
    }

    static String shown(Activity page) {
        // With no dialog showing, a new empty View takes the dialog's place, so the result then
        // holds only the page's own texts.
        View tip = AppDriver.shownDialog() == null ? new View(page) : AppDriver.shownDialog().getWindow().getDecorView();
        return AppDriver.texts(page.getWindow().getDecorView()) + "" + AppDriver.texts(tip);
    }

    // Issue 9

    @Test
    public void accountPageShowsNameAndVipStateAndLogsOut() throws Exception {
        login("13800000002", "123456");
        assertTrue(shown(open(UserActivity.class, 0)).contains("13800000002, 普通用户"));
        // This only changes the server's record; the saved user still says 普通用户 until the second
        // login fetches it again.
        AppDriver.buyVip(server, "10002", "3");   // a yearly VIP
        login("13800000002", "123456");
        Activity page = open(UserActivity.class, 0);
        // The expected day count is read back from the saved user, not fixed, so it holds whatever
        // the server computed.
        assertTrue(shown(page).contains("13800000002, 年度会员, 会员剩余天数：, " + UserManager.getInstance().getUser().getVipDay()));
        // A local change only, with no server call; the next page built reads it and must show
        // permanent VIP with 长期.
        UserManager.getInstance().getUser().setVipType("0");
        assertTrue(shown(open(UserActivity.class, 0)).contains("永久会员, 会员剩余天数：, 长期"));
        // Clicks log out on the yearly-VIP page opened earlier, not on the last one opened.
        page.findViewById(R.id.loginOut).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing() && !UserManager.getInstance().isLogin());
    }

    Activity change(String old, String new1, String new2) throws Exception {
        // Logs in afresh on every call, so the second refused change in a test still starts from a
        // known user and password.
        login("13800000001", "123456");
        Activity page = open(ChangePasswordActivity.class, 0);
        ((TextView) page.findViewById(R.id.login_password)).setText(old);
        ((TextView) page.findViewById(R.id.login_password1)).setText(new1);
        ((TextView) page.findViewById(R.id.login_password2)).setText(new2);
        page.findViewById(R.id.change).performClick();
        return page;
    }

    @Test
    public void tooShortOrMismatchedPasswordsAreRefused() throws Exception {
        // Five characters is one short of the six-character minimum.
        assertTrue(shown(change("123456", "12345", "12345")).contains("新密码的长度不能少于6个字符"));
        assertTrue(shown(change("123456", "654321", "654320")).contains("密码不一致"));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // The page only finishes once the server accepts the change; waitFor polls isFinishing for
        // up to 5000 ms.
        assertTrue(app.waitFor(change("123456", "654321", "654321")::isFinishing, 5000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The old password now gets code 0, so the failed login replaces nothing, and 200 follows
        // for the new one.
        assertEquals(0, login("13800000001", "123456"));
        assertEquals(200, login("13800000001", "654321"));
    }

    /** Taps the delete dialog's second action, 注销 (the message names it first). */
    Activity delete() throws Exception {
        Activity page = open(UserActivity.class, 0);
        page.findViewById(R.id.delAccount).performClick();
        ArrayList<View> found = new ArrayList<>();
        AppDriver.shownDialog().getWindow().getDecorView().findViewsWithText(found, "注销", View.FIND_VIEWS_WITH_TEXT);
        // found.get throws if the dialog shows no 注销 text at all, which fails the test at this
        // point.
        found.get(found.size() - 1).performClick();
        // The result of waitFor is ignored: it returns after the page finishes, after the failure
        // tip shows, or after 5 s, and each caller asserts which of these happened.
        app.waitFor(() -> page.isFinishing() || shown(page).contains("注销失败"), 5000);
        return page;
    }

    @Test
    public void deletedAccountIsGone() throws Exception {
        login("13800000001", "123456");
        assertTrue(delete().isFinishing());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // server.account gives null once the server has removed the record.
        assertTrue(!UserManager.getInstance().isLogin() && server.account("13800000001") == null);
    }

    @Test
    public void failedDeleteKeepsTheUserSignedIn() throws Exception {
        login("13800000001", "123456");
        // Makes the stored password wrong, so the server refuses the deletion; the page must then
        // stay open, show the retry tip and keep the account.
        UserManager.getInstance().getUser().setPassword("stale");
        Activity page = delete();
        assertTrue(shown(page).contains("注销失败，请重试") && !page.isFinishing() && server.account("13800000001") != null);
    }

    // Issue 11

    static void tap(Activity settings, int label) {
        RecyclerView rows = settings.findViewById(R.id.recycler_mine);
        // Walks only the rows currently attached to the RecyclerView, so a row scrolled off screen
        // is never found, and clicks every row whose texts contain the label, not just the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(settings.getString(label))) rows.getChildAt(i).performClick();
        }
    }

    static String started() {
        // getNextStartedActivity takes the oldest intent not yet read, or null, which makes this
        // throw; the short class name is relative to the package, hence the leading dot.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void rowsAreLabelledAndReportTips() throws Exception {
        Activity settings = open(SettingActivity.class, 0);
        assertTrue(shown(settings).contains("我的账号, 关于我们, 反馈与建议, 用户协议, 隐私政策, 举报, 关闭个性化推荐"));
        tap(settings, R.string.login_jb);
        assertTrue(shown(settings).contains("举报成功"));
        tap(settings, R.string.login_my_account);
        // With no user logged in, the account row opens the login index page.
        assertEquals(".loginAndVip.ui.LoginIndexActivity", started());
    }

    @Test
    public void aboutShowsVersionAndTheServersServiceQq() throws Exception {
        AppConfig.fetchServiceQq();
        // fetchServiceQq answers asynchronously, so the test waits up to 5 s for serviceQq to fill
        // before building the about page.
        app.waitFor(() -> !AppConfig.serviceQq.isEmpty(), 5000);
        assertTrue(shown(open(AboutUsActivity.class, 0)).contains("V3.1.7, 客服QQ: 800012345"));
    }

    String page(int type) throws Exception {
        Activity page = open(PrivacyActivity.class, type);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        app.waitFor(() -> web.getLastLoadedUrl() != null, 5000);
        // Robolectric's WebView loads nothing and fires no client callbacks, so onPageFinished is
        // called by hand to run the page's JavaScript step; its last script is part of the
        // returned string.
        web.getWebViewClient().onPageFinished(page.findViewById(R.id.webView), null);
        return ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTitleView().getText() + " "
                + web.getLastLoadedUrl() + " " + web.getLastEvaluatedJavascript();
    }

    @Test
    public void policyFromTheServerAndAgreementAndPurchaseNotesFromFilledAssets() throws Exception {
        // The server-hosted policy evaluates no JavaScript, so the third part of the result is
        // null.
        assertEquals("隐私政策 " + AppConfig.getServerUrl() + "m/privacy.html null", page(0));
        assertTrue(page(1).startsWith("用户协议 file:///android_asset/user_agreement.html setQQ("));
        assertTrue(page(2).startsWith("购买须知 file:///android_asset/vip.html setQQ("));
    }

    /** No earlier reply in HttpConfig's cache, which answers failed requests. */
    @Test
    public void policyFromTheAssetWhenTheServerIsDown() throws Exception {
        // Stopping the server before the page opens makes the privacy page fall back to the
        // bundled asset, with its setQQ call.
        server.stop();
        assertTrue(page(0).startsWith("隐私政策 file:///android_asset/privacy_policy.html setQQ("));
    }

    @Test
    public void feedbackNeedsLoginThenOpensTheChatAndShowsUnread() throws Exception {
        Activity settings = open(SettingActivity.class, 0);
        tap(settings, R.string.login_fk_and_jy);
        // Feedback while logged out goes to the login page instead of the chat.
        assertEquals(".loginAndVip.ui.LoginIndexActivity", started());
        login("13800000001", "123456");
        tap(settings, R.string.login_fk_and_jy);
        // followNext builds the chat page that was just started; it shows the visitor's username
        // and user id.
        assertTrue(shown(app.followNext()).contains("访客：13800000001（ID 10001）"));
        IMChatManager.getInstance().setUnreadCount(3);
        // The settings page picks up the unread count on its own, and the row label must show 3
        // within 4 s.
        assertTrue(app.waitFor(() -> shown(settings).contains("反馈与建议, 3"), 4000));
    }

    @Test
    public void closedSettingsPageStopsPollingTheUnreadCount() throws Exception {
        login("13800000001", "123456");
        // Built through its controller so the test can drive pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class).setup();
        tap(page.get(), R.string.login_fk_and_jy);
        page.pause().stop().destroy();
        int[] changes = {0};
        ((RecyclerView) page.get().findViewById(R.id.recycler_mine)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        IMChatManager.getInstance().setUnreadCount(4);
        // A condition that never holds makes waitFor just let 4 s pass, leaving room for any
        // polling still running to fire.
        app.waitFor(() -> false, 4000);
        assertEquals(0, changes[0]);
    }

    @Test
    public void adsRowFlipsTheSettingAndStaysFlipped() throws Exception {
        tap(open(SettingActivity.class, 0), R.string.login_advertisement);
        assertFalse(AdSdkManager.isAdNoticeOpen());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // A newly built settings page shows the opposite label, so the switch outlives the page
        // that flipped it.
        assertTrue(shown(open(SettingActivity.class, 0)).contains("举报, 开启个性化推荐"));
    }

    /** The app on a channel without the personalised-ads rules. */
    public static class HuaweiApp extends App {
        /**
         * Built on the first getResources call and then reused for every later call.
         */
        Resources resources;

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            return resources != null ? resources : (resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    // Only R.string.channel is changed to "huawei"; getString goes through
                    // getText, so string lookups see it too, and every other id reads as usual.
                    return id == R.string.channel ? "huawei" : super.getText(id);
                }
            });
        }
    }

    @Test
    @Config(application = HuaweiApp.class)
    public void adsRowOnlyOnRestrictedChannels() throws Exception {
        assertTrue(shown(open(SettingActivity.class, 0)).contains("<list of 6>"));
    }
}
