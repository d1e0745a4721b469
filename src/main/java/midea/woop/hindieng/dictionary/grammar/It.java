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

/**
 * Activity that shows a fixed Hindi/English lesson on using "It", with banner and interstitial ads
 * shown only when the "is_purchased" flag is false.
 */
public class It extends Activity {
    TextView lessonText;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    private boolean isPurchased = false;
    private void loadInterstitialAd() {
        // Loads with the application context rather than the activity, so the pending request does
        // not hold this activity; the result still lands in this instance's field.
        InterstitialAd.load(getApplicationContext(),getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Same shadowing as in onCreate: qualifying with It.this is required to
                        // store the ad in the field.
                        It.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here mirrors the onCreate callback: the screen closes
                                // only after the ad is dismissed.
                                It.this.finish();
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
                        // Failure is not logged here, unlike the onCreate callback; the field
                        // keeps whatever ad, if any, was loaded earlier.
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }
    /**
     * Returns true while a connection is still being established, so a request may be sent before
     * the network is usable. getActiveNetworkInfo() returns null when there is no active network,
     * which counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nfo = cm.getActiveNetworkInfo();
        return nfo != null && nfo.isConnectedOrConnecting();
    }
    @Override
    public void onBackPressed() {
        // Purchased users always leave immediately. Otherwise a loaded ad is shown and the
        // activity closes only from its dismiss callback; with no ad loaded it closes at once.
        if (!isPurchased){
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }else {
            finish();


        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.it);

        // Status bar colouring needs API 21; older versions keep the theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status must be cleared or the colour set below has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));

        }
        // Read once per creation; every later ad decision, including back navigation, uses this
        // cached value rather than querying the store again.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        bannerAd = findViewById(R.id.adView);
        if (!isPurchased){
            // The banner request is skipped when offline, but the listener below and both
            // interstitial loads are still set up regardless of connectivity.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {

                }
            });
            // This load and the loadInterstitialAd() call below both run and both assign
            // interstitialAd, so whichever callback finishes last wins; two ad requests go out on
            // each creation.
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The callback parameter shadows the field, so the outer reference must be
                    // qualified to store the loaded ad.
                    It.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissing the ad is what closes the screen; finish() is not called
                            // when show() is invoked, so without this the user would stay on the
                            // lesson after the ad.
                            It.this.finish();
                            // A fresh load is started after dismissal because an interstitial
                            // instance cannot be shown twice; it runs against an activity that is
                            // already finishing.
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
                    // A failed load leaves interstitialAd null, so back navigation falls through
                    // to a plain finish().
                    Log.i("TAG", loadAdError.getMessage());
                }
            });
            loadInterstitialAd();
        }else {
            // Purchased users never request ads, so the banner is removed from layout instead of
            // leaving an empty slot.
            bannerAd.setVisibility(View.GONE);
        }

        lessonText= findViewById(R.id.textViewit);
        lessonText.setText("\n" +
                "\n"+"एक प्रश्न से बात की शुरुआत करते है ' आज शुक्रवार है ' । इसे अंग्रेजी में translate करे । तो आपके मन में ख्याल आया होगाT- \u201D"+"Today is Friday"+"\u201D. जो की गलत है । उसी तरह से दूसरा वाक्य जैसे :- 'कल मेरा जन्मदिन है । Tomorrow is my birthday. यह भी गलत है ।\n" +
                "ज्यादातर भारतीय इसी प्रकार की गलती करते है, बल्की हमे It का प्रयोग करना चाहिए | \n" +
                "आज  शुक्रवार है ।\n" +
                "It is Friday today. Or Today it is Friday.\n" +
                "  हमे लगता है 'It' का कोई महत् नहीं है । 'It' हमारे लिए ज्यादा मायने नहीं रखता है । जबकि 'It' का प्रयोग अनेक स्थानो पर किया जाता है –\n" +
                "\n" +
                "1. महीनो के नाम बताने के लिए 'It' का प्रयोग किया जाता है ।\n" +
                "जैसे – \n" +
                " मार्च का महीना है ।\n" +
                " It is the month of March.\n" +
                "\n" +
                " जून का महीना था ।\n" +
                " It was the month of June.\n" +
                "\n" +
                "2. दिनाँक या तारीख बताने के लिए 'It' का प्रयोग किया जाता है ।\n" +
                " आज 26 जनवरी है ।\n" +
                " Today it is 26 January.\n" +
                "\n" +
                " कल 27 मई है ।\n" +
                "Tomorrow it is 27 may.\n" +
                "\n" +
                " 3. दिनों के नाम बताने के लिए 'It' का प्रयोग किया जायेगा ।\n" +
                "आज सोमवार है ।\n" +
                " It is Monday today.\n" +
                "\n" +
                " कल रविवार था ।\n" +
                " Yesterday it was Sunday\n" +
                "\n" +
                " 4. सन या वर्ष को बताने के लिए:-\n" +
                "1. 2015 है ।\n" +
                " It is 2015.\n" +
                "\n" +
                "2. 1947 था ।\n" +
                " It was 1947.\n" +
                "\n" +
                "5. वर्षा होना या बर्फ गिरना इत्यादि को बताने के लिए It का प्रयोग sub. के रूप में किया जायेगा ,लेकिन ध्यान रहे वर्षा होने के लिए rain का प्रयोग होगा न की falling water. उसी तरह से  बर्फ गिरने के लिए snow का प्रयोग न की falling ice. जैसे\n" +
                " वर्षा हो रही है ।\n" +
                " It is raining.\n" +
                "\n" +
                " वर्षा होगी ।\n" +
                " It will rain.\n" +
                "\n" +
                " बर्फ गिर रही थी ।\n" +
                " It was snowing.\n" +
                "\n" +
                " 6.'It' का प्रयोग मौसम एवं ऋतुओ के लिए भी किया जाता है ।\n" +
                " जैसे:-\n" +
                " ग्रीष्म ऋतु है ।\n" +
                " It is summer season.\n" +
                "\n" +
                " ठण्ड का मौसम था ।\n" +
                " It was winter season.\n" +
                "\n" +
                " आज बहुत गर्मी है ।\n" +
                " Today it is very hot.\n" +
                "\n" +
                " कल बहुत ठण्ड था ।\n" +
                " Yesterday it was very cold.\n" +
                "\n" +
                " 7. किसी वाक्य में 'न' लगी हो तो 'It' का प्रयोग करेंगे ।\n" +
                " जैसे -\n" +
                " अब चलना ठीक है ।\n" +
                " Now it is good to go.\n" +
                "\n" +
                " धूम्रपान करना बुरा है ।\n" +
                " It is bad to smoke.\n" +
                "\n" +
                " 8.'It' का प्रयोग निर्जीव वस्तु,पक्षी ,छोटे -मोटे जानवर,की\u095cे-मको\u095cे,नवजात शिशु,नपुंशक व्यक्ति के लिए किया जाता है ।\n" +
                "यह एक किताब है ।\n" +
                "It is a book.\n" +
                "\n" +
                " यह एक सुंदर तितली है ।\n" +
                " It is a verybeautiful butterfly.\n" +
                "\n" +
                " यह मेरा बच्चा है ।\n" +
                " It is my baby.\n" +
                "\n" +
                "Note:- ध्यान रहे इस\n" +
                "तरह से वाक्य का प्रयोग न करे । जैसे :-\n" +
                "It is mohan.or It is my friend. etc.\n" +
                "\n" +
                "9. 'It' का प्रयोग दिए जा रहे वाक्यो के लिए भी किया जाता है । \n" +
                "जैसे :-\n" +
                " आज मेरा उपवास है ।\n" +
                " Today it is my fast.\n" +
                "\n" +
                " अगले महीने मेरी शादी है ।\n" +
                " Next month it is my marriage.\n" +
                "\n" +
                " सोमवार को फाइनल है ।\n" +
                " It is final on monday.\n" +
                "\n" +
                " अब तुम्हारी पारी है ।\n" +
                " Now it is your turn.\n" +
                "\n" +
                " 25 December को Cristmas है ।\n" +
                " It is Cristmas on 25 dec.\n" +
                "\n" +
                " 10. 'It' का  प्रयोग घडी के समय को बताने के लिए किया जाता है । \n" +
                "जैसे:-\n" +
                " 10 बजा है ।\n" +
                " It is 10 O'clock.\n" +
                "\n" +
                " 12 बजा  है |\n" +
                " It was 12 O'clock.\n" +
                "\n" +
                " अक्सर ऐसा देखा गया है घडी के समय बताने में हमे कठिनाई महसूस होती है । चलिए इस विषय पर विस्तारपुर्वक चर्चा किया जाये ।\n" +
                " Case no.\n" +
                " 12 बजने के लिए 5 min. बाकि है ।\n" +
                "\n" +
                " It is 5 to 12.\n" +
                "\n" +
                "Note:- याद कैसे करे :-\n" +
                "उपरोक्त वाक्य में 12 बजा नहीं है , है , 5 min. की कमी है । एक लिफाफा ले उसमे 5 को डाल दे फिर ऊपर 'to' लिखकर 12 को दे दे ।\n" +
                " इस तरह से पूरा वाक्य होगा -\n" +
                " It is 5 to 12.\n" +
                " It is + 5+to+12.\n" +
                "\n" +
                "ex. 12 बजने के लिए 15 min. बाकी है ।\n" +
                " It is 15 to 12.\n" +
                " or\n" +
                " It is quarter to 12.\n" +
                "\n" +
                "Case 2.\n" +
                " ex. 10 बजकर 5 min. हुए है ।\n" +
                " It is 5 past ten.\n" +
                "\n" +
                " Note:- याद कैसे रखे - 10 तो  बजा ही लकिन 5 min. भी बीत गया  अर्थात 5 भूतकाल में चला गया तो इसे past में डाल दे ।\n" +
                " ex. 12 बजकर 30 min. हुआ है ।\n" +
                " It is 30 past 12.\n" +
                " It is half past 12.\n" +
                "\n" +
                " बाकि / कम = to\n" +
                " बजकर / =past");

        // The on-screen back button applies the same ad-then-finish rule as onBackPressed(); both
        // paths must be kept in step if that rule changes.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(It.this);
                    } else {
                        finish();

                    }
                }else {
                    finish();

                }
            }
        });



    }


}
