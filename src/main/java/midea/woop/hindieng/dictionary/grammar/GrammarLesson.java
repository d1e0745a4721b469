/*
 * Base screen for grammar lessons. A subclass supplies only title() and lesson(), and onCreate
 * puts them into the shared layout. Users who have not purchased get a banner, loaded only when
 * the network is up, and an interstitial. Leaving shows a loaded interstitial, and the screen
 * finishes when it is dismissed or fails to show. Purchased users see no ads and leave at once.
 */
package midea.woop.hindieng.dictionary.grammar;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.NetworkUtils;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

/**
 * A lesson in the form of the lessons beside it, in the shared "can" layout under its own title:
 * a banner and an interstitial for users who have not purchased, and leaving (back key or back
 * button) through the interstitial when one is loaded.
 */
public abstract class GrammarLesson extends Activity {
    /**
     * Null until a load succeeds; set by the load callback and read by onBackPressed.
     */
    InterstitialAd interstitialAd;
    /**
     * Read once in onCreate, so a purchase made while a lesson is open takes effect on the next
     * lesson.
     */
    private boolean isPurchased;

    protected abstract String title();

    protected abstract String lesson();

    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached before the ad can be shown, so every show ends in
                // finish through one of the two paths below.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // The dismissed ad cannot be shown again, so a fresh one is requested.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If no interstitial has loaded yet, for example on a slow network, back finishes at once.
        if (!isPurchased && interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.can);
        // The status-bar colour calls exist only from Lollipop on; older versions keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        AdView bannerAd = findViewById(R.id.adView);
        if (!isPurchased) {
            // Offline, the banner request is skipped, but the interstitial load is still
            // attempted.
            if (NetworkUtils.isNetworkAvailable()) {
                bannerAd.loadAd(new AdRequest.Builder().build());
            }
            loadInterstitialAd();
        } else {
            // Purchased users have the banner removed from the layout rather than left as a blank
            // space.
            bannerAd.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.textViewcan1)).setText(title());
        ((TextView) findViewById(R.id.textViewcan)).setText(lesson());
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back image through the same ad-then-finish path as the back key.
                onBackPressed();
            }
        });
    }
}
