/*
 * Stores app settings in one private SharedPreferences file named by APPPREFS: a temporary URL, a
 * server IP and port, a code, a password and arbitrary strings. A lazily created shared instance
 * keeps the context in a static field. Every accessor first calls initPreferences to fetch the
 * SharedPreferences, so no separate setup call is needed before use. Each write commits
 * synchronously before returning.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

/**
 * 此方法存储用户信息
 */
public class AppSharedPreferences {
    private static AppSharedPreferences appPreferences;
    private static SharedPreferences sp;
    private static Context context;

    /**
     * This constructor is public and replaces the static context for every instance, not just this
     * one.
     */
    public AppSharedPreferences(Context mContext) {
        context = mContext;
    }

    public static void clean() {
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context.
     */
    public static AppSharedPreferences getAppSharedPreferences(Context mContext) {
        if (appPreferences == null) {
            appPreferences = new AppSharedPreferences(mContext);
        }
        return appPreferences;
    }

    /**
     * 初始化存储的参数
     */
    public void initPreferences() {
        sp = context.getSharedPreferences(APPPREFS, Context.MODE_PRIVATE);
    }

    public void saveScorePreferences() {
        initPreferences();
        // Always stores 0 under "game", and nothing in this class reads that key back.
        Editor editor = sp.edit();
        editor.putInt("game", 0);
        // 提交数据
        editor.commit();
    }

    public void SetTempUrl(String url) {
        initPreferences();
        Editor editor = sp.edit();
        editor.putString("URL", url);
        // 提交数据
        editor.commit();
    }

    public String GetTempUrl() {
        initPreferences();
        return sp.getString("URL", "");
    }

    public void ClearTempURl() {
        // Stores an empty string rather than removing the key, so GetTempUrl returns "" both
        // before any URL is saved and after clearing.
        SetTempUrl("");
    }

    public void SetIp(String ip) {
        initPreferences();
        Editor editor = sp.edit();
        editor.putString("IP", ip);
        // 提交数据
        editor.commit();
    }

    public String GetIp() {
        initPreferences();
        // The literal address is returned only while no IP has been saved.
        return sp.getString("IP", "203.0.113.20");
    }

    public void SetPort(int port) {
        initPreferences();
        Editor editor = sp.edit();
        editor.putInt("port", port);
        // 提交数据
        editor.commit();
    }

    public int GetPort() {
        initPreferences();
        return sp.getInt("port", 5089);
    }

    // fac code
    public void SetfCCode(String fCCode) {
        initPreferences();
        Editor editor = sp.edit();
        editor.putString("fCCode", fCCode);
        // 提交数据
        editor.commit();
    }

    public String GetfCCode() {
        initPreferences();
        return sp.getString("fCCode", "yt");
    }

    // pwd
    public void SetPassword(String pwd) {
        initPreferences();
        Editor editor = sp.edit();
        editor.putString("pwd", pwd);
        // 提交数据
        editor.commit();
    }

    public String GetPassword() {
        initPreferences();
        return sp.getString("pwd", "");
    }

    // string方法：
    public String getValueFromPrefrences(String key,
            String defaultValue) {
        initPreferences();
        return sp.getString(key, defaultValue);
    }

    public void setValueToPrefrences(String key, String value) {
        try {
            initPreferences();
            Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(key, value).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks MODE_PRIVATE up to API level GINGERBREAD_MR1 and MODE_MULTI_PROCESS above it.
     */
    private static final int MODE_SPEC = Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1
            ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS;
    public static final String APPPREFS = "APP_PREFS";// 设置XML文件的名称
}
