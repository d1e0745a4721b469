package midea.woop.hindieng.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part that a phone would supply, shared by the start and the tests: the stand-in
 * server with the outside hosts pointed at it, the app's sounds known to the media player, no
 * store billing service to bind (so the app stays unpaid), and letting the main looper run while
 * replies arrive from the server.
 */
public class AppHost {
    /**
     * Set by prepare; each call starts a new server and points the four hosts at it, so the hosts
     * always follow the latest call.
     */
    public static StandInServer server;

    public static void prepare() {
        try {
            server = StandInServer.start();
            AppConstants.translationHost = server.url();
            AppConstants.exchangeRateHost = server.url();
            AppConstants.weatherHost = server.url();
            AppConstants.weatherIconHost = server.url();
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
            for (Field sound : R.raw.class.getFields()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(300, 0));
            }
        } catch (IOException | IllegalAccessException e) {
            // Setup errors are rethrown unchecked so callers in @Before methods and tests need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds or about five seconds pass. */
    public static boolean settle(BooleanSupplier done) {
        // Each round advances the looper clock 100 ms and then sleeps 50 ms of real time. So 100
        // rounds give 10 s of app time but only about 5 s of real waiting.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // Idling alone does not wait for replies made on other threads; the real sleep
                // gives them time to post back.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports the condition as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
