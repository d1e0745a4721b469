/*
 * Shows a grammar lesson on "there was / there were", written in Hindi with English examples.
 * Unless the stored purchase flag is set, it also runs a banner ad and an interstitial ad around
 * the lesson. onCreate reads the flag once, loads ads when it is false and fills the lesson text.
 * Both ways of leaving (the system back key and the on-screen back image) take the same branch:
 * they show a loaded interstitial and leave finish() to its callbacks, or they finish at once. The
 * interstitialAd field is written by the load callbacks and read by these exit paths.
 */
package midea.woop.hindieng.dictionary.grammar;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class ThereWas extends Activity {
    TextView messageView;
    AdView adView;
    /**
     * Set once in onCreate from the store's "is_purchased" key. When true, no ad is requested, the
     * banner is hidden and both exits finish directly.
     */
    private boolean purchased;
    /**
     * Null until an interstitial load succeeds. While it is null, leaving the screen finishes
     * without showing an ad.
     */
    InterstitialAd interstitialAd;

    /**
     * Requests an interstitial with the application context. On success it stores the ad and
     * attaches callbacks, so dismissing the ad closes this screen and starts another load. A
     * failed load leaves the field unchanged.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ThereWas.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        // finish() runs before the reload, so the screen closes as soon as the ad
                        // is dismissed. The new request completes asynchronously while the
                        // activity is already finishing.
                        ThereWas.this.finish();
                        ThereWas.this.loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * A null NetworkInfo (no active network) gives false. A network that is still connecting
     * counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Replaces the default back action. Example: with purchased false and an ad loaded, show() is
     * called and closing waits for the dismiss or show-failure callback. With purchased false and
     * no ad, or with purchased true, finish() runs immediately.
     */
    public void onBackPressed() {
        if (!this.purchased) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.therewas);
        // setStatusBarColor exists only from API 21. The colour shows only while system bar
        // backgrounds are drawn and translucent status is off, hence the flag changes before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        this.purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        this.adView = findViewById(R.id.adView);
        if (!this.purchased) {
            // Offline, the banner request is skipped, but the listener below is still attached.
            if (isNetworkAvailable()) {
                this.adView.loadAd(new AdRequest.Builder().build());
            }
            this.adView.setAdListener(new AdListener() {
                public void onAdClosed() {
                }

                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                public void onAdOpened() {
                }
            });
            // This request uses the activity context and logs the failure message.
            // loadInterstitialAd() below sends another request, and each success overwrites
            // interstitialAd, so the last one to complete is kept.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    ThereWas.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        public void onAdDismissedFullScreenContent() {
                            ThereWas.this.finish();
                            ThereWas.this.loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                }
            });
            loadInterstitialAd();
        } else {
            // GONE also removes the banner's space from the layout for purchased users.
            this.adView.setVisibility(View.GONE);
        }
        this.messageView = findViewById(R.id.textViewTherewas);

        // Lesson text: a Hindi rule that "there was" is for one thing and "there were" for more
        // than one, then five Hindi examples each followed by its English sentence, then seven
        // Hindi practice sentences with no answers.
        this.messageView.setText("\n"+"यदि किसी वस्तु के अंदर कोई दूसरी वस्तु थी "+" या किसी स्थान के अंदर दूसरा कोई स्थान था , तो उसे there was/there were से बनाते हैं\n"+"\t\t यदि वस्तु और स्थान एक थी  तो there was का प्रयोग करेंगे और एक से ज्यादा थी  तो there were का प्रयोग करेंगे\n\n 1. अलमारी में  शर्ट थी \n There was a shirt in the wardrobe\n\n2. डब्बे में घ\u095cी थी\nThere was a watch in the box\n\n 3. डोंगरग\u095d में बहुत सारे मंदिर थे \n There were many temples in Dongargarh\n\n4. भिलाई में एक गार्डन थी\nThere was a garden at Bhilai\n\n 5. भारत में अनेक नदियां थी\nThere were many rivers in India\n\nPractice\n1.बगीचे में बहुत सारे पौधे थे |\n2.मोबाइल में बहुत सारे गाने थे |\n3.इन्द्रधनुष में सात रंग थे |\n4.पुस्तक के अंदर तुम्हारा \u095eोटो था |\n5.मेरे परिवार में पांच सदस्य थे |\n6.डब्बे में पेन थी|\n7.घर में लैपटॉप थी|");

        // Uses the same branch as onBackPressed, so the back image and the back key behave
        // identically.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(ThereWas.this);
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
