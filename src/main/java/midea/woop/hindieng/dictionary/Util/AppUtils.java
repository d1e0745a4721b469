/*
 * Gathers static helpers shared across the app: a rounded drawable built from a colour string,
 * reads and writes to default shared preferences, lazy database setup, short sound playback and a
 * simple alert dialog. Sound playback keeps one static MediaPlayer. playSound always releases the
 * previous player before creating a new one. Tap sounds play on a fresh thread, while level-up
 * sounds play on the caller's thread.
 */
package midea.woop.hindieng.dictionary.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.AppDatabase;
import midea.woop.hindieng.dictionary.database.AssetDatabaseHelper;

public class AppUtils {
    /**
     * Resolved once, when the class loads, from the platform's primary external storage directory.
     */
    public final static File externalStorage = Environment.getExternalStorageDirectory();
    /**
     * This is the only player the sound helpers share. It is null when nothing has been created
     * yet or after releasePlayer has run.
     */
    private static MediaPlayer player = null;

    public static Drawable createColorDrawable(String color) {

        int border = Color.WHITE;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // missing '#'. The exception is not caught here.
        int fill = Color.parseColor(color);

        GradientDrawable gd = new GradientDrawable();

        gd.setColor(fill);
        gd.setCornerRadius(12);
        gd.setStroke(4, border);
        return gd;
    }

    /**
     * Uses integer division over a fixed budget of 100000. For example, 7 items gives 14285, and
     * 300000 items gives 0. A totalItems of 0 throws ArithmeticException.
     */
    public static int computeInterval(int totalItems) {
        return 100000 / totalItems;
    }

    public static final boolean getBooleanPreference(Context context, String key) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // The default is true, so a key that was never written reads as enabled.
        return settings.getBoolean(key, true);

    }

    /**
     * Only the null check on the helper decides whether setup runs. If prepare throws, initialize
     * is skipped and the helper stays null, so a later call tries the whole setup again. Failures
     * are printed, not rethrown.
     */
    public static void ensureDatabase(Context context) {
        if (AppDatabase.getHelper() == null) {
            try {
                AssetDatabaseHelper.prepare(context);
                AppDatabase.initialize(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only one sound plays at a time because the shared player is released first, and one call at
     * a time replaces it. MediaPlayer.create returns an already prepared player or null; a null is
     * caught by the catch block.
     */
    public static synchronized void playSound(Context appContext, int sound) {
        releasePlayer(appContext);
        try {
            player = MediaPlayer.create(appContext, sound);
            player.setLooping(false);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays on a new thread per call; playSound lets one thread at a time at the shared player.
     */
    public static void playTapSoundAsync(final Context appContext, final boolean play) {
        new Thread() {
            @Override
            public void run() {
                if (play)
                    playSound(appContext, R.raw.tap);
            }
        }.start();
    }


    /**
     * Unlike the tap sound, this plays on the caller's thread. It waits for the synchronized
     * playSound if another thread is inside it.
     */
    public static void playLevelUpIfEnabled(Context appContext, boolean play) {
        if (play) {
            playSound(appContext, R.raw.level_up);
        }
    }

    public static final boolean putLongPreference(Context context, String key, long value) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // commit writes synchronously and returns whether the new value was stored. Avoid calling
        // it in a tight loop on the UI thread.
        return settings.edit().putLong(key, value).commit();
    }

    public static final boolean putBooleanPreference(Context context, String key, boolean value) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return settings.edit().putBoolean(key, value).commit();
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside touches do not close it. Only
     * the OK button, whose handler is empty, dismisses it. The title is set on the built dialog
     * rather than on the builder.
     */
    public static void showAlert(Context context, String title, int icon, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setIcon(icon);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public static void releasePlayer(Context appContext) {
        try {
            if (player != null) {
                // stop is called only on a playing player. reset and release follow, and the field
                // is cleared so playSound starts from a null player.
                if (player.isPlaying()) player.stop();
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
