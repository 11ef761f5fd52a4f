package com.lorvalin.NJJ.global;

import android.app.Application;

import com.lorvalin.NJJ.bean.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLStrUtil;

/**
 * The application: the logged-in user, kept across starts, and the chosen city.
 */
public class AppApplication extends Application {

    private static final String KEY_LOGIN_USER = "login_user";
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppApplication instance;

    /** The logged-in user; a fresh User when nobody is logged in. */
    public User mUser = new User();
    /**
     * The city in use until another is chosen.
     */
    public String cityName = "北京";
    private AppSharedPreferences preferences;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the rest of onCreate can use getInstance.
        instance = this;
        preferences = new AppSharedPreferences(this);
        // Universal Image Loader must be initialised before its first use. This happens once per
        // process here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        String saved = preferences.getValueFromPrefrences(KEY_LOGIN_USER, "");
        // An empty saved value marks no user (see clearLoginParams), so mUser stays a fresh User.
        if (!MsLStrUtil.isEmpty(saved)) {
            mUser = MsLJsonUtil.fromJson(saved, User.class);
        }
    }

    /** Keeps the logged-in user, also for later starts. */
    public void updateLoginParams(User user) {
        mUser = user;
        // Written under the same key onCreate reads, so the next start restores this user.
        preferences.setValueToPrefrences(KEY_LOGIN_USER, MsLJsonUtil.toJson(user));
    }

    /** Forgets the logged-in user. */
    public void clearLoginParams() {
        mUser = new User();
        // Stores "" instead of removing the key. onCreate reads that as no user.
        preferences.setValueToPrefrences(KEY_LOGIN_USER, "");
    }
}
