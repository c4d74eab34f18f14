/*
 * Walks the first four home cards as VIP user 10002 and checks what each learning screen shows and
 * which bundled pinyin clips it plays. Clips are identified by their start offset among the
 * packaged assets: setUp maps each file under pinyin to openFd's offset. A data-source transform
 * then records the matching name in played each time the app opens a clip by file descriptor.
 * Every source lasts 200 ms, so clip sequences end quickly. card() opens MainActivity and taps one
 * card; tap() scrolls a list until the row exists, clicks the row or a view in it, and lets 500
 * simulated ms pass.
 */
package com.melrivel.pinyin.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.AppDriver;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.ui.LoginIndexActivity;
import com.melrivel.pinyin.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** J2-J5 from home cards 0..3 for 10002, a VIP by its own paid order; played holds the opened clips' names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LearningJobsTest {

    private final AppDriver app = new AppDriver();
    private final List<String> played = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        Map<Long, String> names = new HashMap<>();
        for (String name : assets.list("pinyin")) {
            // The start offset is the key the transform looks up later, since only the descriptor
            // and offset reach it.
            names.put(assets.openFd("pinyin/" + name).getStartOffset(), name);
        }
        // List.add returns true, so the transform records the name and returns it. An offset
        // missing from the map records null and returns null.
        DataSource.setFileDescriptorTransform((fd, offset) -> played.add(names.get(offset)) ? names.get(offset) : null);
        // At 200 ms per clip, a chain of four tones ends well inside a 3000 ms wait.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        AppDriver.signInAsVip(server, new User());
    }

    @After
    public void tearDown() {
        // Activities live on: unsubscribed, they take no later test's gate events.
        app.screens.forEach(EventBus.getDefault()::unregister);
        UserManager.getInstance().logout();
        server.stop();
    }

    private Activity card(int position) throws Exception {
        Activity home = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A viewId of 0 makes tap click the row itself.
        tap(home.findViewById(R.id.rv_main), position, 0);
        return app.followNext();
    }

    private void tap(RecyclerView list, int position, int viewId) throws Exception {
        // Scrolling first lets RecyclerView create the holder; findViewHolderForAdapterPosition is
        // null for rows not laid out.
        list.scrollToPosition(position);
        app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 500);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        app.waitFor(() -> false, 500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void holisticCardsFlipAndPlayTheirToneOneClip() throws Exception {
        Activity a = card(0);
        RecyclerView grid = a.findViewById(R.id.rvList);
        // Flipping rows 0 and 11 plays their tone-one clips, zhi1 then yue1, in tap order.
        tap(grid, 0, R.id.ivCardFront);
        tap(grid, 11, R.id.ivCardFront);
        assertEquals(asList("zhi1.MP3", "yue1.MP3"), played);
        View readMark = grid.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.ivCardBackRead);
        assertTrue(app.waitFor(() -> readMark.getVisibility() == View.VISIBLE, 2000));
        assertTrue("the server's userIsVip reply keeps its VIP logged in", UserManager.getInstance().isVip());
        RecyclerView.Adapter<?> before = grid.getAdapter();
        a.findViewById(R.id.ivRandom).performClick();
        // The random button installs a new adapter, so the check compares identity, and the new
        // adapter holds 16 cards.
        assertTrue(app.waitFor(() -> grid.getAdapter() != before, 500));
        assertEquals(16, grid.getAdapter().getItemCount());
    }

    @Test
    public void finalsShowLetterPictureAndPlayTheFourTonesInOrder() throws Exception {
        Activity a = card(1);
        // Row 13 of the finals is üe; tvTone shows its four toned forms, separated by three
        // spaces.
        tap(a.findViewById(R.id.rvPinyin), 13, 0);
        assertEquals("üe", text(a, R.id.tvText));
        assertEquals("üē   üé   üě   üè", text(a, R.id.tvTone));
        assertEquals(R.mipmap.ic_pinyin_ue, shadowOf(((ImageView) a.findViewById(R.id.ivImg)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.ivPlay).performClick();
        // The wait's result is not asserted; the list check below does the asserting.
        app.waitFor(() -> played.size() == 4, 3000);
        assertEquals(asList("üē.MP3", "üé.MP3", "üě.MP3", "üè.MP3"), played);
    }

    /** Item 0 is free; other items go through the gate, which sends a logged-out user to login. */
    @Test
    public void initialsShowLetterAndPlayItWithItemZeroFree() throws Exception {
        Activity a = card(2);
        User vip = UserManager.getInstance().getUser();
        UserManager.getInstance().logout();
        // The letter is shown before the gate runs, so tvText becomes b even though login is
        // started.
        tap(a.findViewById(R.id.rvPinyin), 1, 0);
        assertEquals("b", text(a, R.id.tvText));
        assertEquals(LoginIndexActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With the VIP stored again, ch plays, then the free item 0 plays b, in that order.
        UserManager.getInstance().saveUser(vip);
        tap(a.findViewById(R.id.rvPinyin), 15, 0);
        assertEquals("ch", text(a, R.id.tvText));
        a.findViewById(R.id.ivPlay).performClick();
        tap(a.findViewById(R.id.rvPinyin), 0, 0);
        a.findViewById(R.id.ivPlay).performClick();
        assertEquals(asList("ch.MP3", "b.MP3"), played);
    }

    /** ü is spelled v, "bo" clips are .m4a, and a pair is offered only when its tone-1 clip exists. */
    @Test
    public void blendingOffersCombinationsWithAToneOneClip() throws Exception {
        Activity a = card(3);
        RecyclerView initials = a.findViewById(R.id.rshengmuView), finals = a.findViewById(R.id.yunmuView),
                combos = a.findViewById(R.id.list3);
        // Combination 2 plays ba3 and final 1 plays o1. Choosing o fills rows 1 to 4 with bō to
        // bò, and row 3 plays bo4.m4a.
        tap(combos, 2, 0);
        tap(finals, 1, 0);
        assertEquals(asList("bō", "bó", "bǒ", "bò"), AppDriver.texts(combos).subList(1, 5));
        tap(combos, 3, 0);
        // Final 5 plays v1; no b pair with it has a tone-one clip, so the list empties.
        tap(finals, 5, 0);
        assertEquals(0, combos.getAdapter().getItemCount());
        assertEquals(asList("ba3.MP3", "o1.MP3", "bo4.m4a", "v1.MP3"), played);
        tap(initials, 21, 0);
        tap(finals, 3, 0);
        tap(combos, 1, 0);
        // Initial 21 with final 3 gives a combination whose sound cannot be fetched, and tapping
        // it shows the 获取读音失败 dialog.
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("获取读音失败"));
    }
}
