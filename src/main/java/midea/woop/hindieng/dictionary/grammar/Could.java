package midea.woop.hindieng.dictionary.grammar;

import android.annotation.SuppressLint;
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

/**
 * Shows the lesson on "could" as one fixed Hindi/English text, with a banner and an interstitial
 * ad for users who have not purchased. A purchase turns off both ad paths.
 */
public class Could extends Activity {
    AdView adView;
    InterstitialAd interstitialAd;
    TextView textView;
    private boolean purchased;

    /**
     * Asks for a fresh interstitial. The dismiss callback calls this again, so each dismissal both
     * closes the screen and starts another load. A failed load leaves the field as it was.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // finish() runs before the reload. Closing the ad always leaves the
                        // screen, and the new ad only matters if the activity is still alive when
                        // it arrives.
                        finish();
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
                super.onAdFailedToLoad(loadAdError);

            }
        });

    }

    /**
     * Returns true while a network is connecting as well as when it is connected, so a load may
     * still fail after this says yes. A null active network means false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Back shows the interstitial first if one is ready. Leaving then happens in the ad's dismiss
     * callback, not here. With no ad loaded, or after a purchase, the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!purchased) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.could);

        // The status bar colour calls need API 21. Drawing the system bar background must be
        // switched on and translucency switched off for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Read once per creation. A purchase made while this screen is open does not take effect
        // until it is recreated.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        adView = findViewById(R.id.adView);
        if (!purchased) {
            // The banner loads only when a network is reported. The interstitial loads below run
            // with no network check.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                public void onAdOpened() {
                }

                public void onAdClosed() {
                }
            });

            // Two interstitial loads start here, this one and loadInterstitialAd() below.
            // Whichever finishes last sets the field, and both attach the same dismiss behaviour.
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(Could.this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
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
                    Log.i("TAG", loadAdError.getMessage());
                }
            });
            loadInterstitialAd();
        } else {
            adView.setVisibility(View.GONE);
        }

        textView = findViewById(R.id.textViewcould);

        textView.setText("\n" +
                "\n" +
                "पहचान  :- सका , सकी ,सके  । \n" +
                "F:- Sub+could+v1+obj\n" +
                "\n" +
                "Example:- \n" +
                "1.मै  नहीं जा सका. \n" +
                " I could not go. \n" +
                "2.हम कार  नहीं चला सके।\n" +
                " We could not drive a car. \n" +
                "3.क्या वह मैच जीत सका ? \n" +
                " Could he win the match? \n" +
                "\n" +
                "पहचान :- हो सका , बन सका । \n" +
                "F : Sub + could + be + noun/adj\n" +
                "\n" +
                "पहचान :- सकता  था , सकती  थी , सकते थे \n" +
                "F : Sub + could + have + v3 + obj\n" +
                "\n" +
                "पहचान :- हो सकता था , बन  सकता था \n" +
                "F : Sub + could + have + been + noun/adj\n" +
                "\n" +
                "Practice:- \n" +
                "1.क्या वह स्कूल जा सका ? \n" +
                "2.वह पैसे नहीं दे सकी . \n" +
                "3.हम उसे नहीं पीट  यही सके . \n" +
                "4.मै  एग्जाम पास नहीं कर सका .\n" +
                "5.\tतुम अकेले जा सकते थे . \n" +
                "6.भारत मैच जीत सकती थी . \n" +
                "7.वह गाना  नहीं गा  सकती थी. \n" +
                "8.क्या तुम उसे प\u095dा सकते थे ? \n" +
                "9.वह कहाँ  जा सकता था ? \n" +
                "10.हम दरवाजा तो\u095c सकते थे . \n" +
                "\n" +
                "Note :- कभी  कभी can की जगह  हम could का प्रयोग करते है, जब हम किसी से polite request  करना चाहते हो ."
        );

        // Same rule as back: show a loaded ad first, otherwise close. The purchased value is read
        // when the click happens.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(Could.this);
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
