/*
 * Exercises the idiom list, the idiom player and the lesson-video room under Robolectric, with
 * StandInServer answering both the app's API and the storage addresses that OssHelper builds.
 * Playback is observed through ShadowMediaPlayer: every created player is recorded, and a source
 * plays only when an HTTP GET of its address returns 200; otherwise it raises an error 100 ms
 * after starting. Each test starts signed in as VIP user 10002 and ends logged out with the server
 * stopped. playing() reads the newest player, and tap() clicks a list row and follows whatever
 * activity it started.
 */
package com.melrivel.pinyin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.net.*;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.pinyin.*;
import com.melrivel.pinyin.api.*;
import com.melrivel.pinyin.entity.*;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.server.StandInServer;
import com.melrivel.pinyin.util.oss.OssHelper;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import java.util.*;
import java.util.stream.Collectors;
import okhttp3.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** J9 idioms and J10 lesson videos, with the server stand-in as the OSS bucket. */
@RunWith(RobolectricTestRunner.class)
public class IdiomAndClassRoomTest {
    /**
     * Each StandInServer in these tests listens on the port of the configured server URL, so the
     * app's requests reach it.
     */
    private final int port = HttpUrl.get(AppConfig.getServerUrl()).port();
    private final AppDriver app = new AppDriver();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(port);
        // EventBus keeps the main looper of the test that made it.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // Registered before any activity opens, so each MediaPlayer the app creates lands in
        // players, newest last.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        // A source plays when its address answers 200, else it fails once started.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Every playable source reports 61000 ms, which the idiom screen shows as 01:01.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(61000, 0);
            // The source's address is read by reflection from its dataSource field and fetched
            // with a new OkHttpClient; any exception counts as a failure.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url((String) ReflectionHelpers.getField(ds, "dataSource")).build()).execute()) {
                if (r.code() == 200) return info;
            } catch (Exception e) { /* fails */ }
            info.scheduleErrorAtOffset(100, 1, -1004);
            return info;
        });
        AppDriver.signInAsVip(server, new User());
    }

    @After
    public void tearDown() { UserManager.getInstance().logout(); server.stop(); }

    private String playing() {
        // Only the newest player counts. The result is null unless that player is in STARTED, so a
        // paused or failed player reads as not playing.
        ShadowMediaPlayer p = players.get(players.size() - 1);
        return p.getState() == ShadowMediaPlayer.State.STARTED ? ReflectionHelpers.getField(p.getDataSource(), "dataSource") : null;
    }

    private Activity tap(Activity list, int id, int position) throws Exception {
        ((RecyclerView) list.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // 300 simulated ms let the click's work run; followNext then opens the started activity,
        // or returns null if none was started.
        app.waitFor(() -> false, 300);
        return app.followNext();
    }

    /**
     * Builds a storage address with the same OssHelper the app uses, so expected URLs match the
     * app's exactly.
     */
    private static String oss(String key) { return OssHelper.getInstance().getUrl(key); }

    @Test
    public void idiomsListedWithPicturesAndOneIsHeard() throws Exception {
        Activity list = app.open(new Intent(ctx, IdiomListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_idiom);
        // Waits until all three rows exist and the last row's picture has been set.
        assertTrue(app.waitFor(() -> rv.getChildCount() == 3 && ((ImageView) rv.getChildAt(2).findViewById(R.id.ivIdiomImg)).getDrawable() != null, 5000));
        assertTrue(AppDriver.texts(rv).containsAll(List.of("画蛇添足", "守株待兔", "亡羊补牢")));

        // Row 1 is 守株待兔, so its player should show that title, its pinyin and 01:01 from the 61000
        // ms duration.
        Activity idiom = tap(list, R.id.rv_idiom, 1);
        assertTrue(app.waitFor(() -> playing() != null, 3000));
        assertTrue(AppDriver.texts(idiom.getWindow().getDecorView()).containsAll(List.of("守株待兔", "shǒu zhū dài tù", "01:01")));
        assertEquals(oss("audio/成语音频/守株待兔.mp3"), playing());
        // The play button toggles: pressed during playback, it leaves the newest player out of
        // STARTED.
        idiom.findViewById(R.id.qib_play).performClick();
        assertNull(playing());
    }

    @Test
    public void idiomAudioFallsBackToStorageOnlyWhenItsUrlFails() throws Exception {
        // Each case is {audioUrl, expected source}. In the first, the server does not serve the
        // URL, so the app should play the storage file named after the title 亡羊补牢. In the second,
        // the URL works and null means that URL itself must play.
        String[][] cases = {{AppConfig.getServerUrl() + "no/such.mp3", oss("audio/成语音频/亡羊补牢.mp3")}, {oss("audio/成语音频/画蛇添足.mp3"), null}};
        for (String[] c : cases) {
            IdiomBean bean = new IdiomBean();
            bean.setTitle("亡羊补牢");
            bean.setAudioUrl(c[0]);
            app.open(new Intent(ctx, IdiomActivity.class).putExtra("paramsModel", bean));
            assertTrue(app.waitFor(() -> (c[1] == null ? c[0] : c[1]).equals(playing()), 3000));
        }
    }

    @Test
    public void withoutNetworkAnIdiomDoesNotOpen() throws Exception {
        // Both WiFi and mobile are reported disconnected, so the app finds no network of either
        // type.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, off);
        }
        Activity list = app.open(new Intent(ctx, IdiomListActivity.class));
        // The wait's result is not asserted; it only gives tap a laid-out row 0.
        app.waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_idiom)).getChildCount() == 3, 3000);
        // Tapping starts no activity and shows the no-network toast instead.
        assertNull(tap(list, R.id.rv_idiom, 0));
        assertEquals("网络不可用，请先链接网络~", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private List<String> titles(Activity room) {
        RecyclerView rv = room.findViewById(R.id.rvVideo);
        // Titles come from the adapter's data, not from the visible rows, so items not yet laid
        // out still count.
        return ((BaseQuickAdapter<VideoModel, ?>) rv.getAdapter()).getData().stream().map(v -> v.title).collect(Collectors.toList());
    }

    /** Drags the list up past its end, as a finger does. */
    private void pullUp(Activity room, int expected) throws Exception {
        QMUIPullLayout pull = room.findViewById(R.id.pull_layout);
        RecyclerView rv = room.findViewById(R.id.rvVideo);
        int touch = ViewCompat.TYPE_TOUCH;
        // The nested-scroll callbacks come in the order RecyclerView sends them: start, accept,
        // then 3000 unconsumed pixels past the end, and stop as the finger lifts.
        pull.onStartNestedScroll(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL, touch);
        pull.onNestedScrollAccepted(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL, touch);
        pull.onNestedScroll(rv, 0, 0, 0, 3000, touch, new int[2]);
        pull.onStopNestedScroll(rv, touch);
        // The pull must bring the total to expected; for example, a first page of 3 plus 2 from
        // the next folder makes 5.
        assertTrue(app.waitFor(() -> titles(room).size() == expected, 5000));
    }

    @Test
    public void lessonsListedByFolderAndTwoPlay() throws Exception {
        Activity room = app.open(new Intent(ctx, ClassRoomActivity.class));
        // The first page holds three lessons; one pull adds two, in the asserted order.
        assertTrue(app.waitFor(() -> titles(room).size() == 3, 5000));
        pullUp(room, 5);
        assertEquals(List.of("第一课", "第二课", "第十课", "拼音趣味", "圆圆的嘴巴"), titles(room));

        for (int position : new int[]{0, 4}) {
            Activity player = tap(room, R.id.rvVideo, position);
            // The address must carry Signature=, so the player is handed a signed storage link.
            assertTrue(app.waitFor(() -> playing() != null && playing().contains("Signature="), 3000));
            assertTrue(AppDriver.texts(player.getWindow().getDecorView()).contains(titles(room).get(position)));
            ((ViewGroup) ((ViewGroup) player.findViewById(R.id.videoPlayer)).getChildAt(1)).getChildAt(1).performClick(); // 全屏
            // The full-screen button clicked above turns the player to sensor landscape.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
            // The first back press only leaves full screen; the second finishes the player.
            player.onBackPressed();
            assertFalse(player.isFinishing());
            player.onBackPressed();
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void failedFirstFolderShowsTipAndPullsGoOn() throws Exception {
        // Restarted with a wrong accessKeySecret, the first folder's request fails and the room
        // shows tv_tips.
        server.stop();
        JSONObject data = StandInServer.loadData();
        server = new StandInServer(data.put("oss", data.getJSONObject("oss").put("accessKeySecret", "x")), port);
        Activity room = app.open(new Intent(ctx, ClassRoomActivity.class));
        assertTrue(app.waitFor(() -> room.findViewById(R.id.tv_tips).isShown(), 5000));

        server.stop();
        // With the proper secret back, each pull adds two lessons from the next folder (2, 4, 6).
        // The failed first folder is not loaded again, so its lessons are missing from the titles.
        server = StandInServer.start(port);
        pullUp(room, 2);
        pullUp(room, 4);
        pullUp(room, 6);
        assertEquals(List.of("拼音趣味", "圆圆的嘴巴", "写拼音：第1课", "写拼音：第2课", "动画学b", "动画学p"), titles(room));
    }
}
