/*
 * Counts started activities to tell when the app comes to the foreground. At that moment it shows
 * the held app-open ad, if there is one, and requests the next. currentActivity follows the latest
 * started or resumed activity so the ad has a host. A purchase recorded in PurchaseStore stops
 * both the showing and the loading.
 */
package midea.woop.hindieng.dictionary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Follows the app's activities and shows an app-open ad each time the app comes to the
 * foreground, unless the user has purchased; a new ad is loaded after each foregrounding.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Number of activities between start and stop. Moving between two of the app's own activities
     * keeps it above 0, because the next one starts before the previous one stops.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void showAdIfAvailable() {
        if (PurchaseStore.getInstance().getBoolean("is_purchased")) {
            return;
        }
        // On the first foregrounding after launch nothing is held yet, since the first load only
        // begins below. Each ad is shown once and then dropped.
        if (appOpenAd != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        }
        // A load is requested on every foregrounding, and its callback replaces any ad still held.
        AppOpenAd.load(application, application.getString(R.string.APP_OPEN_ID), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment compares the old count, so going from 0 to 1 triggers the ad and
        // going from 1 to 2 does not.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
