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
 * Grammar lesson screen for may and might; ads are shown only while the stored purchase flag is
 * false.
 */
public class MayMight extends Activity {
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
                        MayMight.this.finish();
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
                interstitialAd.show(MayMight.this);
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
        setContentView(R.layout.maymight);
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
                            MayMight.this.finish();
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
                    // A failed load leaves the field as it was, so back falls through to a plain
                    // finish.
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

        exampleText= findViewById(R.id.textViewmay);
        // Lesson text is fixed in code with leading blank lines; line breaks and tabs shape its
        // layout.
        exampleText.setText("\n\n" +
                "May का प्रयोग संदेह या संभावना व्यक्त करने के लिए present tense में किया जाता है । \n" +
                "पहचान :- शायद सकता है । शायद सकती है । \n" +
                "F :- Sub + may + v1 + obj.\t\n" +
                "\n" +
                "आज शायद  बाद में बारिश हो सकती है।\n" +
                "1.It may rain later today.\n" +
                "2.राहुल  हमारे साथ शायद आ सकते हैं|\n" +
                "Rahul may come with us.\n" +
                "\n" +
                "\n" +
                "पहचान :- शायद हो सकता है । शायद ना सकती है । \n" +
                "F :- Sub + may + be + noun\n" +
                "पहचान :- शायद सकता था । \n" +
                "F:- Sub + might + v1 + obj\n" +
                "पहचान  :- शायद चूका होगा । \n" +
                "F:- Sub + might + have + v3 + obj/\n" +
                "\n" +
                "May का प्रयोग आज्ञा मांगने व देने के लिए भी किया जाता है । \n" +
                "\n" +
                "practice session:\n" +
                "1.  शायद वह आज आ सकती है । \n" +
                "2. शायद हम कल जा सकते है । \n" +
                "3. शायद  वह गा\u095cी से जा  सकता था । \n" +
                "4. शायद  वह  मोबाइल ले सकता है । \n" +
                "5. शायद  इंडिया मैच जीत सकता है । \n" +
                "6. शायद वह देख सकता है |\n" +
                "7. शायद राकेश मीना के साथ कोचिंग आ सकता है । \n" +
                "8. वह शायद ते\u095b नहीं दौ\u095c सकता । \n" +
                "9. शायद वह बस मे नहीं जा सकता है । \n" +
                "10. मै शायद इसे पूरा नहीं कर सकता हू । \n" +
                "11. शायद वह मेरे लिए कुछ कर सकता है । \n" +
                "12. शायद पानी गिर सकता था । \n" +
                "13. शायद हम पॉलिटिक्स ज्वाइन कर सकते है । \n" +
                "14. शायद वह तुम्हे पीट सकता है । \n" +
                "15. शायद वह 15 अगस्त मना सकता है । \n" +
                "16. शायद वह आर्मी ज्वाइन कर सकता था । \n" +
                "17. शायद वह तुम्हे बरदस्त नहीं कर सकता । \n" +
                "18. शायद मै आपकी प्रतिछा कर सकती था । \n" +
                "19. शायद वह मुझे निराश कर सकता हैं । \n" +
                "20. शायद मै तुम्हे तंग कर सकती हू । ");
        // The on-screen back icon follows the same exit rules as the system back button.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MayMight.this);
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
