package midea.woop.hindieng.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide store over SharedPreferences for the purchase state and the few flags and dates the
 * screens share. init must run (AppController.onCreate) before the getters and setters.
 */
public class PurchaseStore {
    /**
     * Made eagerly, so getInstance never returns null, but preferences stays null until init runs.
     */
    private static final PurchaseStore instance = new PurchaseStore();
    private SharedPreferences preferences;

    public static PurchaseStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("purchase_store", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // Unset keys read false, so a user with no recorded purchase counts as not purchased.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
