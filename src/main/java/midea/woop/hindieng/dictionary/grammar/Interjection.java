/*
 * Shows a fixed Hindi lesson on English interjections, with ads for users whose stored purchase
 * flag is false. onCreate reads that flag once, colours the status bar, starts the banner and
 * interstitial loads, fills the text view and wires the back arrow. The interstitial load
 * callbacks store the ad in a field that both the system back press and the on-screen back arrow
 * read. With an ad ready, the screen closes only once the ad is dismissed or fails to show;
 * otherwise it finishes at once.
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

public class Interjection extends Activity {
    TextView textView;
    /**
     * Stays null until a load callback succeeds; each successful load, from either request,
     * overwrites it, so the last callback to arrive decides which ad is shown.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Assigned only in onCreate, so a change to the stored flag while this screen is open has no
     * effect here until it is created again.
     */
    private  boolean purchased;
    /**
     * Requests an interstitial with the application context; on success it stores the ad and
     * attaches callbacks so that dismissal finishes the screen and then requests the next ad into
     * the same field.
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
                        // On failure the field keeps its previous value, so with no earlier ad the
                        // back actions simply finish.
                        super.onAdFailedToLoad(loadAdError);
                    }

                });
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network yields null and counts as unavailable; a network that is still
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        // Purchasers never see the interstitial; non-purchasers see it only if a load has already
        // finished, so leaving never waits on an ad request.
        if (!purchased){
            if (interstitialAd!=null){
                interstitialAd.show(Interjection.this);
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
        setContentView(R.layout.interjection);
        // Status bar colouring needs API 21 or later; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The colour set below takes effect only when the window draws system bar backgrounds
            // and the translucent status flag is off, hence these two flag changes come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adView = findViewById(R.id.adView);
        if (!purchased) {
            // The banner request is sent only when a network is active or connecting; offline, the
            // banner stays empty but the interstitial requests below are still made.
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
            // The listener is attached after loadAd is called, and its callbacks only log or do
            // nothing, so it does not change what is displayed.
            adView.setAdListener(adListener);
            AdRequest adRequest = new AdRequest.Builder().build();
            // This inline request uses the activity context and logs failures, while
            // loadInterstitialAd below starts a second independent request; both write the same
            // field.
            InterstitialAd.load(Interjection.this, getString(R.string.INTERSTIAL_ID), adRequest,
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
            // Purchasers trigger no ad requests, and GONE also frees the banner's space in the
            // layout.
            adView.setVisibility(View.GONE);
        }



        textView = findViewById(R.id.textViewinter);

        // The Hindi text, with English examples, gives a definition, three rules and eleven
        // emotion categories with their interjections.
        textView.setText(
                "\n" +
                        "\n" +
                        " Interjectionss वे शब्द हैं जो मन में एकाएक उठने  वाले भावो का बोध कराते हैं ’\n" +
                        "जैसे \n" +
                        "•\tOh! you are here\n" +
                        "•\tHurrah! Mohan has won\n" +
                        "\n" +
                        "याद रखिये \n" +
                        "1 ) Interjections वाक्यो के आरम्भ में आता हैं \n" +
                        "2 ) Interjections के बाद विस्मयादिबोधक  चिन्ह (!) लगा होता हैं \n" +
                        "3 ) Interjections का ग्रामर कि दृष्टि से वाक्यो के अन्य शब्दो से कोई सम्बन्ध नहीं होता |\n" +
                        "\n" +
                        "कुछ भावो के ‘Interjections’ निम्नलिखित हैं \n" +
                        "\n" +
                        "1 Joy- ---------Hurrah!, Ha !, Aha ! \n" +
                        "2  Grief - --------- Alas !, Oh !, Ah ! \n" +
                        "3 Surprise - ------O !,Lo !, Behold !, Strange !, What ! \n" +
                        "4 Praise -  ------Bravo !, Well-done !, Hear ! \n" +
                        "5 Address - ---- Ho !, Hallo !, Hullo !,Hello ! \n" +
                        "6 Contempt - -----Phish !, Tush !, Tut-tut !,Pooh ! \n" +
                        "7 Welcome - ----Hail !,Hail !, Welcome ! \n" +
                        "8 Doubt - ----Hum !, Humph ! \n" +
                        "9 Reproof - ---Fie !, Hish ! ,Begone !,Nonsense ! \n" +
                        "10 Attention - --- Hark !,Hush !,Hish !,Listen !,Look !, Steady ! \n" +
                        "11 Farewell - -----Good-bye ! ,Adieu ! ,Fare -well ! \n");



        // The on-screen back arrow follows the same ad-then-finish rule as onBackPressed.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!purchased){
                    if (interstitialAd!=null){
                        interstitialAd.show(Interjection.this);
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
