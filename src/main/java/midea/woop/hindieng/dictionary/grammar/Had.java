/*
 * Shows a fixed Hindi-to-English grammar lesson on "had" and surrounds it with ads when the stored
 * purchase flag is false. onCreate reads that flag once, loads a banner if a network is active,
 * and starts interstitial loads whose callbacks fill the shared interstitialAd field. Both ways
 * out, the back key and the imgback view, run the same check. A ready interstitial is shown, and
 * its dismissal or failure to show finishes the activity. With no ad ready, or after a purchase,
 * the activity finishes at once.
 */
package midea.woop.hindieng.dictionary.grammar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.PurchaseStore;

public class Had extends Activity
{
    TextView textView;

    AdView adView;
    /**
     * Stays null until a load callback assigns it; both exit paths test it to choose between
     * showing an ad and finishing directly.
     */
    InterstitialAd interstitialAd;

    /**
     * Read once in onCreate and never re-read here, so a change to the stored flag while this
     * screen is open has no effect until the activity is created again.
     */
    private boolean isPurchased;


    /**
     * Requests a fresh interstitial using the application context rather than the activity; on
     * success it replaces interstitialAd and attaches the callback that closes this screen.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Had.this.interstitialAd = interstitialAd;
                // Registered before the ad can ever be shown, so showing it leads back to finish()
                // whether the user dismisses it or it fails to display.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Had.this.finish();

                        // Load a new ad.
                        Had.this.loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError interstitialAdLoadError) {
                // On failure interstitialAd keeps its previous value; if no ad ever loaded it
                // stays null and the exits simply finish.
                super.onAdFailedToLoad(interstitialAdLoadError);
            }
        });
    }


    /**
     * getActiveNetworkInfo gives null when nothing is active, which the null check turns into
     * false; a network still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * When ads apply and an interstitial is ready, finish() is deferred to the ad's dismiss or
     * show-failure callback; otherwise the activity closes immediately.
     */
    @Override
    public void onBackPressed() {
        if (!isPurchased) {
            if (interstitialAd != null) {
                interstitialAd.show(Had.this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.had);
        // setStatusBarColor exists from API 21; system-bar background drawing must be on and
        // translucent status off for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));

        }

        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);

        if (!isPurchased) {
            //net check
            boolean availability = isNetworkAvailable();

            // Offline, no banner request is made, but the view stays in the layout, unlike the
            // purchased branch, which hides it.
            if (availability) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }


            // Registered after loadAd; it only logs successful banner loads, and the open and
            // close events do nothing.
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
            AdRequest interstialRequest = new AdRequest.Builder().build();

            // This load and the loadInterstitialAd call below both assign interstitialAd on
            // success, so the field holds whichever ad arrived last.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), interstialRequest,
                    new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {

                    interstitialAd = ad;
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Had.this.finish();

                            // Load a new ad.
                            Had.this.loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    // A failure here is only logged; the field still depends on the other load.
                    Log.i("TAG", i.getMessage());
                }
            });
            loadInterstitialAd();
        }
        else {
            // Purchased users trigger no ad requests, and the banner is removed from layout so it
            // takes no space.
            adView.setVisibility(View.GONE);
        }

        textView = findViewById(R.id.textViewhad);
        // A single string holding the rule for past possession, three Hindi/English example pairs
        // and numbered Hindi practice sentences.
        String Display ="\n"+"यदि हमारे पास या किसी व्यक्ति के पास बीते हुए समय मेँ कोई वस्तु हुआ करती थी, उसे Had के माधय्म  से बताएँगे। \n\n"+
                "Example:-"+"\n"+
                "*कल मेरे पास एक मोबाइल  था."+"\n"+
                "Yesterday I had a mobile."+"\n"+
                "*कल हमारे  पास एक कार था. "+"\n"+
                "Yesterday we had a car"+"\n"+
                "*उसके पास एक मोबाइल था."+"\n"+
                "He had a mobile."+"\n"+"\n"+"Exercise:-"+"\n"
                +"1.बच्चो के पास खिलौने थे."+"\n"
                +"2.मुझे एक समस्या थी."+"\n"
                +"3.उसके दो भाई थे."+"\n"
                +"3.हमारे पास एक अच्छा  प्लान था."+"\n"
                +"4.उसे एक समस्या थी. "+"\n"
                +"5.मोहन के बहुत सारे दोस्त थे."+"\n"
                +"6.मेरे पास केवल दस रुपए थे. "+"\n"
                +"7.मुझे 13 साल का अनुभव था ."+"\n"
                +"8.मेरे पास केवल दो घंटे थे. "+"\n"
                +"9.उसके पास चोरी का मोबाइल था .";
        textView.setText(Display);

        // Gives the on-screen back arrow the same ad-then-finish behaviour as onBackPressed.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(Had.this);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }
}
