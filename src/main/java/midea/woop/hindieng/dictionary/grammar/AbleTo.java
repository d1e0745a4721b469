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

public class AbleTo extends Activity {

    TextView textBody;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    private boolean isPurchased;

    private void loadInterstitialAd(){
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AbleTo.this.finish();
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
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
            if(interstitialAd != null)
                interstitialAd.show(this);
            else finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ableto);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarColor = getResources().getColor(R.color.color4);
            window.setStatusBarColor(statusBarColor);
        }

        PurchaseStore purchaseStore = PurchaseStore.getInstance();
        isPurchased = purchaseStore.getBoolean("is_purchased");

        bannerAd = findViewById(R.id.adView);

        if (!isPurchased) {
            if (isNetworkAvailable()) {
                AdRequest adBannerRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adBannerRequest);
            }

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user has returned to your
                    // app from an overlay.
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AbleTo.this.finish();
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                }
            });
            loadInterstitialAd();
        } else {
            bannerAd.setVisibility(View.GONE);
        }
        textBody = findViewById(R.id.textViewAbleto);
        String body="\n\n"+

                "पहचान:- पाता है,सक्षम है, लायक है , योग्य है "+
                "\n"+"(A)Sub+is/am/are+able to+v1+obj"+
                "\n"+" (N)Sub+is/am/are+not+able to+v1+obj"+
                "\n"+"(I) I.W+is/am/are+sub+able to+v1+obj+?"+
                "\n"+" "+
                "\n"+" Example:-"+
                "\n"+" 1. तुम अकेले जाने में सक्षम हो. "+
                "\n"+" You are able to go alone."+
                "\n"+" 2.तुम अंग्रेजी बोलने में सक्षम नहीं हो. "+
                "\n"+" You are not able to speak English. "+
                "\n"+""+
                "\n"+" Past:"+
                "\n"+""+
                "\n"+" पहचान:-पाता था,सक्षम था, लायक था  , योग्य था "+
                "\n"+" (A) Sub+was/were+able to+v1+obj"+
                "\n"+" (N) Sub+was/were+not+able to+v1+obj"+
                "\n"+" (I) I.W+was/were+sub+able to+v1+obj+?"+
                "\n"+""+
                "\n"+""+
                "\n"+" 1. क्या वह अकेले जाने में सक्षम था? "+
                "\n"+" Was he able to go alone?"+
                "\n"+" 2.वह तेज नहीं \u0926\u094c\u095c पाती थी. "+
                "\n"+" She was not able to run fast. "+
                "\n"+""+
                "\n"+" Future:"+
                "\n"+""+
                "\n"+" पहचान:-सकेगा,पाएगा"+
                "\n"+" (A) Sub+will+be+able to+v1+obj"+
                "\n"+" (N) Sub+will+not+be+able to+v1+obj"+
                "\n"+" (I)  I.W+will+sub+be+able to+v1+obj+?"+
                "\n"+""+
                "\n"+""+
                "\n"+" 1.हम अकेले नहीं जा पायेंगे."+
                "\n"+"  We will not be able to go alone."+
                "\n"+" 2.भारत मैच नहीं जीत पायेगा. "+
                "\n"+"India will not be able to win the match."+
                "\n"+" "+
                "\n"+" Practice"+
                "\n"+" 1.क्या तुम अकेले जाने में सक्षम हो?"+
                "\n"+" 2.तुम हराने में सक्षम हो"+
                "\n"+" 3.मै खाना नहीं खा पाता था"+
                "\n"+" 4.मै खेलने में सक्षम था"+
                "\n"+" 5.क्या वह कार चला पायेगा?"+
                "\n"+" 6.मै तुम्हारी मदद नहीं कर \u092a\u093e\u090a\u0902\u0917\u093e"+
                "\n"+" 7.हम पैसा नहीं दे पायेगे। "+
                "\n"+" 8.वह झूठ नहीं बोल पाती  है."+
                "\n"+" 9.क्या वह बच्चो को पढने में सक्षम था ?"+
                "\n"+" 10.क्या मोहन lock खोल पायेगा ?";

        textBody.setText(body);
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null)
                        interstitialAd.show(AbleTo.this);
                    else finish();
                } else {
                    finish();
                }
            }
        });



    }
}
