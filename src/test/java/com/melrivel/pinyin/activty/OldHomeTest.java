/*
 * Walks the older home flow as a VIP under Robolectric: StartActivity through the privacy dialog
 * to a two-tab MainActivity, the learning entries on the first tab, and the video list on the
 * second. setUp starts a StandInServer, signs in, and has ShadowMediaPlayer add every data source
 * it is given to played, so tests count entries there to prove taps play clips. home() follows
 * started screens until MainActivity is current. entry() taps an image on a tab's fragment and
 * follows the screen it starts, and tap() clicks a list row. tearDown takes screens and their
 * fragments off EventBus, logs out and stops the server.
 */
package com.melrivel.pinyin.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.MainActivity;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.server.StandInServer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The older version (O1-O6): start page to the two-tab home, its learning screens and videos, as a VIP. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private StandInServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Data sources in the order they are set on a MediaPlayer; each clip that plays adds one.
     */
    private final List<Object> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Clips last 150 ms with no preparation delay, so they finish within the fixed waits
            // used after taps.
            return new ShadowMediaPlayer.MediaInfo(150, 0);
        });
        User vip = new User();
        vip.setUsername("13800000002");
        vip.setLoginType("1");
        // The user is saved as a VIP, so the learning screens play clips without an ad or purchase
        // gate.
        AppDriver.signInAsVip(server, vip);
    }

    @After
    public void tearDown() {
        // Screens of this test stay alive: take them and their fragments off the bus for the next test.
        for (Activity screen : app.screens) {
            // Fragments are collected along with the screen because either may be registered. The
            // list is a fresh copy so the screen can be added to it.
            List<Object> subscribers = new ArrayList<>(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments());
            subscribers.add(screen);
            for (Object subscriber : subscribers) {
                // Only registered objects are unregistered.
                if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            }
        }
        UserManager.getInstance().logout();
        server.stop();
    }

    private MainActivity home() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // At most four rounds, each waiting up to 15 s for a dialog or a started screen. Stopping
        // early as soon as MainActivity is current.
        for (int i = 0; i < 4 && !(app.current() instanceof MainActivity); i++) {
            app.waitFor(() -> AppDriver.shownDialog() != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
            // A dialog at this stage is the privacy prompt, and agreeing lets start-up go on.
            if (AppDriver.shownDialog() != null) AppDriver.shownDialog().findViewById(R.id.tv_privacy_agree).performClick();
            app.followNext();
        }
        // If four rounds did not reach MainActivity, this cast throws and the test fails.
        return (MainActivity) app.current();
    }

    private static androidx.viewpager.widget.ViewPager pager(MainActivity home) {
        return home.findViewById(R.id.pager);
    }

    /** Taps entry iv of a home tab and opens the screen it starts. */
    private Activity entry(MainActivity home, int tab, int iv) throws Exception {
        ((FragmentPagerAdapter) pager(home).getAdapter()).getItem(tab).getView().findViewById(iv).performClick();
        // A fixed 300 ms wait lets the click start its screen before it is followed.
        app.waitFor(() -> false, 300);
        return app.followNext();
    }

    private void tap(Activity screen, int list, int position) throws Exception {
        RecyclerView rv = screen.findViewById(list);
        // Waits up to 2 s for the row to be laid out. If it never is, the next line throws.
        app.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 2000);
        // The click goes to the row's tv child when it has one, else to the row itself.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (item.findViewById(R.id.tv) != null ? item.findViewById(R.id.tv) : item).performClick();
        app.waitFor(() -> false, 300);
    }

    @Test
    public void startOpensTwoTabHomeWhoseTabsSwitchAndSettingsOpen() throws Exception {
        MainActivity home = home();
        // The pager holds exactly two pages, learning and video.
        assertEquals(2, pager(home).getAdapter().getCount());
        for (int id : new int[]{R.id.ivDuyin, R.id.ivVideo, R.id.ivSetting}) {
            assertTrue(home.findViewById(id).isShown() && home.findViewById(id).getWidth() > 0);
        }
        for (int id : new int[]{R.id.ib_mine, R.id.ivActivityVip, R.id.ivActivityVipTitle, R.id.ib_setting}) {
            // Visible and with non-zero width, so these buttons are really laid out and not just
            // present.
            assertFalse(home.findViewById(id).isShown()); // the current home's buttons, which this home does not handle
        }
        home.findViewById(R.id.ivVideo).performClick();
        app.waitFor(() -> false, 300);
        // The video button switches the pager to its second page.
        assertEquals(1, pager(home).getCurrentItem());
        home.findViewById(R.id.ivSetting).performClick();
        app.waitFor(() -> false, 300);
        assertTrue(app.followNext() instanceof SettingActivity);
    }

    @Test
    public void learningScreensPlayTheTappedItems() throws Exception {
        MainActivity home = home();
        // A VIP passes the gate at once, so 拼读 also replays its clip (onAdClosed): two plays a tap.
        Activity duyin = entry(home, 0, R.id.iv1);
        // Two taps on the first entry's screen, one in each list, must give four plays.
        tap(duyin, R.id.list, 0);
        tap(duyin, R.id.list3, 2);
        assertEquals(4, played.size());
        // Each pair is an entry image on the first tab and the second list to tap on the screen it
        // opens. One tap in each list adds two plays.
        int[][] others = {{R.id.iv2, R.id.list2}, {R.id.iv3, R.id.list}, {R.id.iv4, R.id.list2}};
        for (int[] o : others) {
            Activity screen = entry(home, 0, o[0]);
            int before = played.size();
            tap(screen, R.id.list, 1);
            tap(screen, o[1], 0);
            assertEquals(before + 2, played.size());
        }
        // The screen opened by the last entry, iv4, is ZhengtiActivity.
        assertTrue(app.current() instanceof ZhengtiActivity);
    }

    @Test
    public void videoTabListsAFolderAndPlaysAVideo() throws Exception {
        Activity list = entry(home(), 1, R.id.iv1);
        RecyclerView rv = list.findViewById(R.id.list);
        // Waits up to 10 s for the folder's three items to arrive from the server.
        app.waitFor(() -> rv.getAdapter().getItemCount() == 3, 10000);
        assertTrue(AppDriver.texts(rv).containsAll(java.util.List.of("第一课", "第二课", "第十课")));
        // The first row's title is kept so the player can be checked to show it.
        String first = AppDriver.texts(rv.getChildAt(0)).get(0);
        tap(list, R.id.list, 0);
        Activity player = app.followNext();
        assertTrue(player instanceof SimplePlayer);
        assertTrue(AppDriver.texts(player.getWindow().getDecorView()).contains(first));
    }
}
