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

public class Let extends Activity {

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
                interstitialAd.show(Let.this);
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
        setContentView(R.layout.let);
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
        lessonText = findViewById(R.id.textViewlet);

        String lessonNew = "\n" +
                "\n" +
                "अंग्रेजी भाषा में let का प्रयोग अनेक स्थानों पर किया जाता है. जैसे- सुझाव या सलाह देने के लिए, कोई सेवा प्रस्तुत करने के लिए, कोई जानकारी देने के लिए या अनुमति देने के लिए. अनुमति देने वाले structures में let का प्रयोग ‘आदेशात्मक’ हो जाता है. निम्नलिखित उदाहरणों से let का व्यापक महत्व समझ में आ जाएगा. \n" +
                "\n" +
                " (i) \n" +
                "\n" +
                "आओ बा\u095Bार चलें.Let’s go to market. \n" +
                "आओ पुलिस को सूचित करें.\tLet’s inform the police. \n" +
                "आओ आनंद मनाएं.\tLet’s enjoy. \n" +
                "आओ कॉ\u095Eी पियें.\tLet’s have coffee. \n" +
                "आओ अब खेलें.\tLet’s play now. \n" +
                "\n" +
                "(ii) \n" +
                "\n" +
                "अब हमें सो जाना चाहिए.\tLet’s sleep now. \n" +
                "हमें ईश्वर से प्रार्थना करनी चाहिए.\tLet’s pray to God. \n" +
                "हमें यह फिल्म देखनी चाहिए.Let’s watch this movie. \n" +
                "हमें यह कार्य \u0959त्म कर देना चाहिए.\tLet’s finish this work. \n" +
                "हमें मंदिर में दान देना चाहिए.\tLet’s donate in temple. \n" +
                "\n" +
                "(iii) \n" +
                "\n" +
                "आपको चाय दूँ.\tLet me give you tea. \n" +
                "आपके लिए कुर्सी लाऊं.Let me bring a chair for you. \n" +
                "आपको काग\u095B और पेन दूँ.\tLet me give you paper and a pen. \n" +
                "आपके लिए कुछ लाऊं.\tLet me bring something for you. \n" +
                "आपको पढने दूँ.\tLet me read you. \n" +
                " \n" +
                "(iv) \n" +
                "\n" +
                "मैं बताता हूँ कि चोर कौन है.\tLet me tell who the thief is. \n" +
                "मैं स्पष्ट करता हूँ कि क्या हुआ.\tLet me explain what happened. \n" +
                "मैं बताता हूँ कि उन्हें क्या चाहिए.\tLet me say what they want. \n" +
                "मैं स्पष्ट करता हूँ कि मामला क्या है.\tLet me clarify what the matter is. \n" +
                "मैं वर्णन करता हूँ कि वह धनी कैसे बना.\tLet me describe how he became rich. \n" +
                "\n" +
                " (v) \n" +
                "\n" +
                "मुझे अखबार पढने दो.\tLet me read the newspaper. \n" +
                "बच्चों को खेलने दो.\tLet the children play. \n" +
                "प्रकाश को कप\u095Cे धोने दो.\tLet Prakash wash the clothes. \n" +
                "उसे जाने दो.\tLet her go. \n" +
                "उसे भाषण तैयार करने दो.\tLet him prepare the speech. \n" +
                "पाकिस्तान के साथ एक युद्ध होने दो.\tLet there be a war with Pakistan. \n" +
                "जो हो रहा है उसे होने दो.\tLet it happen what’s happening.";


        lessonText.setText(lessonNew);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(Let.this);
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
