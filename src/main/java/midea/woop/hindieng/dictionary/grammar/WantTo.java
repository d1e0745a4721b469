package midea.woop.hindieng.dictionary.grammar;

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

import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

/**
 * Lesson screen for "want to". Users without a purchase get a banner and an interstitial that
 * shows when they leave; purchased users get neither.
 */
public class WantTo extends Activity {
    TextView textView;
    private boolean PURCHASED;
    AdView adView;
    InterstitialAd mInterstitialAd;

    /**
     * Loads an interstitial into mInterstitialAd, and whichever load finishes last is the one
     * kept. A failed load leaves the field unchanged, so back exits without an ad if none ever
     * loaded.
     */
    private void loadInterstitialAd(){
        InterstitialAd.load(getApplicationContext(),getString(R.string.INTERSTIAL_ID),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad was shown in place of leaving, so the screen closes only
                                // once the user dismisses it.
                                finish();
                                // A shown interstitial cannot be shown again, so a fresh one is
                                // requested.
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
     * A connection that is still being set up counts as available. No active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }
        return isAvailable;
    }


    @Override
    public void onBackPressed() {

        // Back shows the interstitial instead of finishing. finish() then runs from its dismiss or
        // show-failure callback, so the user still leaves, only after the ad.
        if(!PURCHASED){
            if(mInterstitialAd!=null){
                mInterstitialAd.show(this);
            }else {
                // No ad has loaded yet, so the screen closes at once rather than waiting for one.
                finish();
            }
        }else{
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wantto);

        // setStatusBarColor exists only from Lollipop on. The color shows only when system bar
        // backgrounds are drawn and translucent status is cleared, and older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Read once here, so a purchase made while this screen is open takes effect only the next
        // time it is created.
        PURCHASED = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);

        if(!PURCHASED) {
            // Without a network the banner is not requested, but the listener below is still
            // attached.
            if(isNetworkAvailable()){
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded" );
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {

                }
            });
            AdRequest adRequest2 = new AdRequest.Builder().build();
            // This load uses the activity as context, while loadInterstitialAd uses the
            // application context.
            InterstitialAd.load(this,getString(R.string.INTERSTIAL_ID), adRequest2, new InterstitialAdLoadCallback(){
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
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
            // This second load runs alongside the one above, and either result may end up in
            // mInterstitialAd.
            loadInterstitialAd();
        }else{
            // Purchased users get no banner, and its space is removed as well.
            adView.setVisibility(View.GONE);
        }
        textView = findViewById(R.id.textViewwantto);
        // The lesson text is set in code. The leading newlines add blank lines above it.
        textView.setText("\n" +
                "\n" +
                "\n" +
                " यदि कोई व्यक्ति या हम अपनी किसी चाहत के बारे में बताना चाहते हैं तो Want to /Wants to का प्रयोग करेंगें ।\n" +
                "पहचान :- चाहता हैं, चाहती हैं, चाहता हूँ।\n" +
                "\n" +
                "Affirmative:- sub+want to/wants to +v1+obj\n" +
                "note:- यदि sub- he, she, it, N.S हो तो wants to का प्रयोग करें और यदि sub- I, we , you, they, N.P  हो तो want to का प्रयोग करेगें ।\n" +
                "\n" +
                "Example :- \n" +
                "1 मैं एक मोबाईल खरीदना चाहाता ह\u0945\u0942 ।\n" +
                "I want to buy a mobile .\n" +
                "2. वह इंगलिश सीखना चाहता है ।\n" +
                "He wants to learn English  .\n" +
                "3. हम आपसे मिलना चाहते है ।\n" +
                "We want to meet you .\n" +
                "\n" +
                "Negative :- sub+do/does+not +want to +v1+obj \n" +
                "\n" +
                " Note : - (1) जब भी हम do/does का प्रयोग करते है, तो wants to का प्रयोग नहीं किया जाता हैं ।\n" +
                "(2) He , She , It , N.s के साथ does का प्रयोग किया जाता हैं। जबकि I, we, you, they, N.p के साथ do का प्रयोग किया जायेगा ।\n" +
                "\n" +
                "Example :- \n" +
                "1. मै नही जाना चाहता हैं ।\n" +
                "I do not want to go .\n" +
                "2. वह नहीं जाना चाहता है ।\n" +
                "He does not want to go .\n" +
                "3. हम नहीं खेलना चाहतें है।\n" +
                "We do not want to play. \n" +
                "\n" +
                "Interrogative:- I.w.+do/does+sub+want to +V1+obj+?\n" +
                "1. तुम क्रिकेट क्यों खेलना चाहते हो ?\n" +
                "Why do you want to play cricket ?\n" +
                "2. क्या तुम जाना चाहते हो ?\n" +
                "Do you want to go ?\n" +
                "3. तुम क्रिकेट कहॉं खेलना चाहते हो ?\n" +
                "Where do you want to play Cricket ?\n" +
                "\n" +
                "Interro-negative :\n" +
                "I.W+do/does+not+sub+want to+V1+obj+?\n" +
                "I.W+do/does+sub+not+want to +V1+obj+?1. तुम क्रिकेट क्यों नहीं खेलना चाहते हो ?\n" +
                " Why do not you want to play cricket ?\n" +
                "\t\t\t\t\t\t\t\t\t\t\t or \n" +
                "Why do you not want to play cricket ?\n" +
                "\n" +
                " Exercise:-\n" +
                "1.    मैं  आपसे मिलना चाहता हूँ ।\n" +
                "2.    वह एक गाना गाना चाहती है। \n" +
                "3.     हम एक लेटर लिखना चाहते है ।\n" +
                "4.    मेँ आपका कॉलेज ज्वाइन करना चाहता हूँ\n" +
                "5.    नहीँ आना चाहती है ।\n" +
                "6.     हम आपसे बात नहीँ करना चाहते है ।\n" +
                "7.    क्या आप पिकनिक  जाना चाहते हो? \n" +
                "8.    वह क्या  खरीदना चाहती है? \n" +
                "9.    आप मुझसे कब मिलना चाहते है?\n" +
                "10.  वह बच्चो को प\u0922\u093cना चाहता है। \n" +
                "11. तुम क्रिकेट कैसे  खेलना चाहते हो?\n" +
                "12.  मेँ आपका घर देखना चाहता हूँ।\n" +
                "13. राधा मोहन से शादी करना चाहती है।  \n" +
                "14. क्या आप अपना घर बेचना चाहते हो ?\n" +
                "15. तुम मुझसे क्यों नहीं मिलना चाहते हो ?");
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same exit rule as onBackPressed, so the on-screen back image and the
                // system back key behave alike.
                if(!PURCHASED){
                    if(mInterstitialAd!=null){
                        mInterstitialAd.show(WantTo.this);
                    }else {
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
    }
}
