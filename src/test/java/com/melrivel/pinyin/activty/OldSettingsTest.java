/*
 * Covers the older SettingActivity and its account pages under Robolectric. The first test runs
 * logged out through the personalised-recommendation switch, the about page, the two web pages and
 * feedback. The second starts a StandInServer, registers, logs out and logs back in from settings.
 * click() reads any dialog shown right after a tap, before its 300 ms wait, which is how
 * validation tips and the feedback result are checked.
 */
package com.melrivel.pinyin.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdSdkManager;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.ui.LoginActivity;
import com.melrivel.pinyin.loginAndVip.ui.RegisterActivity;
import com.melrivel.pinyin.loginAndVip.ui.UserActivity;
import com.melrivel.pinyin.server.StandInServer;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older settings (O8) and register / log in (O7). */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {
    private final AppDriver app = new AppDriver();

    /**
     * Taps a view and returns the texts of the dialog shown at that moment, or null when none is.
     * The list's string form lets callers test it with contains.
     */
    private String click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // Read before the wait, so a tip that closes itself is still caught.
        String tip = AppDriver.shownDialog() == null ? null : AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).toString();
        app.waitFor(() -> false, 300);
        return tip;
    }

    private static String page(Activity privacy) {
        // Gives the last URL loaded into the page's WebView, as the Robolectric shadow records it.
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void settingsPagesAndSwitchDoTheirJobs() throws Exception {
        // Logged out, the personal row shows the login and register label.
        UserManager.getInstance().logout();
        Activity settings = app.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("登录/注册", ((TextView) settings.findViewById(R.id.tv_personal)).getText().toString());
        boolean personal = AdSdkManager.isAdNoticeOpen();
        click(settings, R.id.qib_user_notice);
        // Each tap flips the AdSdkManager flag. The toast names the new state, so a switch that
        // was on reports it is now off.
        assertEquals(!personal, AdSdkManager.isAdNoticeOpen());
        assertEquals(personal ? "个性化推荐已关闭" : "个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.about);
        // The about page shows the version text V1.1.0.
        assertTrue(AppDriver.texts(app.followNext().getWindow().getDecorView()).contains("V1.1.0"));
        click(settings, R.id.privateRule);
        assertTrue(page(app.followNext()).endsWith("privacy_policy.html"));
        click(settings, R.id.userRule);
        assertTrue(page(app.followNext()).endsWith("user_agreement.html"));
        click(settings, R.id.feedback);
        Activity feedback = app.followNext();
        type(feedback, R.id.etContent, "多一些儿歌");
        type(feedback, R.id.etTel, "13800000009");
        // Submitting with content and a phone number shows a success tip and empties the content
        // field.
        assertTrue(click(feedback, R.id.btnSubmit).contains("提交成功"));
        assertEquals("", ((EditText) feedback.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void registerThenLogOutThenLogIn() throws Exception {
        // Registration and login need the server. The finally block logs out and stops it even
        // when an assertion fails.
        StandInServer server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
        try {
            UserManager.getInstance().logout();
            Activity settings = app.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
            click(settings, R.id.usercenter);
            // Logged out, the user-centre row opens RegisterActivity.
            Activity register = app.followNext();
            assertTrue(register instanceof RegisterActivity);
            type(register, R.id.et_account, "pin12");
            // An account of 5 characters is refused; 6 is the minimum.
            assertTrue(click(register, R.id.register).contains("账号的长度不能少于6个字符"));
            type(register, R.id.et_account, "pinyin01");
            type(register, R.id.et_password, "12345");
            type(register, R.id.et_password1, "12345");
            // Passwords of 5 characters are refused the same way.
            assertTrue(click(register, R.id.register).contains("密码的长度不能少于6个字符"));
            type(register, R.id.et_password, "123456");
            type(register, R.id.et_password1, "123456");
            // Valid fields still need the user agreement ticked.
            assertTrue(click(register, R.id.register).contains("请阅读并勾选用户协议"));
            // Tapping agreeLayout ticks the agreement before the real register tap.
            click(register, R.id.agreeLayout);
            click(register, R.id.register);
            app.waitFor(() -> UserManager.getInstance().isLogin(), 10000);
            // Settings, left open behind the register page, now shows the new account name.
            assertEquals("pinyin01", ((TextView) settings.findViewById(R.id.tv_personal)).getText().toString());

            click(settings, R.id.usercenter);
            Activity account = app.followNext();
            assertTrue(account instanceof UserActivity);
            // Logging out from the account page turns the settings label back to login and
            // register.
            click(account, R.id.loginOut);
            assertEquals("登录/注册", ((TextView) settings.findViewById(R.id.tv_personal)).getText().toString());

            click(settings, R.id.usercenter);
            Activity register2 = app.followNext();
            ((TextView) register2.findViewById(R.id.top_bar_right_text)).performClick();
            // The top bar's right text on the register page leads to LoginActivity.
            Activity login = app.followNext();
            assertTrue(login instanceof LoginActivity);
            type(login, R.id.et_account, "pinyin01");
            type(login, R.id.et_password, "123456");
            click(login, R.id.agreeLayout);
            click(login, R.id.loginButton);
            app.waitFor(() -> UserManager.getInstance().isLogin(), 10000);
            assertEquals("pinyin01", UserManager.getInstance().getUser().getUsername());
        } finally {
            UserManager.getInstance().logout();
            server.stop();
        }
    }
}
