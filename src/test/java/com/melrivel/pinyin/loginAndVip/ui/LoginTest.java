/*
 * Runs each login method on the login page, namely one-click mobile, WeChat, Huawei ID, SMS code
 * and password, through the app's activities against StandInServer. It also checks the VIP gate on
 * a premium item of the initials grid. Each test starts logged out with a fresh server. Afterwards
 * the static QuickLogin number and signed-in Huawei account that tests set are cleared, and every
 * screen AppDriver opened is unregistered from EventBus. page opens the login index page,
 * optionally follows one of its buttons and ticks the policy box, and loggedIn waits for the page
 * to finish and returns the saved username.
 */
package com.melrivel.pinyin.loginAndVip.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activity.PinyinActivity;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.server.StandInServer;
import com.netease.nis.quicklogin.QuickLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/**
 * The five ways to log in, from the login page through the app's code to the server stand-in; the VIP
 * gate on a premium item (initials grid): login, VIP page, or the item itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Records every screen it opens in app.screens, which stop walks to unregister EventBus
     * subscribers.
     */
    private final AppDriver app = new AppDriver();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
        UserManager.getInstance().logout();
        // A static field, so it is reset here so that nothing a previous test left in it carries
        // over.
        AdActivity.currentActivityName = null;
    }

    @After
    public void stop() {
        server.stop();
        // Both values are static, so they are cleared so that a later test cannot log in by a
        // route it did not set up.
        QuickLogin.setPhoneNumber(null);
        AccountAuthManager.setSignedInAccount(null);
        for (Activity screen : app.screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);   // screens outlive the test
            }
        }
    }

    /** Opens the login page, or the page its button leads to; ticks the policy box unless told not to. */
    private Activity page(int button, boolean agree) throws Exception {
        Activity page = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginIndexActivity.class));
        if (button != 0) {
            // The button starts a new page, and page then refers to that sub-page, so the policy
            // box ticked next is the sub-page's own.
            tap(page, button);
            page = app.followNext();
        }
        if (agree) {
            tap(page, R.id.login_policy);
        }
        return page;
    }

    private static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    private static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static boolean tipShown(String tip) {
        // Only the latest dialog is checked, so an older dialog still showing behind it is never
        // seen; no dialog, or a dismissed one, gives false.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(tip);
    }

    private String loggedIn(Activity page) throws Exception {
        // Allows up to 10 s for the server round trip; a page that never finishes fails here,
        // before the toast is read.
        assertTrue(app.waitFor(page::isFinishing, 10000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        return UserManager.getInstance().getUser().getUsername();
    }

    @Test
    public void everyWayNeedsThePolicyTicked() throws Exception {
        // With a phone number and a Huawei account both available, only the unticked policy box
        // can stop these routes.
        QuickLogin.setPhoneNumber("13911112222");
        AccountAuthManager.setSignedInAccount(new AuthAccount("小华", "hw-openid-9"));
        Activity page = page(0, false);
        // A condition that never holds makes waitFor just let 300 ms pass before the first tap.
        app.waitFor(() -> false, 300);
        // On the index page login_mobile is the one-click button; on the SMS page the same id is
        // the phone-number field typed into below.
        for (int way : new int[]{R.id.login_mobile, R.id.login_wechat, R.id.login_huawei}) {
            tap(page, way);
            assertTrue(tipShown("请阅读并同意隐私政策和用户协议"));
        }
        page = page(R.id.login_code, false);
        type(page, R.id.login_mobile, "13911112222");
        tap(page, R.id.login_code_get);
        assertTrue(tipShown("请阅读并同意隐私政策和用户协议"));
        // Gives any delayed login a full second to happen before asserting that none did.
        app.waitFor(() -> false, 1000);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void oneClickWithThisPhonesNumberAndAgainWithoutRegistering() throws Exception {
        QuickLogin.setPhoneNumber("13911112222");
        // The second round logs in again with the number the first round registered.
        for (int time = 0; time < 2; time++) {
            UserManager.getInstance().logout();
            Activity page = page(0, true);
            app.waitFor(() -> false, 300);
            tap(page, R.id.login_mobile);
            assertEquals("13911112222", loggedIn(page));
        }
        // The saved user's id must match the server's record for that number.
        assertEquals(server.account("13911112222").getString("id"), UserManager.getInstance().getUserId());
    }

    @Test
    public void smsCodeWrongOrEmptyRefused() throws Exception {
        Activity page = page(R.id.login_code, true);
        type(page, R.id.login_mobile, "13933334444");
        tap(page, R.id.login_code_get);
        assertTrue(app.waitFor(() -> tipShown("验证码已发送"), 10000));
        // The get-code button stays disabled once a code is sent.
        assertFalse(page.findViewById(R.id.login_code_get).isEnabled());
        tap(page, R.id.login);
        assertTrue(tipShown("请输入短信验证码"));
        String sent = server.smsCode("13933334444");
        // Appending a digit guarantees a code that differs from the one the server issued.
        type(page, R.id.login_code, sent + "9");
        tap(page, R.id.login);
        assertTrue(tipShown("验证码错误"));
        type(page, R.id.login_code, sent);
        tap(page, R.id.login);
        assertEquals("13933334444", loggedIn(page));
    }

    @Test
    public void wechatAuthCodeThroughWXEntryActivity() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name makes the app treat WeChat as present, so it
        // sends its request there.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity page = page(0, true);
        tap(page, R.id.login_wechat);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // WeChat answers the app's WXEntryActivity with the user's auth code, as its SDK sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server hands out an auth code bound to this openid and nickname, which the app's
        // later exchange with the server resolves.
        resp.code = server.wechatAuthorize("wx-openid-7", "小微");
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = page.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Sends the bundle to the app's package the way the WeChat SDK answers, which starts the
        // app's WXEntryActivity; followNext below builds it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        app.followNext();
        // For WeChat the saved username is the openid.
        assertEquals("wx-openid-7", loggedIn(page));
        assertEquals("小微", UserManager.getInstance().getUser().getNickName());
    }

    @Test
    public void huaweiIdSignedInOnThisPhone() throws Exception {
        AccountAuthManager.setSignedInAccount(new AuthAccount("小华", "hw-openid-9"));
        Activity page = page(0, true);
        tap(page, R.id.login_huawei);
        // For a Huawei ID the saved username is the account's openid.
        assertEquals("hw-openid-9", loggedIn(page));
    }

    @Test
    public void passwordWrongRefused() throws Exception {
        Activity page = page(R.id.login_psw, true);
        type(page, R.id.login_account, "13800000001");
        type(page, R.id.login_password, "654321");
        tap(page, R.id.login);
        // After the refusal the same page is reused with the right password typed into the same
        // field.
        assertTrue(app.waitFor(() -> tipShown("账号或密码错误"), 10000));
        type(page, R.id.login_password, "123456");
        tap(page, R.id.login);
        assertEquals("13800000001", loggedIn(page));
    }

    /** Taps an item of the initials grid, lets the server's VIP check answer; the item shown. */
    private String tapItem(Activity grid, int position) throws Exception {
        ((RecyclerView) grid.findViewById(R.id.rvPinyin)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // A condition that never holds makes waitFor just let 1 s pass for the server's VIP check
        // to answer.
        app.waitFor(() -> false, 1000);
        return ((TextView) grid.findViewById(R.id.tvText)).getText().toString();
    }

    private Activity initials() throws Exception {
        // paramsTitle 1 opens the initials grid that the gate tests tap.
        return app.open(new Intent(RuntimeEnvironment.getApplication(), PinyinActivity.class).putExtra("paramsTitle", 1));
    }

    /**
     * A user with only an id and a VIP flag, saved locally without any server login, lets each
     * test set what the gate sees.
     */
    private static User user(String id, int isVip) {
        User user = new User();
        user.setId(id);
        user.setIsVip(isVip);
        return user;
    }

    @Test
    public void gateLoggedOutGoesToLoginAndAVipLoginThereOpensTheItem() throws Exception {
        AppDriver.buyVip(server, "10002", "3");
        Activity grid = initials();
        // Logged out, the tap leaves the text at "b" and the gate starts the login page instead.
        assertEquals("b", tapItem(grid, 2));
        assertTrue(app.followNext() instanceof LoginIndexActivity);
        tap(app.current(), R.id.login_psw);
        Activity page = app.followNext();
        tap(page, R.id.login_policy);
        type(page, R.id.login_account, "13800000002");
        type(page, R.id.login_password, "123456");
        tap(page, R.id.login);
        // After the VIP login the grid shows "m" without another tap, so the gated item opens once
        // login succeeds.
        assertTrue(app.waitFor(() -> "m".contentEquals(((TextView) grid.findViewById(R.id.tvText)).getText()), 10000));
    }

    @Test
    public void gateNonVipGoesToVipPageVipOpensTheItemFlagMismatchLogsOut() throws Exception {
        Activity grid = initials();
        UserManager.getInstance().saveUser(user("10001", 0));
        assertEquals("b", tapItem(grid, 3));
        // A locally non-VIP user is sent to the VIP page.
        assertTrue(app.followNext() instanceof VipCelebrateActivity);
        AppDriver.buyVip(server, "10002", "3");
        UserManager.getInstance().saveUser(user("10002", 1));
        // The local flag now agrees with the server, so the item opens and the user stays logged
        // in.
        assertEquals("d", tapItem(grid, 4));
        assertTrue(UserManager.getInstance().isLogin());
        UserManager.getInstance().saveUser(user("10001", 1));   // the server says 10001 is no VIP
        tapItem(grid, 5);
        // A local VIP flag that the server contradicts logs the user out.
        assertFalse(UserManager.getInstance().isLogin());
    }
}
