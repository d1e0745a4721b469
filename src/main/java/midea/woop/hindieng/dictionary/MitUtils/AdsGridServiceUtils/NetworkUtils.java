package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, read through the application's context.
 */
public class NetworkUtils {
    /** True while the active network is connected or connecting. */
    public static boolean isNetworkAvailable() {
        // Goes through AppController's instance, so callers need not pass a Context.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
