/*
 * Presents a fixed Hindi-to-English lesson on "have" and "has" for present possession, with ads
 * when the stored purchase flag is false. onCreate sets the status bar colour and reads the
 * purchase flag into isPurchased. For non-purchasers it requests a banner if a network is active
 * and loads interstitials into the shared interstitialAd field. Leaving through the back key or
 * the imgback view shows that interstitial when one is ready. The activity is finished from the
 * ad's callbacks, or directly when no ad is ready or ads do not apply.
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

public class HasHave extends Activity
{
    TextView textView;

    AdView adView;

    /**
     * Null until an interstitial load succeeds; its nullness decides whether leaving shows an ad
     * or finishes right away.
     */
    InterstitialAd interstitialAd;
    /**
     * Cached in onCreate only; the ad decisions in onBackPressed and the back-arrow click branch
     * on this copy, not on the store.
     */
    private boolean isPurchased;

    /**
     * Loads a replacement interstitial using the application context. The dismissal callback calls
     * this right after finish(), so a new ad may load even though the screen is closing.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                HasHave.this.interstitialAd = interstitialAd;
                // Attached as soon as the ad arrives, so any later show() ends in finish() through
                // either dismissal or failure to display.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        HasHave.this.finish();

                        // Load a new ad.
                        HasHave.this.loadInterstitialAd();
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
                // Only defers to the base callback; interstitialAd is left unchanged, so a
                // never-loaded ad means exits close without an ad.
                super.onAdFailedToLoad(interstitialAdLoadError);
            }
        });
    }


    /**
     * A null NetworkInfo, meaning no active network, yields false; connected and connecting states
     * both return true.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Showing the ad does not finish the activity itself; finish() comes later from the
     * FullScreenContentCallback. Without a loaded ad, or for purchased users, it finishes
     * immediately.
     */
    @Override
    public void onBackPressed() {
        if (!isPurchased) {
            if (interstitialAd != null) {
                interstitialAd.show(HasHave.this);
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
        setContentView(R.layout.hashave);
        // The window must draw system bar backgrounds and drop translucent status before the API
        // 21 setStatusBarColor call shows color4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));

        }

        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);

        // Non-purchasers get a banner and two interstitial loads; purchasers skip all ad requests.
        if (!isPurchased) {
            //net check
            boolean availability = isNetworkAvailable();

            // The banner is requested only when isNetworkAvailable is true; offline it stays
            // visible but unloaded.
            if (availability) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }


            // Set after the request was issued; only a successful banner load is logged, and the
            // open and close events are ignored.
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

            // This inline load and the loadInterstitialAd call below run independently, and each
            // assigns interstitialAd on success, so the last one to finish wins.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), interstialRequest,
                    new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {

                    interstitialAd = ad;
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            HasHave.this.finish();

                            // Load a new ad.
                            HasHave.this.loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    // getMessage is only logged; nothing retries here, and interstitialAd stays
                    // null unless the other load succeeds.
                    Log.i("TAG", i.getMessage());
                }
            });
            loadInterstitialAd();
        }
        else {
            // Hiding with GONE frees the banner's layout space for purchased users.
            adView.setVisibility(View.GONE);
        }

        textView = findViewById(R.id.textViewhas);
        // A single string: the have/has rule, the affirmative, negative and interrogative
        // patterns, a note against "has" after do/does, three example pairs and seventeen practice
        // sentences.
        String Display ="\n"+"\n "+"यदि हमारे पास या किसी व्यक्ति के पास कोई वस्तु हो तो उसे have या has के माध्यम से बताया जा सकता है । "+"\n"+
                " पहचान:- पास (तुम्हारे,मेरे,उनके,उसके) है."+"\n"+
                " (A) Sub+have/has+obj"+"\n"+
                " (N) Sub+do/does+not+have+obj "+"\n"+
                " (N) Sub+have/has+no+obj"+"\n"+
                " (I) I.W+do/does+sub+have+obj"+"\n"+
                "\n"+"Note:- जब भी do/does का प्रयोग करेंगे तो has का प्रयोग नहीं करेंगे. "+"\n"+"\n"+"Example:- "+"\n"+
                "1.मेरे पास एक साइकल है. "+"\n"+
                "  I have a bicycle. "+"\n"+
                "2.क्या तुम्हारे पास पेन है? "+"\n"+
                "  Do you have a pen ? "+"\n"+
                "3.तुम्हारे पास क्या है? "+"\n"+
                "  What do you have ? "+"\n"+
                "\n"+"Practice session: "+"\n"+
                "1. मेरे पास केवल 100 रु. है । "+"\n"+
                "2. मेरे पास एक साइकिल है । "+"\n"+
                "3. क्या तुम्हारे पास पेन है? "+"\n"+
                "4. तुम्हारे पास कितने पेन है ? "+"\n"+
                "5. तुम्हारे पास क्या है ? "+"\n"+
                "6. मेरे पास कुछ भी नहीं है । "+"\n"+
                "7. चाचा के पास लाठी है । "+"\n"+
                "8. उसके पास जिन्स है । "+"\n"+
                "9. मेरे पास अछा आईडिया है। "+"\n"+
                "10. हमारे पास कोई अच्छी तरकीब है । "+"\n"+
                "11. आपके पास कोई एक्सपीरियंस है । "+"\n"+
                "12. मेरे पास  बहुत काम है । "+"\n"+
                "13. हमारे पास एक अछा प्रोग्राम है । "+"\n"+
                "14. क्या तुम्हारे पास लिए दो घंटे है । "+"\n"+
                "15. मेरे पास एक बहुत अछा प्लान है । "+"\n"+
                "16. उससे बच के रहना उसके पास एक चाकू है। "+"\n"+
                "17. क्या तुम्हारे पास पेट्रोल के लिए पैसे है । ";

        textView.setText(Display);

        // The back arrow repeats onBackPressed's logic, so both exits behave the same: show a
        // ready ad to non-purchasers, otherwise finish.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(HasHave.this);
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
