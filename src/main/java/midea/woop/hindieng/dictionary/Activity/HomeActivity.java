/*
 * Runs the home menu: three buttons open a random word-search game, the category list or the game
 * settings, and users who have not purchased may see an interstitial ad first. For those users
 * onCreate adds an adaptive banner and starts an interstitial load. A click stores the destination
 * in pendingScreen, then shows the interstitial if one is loaded, or otherwise opens the screen at
 * once. When the ad is dismissed, its callback clears interstitialAd, opens the screen stored in
 * pendingScreen and loads the next ad through preloadInterstitialAd. The quick game picks a random
 * category from AppDatabase and passes its English name and color to WordSearchActivity.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;
import midea.woop.hindieng.dictionary.entry.CategoryEntry;

public class HomeActivity extends Activity implements View.OnClickListener {

    /**
     * Reused for each navigation; onClick presets it to CategoryActivity before choosing a case.
     */
    private Intent nextIntent;
     // screen to open once the interstitial is dismissed: 1 quick game, 2 categories, 3 settings
     int pendingScreen;
     Activity hostActivity;
     private boolean isPurchased;

    InterstitialAd interstitialAd;

    AdView bannerAd;
    private FrameLayout adContainer;

     /**
      * Converts the screen width from pixels to dp by dividing by density. For example, 1080 px at
      * density 2.625 gives 411 dp, which then sizes an anchored adaptive banner for the current
      * orientation.
      */
     private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The adaptive size is set on the AdView before loadAd, because the banner needs its size
     * before the request is sent.
     */
    private void loadBannerAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);

            // Load the adaptive ad request.
        bannerAd.loadAd(adRequest);

    }
    /**
     * Every navigation from this screen goes through here, so each target slides in with the
     * left_in/left_out animations.
     */
    private void startWithTransition(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
    /**
     * Reloads an interstitial with the application context after each dismissal, so the next click
     * can show an ad again.
     */
    private void preloadInterstitialAd()
    {
        InterstitialAd.load(getApplicationContext(),
                getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        HomeActivity.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so clicks open the
                                // screens directly until a fresh one loads.
                                HomeActivity.this.interstitialAd = null;
                                // For the quick game, an empty category list falls through to the
                                // preload below without opening any screen.
                                if (pendingScreen == 1)
                                {
                                    ArrayList<CategoryEntry> categoryList = AppDatabase.getCategories();
                                    if (categoryList.size() > 0) {
                                        CategoryEntry entry = categoryList.get(new Random().nextInt(categoryList.size()));
                                        nextIntent = new Intent(getApplicationContext(), WordSearchActivity.class);
                                        nextIntent.putExtra("key_category", entry.getEnglish());
                                        nextIntent.putExtra("key_color", entry.getColor());
                                        startWithTransition(nextIntent);
                                        // The return skips the trailing preload, so exactly one
                                        // reload is started on either path.
                                        preloadInterstitialAd();
                                        return;
                                    }
                                }
                                else if(pendingScreen == 2)
                                {
                                    nextIntent = new Intent(getApplicationContext(), CategoryActivity.class);
                                    startWithTransition(nextIntent);

                                }
                                else if(pendingScreen == 3)
                                {
                                    nextIntent = new Intent(getApplicationContext(), GameSettingActivity.class);
                                    startWithTransition(nextIntent); ;

                                }
                                preloadInterstitialAd();


                            }

                        });
                    }

                    // On failure interstitialAd keeps the null set at dismissal, so later clicks
                    // open screens directly.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * Starts the first interstitial load; called from onCreate only for users who have not
     * purchased.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.INTERSTIAL_ID),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // interstitialAd stays null until an ad is loaded.
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Handles dismissal the same way as preloadInterstitialAd: clear
                                // the used ad, open the stored screen, then reload.
                                interstitialAd = null;
                                if (pendingScreen == 1)
                                {
                                    ArrayList<CategoryEntry> categoryList = AppDatabase.getCategories();
                                    if (categoryList.size() > 0) {
                                        CategoryEntry entry = categoryList.get(new Random().nextInt(categoryList.size()));
                                        nextIntent = new Intent(getApplicationContext(), WordSearchActivity.class);
                                        nextIntent.putExtra("key_category", entry.getEnglish());
                                        nextIntent.putExtra("key_color", entry.getColor());
                                        startWithTransition(nextIntent);
                                        preloadInterstitialAd();
                                        return;
                                    }
                                }
                                else if(pendingScreen == 2)
                                {
                                    nextIntent = new Intent(getApplicationContext(), CategoryActivity.class);
                                    startWithTransition(nextIntent);

                                }
                                else if(pendingScreen == 3)
                                {
                                    nextIntent = new Intent(getApplicationContext(), GameSettingActivity.class);
                                    startWithTransition(nextIntent); ;

                                }
                                preloadInterstitialAd();
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // A null ad makes onClick skip the interstitial and navigate immediately.
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Closes the home screen directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onClick(View view) {
        // The tap sound plays on each click, gated by the stored "key_sound" preference.
        AppUtils.playTapSoundAsync(this, AppUtils.getBooleanPreference(this, "key_sound"));
        // The category case uses this default target as is, and the other cases build their own
        // intent.
        nextIntent = new Intent(this, CategoryActivity.class);
        switch (view.getId()) {
            case R.id.categoryButton:

                // Set before show, because the dismissal callback reads it to choose the screen to
                // open.
                pendingScreen = 2;
                if(!isPurchased) {
                    // Non-null only after a load succeeds, and null again from each dismissal
                    // until the preload finishes.
                    if (interstitialAd != null) {
                        interstitialAd.show(HomeActivity.this);
                    }
                    else {
                        startWithTransition(nextIntent);
                    }
                }
                else {
                    startWithTransition(nextIntent);
                }
                break;
            case R.id.quickButton:
                pendingScreen = 1;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(HomeActivity.this);
                    }
                    else
                    {
                        // nextInt(size) yields an index from 0 to size-1; with 4 categories it
                        // picks one of indexes 0 to 3, and an empty list opens nothing.
                        ArrayList<CategoryEntry> categoryList = AppDatabase.getCategories();
                        if (categoryList.size() > 0) {
                            CategoryEntry entry = categoryList.get(new Random().nextInt(categoryList.size()));
                            nextIntent = new Intent(this, WordSearchActivity.class);
                            nextIntent.putExtra("key_category", entry.getEnglish());
                            nextIntent.putExtra("key_color", entry.getColor());
                            startWithTransition(nextIntent);
                        }
                    }
                }
                else
                {
                    ArrayList<CategoryEntry> categoryList = AppDatabase.getCategories();
                    if (categoryList.size() > 0) {
                        CategoryEntry entry = categoryList.get(new Random().nextInt(categoryList.size()));
                        nextIntent = new Intent(this, WordSearchActivity.class);
                        nextIntent.putExtra("key_category", entry.getEnglish());
                        nextIntent.putExtra("key_color", entry.getColor());
                        startWithTransition(nextIntent);
                    }
                }
                break;
            case R.id.settingsButton:
                pendingScreen = 3;
                if (!isPurchased) {
                    if (interstitialAd != null) {

                        interstitialAd.show(HomeActivity.this);


                    } else {
                        nextIntent = new Intent(this, GameSettingActivity.class);
                        startWithTransition(nextIntent);
                    }
                }
                else {
                    nextIntent = new Intent(this, GameSettingActivity.class);
                    startWithTransition(nextIntent);
                }

                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        AppController.getInstance().logSelectContent("23", "HomeActivity");
        // Prepares the database before any click can read categories from AppDatabase.
        AppUtils.ensureDatabase(this);



        adContainer = findViewById(R.id.ad_view_container);
        // Purchased users get no banner and no interstitial load, and their clicks take the direct
        // branches.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!isPurchased) {
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.BANNER_ID));
            // The banner is added to its container before loading, so it renders there once
            // filled.
            adContainer.addView(bannerAd);
            loadBannerAd();
            loadInterstitialAd();
        }
        hostActivity = this;




        findViewById(R.id.categoryButton).setOnClickListener(this);
        findViewById(R.id.settingsButton).setOnClickListener(this);
        findViewById(R.id.quickButton).setOnClickListener(this);
        ImageView imgBack = findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
