/*
 * Runs the home screen: wires four image buttons and a privacy link to other screens, and, unless
 * the stored "is_purchased" flag is set, loads a banner, a grid of promoted apps and an exit
 * interstitial. onCreate reads the purchase flag, binds views and starts ad loads, then sets
 * activity and baseUrl before checkVersion posts to the version endpoint, whose reply may open the
 * static update dialog. Back presses open ExitActivity, possibly after the interstitial, and a
 * broadcast with action ACTION_CLOSE finishes this screen through CloseReceiver. onResume rereads
 * the purchase flag so a purchase made elsewhere hides ads on return.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AdGridAdapter;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AdsLoader;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.SettingsActivity;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import midea.woop.hindieng.dictionary.MitUtils.AppLinkUtils;
import midea.woop.hindieng.dictionary.MitUtils.LoadMakSekure;
import midea.woop.hindieng.dictionary.MitUtils.UnderlineTextView;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdsLoader.AdsListener {
    ImageView btnStart,trendingAppButton, btnSetting, btnPrivacyPolicy;
    UnderlineTextView privacyText;
    /**
     * Zero until the first "Remind Me Later" tap in this process; being static, it outlives this
     * instance and stops later taps from rewriting the stored date.
     */
    private static long firstLaunchTime;
    AdView adView;
    InterstitialAd exitInterstitialAd;
    /**
     * Holds the most recently built update dialog; static because showUpdateDialog is static.
     */
    private static AlertDialog updateDialog;
    LinearLayout adsTextLayout;
    GridView adsGridView;
    AdsLoader adsGridManager;

    /**
     * Copy of the stored "is_purchased" flag, read in onCreate and again in each onResume; when
     * true, no ad is loaded or shown.
     */
    private boolean isPurchased;
    /**
     * Prefix for the version endpoint; empty until onCreate fills it from sekureLoader, so
     * checkVersion must run after that.
     */
    private String baseUrl = "";
    /**
     * Set to this near the end of onCreate; click handlers, the ad grid and checkVersion read it,
     * so they rely on that assignment having happened.
     */
    Activity activity;
    private LoadMakSekure sekureLoader;
    Boolean remindMeLater;
    boolean updateFlag;
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    CloseReceiver closeReceiver;

    /**
     * Loads the exit interstitial with the application context, so the load does not keep this
     * activity alive; the shown ad is already cleared, so a failed load leaves back opening
     * ExitActivity directly.
     */
    private void loadExitAdAfterDismiss() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getApplicationContext(), getString(R.string.EXIT_INTER_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Same dismiss handling as loadExitAd, so each shown ad leads to
                        // ExitActivity and another reload, keeping an ad ready for the next back
                        // press.
                        exitInterstitialAd = interstitialAd;
                        exitInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                exitInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                                startActivity(intent);
                                loadExitAdAfterDismiss(); // reload immediately after dismiss
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                       super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * Binds the grid, its heading and the four image buttons, routing the buttons to onClick; must
     * run after setContentView and before onResume, which touches adsGridView and adsTextLayout.
     */
    public void initViews() {
        adsTextLayout = findViewById(R.id.layout_adstext);
        adsGridView = findViewById(R.id.ads_gridview);
        btnStart = findViewById(R.id.btnStart);
        trendingAppButton = findViewById(R.id.trendingApp);
        btnSetting = findViewById(R.id.btn_setting);
        btnPrivacyPolicy = findViewById(R.id.btn_privacypolicy);
        btnStart.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        trendingAppButton.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Posts the package name and a fixed version code of 52 as a form body to baseUrl +
     * "check_version_code"; the reply's boolean "flag" decides whether the update dialog may
     * appear.
     */
    public void checkVersion() {
        try {
            String endpoint = "check_version_code";
            String url = baseUrl + endpoint;
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("TAG", "onResponse: " + response);
                            try {
                                // A reply without a boolean "flag" throws JSONException, which is
                                // only printed, so no dialog appears.
                                JSONObject jsonObject = new JSONObject(response);
                                // Parse JSON response
                                updateFlag = jsonObject.getBoolean("flag");
                                remindMeLater = PurchaseStore.getInstance().getBoolean("is_remind_me_later");
                                long date = PurchaseStore.getInstance().getLong("date_first_launch", 0);
                                if (updateFlag) {
                                    // After "Remind Me Later", ask again only once a week has passed
                                    if (remindMeLater) {
                                        // With the stored date at T, a check at T + 604800000 ms
                                        // or later shows the dialog again and earlier checks stay
                                        // silent; a missing date defaults to 0, so the test then
                                        // passes at once.
                                        if (System.currentTimeMillis() >= (date + 604800000L)) {
                                            showUpdateDialog(activity);
                                        }
                                    }else{
                                        showUpdateDialog(activity);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures are only logged; the screen works the same
                    // without the check.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Volley calls getParams when it sends the request, after onCreate has set
                    // activity.
                    params.put("package_name", activity.getPackageName());
                    params.put("version_code", String.valueOf(52));
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // The outer catch only prints failures raised while building or queuing the request.
            AppController.getInstance().addToRequestQueue(postRequest);
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * True when an active network exists and is connected or connecting, false when there is none;
     * used only to skip the banner request offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Requests the exit interstitial used by onBackPressed. On success the ad is stored with a
     * dismiss handler that clears it, opens ExitActivity and starts a reload; on failure the field
     * is cleared so a back press opens ExitActivity directly.
     */
    public void loadExitAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.EXIT_INTER_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        exitInterstitialAd = ad;
                        exitInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared first so a back press during the reload cannot show this
                                // already used ad.
                                exitInterstitialAd = null;
                                Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                                startActivity(intent);
                                loadExitAdAfterDismiss(); // Load the ad again after this one is dismissed
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        exitInterstitialAd = null;
                    }
                });
    }

    /**
     * Callback declared by the AdsLoader.AdsListener interface this class implements. For
     * non-purchasers with a non-null mainPageAds list, it shows the grid and its heading and fills
     * the grid from that list.
     */
    @Override
    public void onAdsUpdated() {
        if (!isPurchased) {
            if (adsGridManager.mainPageAds != null) {
                adsGridView.setVisibility(View.VISIBLE);
                adsTextLayout.setVisibility(View.VISIBLE);
                AdGridAdapter AdGridAdapter = new AdGridAdapter(activity, R.layout.ads_griditem, adsGridManager.mainPageAds);
                adsGridView.setAdapter(AdGridAdapter);
                adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position indexes the mainPageAds list as read at tap time,
                        // and its package name goes to AppLinkUtils.
                        String ads_link = adsGridManager.mainPageAds.get(position).getPackageName();
                        AppLinkUtils.openAppLink(activity, ads_link);
                    }
                });
            }
        }
    }

    /**
     * Super is not called, so back never finishes this screen directly; ExitActivity is started
     * instead. A non-purchaser with a loaded interstitial sees it first, and its dismiss handler
     * then opens ExitActivity.
     */
    @Override
    public void onBackPressed() {
        if (!isPurchased) {
            if (exitInterstitialAd != null) {
                exitInterstitialAd.show(MainActivity.this);
            } else {
                Intent intent = new Intent(this, ExitActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, ExitActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Static so any host activity can show it; builds a cancelable two-button dialog and keeps it
     * in updateDialog.
     */
    public static void showUpdateDialog(final Activity hostActivity) {
        // A check answered after the screen closed has no window to show the dialog in.
        if (hostActivity.isFinishing() || hostActivity.isDestroyed())
            return;
        updateDialog = new AlertDialog.Builder(hostActivity, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Available to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update",
                        (dialog, which) -> {
                            // Update clears the remind flag, so the next check whose flag is true
                            // shows the dialog without the week wait.
                            PurchaseStore.getInstance().putBoolean("is_remind_me_later", false);
                            AppLinkUtils.openAppLink(hostActivity, hostActivity.getPackageName());
                            dialog.dismiss();
                        })
                .setNegativeButton("Remind Me Later", (dialog, which) -> {
                    // Only the first tap in a process records the time and sets the flag; later
                    // taps find firstLaunchTime set and just close the dialog, leaving the stored
                    // date unchanged.
                    if (firstLaunchTime == 0L){
                        firstLaunchTime = System.currentTimeMillis();
                        PurchaseStore.getInstance().putLong("date_first_launch", firstLaunchTime);
                        PurchaseStore.getInstance().putBoolean("is_remind_me_later", true);
                    }
                    dialog.dismiss();
                }).create();
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches by view id for the four buttons bound in initViews.
        switch (view.getId()) {
            case R.id.btnStart:
                startActivity(new Intent(getApplicationContext(), SelectOptionActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.btn_privacypolicy:
                String privacyPolicyUrl = activity.getString(R.string.privacy_url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Try to open the link in Chrome
                intent1.setPackage("com.android.chrome");
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    // Chrome is not installed, open the link in any available browser
                    intent1.setPackage(null);
                    startActivity(intent1);
                }
                break;
            case R.id.trendingApp:
                // Purchasers get no response here; onCreate and onResume also hide the button for
                // them.
                if (!isPurchased){
                    startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Status bar colouring applies only on API 21 and up, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        AppController.getInstance().logSelectContent("2", "MainActivity");
        IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
        closeReceiver = new CloseReceiver();
        // Lets another screen finish this one by broadcasting ACTION_CLOSE; the matching
        // unregister is in onDestroy.
        registerReceiver(closeReceiver, intentFilter);

        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only on a tap, after onCreate has finished and set activity.
                AppLinkUtils.openPrivacyPolicy(activity);
            }
        });

        // Read before the ad setup so purchasers skip the banner, the exit ad and the trending
        // button.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);
        initViews();
        if (!isPurchased) {
            trendingAppButton.setVisibility(View.VISIBLE);
            // Offline, no banner request is made, but the listener below is still attached.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                   Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {

                }

            });

            loadExitAd();
        }else{
           trendingAppButton.setVisibility(View.GONE);
       }
        // From here on activity is non-null; AdsLoader, LoadMakSekure and checkVersion all use it,
        // so these steps must stay after this assignment.
        activity = this;
        adsGridManager = new AdsLoader(activity);
        sekureLoader = new LoadMakSekure(activity);
        // baseUrl must be set here before checkVersion builds its URL from it.
        baseUrl = sekureLoader.MitAdsService();
            checkVersion();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the flag on every return. A purchase hides the banner, grid and heading as
        // INVISIBLE, keeping their space, while the trending button becomes GONE.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (isPurchased) {
            adView.setVisibility(View.INVISIBLE);
            adsGridView.setVisibility(View.INVISIBLE);
            adsTextLayout.setVisibility(View.INVISIBLE);
            trendingAppButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class so onReceive can call finish on this activity; the action check ignores intents
     * with any other action.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }
}
