/*
 * Static helpers that read and write string, boolean, int and float values in a named
 * SharedPreferences file. Each setter opens an editor, puts one value and commits it at once, and
 * each getter returns a fixed default when the key is absent.
 */
package com.welvono.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method reopens the named file in Context.MODE_PRIVATE.
 */
public class PrefrencesClass {


    /**
     * Returns "" for a missing key, so a stored empty string and an absent key look the same; a
     * key stored with another type makes this throw ClassCastException.
     */
    public static final String getStringPreference(Context baseActivity, String prefName, String key) {
        SharedPreferences sharedPref = baseActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPref.getString(key, "");
    }


    /**
     * Passing null as the value removes the key, per the Editor contract.
     */
    public static final void setStringPreference(Context base, String prefName, String key, String value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString(key, value);
        // commit writes to storage synchronously on the calling thread, so the value is saved
        // before this method returns.
        editor.commit();
    }


    public static final void setBoolPreference(Context base, String prefName, String key, boolean value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static final boolean getBoolPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key reads as false, so it can't be told apart from a stored false.
        return usePref.getBoolean(key, false);
    }

    public static final void setIntPreference(Context base, String prefName, String key, int value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static final int getIntPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key reads as 0.
        return usePref.getInt(key, 0);
    }


    public static final void setFloatPreference(Context base, String prefName, String key, float value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static final float getFloatPreference(Context base, String prefName, String key) {
        SharedPreferences sharedPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The int literal 0 widens to 0.0f, the default for a missing key.
        return sharedPref.getFloat(key, 0);
    }



}
