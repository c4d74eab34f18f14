/*
 * Runs the app from its manifest launcher as a JUnit test, for at most ten steps. Each step waits
 * up to 15 simulated seconds for a dialog or a started activity, taps agree on any dialog and
 * opens the next activity, and the loop stops early once MainActivity is current. Every screen
 * reached is printed and saved as a PNG. After three more seconds, the home screen and any dialog
 * on it are recorded too. The StandInServer listens on the port of AppConfig's server URL, so the
 * app's requests reach it.
 */
package com.melrivel.pinyin;

import android.app.Activity;
import android.app.Dialog;

import com.melrivel.pinyin.activity.MainActivity;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.HttpUrl;

/**
 * The start command (README): with the server stand-in running, starts the app from its launcher,
 * accepts the privacy dialog and follows each screen to the home screen, printing each screen's
 * class and texts and saving its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(HttpUrl.get(AppConfig.getServerUrl()).port());
        try {
            AppDriver app = new AppDriver();
            show(app.open(AppDriver.launcherIntent()));
            // The ten-step cap ends the run even when MainActivity is never reached.
            for (int step = 0; step < 10 && !(app.current() instanceof MainActivity); step++) {
                app.waitFor(() -> AppDriver.shownDialog() != null
                        || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                        .peekNextStartedActivity() != null, 15000);
                Dialog dialog = AppDriver.shownDialog();
                if (dialog != null) {
                    System.out.println("  dialog: " + AppDriver.texts(dialog.getWindow().getDecorView()));
                    AppDriver.screenshot(dialog.getWindow().getDecorView(), step + "-dialog");
                    // Any dialog found here is clicked as the privacy dialog; if it has no
                    // tv_privacy_agree, findViewById returns null and the click throws.
                    dialog.findViewById(R.id.tv_privacy_agree).performClick();
                    System.out.println("  -> tapped 同意");
                }
                Activity next = app.followNext();
                if (next != null) {
                    show(next);
                }
            }
            // A condition that never holds makes waitFor run the full three simulated seconds,
            // giving the home screen time to load before it is recorded.
            app.waitFor(() -> false, 3000);
            show(app.current());
            Dialog dialog = AppDriver.shownDialog();
            if (dialog != null) {
                System.out.println("  dialog: " + AppDriver.texts(dialog.getWindow().getDecorView()));
                AppDriver.screenshot(dialog.getWindow().getDecorView(), "home-dialog");
            }
        } finally {
            // Stops the server even when a step throws.
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("  texts: " + AppDriver.texts(activity.getWindow().getDecorView()));
        System.out.println("  picture: " + AppDriver.screenshot(activity.getWindow().getDecorView(),
                activity.getClass().getSimpleName()));
    }
}
