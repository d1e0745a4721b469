/*
 * Shows the result screen after a word-search round. It plays a level-up sound if sound is
 * enabled, shows the points computed from the elapsed seconds in the "key_time" extra, stores
 * those points for the category and shows the time as m:ss. For users without the purchase flag,
 * it requests a banner only when a network is up and preloads an interstitial. It then shows
 * either a promotional image or the banner, chosen by a stored flag. The buttons lead to the same
 * category's puzzle, the home screen or the category list. The close button shows a loaded
 * interstitial first, and that ad's dismiss callback then opens the puzzle. The category name and
 * color from the launching intent are copied into every puzzle intent.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;

public class CongratulationActivity extends Activity implements View.OnClickListener {
    private ImageView closeView;
    private TextView timeView;
    private TextView pointsView;
    private TextView subView;
    private LinearLayout againLayout, newLayout, lobbyLayout;
    private String categoryName, categoryColor;
    private int timeSeconds;
    /**
     * Read from PurchaseStore in onCreate; picks the promotional image over the banner when true.
     */
    Boolean showQurelaAd;
    ImageView qurelaBanner;
    /**
     * Stays null until a load succeeds and is set back to null when loadInterstitialAd fails;
     * onClick navigates directly whenever it is null.
     */
    InterstitialAd interstitialAd;
    private Context context;
    AdView adView;
    private boolean purchased;
    private boolean soundEnabled = true;
    /**
     * Loads the next interstitial after one has been dismissed, with the same dismiss behaviour.
     * It uses the application context because this activity is already finishing.
     */
    private void reloadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(getApplicationContext(), WordSearchActivity.class);
                        intent.putExtra("key_category", categoryName);
                        intent.putExtra("key_color", categoryColor);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        reloadInterstitialAd();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
    /**
     * True only when an active network exists and is connected or connecting; onCreate uses it to
     * skip the banner request when offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Called once from onCreate for non-purchased users. The dismiss callback reads categoryName
     * and categoryColor when it runs, so it sees the values set later in onCreate.
     */
    public void loadInterstitialAd() {
        // Create the InterstitialAdLoadCallback that is notified when the ad is loaded.
        // This callback sets the loaded ad reference to the interstitialAd field.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, getString(R.string.INTERSTIAL_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(getApplicationContext(), WordSearchActivity.class);
                                intent.putExtra("key_category", categoryName);
                                intent.putExtra("key_color", categoryColor);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                reloadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Clearing the field makes the close button fall back to direct
                        // navigation.
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The preference is read again on each click so a changed sound setting takes effect;
        // context is the activity, assigned in onCreate.
        soundEnabled = AppUtils.getBooleanPreference(this, "key_sound");
        AppUtils.playTapSoundAsync(context, soundEnabled);
        switch (v.getId()) {
            // Purchased users, or users with no loaded ad, go straight to the puzzle. Otherwise
            // only the ad is shown, and its dismiss callback does the navigation, so this branch
            // must not start the puzzle as well.
            case R.id.closeView:
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(CongratulationActivity.this);
                    } else {
                        Intent intent = new Intent(this, WordSearchActivity.class);
                        intent.putExtra("key_category", categoryName);
                        intent.putExtra("key_color", categoryColor);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, WordSearchActivity.class);
                    intent.putExtra("key_category", categoryName);
                    intent.putExtra("key_color", categoryColor);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            // Both main_screen and againLayout open HomeActivity; with CLEAR_TOP, any activities
            // above an existing HomeActivity in the task are closed.
            case R.id.main_screen:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.againLayout:
                Intent intent1 = new Intent(this, HomeActivity.class);

                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            case R.id.newLayout:
                Intent intent2 = new Intent(this, WordSearchActivity.class);
                intent2.putExtra("key_category", categoryName);
                intent2.putExtra("key_color", categoryColor);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                break;
            // Returns to the category list, whose onResume reloads the scores stored in onCreate
            // here.
            case R.id.lobbyLayout:
                Intent intent3 = new Intent(this, CategoryActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);
        AppController.getInstance().logSelectContent("22", "CongratulationActivity");
        showQurelaAd = PurchaseStore.getInstance().getBoolean("is_qurela_ad_show");
        qurelaBanner = findViewById(R.id.img_qurela_banner);
        // Unlike the other screens, this banner comes from the layout rather than being created in
        // code.
        adView = findViewById(R.id.adView);
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!purchased) {
            // Only the load request depends on the network; the listener, the interstitial and the
            // visibility choice are set up either way.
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
            loadInterstitialAd();
            // Exactly one of the two ad views is made visible here; which one depends on the
            // stored flag.
            if (showQurelaAd) {
                qurelaBanner.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.VISIBLE);
            }
            // nextInt gives an index from 0 to length minus 1, for example 0, 1 or 2 for three
            // images. It throws IllegalArgumentException if the array is empty.
            Random random = new Random();
            final int randomNumbers = random.nextInt(AppConstants.bannerImages.length);
            qurelaBanner.setImageResource(AppConstants.bannerImages[randomNumbers]);
            qurelaBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://156.win.qureka.com/"));
                    browseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A specific browser package is tried first; if it is not installed,
                    // ActivityNotFoundException leads to a second try with no package, so any app
                    // that handles the view intent can open it.
                    browseIntent.setPackage("com.android.chrome");
                    try {
                        startActivity(browseIntent);
                    } catch (ActivityNotFoundException ex) {
                        browseIntent.setPackage(null);
                        startActivity(browseIntent);
                    }
                }
            });
        }
        // Set only after the ad setup; onClick relies on it for the tap sound.
        context = this;
        categoryName = getIntent().getStringExtra("key_category");
        categoryColor = getIntent().getStringExtra("key_color");
        // Defaults to 0 when the extra is missing; -1 is treated as "no time".
        timeSeconds = getIntent().getIntExtra("key_time", 0);

        soundEnabled = AppUtils.getBooleanPreference(this, "key_sound");
        AppUtils.playLevelUpIfEnabled(this, soundEnabled);

        closeView = findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        timeView = findViewById(R.id.timeView);
        pointsView = findViewById(R.id.pointsView);
        subView = findViewById(R.id.subView);
        subView.setText(categoryName);

        againLayout = findViewById(R.id.againLayout);
        againLayout.setOnClickListener(this);
        newLayout = findViewById(R.id.newLayout);
        newLayout.setOnClickListener(this);
        lobbyLayout = findViewById(R.id.lobbyLayout);
        lobbyLayout.setOnClickListener(this);
        findViewById(R.id.main_screen).setOnClickListener(this);
        // Points are always shown, even for -1, but they are stored and the time is shown only
        // when the value is not -1.
        pointsView.setText(AppUtils.computeInterval(timeSeconds) + " " + "Points");
        if (timeSeconds != -1) {
            AppDatabase.setScore(categoryName, AppUtils.computeInterval(timeSeconds));
            // For example, 125 seconds gives 2 and 5, shown as 2:05.
            int minutes = Math.abs(timeSeconds / 60);
            int seconds = Math.abs(timeSeconds % 60);
            timeView.setText(minutes + ":" + String.format("%02d", seconds));
        }

    }
}
