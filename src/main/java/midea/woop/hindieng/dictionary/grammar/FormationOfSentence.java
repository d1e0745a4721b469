/*
 * Shows one screen of fixed text. For users whose purchase flag is false, it also shows a banner
 * ad and an interstitial that appears when the user leaves. onCreate reads the flag once into
 * isPurchased, requests the ads and fills the text view; onBackPressed and the back image's click
 * handler then share the same exit rule. The interstitialAd field links these parts: it stays null
 * until a load callback sets it, and while it is null, leaving just finishes. When a shown ad is
 * dismissed, its callback finishes the activity and calls loadInterstitialAd for the next ad.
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

public class FormationOfSentence extends Activity {
    TextView textView;
    AdView adView;
    /**
     * Null until one of the load callbacks stores an ad; nothing in this class sets it back to
     * null.
     */
    InterstitialAd interstitialAd;
    /**
     * Read once in onCreate and used by every later ad decision, so a change to the stored flag
     * while this screen is open has no effect here.
     */
    private boolean isPurchased;

    /**
     * Requests an interstitial with the application context rather than the activity. On success
     * it stores the ad in interstitialAd and attaches the callback that decides how the screen
     * closes around it.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Once the ad is shown, the activity is finished only from these callbacks, so the
                // screen stays under the ad until it is closed or fails to show.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Runs after finish() so a fresh ad is requested; if that load succeeds,
                        // its callback replaces the field.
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
                // A failed load leaves interstitialAd as it was, so if it is still null the exit
                // paths fall back to a plain finish().
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
    /**
     * Returns false when there is no active network (null info), and true while one is connected
     * or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo3 = connectivityManager.getActiveNetworkInfo();
        return networkInfo3 != null && networkInfo3.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        // Example: with isPurchased false and an ad stored, show(this) runs and finish() waits for
        // the dismiss or show-failure callback. With isPurchased false and no ad yet, or with
        // isPurchased true, the screen finishes at once.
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
        setContentView(R.layout.formationsentence);
        // setStatusBarColor exists from API 21 on; the colour takes effect only with the
        // system-bar-backgrounds flag set and translucent status cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        // Must come before the ad code below, because both the banner and interstitial branches
        // depend on it.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView= findViewById(R.id.adView);
        if (!isPurchased) {
            // Offline, the banner gets no request but stays visible, and the listener below is
            // still attached.
            if (isNetworkAvailable()) {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }
            // Only onAdLoaded does anything, and it only logs; the other two overrides are empty.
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
            // This load and the loadInterstitialAd call below both start at once with the same
            // unit id, and neither depends on the network check. Each success writes
            // interstitialAd, so the ad kept is whichever result arrives last.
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
                            // A failure only logs the message; the field is left unchanged.
                            Log.i("TAG", loadAdError.getMessage());
                        }
                    });
            loadInterstitialAd();
        } else {
            // With the purchase flag set, no ad request is made and the banner takes no space in
            // the layout.
            adView.setVisibility(View.GONE);
        }


        textView= findViewById(R.id.textViewformation);
        // A fixed literal built from Unicode escapes, newlines and tabs; its column alignment
        // relies on the embedded spaces and tabs, so edits must keep them in place.
        textView.setText("\n\u0915\u094b\u0908 \u092d\u0940 \u0935\u093e\u0915\u094d\u092f \u092e\u0941\u0916\u094d\u092f \u0930\u0942\u092a \u0938\u0947 \u0924\u0940\u0928 \u0918\u091f\u0915\u094b \u0938\u0947 \u092e\u093f\u0932\u0915\u0930 \u092c\u0928\u0924\u093e  \u0939\u0948:-\n1) Subject \n2) Verb \n3) Object\n\nVERB (\u0915\u094d\u0930\u093f\u092f\u093e):- \u0935\u0947 \u0938\u093e\u0930\u0947 \u0936\u092c\u094d\u0926 \u091c\u094b \u0939\u092e\u0947 \u092f\u0939 \u092c\u0924\u093e\u092f\u0947 \u0915\u093f \u0935\u093e\u0915\u094d\u092f \u092e\u0947\u0902 \u0915\u093f\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0915\u093e \u0915\u093e\u0930\u094d\u092f \u0939\u094b \u0930\u0939\u093e \u0939\u0948 Verb \u0915\u0939\u0932\u093e\u0924\u093e \u0939\u0948   \n\u091c\u0948\u0938\u0947 :- \u0935\u0939  \u0915\u092a\u095c\u093e  \u0927\u094b  \u0930\u0939\u0940 \u0939\u0948 ! \n                       (Verb)\n\nNote: - Verb \u091a\u093e\u0930 \u0930\u0942\u092a \u0939\u094b\u0924\u0947 \u0939\u0948 \n1st            2nd         3rd              4rth\nGo            Went       Gone           Going\nBreak       Broke      Broken        Breaking  \n\n\t\tAdverb (\u0915\u094d\u0930\u093f\u092f\u093e \u0935\u093f\u0936\u0947\u0937\u0923):- \u0935\u0947 \u0938\u093e\u0930\u0947 \u0936\u092c\u094d\u0926 \u091c\u094b \u0915\u093f\u0938\u0940 verb \u0915\u0940 \u0935\u093f\u0936\u0947\u0937\u0924\u093e \u092c\u0924\u093e\u092f\u0947 \u201cadverb\u201d \u0915\u0939\u0932\u093e\u0924\u093e \u0939\u0948!\n \u091c\u0948\u0938\u0947  :- Mohan \u0930\u094b\u091c \u0926\u094c\u095c\u0924\u093e \u0939\u0948 !   \n \t\t\t\t\t\t\t\t\t\t\t\t\t\t(Verb)\n Mohan \u0930\u094b\u091c   \u0924\u0947\u091c   \u0926\u094c\u095c\u0924\u093e \u0939\u0948!\n\t\t\t\t\t\t\t\t\tAdverb\tverb\n\nSubject (\u0915\u0930\u094d\u0924\u093e):- \u0935\u0947 Noun \u092f\u093e pronoun \u091c\u094b \u0935\u093e\u0915\u094d\u092f \u092e\u0947\u0902 \u0915\u093f\u0938\u0940 \u092a\u094d\u0930\u0915\u093e\u0930 \u0915\u093e \u0915\u093e\u0930\u094d\u092f \u0915\u0930\u0947 subject  \u0915\u0939\u0932\u093e\u0924\u093e \u0939\u0948!\n \u091c\u0948\u0938\u0947 :- 1. \u0905\u0928\u0940\u0924\u093e  \u091a\u093e\u092f \u092c\u0928\u0924\u0940 \u0939\u0948 |\n\t            Sub\n           2. \u0935\u0939 \u0915\u094d\u0930\u093f\u0915\u0947\u091f \u0916\u0947\u0932\u0924\u093e \u0939\u0948|\n\t\t        Sub\n\nObject (\u0915\u094d\u0930\u093f\u092f\u093e):- \u0935\u0947 \u0938\u093e\u0930\u0947 \u0936\u092c\u094d\u0926 \u091c\u093f\u0938\u0915\u0947 \u0932\u093f\u090f \u092f\u093e \u091c\u093f\u0938\u0915\u0947 \u090a\u092a\u0930 \u0915\u0930\u094d\u0924\u093e \u0915\u093e\u0930\u094d\u092f \u0915\u0930\u0947 object \u0915\u0939\u0932\u093e\u0924\u093e \u0939\u0948.\u092f\u093e \u0939\u092e \u0910\u0938\u093e  \u0938\u092e\u091d \u0932\u0947, \u091c\u092c \u0935\u093e\u0915\u094d\u092f  \u092e\u0947\u0902 subject \u0914\u0930 verb \u0926\u094b\u0928\u094b\u0902 \u092e\u093f\u0932  \u091c\u093e\u092f\u0947 \u0924\u094b \u092c\u091a\u093e \u0939\u0941\u0906 \u0936\u092c\u094d\u0926  object \u0915\u0939\u0932\u093e\u092f\u0947\u0917\u093e \u0939\u0948 !\n\u091c\u0948\u0938\u0947 :-\n1. \u092e\u094b\u0939\u0928   \u0915\u093e\u0930    \u091a\u0932\u0924\u093e \u0939\u0948 !\n\t Sub     obj      verb   \n2. \u0935\u0939   \u091a\u093e\u092f   \u092c\u0928\u093e\u0924\u0940  \u0939\u0948!  \n\t\tSub  obj   verb       \n3. \u0939\u092e     \u092c\u091a\u094d\u091a\u094b  \u0915\u094b  \u092a\u095d\u093e\u090f\u0902\u0917\u0947! \n\t Sub      obj        verb   ");


        // Same exit rule as onBackPressed, so a change to one should be made to the other.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(FormationOfSentence.this);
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
