/*
 * Shows a fixed Hindi lesson on forming English interrogative sentences, with a banner ad and an
 * interstitial ad for users whose stored purchase flag is false. onCreate reads that flag once,
 * colours the status bar, requests ads for non-purchasers or hides the banner for purchasers, then
 * sets a heading and the lesson text. Two interstitial requests run at once, and each success
 * stores its ad in one shared field. The system back press and the back arrow both read that
 * field: they show a ready ad and close on its dismissal or show failure, or finish directly.
 */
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

public class Intronegative extends Activity {

    /**
     * The two views hold the heading and the lesson body of a shared layout; both are set in code
     * rather than taken from the layout.
     */
    TextView textView,titleView;
    /**
     * Null until an interstitial load succeeds; later successes replace it, so the back actions
     * show whichever ad arrived last.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Assigned only in onCreate; a purchase recorded while this screen is open leaves ads active
     * here until the activity is created again.
     */
    private boolean purchased;
    /**
     * Loads an interstitial with the application context and, once it loads, sets callbacks that
     * finish on dismissal and request a fresh ad afterwards, or just finish if showing fails.
     */
    private void loadInterstitialAd(){
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // The replacement request is issued after finish, so its result
                                // lands in the field of a screen that is already closing.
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
                        // A failed load leaves the field as it was; if no ad had loaded before,
                        // the back actions finish without showing one.
                        super.onAdFailedToLoad(loadAdError);
                    }

                });
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which counts as offline; a
        // connecting network is counted as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        // For a non-purchaser with no loaded ad, for example while still offline, the screen
        // finishes immediately rather than blocking the back action.
        if (!purchased){
            if (interstitialAd!=null){
                interstitialAd.show(Intronegative.this);
            }else {
                finish();
            }
        }else {
            finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with other lesson screens, so the heading is supplied below rather
        // than taken from the layout.
        setContentView(R.layout.can);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status colour applies only when the window draws system bar backgrounds and the
            // translucent status flag is cleared, which is why both flags are set before the
            // colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        // The purchase flag decides the whole ad path below: false requests ads, true removes the
        // banner.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);
        if (!purchased) {

            // Offline, the banner request is skipped, yet the interstitial requests below still
            // run and may simply fail and log.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdClosed() {
                    // Called when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdOpened() {
                    // Called when an ad opens an overlay that
                    // covers the screen.
                }
            };
            // The listener is attached after the load is requested; its callbacks only log or are
            // empty, so the banner's behaviour does not depend on it.
            adView.setAdListener(adListener);


            AdRequest adRequest = new AdRequest.Builder().build();
            // An inline request with the activity context that logs load failures;
            // loadInterstitialAd below makes a second request, and whichever success arrives last
            // owns the field.
            InterstitialAd.load(Intronegative.this, getString(R.string.INTERSTIAL_ID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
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
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                        }

                    });
            loadInterstitialAd();
        }else {
            // GONE, unlike INVISIBLE, also removes the banner's reserved space from the layout.
            adView.setVisibility(View.GONE);
        }
        textView = findViewById(R.id.textViewcan);
        titleView=findViewById(R.id.textViewcan1);
        titleView.setText("Interrogative Sentence");
        // A Hindi explanation of question words followed by four cases, each with sentence
        // formulas and wrong and right English examples.
        textView.setText(
                "\n" +
                        "\n" +
                        "यदि हम किसी से प्रश्न पूछना चाहते है या कोई हमसे प्रशन पूछना चाहता है, तो “Interrogative sentence” का प्रयोग करेगा ।\n" +
                        "लेकिन Interrogative Sentence बनाने या बोलने के लिए interrogative  words की जरुरत होगी \n" +
                        "\n" +
                        "जैसे:- \n" +
                        "कब - when\n" +
                        "कहां - where\n" +
                        "कैसे - how\n" +
                        "कौन - who\n" +
                        "क्या - what\n" +
                        "\n" +
                        "Case 1. किसी भी टेंस या  मॉडल्स के interrogative sentence के लिए  सबसे I.W पहले को लिखा जायेगा उसके बाद उस ग्रामर के helping verbs को लिखा जायेगा तथा फिर subject को लिखेंगे फिर बचे हुए अन्य शब्दों को. \n" +
                        "जैसे :- \n" +
                        "Present Continuous \n" +
                        "\n" +
                        "I.W+is/am/are+sub+v4+obj+?\n" +
                        "तुम खाना क्यों पका रहे हो ? \n" +
                        "Why are you cooking food? \n" +
                        "वह क्रिकेट कहाँ खेल रहा हैं ? \n" +
                        "where is he playing cricket? \n" +
                        "\n" +
                        "Note :- कुछ लोगो को लगता है की पहले वाक्य  में why के साथ are का प्रयोग करते है, \n" +
                        "जो की गलत धारणा  हैं।  चूँकि sub 'you' है अतः are  का प्रयोग हुआ  उसी तरह दूसरे वक्या में sub  'he' था इसलिए 'is' का प्रयोग हुआ. \n" +
                        "\n" +
                        "Case 2 :- यदि किसी वाक्य की शुरुवात 'क्या ' से हो, अर्थात जिसका उत्तर हम 'हा' या 'न' से दे , तो उसे translate करते समय “क्या” के लिए 'what' का प्रयोग नहीं करेंगे जैसे:- \n" +
                        "क्या तुम जा रहे हो? \n" +
                        "What are you going?(wrong) \n" +
                        "Are you going?(right) \n" +
                        "\n" +
                        "Case 3:- यदि किसी वाक्य में 'कौन' शब्द आये तो उसे interrogative formula से न बना कर affirmative formula से बनाते है. \n" +
                        "जैसे :- \n" +
                        "Past Indefinite \n" +
                        "(A) Sub+v2+obj. \n" +
                        "(N) sub+ did+not+v1+obj.\n" +
                        "(I) I.W+did+sub+v1+obj+?\n" +
                        "\n" +
                        "खाना कौन पकाया ? \n" +
                        "Who did cook food(wrong) \n" +
                        "Who cooked food(right) \n" +
                        "\n" +
                        "case 4:-यदि किसी वाक्य में 'कितना ' शब्द आये तो उसके लिए how much या  how many का प्रयोग करते है , लेकिन इसके साथ में object को भी जो\u095c देंगे \n" +
                        "जैसे:- \n" +
                        "Present Continuous \n" +
                        "I.W+is/am/are+sub+v4+obj+?\n" +
                        "\n" +
                        "तुम कितने पेन खरीद रहे हो ? \n" +
                        "How many are you purchasing pens?(wrong) \n" +
                        "How many pens are you purchasing?(right).");

        // Mirrors onBackPressed so the on-screen arrow and the system back press follow the same
        // ad-or-finish rule.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!purchased){
                    if (interstitialAd!=null){
                        interstitialAd.show(Intronegative.this);
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }

            }
        });
    }

}
