package com.welvono.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method reopens the named file with mode 0, which is Context.MODE_PRIVATE.
 */
public class PrefrencesClass {


    public static final String getStringPreference(Context baseActivity, String prefName, String key) {
        String value;
        SharedPreferences sharedPref = baseActivity.getSharedPreferences(prefName, 0);
        // Missing keys give the default here and in the other getters (empty, false or zero), so a
        // stored default cannot be told from an absent entry.
        value = sharedPref.getString(key, "");

        return value;
    }


    public static final void setStringPreference(Context base, String prefName, String key, String value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously and blocks the calling thread; its success result is
        // ignored here and in the other setters.
        editor.commit();
    }


    public static final void setBoolPreference(Context base, String prefName, String key, boolean value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static final boolean getBoolPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, 0);
        // Reading a key stored under a different type throws ClassCastException instead of
        // returning the default.
        boolean value = usePref.getBoolean(key, false);
        return value;
    }

    public static final void setIntPreference(Context base, String prefName, String key, int value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static final int getIntPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, 0);
        int value = usePref.getInt(key, 0);
        return value;
    }


    public static final void setFloatPreference(Context base, String prefName, String key, float value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static final float getFloatPreference(Context base, String prefName, String key) {
        float value;
        SharedPreferences sharedPref = base.getSharedPreferences(prefName, 0);
        value = sharedPref.getFloat(key, 0);
        return value;
    }



}
