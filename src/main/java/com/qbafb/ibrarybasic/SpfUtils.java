/*
 * Stores and reads single values in one private preferences file, choosing the typed Android call
 * by the runtime class of the value. put picks the editor method from the stored value's class,
 * while get picks the reader from the default's class. A caller must therefore read a key with a
 * default of the same type that was stored.
 */
package com.qbafb.ibrarybasic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values in the app's shared preferences under their own type.
 */
public class SpfUtils {
    /**
     * Every key of every caller lives in this one file, which is opened in private mode on each
     * call.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text; null is passed as a
            // null string, which Android treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk later, but the in-memory preferences hold the value at once, so a
        // get right after a put sees it.
        editor.apply();
    }

    /**
     * Answers in the type of defaultObject, or the default itself when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Defaults of any other type reach this cast; a null default gives null when the key is
        // absent.
        return sp.getString(key, (String) defaultObject);
    }
}
