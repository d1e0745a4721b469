package midea.woop.hindieng.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part that a phone would supply, shared by the start and the tests: the stand-in
 * server with the outside hosts pointed at it, and letting the main looper run while replies
 * arrive from it.
 */
public class AppHost {
    public static StandInServer server;

    public static void prepare() {
        try {
            server = StandInServer.start();
            AppConstants.translationHost = server.url();
            AppConstants.exchangeRateHost = server.url();
            AppConstants.weatherHost = server.url();
            AppConstants.weatherIconHost = server.url();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds or about five seconds pass. */
    public static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
