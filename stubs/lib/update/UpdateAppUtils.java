// Stand-in for UpdateAppUtils (com.teprinciple:updateapputilsx, not served by any registry): collects
// the update's title, text, apk url and settings, and update() opens ui.UpdateAppActivity, a small
// dialog showing them. It downloads nothing; "立即更新" hands the apk url to a browser.
package update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import model.UpdateConfig;
import ui.UpdateAppActivity;

public class UpdateAppUtils {
    private static final UpdateAppUtils instance = new UpdateAppUtils();

    private String apkUrl = "";
    private String title = "";
    private String content = "";
    private UpdateConfig config = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public void update() {
        // Like the library, it needs no Context from the caller: it starts its activity from the
        // application.
        Context context = currentApplication();
        if (config.isDebug()) {
            Log.d("UpdateAppUtils", "update " + apkUrl + " force=" + config.isForce());
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UpdateAppActivity.class)
                .putExtra(UpdateAppActivity.EXTRA_TITLE, title)
                .putExtra(UpdateAppActivity.EXTRA_CONTENT, content)
                .putExtra(UpdateAppActivity.EXTRA_APK_URL, apkUrl)
                .putExtra(UpdateAppActivity.EXTRA_FORCE, config.isForce())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
