package midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.Activity.GameActivity;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;

/**
 * Screen listing 50 city levels as buttons; tapping an unlocked one opens Sublevels for that
 * level, with an interstitial shown first when ads are on and one has loaded.
 */
public class LevelActivity extends Activity implements View.OnClickListener {

    ImageView backButton;

    int currentLevel;
    boolean settingsMade;
    AdView bannerAd;
    private FrameLayout adContainer;
    private boolean adsDisabled;
    /**
     * Kept as a field because the button loop in onCreate counts with it; after onCreate it holds
     * 50.
     */
    int buttonIndex = 0;

    /**
     * Indexed by button id, so cityNames[i] is the label of the button with id i. Only the first
     * 50 entries are read.
     */
    String[] cityNames = {"Shimla", "Mysore", "Udaipur", "Jammu", "Ajmer", "Agartala", "Kochi", "Warangal", "Bhubaneswar", "Jalandhar", "Gurgaon", "Aizawl", "Thiruvananthapuram", "Chandigarh", "Guwahati", "Raipur", "Jodhpur", "Vijayawada", "Gwalior", "Howrah", "Ranchi", "Allahabad", "Amritsar", "Dhanbad", "Aurangabad", "Srinagar", "Varanasi", "Faridabad", "Madurai", "Agra", "Coimbatore", "Ludhiana", "Vadodara", "Patna", "Bhopal", "Indore", "Visakhapatnam", "Nagpur", "Kanpur", "Lucknow", "Jaipur", "Pune", "Surat", "Ahmedabad", "Hyderabad", "Banglore", "Kolkata", "Chennai", "Delhi", "Mumbai"};
    InterstitialAd interstitialAd;
    /**
     * Puzzle count printed under each city, read at the same index as cityNames. The loop stops at
     * index 49, so only the first 50 values are shown.
     */
    int[] puzzleCounts = {5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 75, 75, 75, 75, 75, 75, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    /**
     * Set in onClick before any ad is shown, because the dismiss callbacks start this intent once
     * the ad closes.
     */
    Intent nextIntent;
    /**
     * Holds the "AchUnlock" value, which decides how far the player has unlocked.
     */
    SharedPreferences achievementPrefs;
    SharedPreferences defaultPrefs;

    /**
     * Width is converted from pixels to dp because the adaptive size call expects dp. For example,
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (widthPixels / density));
    }

    /**
     * Size must be set before loadAd. bannerAd is created only in onCreate when ads are not
     * disabled, so this runs only on that path.
     */
    private void loadBannerAd() {
        AdRequest
                adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdaptiveBannerSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Loads an interstitial into the field. The new ad replaces any earlier one once it arrives.
     * On failure the field keeps its old value, which may be null.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Closing the ad is what moves on to Sublevels, so nextIntent must already be set
                // by onClick when show() is called.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.

                        startActivity(nextIntent);
                        finish();
                        // Starts loading the next ad after this one has been used. The activity
                        // has already called finish() by this point.
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show lets the tap through.
                        startActivity(nextIntent);
                        finish();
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
     * Back always leads to GameActivity with "Any" = 2. CLEAR_TOP reuses an existing GameActivity
     * in the task and drops whatever sits above it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, GameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Any", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Every level button shares this listener, so the view id, which equals the button index 0 to
     * 49, tells Sublevels which level was tapped.
     */
    @Override
    public void onClick(View v) {
        nextIntent = new Intent(this, Sublevels.class);
        nextIntent.putExtra("id", v.getId());

        // With ads on and an ad ready, navigation waits for the dismiss callback. With no ad
        // loaded yet, the app moves on at once so the tap is never lost.
        if (!adsDisabled) {
            if (interstitialAd != null) {
                interstitialAd.show(LevelActivity.this);
            } else {


                startActivity(nextIntent);
                finish();

            }
        } else {

            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // The call passes the arguments "28" and "LevelActivity".
        AppController.getInstance().logSelectContent("28", "LevelActivity");

        adContainer = findViewById(R.id.adView_container);
        // A purchased state turns off both the banner and the interstitial. bannerAd and
        // interstitialAd then stay null and are never touched.
        adsDisabled = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!adsDisabled) {
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(bannerAd);
            loadBannerAd();

            // Two interstitial loads start here, this one and loadInterstitialAd() below.
            // Whichever finishes last is the one left in interstitialAd.
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            startActivity(nextIntent);
                            finish();
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            startActivity(nextIntent);
                            finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());

                }
            });
            loadInterstitialAd();

        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Context context = getApplicationContext();
        // Unlock progress lives in the "MyPref" file, which is separate from the default
        // preferences read above.
        achievementPrefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // currentLevel starts at 0 and is raised only when the stored value is larger. A missing
        // key, or the default -1, leaves it at 0, so only the first button unlocks.
        if (achievementPrefs.contains("AchUnlock")) {
            if (achievementPrefs.getInt("AchUnlock", -1) > currentLevel) {
                currentLevel = achievementPrefs.getInt("AchUnlock", -1);
            }
        }

        LinearLayout root = findViewById(R.id.rootContainer);

        Intent intent = getIntent();

        intent.getIntExtra("flag", 0);

        // Defaults to true when the key has never been written. Each congratulation block below
        // writes false right after showing its dialog, so the next visit at the same level shows
        // nothing until the flag is set true again.
        settingsMade = PrefsHelper.getBoolean(LevelActivity.this, "madeSettings", true);
        Log.e("-======", "===" + settingsMade);


