/*
 * Sends requests through RxHttp as the app configures it at start-up, to a StandInServer on
 * AppConfig's port. The tests check that form fields go out encrypted and that a signed reply is
 * decoded into ApiModel. They also check that a reply signed with another key becomes code -1, and
 * that a full URL is sent as a plain form. Each test starts its own server and stopServer stops
 * it.
 */
package com.melrivel.pinyin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.VipCardConfigModel;
import com.melrivel.pinyin.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import rxhttp.wrapper.param.RxHttp;

/** Requests through the client App.onCreate sets up (HttpConfig), to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private final int port = HttpUrl.get(AppConfig.getServerUrl()).port();
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void formIsEncryptedAndTheSignedReplyBecomesObj() throws Exception {
        server = StandInServer.start(port);
        ApiModel reply = RxHttp.postForm("api/doRegisterOnNew")
                .add("username", "13900000000").add("pwd", "a+b/c d").add("nickName", "小明")
                .asClass(ApiModel.class).blockingFirst();

        // The server saw something other than the plain nickname, yet stored the decrypted values.
        // That includes the +, / and space in the password.
        assertNotEquals("小明", server.lastReceived.get("nickName"));
        assertEquals("小明", server.account("13900000000").getString("nickName"));
        assertEquals("a+b/c d", server.account("13900000000").getString("password"));
        assertEquals(200, reply.getCode());
        assertEquals("小明", reply.getObj().getNickName());
        assertEquals(0, reply.getObj().getIsVip());
    }

    @Test
    public void replySignedWithAnotherKeyBecomesCodeMinusOne() throws Exception {
        JSONObject data = StandInServer.loadData();
        // Changing apiKey in the server's data makes its reply signature fail the client's check.
        // The client reports this as code -1 with a login-failed message.
        server = new StandInServer(data.put("apiKey", "another-key-0000"), port);
        VipCardConfigModel reply = RxHttp.get("/api/vip/queryVipCardConfig").add("key", AppConfig.umengKey)
                .asClass(VipCardConfigModel.class).blockingFirst();

        assertEquals(-1, reply.getCode());
        assertEquals("登录失败，请检查您的账号信息！", reply.getMsg());
    }

    @Test
    public void outsideUrlIsSentUnencrypted() throws Exception {
        server = StandInServer.start(port);
        ApiModel reply = RxHttp.postForm("http://localhost:" + port + "/api/doLoginOnNew")
                .add("username", "13800000001").asClass(ApiModel.class).blockingFirst();

        // The username arrived exactly as typed, so this request was not encrypted.
        assertEquals("13800000001", server.lastReceived.get("username"));
        assertEquals(0, reply.getCode());
    }
}
