/*
 * Shows one screen of fixed text and, unless the purchase flag is set, pairs it with a banner ad
 * and an exit interstitial. onCreate reads that flag into isPurchased, starts the ad requests and
 * sets the text. Leaving by the back key or the back image follows one rule: if an interstitial
 * has been stored, show it and let its callback finish the screen; otherwise finish at once. The
 * interstitialAd field is the only state shared between the load callbacks and the exit paths.
 * Dismissing a shown ad both closes the screen and requests a replacement.
 */
package midea.woop.hindieng.dictionary.grammar;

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

public class GoingTo extends Activity {
    TextView textView;
    AdView adView;
    /**
     * Written only by load callbacks and never reset to null here; a non-null value means exiting
     * will show an ad first.
     */
    InterstitialAd interstitialAd;
    /**
     * Cached from the store in onCreate, and read by onCreate, onBackPressed and the click
     * handler.
     */
    private boolean isPurchased;

    /**
     * Uses the application context for the request. A successful load replaces interstitialAd and
     * sets callbacks that finish the activity when the ad closes or cannot show.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Requested after finish(), so the next ad load does not wait for the user
                        // to act again.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Nothing is stored on failure, so the exit paths see whatever value the field
                // already had, possibly null.
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
    /**
     * A null active network counts as unavailable; a connecting network counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo3 = connectivityManager.getActiveNetworkInfo();
        return networkInfo3 != null && networkInfo3.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        // Example: not purchased and no ad loaded yet gives an immediate finish(); not purchased
        // with an ad loaded shows it and leaves finishing to the dismiss or show-failure callback.
        if (!isPurchased) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goingto);
        // The status-bar colour call is only made on API 21 and later, where the
        // system-bar-backgrounds flag must be added and translucent status cleared for it to
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Must be set before the ad branch below, which it controls.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView= findViewById(R.id.adView);
        if (!isPurchased) {
            // The banner is requested only when a network is reported; otherwise it stays in the
            // layout without content.
            if (isNetworkAvailable()) {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }
            // The listener only logs a successful banner load; open and close do nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.e("TAG","onAdLoaded: loaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that covers the screen.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return to the app after tapping on an ad.
                }
            });

            // Runs regardless of the network check, alongside the loadInterstitialAd call below.
            // Both callbacks assign the same field, so the later result wins.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd1) {
                            interstitialAd = interstitialAd1;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Only the error message is logged; exiting still works, through the
                            // null check or an earlier stored ad.
                            Log.i("TAG", loadAdError.getMessage());
                        }
                    });
            loadInterstitialAd();
        } else {
            // Purchased users get no ad requests, and the banner view is set to GONE, so it takes
            // no space.
            adView.setVisibility(View.GONE);
        }

        textView= findViewById(R.id.textViewgoing);
        // A fixed literal of Unicode escapes with embedded newlines and tabs that shape its line
        // breaks and alignment.
        textView.setText("\n\nGoing to \u0915\u093e \u092a\u094d\u0930\u092f\u094b\u0917 \u0928\u093f\u0915\u091f \u092d\u0935\u093f\u0937\u094d\u092f \u092e\u0947\u0902 \u0915\u093f\u092f\u0947 \u091c\u093e\u0928\u0947 \u0935\u093e\u0932\u0947 \u0915\u093e\u0930\u094d\u092f \u0915\u0947 \u0932\u093f\u090f \u0915\u093f\u092f\u093e \u091c\u093e\u0924\u093e \u0939\u0948\u0902  |\n\u092a\u0939\u091a\u093e\u0928:-\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0948\u0902,\u0928\u0947 \u091c\u093e \u0930\u0939\u0940 \u0939\u0948\u0902\n(A)  Sub+is/am/are+going to+v1+obj\n(N)  Sub+is/am/are+not+going to+v1+obj\n(I)    I.W+is/am/are+sub+going to+v1+obj+?\n\n1.\u092e\u094b\u0939\u0928 \u0930\u093e\u0927\u093e \u0938\u0947 \u0936\u093e\u0926\u0940  \u0915\u0930\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0948 |\nMohan is going to marry Radha.\n2.\u092e\u0948 \u0915\u093e\u0930 \u0916\u0930\u0940\u0926\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0941\u0901 | \n I am going to buy a car.\n3.\u092e\u0948 \u092c\u0941\u0915 \u0928\u0939\u0940\u0902 \u0916\u0930\u0940\u0926\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0941\u0901 |\n I am not going to buy a book.\n\n\tPast:\n\u092a\u0939\u091a\u093e\u0928:-\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e,\u0928\u0947 \u091c\u093e \u0930\u0939\u0940 \u0925\u0940\n(A)  Sub+was/were+going to+v1+obj\n(N)  Sub+was/were+not+going to+v1+obj\n(I)    I.W+was/were+sub+going to+v1+obj+?\n\n1.\u092e\u0948 \u0928\u093e\u0938\u094d\u0924\u093e \u0915\u0930\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e | \n I was going to take breakfast.\n2.\u092e\u0948 \u0915\u093e\u0930\u094d\u092f\u0915\u094d\u0930\u092e \u0936\u0941\u0930\u0942 \u0928\u0939\u0940 \u0915\u0930\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e |\n I was not going to start the  programme.\n3.\u0935\u0939 \u0915\u0939\u093e\u0901 \u0916\u0930\u0940\u0926\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e?\nWhere was he going to buy?\n\n Self Practice\n1.\u092e\u0948 \u090f\u0915 \u0928\u092f\u093e business \u0936\u0941\u0930\u0942 \u0915\u0930\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0941\u0901|\n2.\u0935\u0939 \u0905\u092a\u0928\u093e \u0918\u0930 \u0915\u094d\u092f\u094b\u0902 \u092c\u0947\u091a\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0939\u0948?\n3.\u0935\u0939 \u092a\u0947\u095c \u0915\u093e\u091f\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e |\n4.\u0924\u0941\u092e \u0909\u0938\u0947 \u0915\u094d\u092f\u094b\u0902 \u0924\u0932\u093e\u0915 \u0926\u0947\u0928\u0947 \u091c\u093e \u0930\u0939\u0947 \u0925\u0947 ?\n5.\u0906\u092a \u0915\u094d\u092f\u093e  \u092a\u0915\u093e\u0928\u0947 \u091c\u093e \u0930\u0939\u0947 \u0925\u0947 ?\n6.\u0935\u0939 \u0905\u092a\u0928\u0940 \u0928\u094c\u0915\u0930\u0940 \u091b\u094b\u095c\u0928\u0947 \u091c\u093e \u0930\u0939\u093e \u0925\u093e |\n7.\u0915\u094d\u092f\u093e \u0924\u0941\u092e \u0905\u0928\u0940\u0924\u093e \u0938\u0947 \u0936\u093e\u0926\u0940 \u0915\u0930\u0928\u0947 \u091c\u093e \u0930\u0939\u0947 \u0939\u094b ?");
        // Mirrors onBackPressed, so both ways of leaving behave the same; keep the two in step
        // when editing either.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(GoingTo.this);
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