        // At most one of these 50 blocks runs, because currentLevel has a single value. Level n
        // names the city at cityNames[n - 1], so level 1 is Shimla and level 50 is Mumbai. Any
        // value outside 1 to 50 shows no dialog.
        if (currentLevel == 1 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            // A null listener means OK just closes the dialog.
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Shimla!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);


        }

        if (currentLevel == 2 && settingsMade) {
            Log.e("====u==", "===" + settingsMade);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Mysore!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 3 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Udaipur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 4 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Jammu!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 5 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Ajmer!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 6 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Agartala!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 7 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Kochi!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 8 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Warangal!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 9 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Bhubaneswar!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 10 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Jalandhar!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 11 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Gurgaon!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 12 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Aizawl!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 13 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Thiruvananthapuram!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 14 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Chandigarh!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 15 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Guwahati!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 16 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Raipur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 17 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Jodhpur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 18 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Vijayawada!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 19 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Gwalior!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 20 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Howrah!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 21 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Ranchi!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 22 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Allahabad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 23 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Amritsar!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 24 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Dhanbad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 25 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Aurangabad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 26 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Srinagar!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }

        if (currentLevel == 27 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Varanasi!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 28 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Faridabad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 29 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Madurai!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 30 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Agra!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 31 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Coimbatore!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 32 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Ludhiana!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 33 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Vadodara!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 34 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Patna!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 35 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Bhopal!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 36 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Indore!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 37 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Visakhapatnam!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 38 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Nagpur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }

        if (currentLevel == 39 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Kanpur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 40 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Lucknow!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 41 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Jaipur!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 42 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Pune!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 43 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Surat!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 44 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Ahmedabad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 45 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Hyderabad!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 46 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Bangalore!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 47 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Kolkata!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 48 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Chennai!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 49 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Delhi!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }
        if (currentLevel == 50 && settingsMade) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Congratulations!");
            builder.setPositiveButton("OK", null);
            builder.setMessage("You have Unlocked an Achievement Mumbai!");
            builder.create().show();
            PrefsHelper.putBoolean(LevelActivity.this, "madeSettings", false);

        }


        // Builds one button per city. The button id equals the index so onClick can forward it as
        // "id".
        for (buttonIndex = 0; buttonIndex < 50; buttonIndex++) {
            Button btn = new Button(this);

            btn.setTextColor(Color.WHITE);

            btn.setTextSize(16);
            // This color is replaced by the drawable set a few lines below. The tints that follow
            // apply to that drawable.
            btn.setBackgroundColor(0x0FFFBB33);

//Assign an id
            btn.setId(buttonIndex);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, 0, 0, 50);
            btn.setLayoutParams(layoutParams);
            btn.setBackgroundResource(R.drawable.buttonstyle);
            // The <br> puts the puzzle count on its own line. For index 0 the text reads "Shimla",
            // then "5 puzzles".
            btn.setText(Html.fromHtml(cityNames[buttonIndex] + "  " + "<br>" + " " + puzzleCounts[buttonIndex] + " " + "puzzles"));

            // Each matching check below overwrites the tint set by the one before it, so the last
            // match wins. Index 6 ends MediumSpringGreen (even, then a multiple of 3). Index 30
            // ends GreenYellow. Odd indexes above 1 that are not multiples of 3, such as 5 or 7,
            // keep the plain drawable.
            if (buttonIndex == 0) {
                btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.Tomato), PorterDuff.Mode.MULTIPLY);
            }
            if (buttonIndex == 1) {
                btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.LightSeaGreen), PorterDuff.Mode.MULTIPLY);
            }

            if (buttonIndex % 2 == 0 && buttonIndex > 0) {
                btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.LightCoral), PorterDuff.Mode.MULTIPLY);
            }
            // The index > 2 check keeps index 0 at Tomato and lets index 3 be the first green one.
            if (buttonIndex % 3 == 0 && buttonIndex > 2) {
                btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.MediumSpringGreen), PorterDuff.Mode.MULTIPLY);
            }

            // Only even multiples of 5 qualify (10, 20, 30, 40). Odd ones such as 15 keep the
            // MediumSpringGreen tint from the check above.
            if (buttonIndex % 2 == 0) {
                if (buttonIndex % 5 == 0 && buttonIndex > 0) {
                    btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.GreenYellow), PorterDuff.Mode.MULTIPLY);
                }
            }


            // Index 0 is always playable. Every other button starts disabled and is enabled only
            // by the unlock check below.
            btn.setEnabled(false);
            if (buttonIndex == 0) {
                btn.setEnabled(true);
            }

            // Enables indexes 0 through currentLevel inclusive. For example, currentLevel 3 opens
            // four buttons, Shimla to Jammu. The inner loop only sets the same true value again.
            if (currentLevel > 0 && buttonIndex <= currentLevel) {
                for (int indexer = 0; indexer <= currentLevel; indexer++) {
                    btn.setEnabled(true);
                }

            }



            // Runs after all color choices, so the grey "disable" tint wins over any city color.
            if (!btn.isEnabled()) {
                btn.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.disable), PorterDuff.Mode.MULTIPLY);
            }


            btn.setOnClickListener(this);
            // If the layout has no rootContainer, the buttons are built but never shown.
            if (root != null) {
                root.addView(btn);
            }

            // The lookup and listener run again on every pass, and each pass replaces the previous
            // listener with the same behavior. This goes to GameActivity the same way as the
            // system back key.
            backButton = findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Any", 2);
                    startActivity(intent);
                    finish();
                }
            });


        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a collection. Nothing here depends on it running.
        Runtime.getRuntime().gc();
    }

    /**
     * The home/up item leads to the same place as back. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, GameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Any", 2);
                startActivity(intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
