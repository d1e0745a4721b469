/*
 * Shows a grammar lesson on "there will be", written in Hindi with English examples. When the
 * purchase flag read at start is false, it also loads a banner and an interstitial ad. The lesson
 * text and ads are set up in onCreate. Leaving by the back key or the back image shows any loaded
 * interstitial, and the ad's dismiss or show-failure callback then finishes the activity. If no ad
 * is loaded, or the user has purchased, the activity finishes directly. The shared interstitialAd
 * field connects the load callbacks to these exit paths.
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

public class ThereWillBe extends Activity {
    TextView messageView;
    AdView adView;
    /**
     * Copied from the "is_purchased" key only in onCreate, so a purchase made while this screen is
     * open does not change it.
     */
    private boolean purchased;
    /**
     * Stays null when every load fails. Exits then close the screen without an ad.
     */
    InterstitialAd interstitialAd;

    /**
     * Loads an interstitial through the application context. A successful result replaces the
     * field and gets callbacks that close this activity when the ad is dismissed and then request
     * a fresh ad.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ThereWillBe.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        // Closing comes first, so the user lands on the previous screen right
                        // after dismissing the ad.
                        ThereWillBe.this.finish();
                        ThereWillBe.this.loadInterstitialAd();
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
     * Returns true when the active network is connected or connecting. Returns false when there is
     * no active network at all.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Example: purchased false and interstitialAd set means the ad is shown and finish() waits for
     * its callback. Any other case finishes now.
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
        setContentView(R.layout.therewillbe);
        // The colour call needs API 21 or later. It also needs system bar backgrounds drawn and
        // translucent status cleared to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        this.purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        this.adView = findViewById(R.id.adView);
        if (!this.purchased) {
            // The banner is requested only when a network is reported, while the interstitial
            // loads below run regardless.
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
            // One of two interstitial requests made here, the other being loadInterstitialAd().
            // Every success overwrites the field, and a failure only logs its message.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    ThereWillBe.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        public void onAdDismissedFullScreenContent() {
                            ThereWillBe.this.finish();
                            ThereWillBe.this.loadInterstitialAd();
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
            // Hiding with GONE frees the banner's layout space when ads are off.
            this.adView.setVisibility(View.GONE);
        }
        this.messageView = findViewById(R.id.textViewtherewillbe);

        // Lesson text: a Hindi rule that "there will be" describes something that will be inside
        // another thing or place in future. It gives three Hindi examples each followed by its
        // English sentence, then five Hindi practice sentences with no answers.
        this.messageView.setText("\n"+ "यदि भविष्य मेँ किसी वस्तु केअंदर कोई और  वस्तु आ जाएगी या किसी स्थान केअंदर कोई दूसरा स्थान आ जाएगा उसे there will be के माध्यम से बनाया जायेगा. \n\n" + "Example:-\n" + "* कल डब्बे में एक किताब  होगा.\n" + "Tomorrow there will be a book in the box.\n" + "* कमरे मेँ बहुत सारे लडके होंगे.\n" + "There will be many boys in the room.\n" + "* अगले साल भारत मेँ 35 राज्य होंगे.\n" + "Next year there will be 35 states in India.\n\n" + "Practice:-\n" + "1. स्कूल मेँ एक गार्डन होगा. \n" + "2.मेरे मोबाइल मेँ बहुत सारे गाने होंगे.\n" + "3.मशीन मे एक  समस्या होगी .\n" + "4.क्लास  रुम मेँबहुत सारे बच्चे होंगे.\n" + "5.Exam paper में 50 सवाल होंगे .");

        // Mirrors onBackPressed, so both exits show the ad or finish under the same conditions.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(ThereWillBe.this);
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
