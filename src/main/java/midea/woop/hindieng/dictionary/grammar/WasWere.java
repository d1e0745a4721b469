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
 * Grammar lesson screen for was/were. Ad-free users leave directly; other users see an
 * interstitial ad on leaving if one has loaded, and the screen closes once it is dismissed.
 */
public class WasWere extends Activity {

    AdView adView;
    TextView textView;
    private boolean purchased = false;
    InterstitialAd interstitialAd;

    //To load ad again and again
    private void loadInterstitialAd() {
        // Uses the application context so the pending load does not hold this activity. A new load
        // starts after each dismissal, so a fresh ad is ready for the next exit.
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ads) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = ads;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Showing the ad does not close the screen; only this dismissal callback
                        // does. Without finish() here, back or the arrow would show the ad and
                        // leave the user on this page.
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
            // Null until a load succeeds; if none has, close at once rather than wait for an ad.
            if (interstitialAd != null) {
                interstitialAd.show(WasWere.this);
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

        setContentView(R.layout.waswere);

        //change color of notification bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Read once at creation, so a purchase made elsewhere only takes effect the next time this
        // screen opens.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        adView = findViewById(R.id.adView);

        if(!purchased){
            // The banner request is skipped when offline, but the listener is still attached
            // below.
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
            // This load and the one from loadInterstitialAd() below run side by side; whichever
            // callback fires last sets interstitialAd, and both install the same dismissal
            // handling.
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
            // Ad-free users get no banner space, and no interstitial is ever loaded, so
            // interstitialAd stays null.
            adView.setVisibility(View.GONE);
        }

        textView=findViewById(R.id.textViewwaswere);
        textView.setText("\n" +
                "\n" +
                "Is/am/are का जो कार्य present tense में है, वहीं कार्य was/ were का past tense में है. Was/ were का हिंदी में अर्थ ‘था, थी,थे’होता है.\n" +
                "निम्नलिखित उदाहरणों से इनका प्रयोग समझ में आ जाएगा :\n" +
                "\n" +
                "Note:-he,she,it,noun singular,I ---was\n\n" +
                "We,you,they,noun plural-----were\n" +
                "\n" +
                "Examples:\n" +
                "वह एक राजा था.\n" +
                "He was a king.\n" +
                "\n" +
                "आरती एक ल\u095cकी थी.\n" +
                "Arti was a girl.\n" +
                "\n" +
                "वह मेरा नौकर था.\n" +
                "He was my servant.\n" +
                "\n" +
                "यह मेरा स्कूल था.\n" +
                "This was my school.\n" +
                "\n" +
                "वे खिलाडी थे.\n" +
                "They were players.\n" +
                "\n" +
                "वे मेरे मित्र थे.\n" +
                "They were my friends.\n" +
                "\n" +
                "हम दुखी थे.\n" +
                "We were sad.\n" +
                "\n" +
                "वो खुश थी.\n" +
                "She was happy.\n" +
                "\n" +
                "मैं सोया हुआ था.\n" +
                "I was asleep.\n" +
                "\n" +
                "तुम वहाँ थे.\n" +
                "You were there.\n" +
                "\n" +
                "क्या वह दुल्हन थी?\t\n" +
                " Was she a bride?\n" +
                "\n" +
                "क्या वह मस्जिद थी?\n" +
                "Was it a mosque?\n" +
                "\n" +
                "क्या गन्ना मीठा था?\n" +
                "Was the sugarcane sweet?\n" +
                "\n" +
                "क्या हम भूखे थे?\n" +
                "Were we hungry?\n");


        //back to main page
        ImageView imgback=findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as onBackPressed, so both ways out behave alike.
                if(!purchased){
                    if (interstitialAd != null) {
                        interstitialAd.show(WasWere.this);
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
