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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

/**
 * Grammar lesson screen for "would like to". Exits go through an interstitial ad for users without
 * a purchase when one has loaded; purchased users leave straight away.
 */
public class WouldLikeTo extends Activity {

    AdView adView;
    TextView textView;
    private boolean purchased = false;
    InterstitialAd interstitialAd;

    //To load ad again and again
    private void loadInterstitialAd() {
        // Called again after each dismissal so a new ad replaces the shown one. The application
        // context keeps the callback from holding this activity.
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ads) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = ads;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad sits on top of this activity, so finish() runs only after the
                        // user closes it; removing it would leave the user back on the lesson
                        // after the ad.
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
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
    }

    public boolean isNetworkConnected() {
        final ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }

    @Override
    public void onBackPressed() {
        if(!purchased)
        {
            // With no ad loaded yet, or after a failed load, the screen closes without one.
            if (interstitialAd != null) {
                interstitialAd.show(WouldLikeTo.this);
            } else{
                finish();
            }
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wouldliketo);

        //change color of notification bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Taken from the store when the screen is created; it is not rechecked later.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        adView = findViewById(R.id.adView);

        if(!purchased){
            // The connectivity check only gates the banner; the interstitial loads below are
            // requested regardless.
            if (isNetworkConnected()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            adView.setAdListener(new AdListener() {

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
            // Two interstitial loads are started, this one and loadInterstitialAd(); the later
            // successful callback wins the field, with the same dismissal behaviour either way.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ads) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    interstitialAd = ads;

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
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("TAG", adError.getMessage());
                }
            });

            loadInterstitialAd();
        }
        else {
            // Hides the banner for purchased users; interstitialAd is then never set.
            adView.setVisibility(View.GONE);
        }

        textView=findViewById(R.id.textViewwouldlike);
        textView.setText(
                "\n" +
                "\n" +
                "पहचान:-ना चाहूँगा,ना पसंद करूँगा\n" +
                "(A)  Sub+would like to+v1+obj\n" +
                "(N)  Sub+would+not+like to+v1+obj\n" +
                "(I)   I.W+would+sub+like to+v1+obj+?\n" +
                "\n" +
                "1.मैं सुबह जल्दी उठना चाहूँगा | \n" +
                " I would like to wake up early in the morning .\n" +
                "\n" +
                "2.आज मै morning walk में नही जाना चाहुँगा |\n" +
                " Today I would not like to go in morning walk.\n" +
                "\n" +
                "3.तुम कहाँ बैठना चाहोगे\n" +
                " Where would you like to sit ?\n" +
                "\n" +
                "4.क्या तुम खाना खाना चाहोगे? \n" +
                "Would you like to eat food?\n" +
                "\n" +
                "Practice\n" +
                "1.क्या तुम मेरे साथ जाना चाहोगे?\n" +
                "2.मै आज से कोचिंग जाना चाहूँगा |\n" +
                "3.वह ताज महल नहीं देखना चाहेगा |\n" +
                "4.आप क्या लेना चाहोगे, चाय या कॉफी?\n" +
                "5.मै तुम्हारे साथ movie देखना चाहूंगा |");




        //back to main page
        ImageView imgback=findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so the back arrow and system back exit the same way.
                if(!purchased){
                    if (interstitialAd != null) {
                        interstitialAd.show(WouldLikeTo.this);
                    } else{
                        finish();
                    }
                }
                else {
                    finish();
                }
            }
        });
    }
}
