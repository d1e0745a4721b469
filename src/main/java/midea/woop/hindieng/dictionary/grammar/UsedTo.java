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
 * Lesson screen for "used to". Users without a purchase get a banner and an interstitial that
 * shows when they leave; purchased users get neither.
 */
public class UsedTo extends Activity {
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
        // show-failure callback.
        if(!PURCHASED){
            if(mInterstitialAd!=null){
                mInterstitialAd.show(this);
            }else {
                // No ad has loaded yet, so the screen closes at once rather than waiting.
                finish();
            }
        }else{
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usedto);

        // setStatusBarColor exists only from Lollipop on. The color shows only when system bar
        // backgrounds are drawn and translucent status is cleared.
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
                    Log.i("TAG",loadAdError.getMessage());
                }

            });
            // This second load runs alongside the one above, and either result may end up in
            // mInterstitialAd.
            loadInterstitialAd();
        }else{
            // Purchased users get no banner, and its space is removed as well.
            adView.setVisibility(View.GONE);
        }
        textView = findViewById(R.id.textViewusedto);
        // The lesson text is set in code. The leading newlines add blank lines above it.
        textView.setText("\n" +
                "\n" +
                "“Used to का प्रयोग हम अपनी किसी पुरानी आदत को बताने के लिए करते है, जिसे छो\u095c चुके है”\n" +
                "\n" +
                "पहचान:- किया करता था, किया करती थी ,का आदी था\n" +
                "(A)  Sub+used to+v1+obj\n" +
                "(N)  Sub+did+not+use to+v1+obj\n" +
                "(I)    I.W+did+sub+use to+v1+obj+?\n" +
                "\n" +
                "Note : जब भी did का प्रयोग  होगा तो use to का प्रयोग  करेंगे  न  कि Used to का \n" +
                "\n" +
                "1.वह रोज झुठ बोला करता था.\n" +
                "He used to tell a  lie daily.\n" +
                "2.वह सिगरेट पिया करता था.\n" +
                "He used to smoke. \n" +
                "(सिगरेट पिने के लिए smoke का प्रयोग होता  है) \n" +
                "3.वह गाना गाया करती थी.\n" +
                "She used to sing a song.\n" +
                "\n" +
                "पहचान:-किया करता है, किया करती है ,का आदी है\n" +
                "(A)  Sub+is/am/are+used to+v1+obj\n" +
                "(N)  Sub+is/am/are+not+used to+v1+obj\n" +
                "(I)    I.W+is/am/are+sub+used to+v1+obj+?\n" +
                "\n" +
                "1.हम 12 घंटे काम किया करते है.\n" +
                " We are used to  work at 12 hours . \n" +
                "2.मै शराब पिने का आदी नहीं हु.\n" +
                " I am not used to drink.\n" +
                "\n" +
                "Practice\n" +
                "1.मै भिलाई में रहा करता था.\n" +
                "2.वह लेट आया करती थी.\n" +
                "3.तुम उसे क्यों पीटा करते हो?\n" +
                "4.हम गार्डन में मिला करते थे.\n" +
                "5.मै रोज कसरत किया करता हु\n" +
                "6.तुम कब आया करते थे ?\n" +
                "7.क्या तुम रोज ल\u095cा करते थे ?\n" +
                "8.वह कहा जाया करता है ?\n" +
                "9.तुम रोज late क्यों आया करते हो ?\n" +
                "10  हम बच्चो  को प\u095dाया करते थे ");
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same exit rule as onBackPressed.
                if(!PURCHASED){
                    if(mInterstitialAd!=null){
                        mInterstitialAd.show(UsedTo.this);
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
