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

public class AAn extends Activity {

    TextView textBody, titleText;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    private boolean isPurchased;

    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AAn.this.finish();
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
        setContentView(R.layout.can);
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
                            AAn.this.finish();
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

        textBody = findViewById(R.id.textViewcan);
        titleText = findViewById(R.id.textViewcan1);
        String title="A / An";
        titleText.setText(title);

        String can="\n\n"+"जब  कभी हिंदी के वाक्यो में 'एक ' शब्द  आये,  तो उसके लिए one का प्रयोग न करते हुए “a/an”  लगायेगे।"+"\n"+

                "जैसे :- "+"\n"+

                "1. मै  एक डॉक्टर हूँ . "+"\n"+
                "I am one doctor (wrong) "+"\n"+
                "I am a doctor(right) "+"\n"+
                "2. वह एक इंजीनियर है. "+"\n"+
                " He is one engineer(wrong) "+"\n"+
                "He is an engineer (right) "+"\n"+"\n"+

                "Note:"+"\n"+
                " वे शब्द जो vowel(स्वर ) से शुरू हो जैसे a,e,i,o,u इत्यादि तो 'an' का प्रयोग करेंगे और यदि consonant (व्यंजन ) से शुरू हो जैसे b,c,d,f,g,h,j,k,l, इत्यादि तो  'a' का प्रयोग करेंगे ."+"\n"+

                "NCC  officer "+"\n"+
                "an NCC"+"\n"+"\n"+

                "Owl "+"\n"+
                "an owl"+"\n"+"\n"+

                "HOB"+"\n"+
                " an HOD"+"\n"+"\n"+

                "X-Ray machine "+"\n"+
                " an X-Ray machine"+"\n"+"\n"+

                "Useful pan "+"\n"+
                " a Useful pan"+"\n"+"\n"+

                "Hair "+"\n"+
                "an Hair"+"\n"+"\n"+

                "Unique car "+"\n"+
                " a Unique car"+"\n"+"\n"+

                "Honest "+"\n"+
                "an Honest"+"\n"+"\n"+

                "B.A"+"\n"+
                "aB.A"+"\n"+"\n"+

                "Hour "+"\n"+
                "ahour"+"\n"+"\n"+

                "M.B.A "+"\n"+
                "anM.B.A"+"\n"+"\n"+

                "Note:जब कभी भी हम अंग्रेजी के नियम का पालन करते हैं तो अनेक कठिनाइयों का सामना करना पढता है, अतः हमे हिंदी के नियम का पालन करना चाहिए."+"\n"+
                "इस नियम के अनुसार दिए गए शब्द को सबसे पहले \u0939\u093f\u0902\u0902\u0926\u0940 में लिखा लिया जाता है और  यदि उसका पहला अक्षर हिंदी का स्वर हो. "+"\n"+

                "जैसे अ, आ, इ ,ई,  ए ,ऐ , ओ, औ ,उ ,ऊ ,अं ,तो “an”प्रयोग करेंगे और यदि पहला अक्षर व्यंजन हो जैसे:"+"\n"+" क, ख, ग ,घ,  इत्यादि तो “a” का प्रयोग करेंगे . "+"\n"+

                "an NCC (एन. सी. सी ) "+"\n"+"\n"+

                "NCC का पहला अक्षर “ए” है जोकि हिंदी का स्वर है अतः “an” का प्रयोग करेंगे।  लेकिन english के नियम के अनुसार a का प्रयोग कर देते  जो की गलत है। ";

        textBody.setText(can);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPurchased) {
                    if (interstitialAd != null)
                        interstitialAd.show(AAn.this);
                    else finish();
                } else {
                    finish();
                }
            }
        });

    }
}
