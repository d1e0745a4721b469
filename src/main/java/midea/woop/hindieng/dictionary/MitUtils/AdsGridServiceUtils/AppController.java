/*
 * Application subclass that sets up app-wide services when the process starts and gives the app
 * one shared Volley request queue, one image loader and one analytics logger. onCreate publishes
 * the instance for getInstance, starts the ads SDK, the tracker and PurchaseStore, and records
 * whether the device's country allows "is_qurela_ad_show". Firebase analytics is set up last. The
 * queue and image loader are built on first use and then reused, and the billing callbacks do
 * nothing beyond one log line.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.AppOpenManager;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

public class AppController extends MultiDexApplication implements BillingProcessor.IBillingHandler {
    private FirebaseAnalytics firebaseAnalytics;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    public static final String TAG = AppController.class
            .getSimpleName();
    private static Context appContext;
    private static AppController instance;

    private static AppOpenManager appOpenManager;
    private ConcurrentHashMap<String, ?> pendingValues = new ConcurrentHashMap<String, Object>();
    private String label="";
    private Activity currentActivity = null;

    /**
     * Returns null until onCreate has run; Application.onCreate runs before any activity is
     * created, so activities can rely on it.
     */
    public static synchronized AppController getInstance() {

        return instance;
    }

    /**
     * Logs a SELECT_CONTENT event, such as ("15", "Setting Activity") from SettingsActivity;
     * firebaseAnalytics is set at the end of onCreate, so an earlier call throws a
     * NullPointerException.
     */
    public void logSelectContent(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Tagging every request with TAG lets RequestQueue.cancelAll(TAG) drop them all at once.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("===", "==");
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    public ImageLoader getImageLoader() {
        // Makes sure requestQueue exists before the ImageLoader is built around it, so it never
        // wraps a null queue.
        getRequestQueue();
        if (imageLoader == null) {
            // The cache holds an eighth of the heap, counted in kilobytes, which is 32768 KB for a
            // 256 MB heap.
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
        }

        return this.imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Using the application context keeps the queue from holding any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        instance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        Tracker.configure(new Tracker.Configuration(getApplicationContext()).setAppGuid(getString(R.string.kochava_app_guid_key)).setLogLevel(3));
        PurchaseStore.getInstance().init(instance);
        appContext = getApplicationContext();
        // getDisplayCountry returns the country name in the device language, such as "India" for
        // an English locale, so entries of AppConstants.excludedCountries must match that
        // localized name exactly; the flag is rewritten on every process start.
        String countryName = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
        if (Arrays.asList(AppConstants.excludedCountries).contains(countryName)) {
            PurchaseStore.getInstance().putBoolean("is_qurela_ad_show",false);

        } else {
            PurchaseStore.getInstance().putBoolean("is_qurela_ad_show",true);
        }
        MultiDex.install(this);

        // Set Strict Mode Policy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // An empty builder yields a VM policy with no checks, which replaces any policy set
            // before.
            StrictMode.setVmPolicy(builder.build());
        }
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
