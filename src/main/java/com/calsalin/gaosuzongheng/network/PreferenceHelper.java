/*
 * Wraps one private SharedPreferences file so that values of any type can be stored and read
 * through single put and get methods. Both methods pick the typed SharedPreferences call from the
 * runtime class of the value passed in, and every write commits at once.
 */
package com.calsalin.gaosuzongheng.network;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PreferenceHelper(Context context, String prefsFileName) {
        this.prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // One editor is created here and reused by every write for the life of this helper.
        this.editor = this.prefs.edit();
    }

    public final void remove(String key) {
        this.editor.remove(key);
        // commit writes to disk synchronously on the calling thread before returning.
        this.editor.commit();
    }

    public final void put(String key, Object value) {
        if (value instanceof String) {
            this.editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            this.editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            this.editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            this.editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so it comes back only as a String; a
            // null value reaches toString here and throws NullPointerException.
            this.editor.putString(key, value.toString());
        }
        this.editor.commit();
    }

    public final Object get(String key, Object defaultValue) {
        // The default's class chooses the getter, so it must match the stored type: after put("n",
        // 5), get("n", 0) returns 5, while get("n", "") fails with ClassCastException.
        if (defaultValue instanceof String) {
            return this.prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return this.prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return this.prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return this.prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return this.prefs.getLong(key, (Long) defaultValue);
        } else {
            // A null default or one of any other type reads the key as a String and returns null
            // when it is absent.
            return prefs.getString(key, null);
        }
    }
}
