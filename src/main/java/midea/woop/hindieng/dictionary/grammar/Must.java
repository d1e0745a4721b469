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

/**
 * Grammar lesson screen for must; ads are shown only while the stored purchase flag is false.
 */
public class Must extends Activity {
    InterstitialAd interstitialAd;
    TextView exampleText;
    AdView bannerAd;
    private boolean purchased;

    // Loads an interstitial that closes the screen and reloads itself once dismissed
    private void loadInterstitialAd() {
        // Uses the application context, so the load callback does not hold onto this activity as
        // its request context.
        InterstitialAd.load(getApplicationContext(),getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The field is written only on success, so it stays null until some load completes
                // and back then just finishes.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad ends this screen first, so the ad acts as the exit
                        // step for both back paths.
                        Must.this.finish();
                        // Reloading keeps a fresh ad in the field after dismissal, so a later show
                        // never reuses one already shown.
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
     * True when an active network exists, including one still connecting; null network info means
     * offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo!=null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onBackPressed() {
        // Unpurchased users see the interstitial on exit if one is loaded; otherwise the screen
        // closes at once.
        if (!purchased) {
            if (interstitialAd != null) {
                interstitialAd.show(Must.this);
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
        setContentView(R.layout.must);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Read once at creation, so a purchase made while this screen is open takes effect only on
        // the next launch.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        bannerAd = findViewById(R.id.adView);

        if (!purchased) {


            // The banner request is skipped when offline, but the listener below is attached
            // either way.
            if(isNetworkConnected()) {
                AdRequest adRequest = new AdRequest.Builder().build();

                bannerAd.loadAd(adRequest);
            }
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }
            });


            AdRequest adRequest = new AdRequest.Builder().build();
            // This load and the one started below run together; whichever finishes last is the ad
            // kept in the field.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Must.this.finish();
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
            // Starts a second load right after the one above.
            loadInterstitialAd();
        } else {
            // Purchased users never get an ad loaded, and the banner is removed from layout rather
            // than left as empty space.
            bannerAd.setVisibility(View.GONE);
        }

        exampleText= findViewById(R.id.textViewmust);
        // Lesson text is fixed in code; line breaks and tabs shape its layout.
        exampleText.setText(" \n\n" +
                "Must का प्रयोग एक आवश्यक व जरुरी सलाह लेने व देने के लिए Present व past में करते है  |\n" +
                "\t\tकभी कभी ऐसे मौके आते है जहाँ  हम किसी को सलाह देना चाहते है, लेकिन  साथ में यह भी जोर देना चाहते है कि सलाह उसके लिए बहुत आवश्यक है, बहुत जरुरी है तो Must  का प्रयोग करेगे |\n" +
                "\n" +
                "पहचान :-अवश्य /जरुर +ना चाहिए\n" +
                "(A) Sub+must+v1+obj.\n" +
                "(N) Sub+must+not+v1+obj.\n" +
                "(I)  I.W+must+sub+v1+obj?\n" +
                "\n" +
                "1.तुम्हे डॉक्टर से जरुर मिलना चाहिए | \n" +
                " You must meet a doctor.\n" +
                "2. तुम्हे पिताजी से जरुर बात करनी चाहिए|You must talk to father.\n" +
                "3.क्या हमे वहां जाना चाहिए?\n" +
                "Must we go there?\n" +
                "\n" +
                "Practice\n" +
                "1.हमे जरुर बच्चो से मिलना चाहिए |\n" +
                "2.तुम्हे जरुर यह मूवी देखनी चाहिए |\n" +
                "3.उसे अवस्य क्रिकेट खेलना चाहिए |\n" +
                "\n" +
                "पहचान:-अवश्य/ जरुर+ होना चाहिए\n" +
                " F:Sub+must+be+noun/adj\n" +
                "पहचान:-अवश्य/ जरुर+ना चाहिए था\n" +
                "F:Sub+must+have+v3+obj");
        // The on-screen back icon follows the same exit rules as the system back button.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(Must.this);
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
