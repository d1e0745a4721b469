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
 * Lists Hindi exclamations with their English equivalents, with the same ad handling as the other
 * grammar screens. Banner and interstitial are shown only when "is_purchased" is false.
 */
public class Exclamatory extends Activity {
    AdView adView;
    InterstitialAd interstitialAd;
    TextView textView;
    private boolean purchased;

    /**
     * Loads an interstitial with the application context. Dismissing it finishes this activity and
     * then starts another load, so the field is refilled even though the screen is closing.
     * Failures are only passed to the superclass, so interstitialAd keeps any earlier ad or stays
     * null.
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
     * getActiveNetworkInfo() may return null when nothing is connected, which gives false.
     * "Connecting" also counts as available, so a later banner request can still fail.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Back does not finish the activity directly while an ad is ready. The dismiss callback set on
     * load does that. If no ad has arrived yet, or the user has purchased, the screen closes at
     * once.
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
        setContentView(R.layout.exclamatory);

        // Below API 21 the window keeps its default status bar. Clearing FLAG_TRANSLUCENT_STATUS
        // is needed or the colour set next would not be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // The flag is read once here and drives every ad branch later, including the back-button
        // checks. It is not read again while this screen stays open.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        adView = findViewById(R.id.adView);
        // Without a purchase the banner is requested only when a network is reported. The listener
        // just logs successful loads. With a purchase the banner is hidden and no ad request is
        // made.
        if (!purchased) {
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

            // Two interstitial loads are started, this inline one and loadInterstitialAd(). Each
            // success overwrites interstitialAd, so the ad that arrives last is the one shown.
            // Both attach the same finish-then-reload callback.
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(Exclamatory.this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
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

        textView = findViewById(R.id.textViewcouldexclmatory);
        textView.setText("\n" +
                "1. वाह वाह ! -Marvellous! \n" +
                "2. शाबाश ! -Well done ! Bravo!\n" +
                "3 .अति सुंदर ! -Beautiful!\n" +
                "4. अरे ! Oh!\n" +
                "5 .हाय ! -Whoa !\n" +
                "6. हरे राम ! Oh God!\n" +
                "7. आपने तो कमाल कर दिया ! -Done wonderful !\n" +
                "8. बेशक ! -Certainly !\n" +
                "9. ईश्वर  को धन्यवाद ! -Thank God !\n" +
                "10. इश्वर की कृपा से ! -By God\u2019s grace !\n" +
                "11. खुदा आपको बरकत दे ! -May God bless you !\n" +
                "12. आपको भी ! Same to you!\n" +
                "13. बहुत ब\u095dिया! Excellent!\n" +
                "14. ब\u095cे दुःख का समाचार ! A matter of great sorrow!\n" +
                "15. कितनी ब\u095cी विजय ! -What a great victory !\n" +
                "16. प्रभु  मेरे (से ) ! My Goodness !\n" +
                "17. सुनिए ! -Hello !\n" +
                "18. फटाफट करिये ! -Hurry up, Please !\n" +
                "19. कितना भयानक ! -How terrible !\n" +
                "20. कितने अपमान की बात है ! -How disgraceful !\n" +
                "21. ब\u095cी फिजूल बात है ! -How absurd !\n" +
                "22. उसकी इतनी हिम्मत ! -How dare he !\n" +
                "23. क्या खूब ! -How sweet !\n" +
                "24. कितना सुंदर ! -How beautiful !\n" +
                "25. ऐसा कहने की तुम्हारी हिम्मत कैसे हुई ! -How dare you say that !\n" +
                "26. प्यारे ! Oh dear!\n" +
                "27. जल्दी चलो ! Hurry up!\n" +
                "28. चुप रहिये ! -Quiet please !\n" +
                "28. हाँ , ऐसा ही ! -Quite so !\n" +
                "29. सचमुच ! Really!\n" +
                "30. सच ! Indeed!\n" +
                "31. धन्यवाद ! Thanks!\n" +
                "32. आपका धन्यवाद ! Thank you!\n" +
                "33. भगवान का लाख-लाख शुक्र है ! Thank God!\n" +
                "34.ये दिन बार-बार आये ! -Many Many happy returns of the day !\n" +
                "35. अहा मैंने मैच जित लिया ! -Hurrah ! I won the match !\n" +
                "36. आपके  के स्वास्थ  लिए ! -To your good health !\n" +
                "37. आप की सफलता पर बधाई ! Congratulations on your success!\n" +
                "38. कितनी बेहूदगी है ! -What a nonsense !\n" +
                "39. कितनी शर्म की बात है ! -What  a shame !\n" +
                "40. कितनी दुखद बात है ! -What a tragedy !\n" +
                "41. कितना आश्चर्य! -What a surprise !\n" +
                "42. आश्चर्य जनक ! -Wonderful !\n" +
                "43. छी छी ! -Nasty !\n" +
                "44. \u0959बरदार ! -Beware !\n" +
                "45. कितने दुःख की बात है ! -What a pity !\n" +
                "46. कितनी ब\u095dिया सूझ ! -What an idea !\n" +
                "47. स्वागत  श्रीमान का ! -Welcome, sir !\n" +
                "48. हे राम ! Oh God!\n" +
                "49. बधाई हो ! Congratulations!   ");

        // The header back image uses the same rule as the system back button, so both exits show
        // an interstitial when one is loaded.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!purchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(Exclamatory.this);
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
