/*
 * Static helpers over the default SharedPreferences of a Context. The getters return the stored
 * value, or the given default when the key is absent. SharedPreferences throws ClassCastException
 * if the key holds a value of another type.
 */
package midea.woop.hindieng.dictionary.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper
{
    public static boolean getBoolean(Context context, String key, boolean
            defaultValue)
    {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int
            defaultValue)
    {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String
            defaultValue)
    {
        return getPrefs(context).getString(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String
            key, boolean value)
    {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        // apply updates the in-memory preferences immediately and writes to disk asynchronously,
        // so a later read through getBoolean already sees the value.
        prefsEditor.apply();
    }
}
