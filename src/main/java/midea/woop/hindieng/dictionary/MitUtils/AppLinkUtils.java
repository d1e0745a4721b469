/*
 * Opens store pages and the privacy policy through ACTION_VIEW intents. Store links first try the
 * market: scheme, which the store app handles, and fall back to the web page when no app takes it.
 * rateApp targets this app's own package, and openMoreApps searches for the publisher named in
 * resources.
 */
package midea.woop.hindieng.dictionary.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import midea.woop.hindieng.dictionary.R;

/**
 * Opens the store pages and the privacy policy: the store app's market: address first, the web
 * address when no app takes it.
 */
public class AppLinkUtils {
    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }

    public static void openPlayStore(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openAppLink(Activity activity, String packageName) {
        // Same as openPlayStore; kept as a separate entry point.
        openPlayStore(activity, packageName);
    }

    public static void rateApp(Activity activity) {
        openPlayStore(activity, activity.getPackageName());
    }

    public static void openMoreApps(Activity activity) {
        // Encoded so that spaces or symbols in the publisher id survive in the query; for example,
        // a space becomes %20.
        String publisher = Uri.encode(activity.getString(R.string.publisher_id));
        open(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/apps/developer?id=" + publisher);
    }

    private static void open(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market: address.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
