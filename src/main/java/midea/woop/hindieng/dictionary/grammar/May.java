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

import androidx.annotation.NonNull;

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

public class May extends Activity {
    TextView lessonText;
    AdView adView;
    private boolean isPurchased;
    InterstitialAd interstitialAd;


    private void loadInterstitial() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                interstitialAd = interstitialAds;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        loadInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        if (!isPurchased) {
            if (interstitialAd != null) {
                interstitialAd.show(May.this);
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
        setContentView(R.layout.may);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        //inAppsVerify
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        //adMobVerify
        adView = findViewById(R.id.adView);
        if (!isPurchased) {
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }
            });
            AdRequest adRequests = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequests, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                    interstitialAd = interstitialAds;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finish();
                            loadInterstitial();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.i("TAG", adError.getMessage());
                }
            });
            loadInterstitial();
        } else {
            adView.setVisibility(View.GONE);
        }
        lessonText = findViewById(R.id.textViewMaynew);

        String lesson9 = "\n" +
                "\n" +
                "यदि कोई व्यक्ति या हम किसी से आज्ञा लेना या देना चाहते हैं, या किसी  से निवेदन करना चाहते हैं तो  may का प्रयोग करेंगे|\n" +
                "\t\t ऐसे कई काम होते है जो हम  बिना  पूछे नहीं करते, या हम उसके लिए आज्ञा मांग  लेते है.  जैसे किसी का पेन लेना हो , कमरे में जाना हो , या फिर किसी से बात करना  हो इत्यादि । तो हम May  का प्रयोग करेंगे | \n" +
                "\n"
        + "पहचान :- सकता है  सकती है ,सकता हू|\n" +
                "(A) Sub+may +V1+Obj\n"
        + "(N) Sub+may+not+V1+Obj\n"
        + "(I) I.W.+may+Sub +V1+Obj.?\n\n"
        + "1. क्या मैं अंदर आ सकता हूँ ?  \n"
        + " May I come in?\n"
        + "2 . आप बैठ सकते है  |\n"
        + "You may sit.\n"
        + "3.आप मुझसे बात नहीं कर सकते |\n"
        + "You may not talk to me.\n" +
                "\n" +
                "Note:- ध्यान रखे can तथा may का पहचान एक ही होता है लेकिन दोनों के प्रयोग में भिन्नता है जहा Can ताकत के लिए तो वहीं  May का प्रयोग आज्ञा के लिए किया जाता है अतः पहचान में न जाते हुए मैसेज में धयान देना है |\n" +
                "\nSelf Practise:-\n"
        + "1.क्या मै आपकी मदद कर सकता हू ?\n"
        + "2.मै आपकी कैसे  मदद कर सकता हू ?\n"
        + "3.आप दवाईया ले सकते है |\n"
        + "4.आप अंदर नहीं जा सकते है| \n"
        + "5.क्या मै  आपका नाम जान  सकता हू ?\n"
        + "6.आप फिर से कोशिश  कर सकते है| \n"
        + "7.बच्चे गाना गा सकते है| \n"
        + "6.आप यहाँ ख\u095Cे नहीं हो सकते है| ";

        lessonText.setText(lesson9);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(May.this);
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
