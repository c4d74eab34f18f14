package com.melrivel.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.server.StandInServer;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;

/**
 * Drives the app the way a user does under Robolectric: starts the manifest's launcher, lets time
 * pass, follows the activities that get started and reads what each screen shows.
 */
public class AppDriver {

    /** The activities started so far, the newest last. */
    public final List<Activity> screens = new ArrayList<>();

    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Starts an activity from its intent, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        return activity;
    }

    /** The user buys VIP (the goods of productKey): an order made on the server stand-in, paid by the test's own markPaid. */
    public static void buyVip(StandInServer server, String userId, String productKey) throws JSONException {
        RxHttp.postForm("api/vip/createOrder").add("appid", AppConfig.umengKey).add("userId", userId)
                .add("productKey", productKey).add("payType", "alipay").asString().blockingFirst();
        server.markPaid(server.lastOrder.getString("orderNo"));
    }

    /** User 10002 buys a yearly VIP and is then stored on this device as that VIP (vip: the other fields to store). */
    public static void signInAsVip(StandInServer server, User vip) throws JSONException {
        buyVip(server, "10002", "3");
        vip.setId("10002");
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
    }

    public Activity current() {
        return screens.get(screens.size() - 1);
    }

    /** Lets simulated time pass (and background threads work) until the condition holds or the time is up. */
    public boolean waitFor(BooleanSupplier condition, long simulatedMillis) throws InterruptedException {
        for (long t = 0; t <= simulatedMillis; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /** Opens the next activity the app started, if any; returns it or null. */
    public Activity followNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a user can see in a view tree, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.add("<list of " + ((RecyclerView) view).getAdapter().getItemCount() + ">");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the view tree into target/screens/NAME.png. */
    public static File screenshot(View root, String name) throws Exception {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
