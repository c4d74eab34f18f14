package com.melrivel.pinyin.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.entity.event.EventBusBean;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user, kept in SharedPreferences. Saving or logging out posts {@link UserEvent};
 * a stored VIP whose deadline has passed posts tag 99999 once per launch.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_USER = "user";
    private static UserManager instance;

    private User user;
    private boolean launchState;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
            instance.user = instance.load();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private User load() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public User getUser() {
        return user;
    }

    public User getUserInfo() {
        return user;
    }

    public String getUserId() {
        return user == null || user.getId() == null ? "" : user.getId();
    }

    public boolean isLogin() {
        return user != null;
    }

    /** VIP by the stored flag and not past the deadline. */
    public boolean isVip() {
        return user != null && user.getIsVip() == 1 && isValidVip();
    }

    /**
     * VIP and not past the deadline; vipType "0" is long-term and has none.
     */
    public boolean isValidVip() {
        if (user == null || user.getIsVip() != 1) {
            return false;
        }
        if ("0".equals(user.getVipType()) || TextUtils.isEmpty(user.getVipDeadline())) {
            return true;
        }
        try {
            String pattern = user.getVipDeadline().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            Date deadline = new SimpleDateFormat(pattern, Locale.CHINA).parse(user.getVipDeadline());
            return deadline == null || deadline.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    public void saveUser(User user) {
        this.user = user;
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        EventBus.getDefault().post(new UserEvent());
    }

    public void logout() {
        user = null;
        prefs().edit().remove(KEY_USER).apply();
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * false when a launch starts; the first refresh after it may prompt an expired VIP.
     */
    public void setLaunchState(boolean launchState) {
        this.launchState = launchState;
    }

    /**
     * Reloads the stored user; a stored VIP that has expired gets the VIP-expired prompt (tag 99999)
     * once per launch.
     */
    public void setUserInfo() {
        user = load();
        if (!launchState && user != null && user.getIsVip() == 1 && !isValidVip()) {
            // Posted after the current screen's creation, once it listens for it.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new EventBusBean(99999)));
        }
        launchState = true;
    }
}
