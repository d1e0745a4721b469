/*
 * Shows a fixed Hindi–English lesson on the "about to" pattern. While the stored purchase flag is
 * false, it also shows a banner ad and a full-screen interstitial that stands between the user and
 * leaving the screen. onCreate reads the flag once into purchased, styles the status bar, and then
 * either requests ads or hides the banner. Interstitial requests fill the shared interstitialAd
 * field asynchronously. The back key and the on-screen back image both read that field: they show
 * the ad when one has arrived and finish at once otherwise. When an ad is shown, the activity
 * finishes from the ad's dismiss or show-failure callback, not from the back handler.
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
import android.view.View.OnClickListener;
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

public class AboutTo extends Activity {

    TextView descriptionView;
    AdView bannerAd;
    /**
     * Null until a load callback succeeds. A failed load never clears it, so the back handlers
     * finish directly only when no request has yet succeeded.
     */
    InterstitialAd interstitialAd;
    /**
     * Set once in onCreate. True skips every ad path, including the interstitial check in both
     * back handlers.
     */
    private boolean purchased;
    /**
     * Requests an interstitial with the application context and stores it in interstitialAd on
     * success. Its dismiss callback calls this method again, so each dismissed ad starts a new
     * request.
     */
    private void loadInterstitial() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID ), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        AboutTo.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here completes the back navigation that was handed to
                                // the ad. The new request below is still issued while the activity
                                // is closing.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // interstitialAd is left as it was, which is null if no request has
                        // succeeded yet.
                        super.onAdFailedToLoad(loadAdError);

                    }
                });
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false here.
     * A network that is still connecting counts as available. Only the banner request depends on
     * this check.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * show returns at once and the ad covers the screen, so the activity stays open until the
     * content callback calls finish. Without a loaded ad, or for a purchased user, back closes the
     * screen immediately.
     */
    @Override
    public void onBackPressed() {


        if(purchased==false) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }}
            else {
                finish();
            }

        }












        @Override
    	protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
                    setContentView(R.layout.aboutto);
			// setStatusBarColor needs API 21. The colour only takes effect when the window draws
			// system bar backgrounds and the translucent-status flag is cleared, so both flag
			// changes come first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				int color = getResources().getColor(R.color.color4);
				window.setStatusBarColor(color);
			}
        // Read before any ad code, so the ad branch below and both back handlers see one value for
        // the life of this instance.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        // Needed in both branches: the unpurchased path loads an ad into it and the purchased path
        // hides it.
        bannerAd = findViewById(R.id.adView);
        if(purchased==false) {


            // Offline, the banner is not requested, but its listener and both interstitial
            // requests are still set up.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);

            }
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");


            }@Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.

            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

            }
        });


        // This request runs alongside the loadInterstitial call at the end of this branch. Both
        // callbacks write the same field, so the ad that loads last is the one kept.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
            getString(R.string.INTERSTIAL_ID),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        AboutTo.this.interstitialAd = interstitialAd;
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Only logged. interstitialAd then stays null unless the other request
                        // succeeds, and back finishes directly.
                        Log.i("TAG", loadAdError.getMessage());

                    }
                });
        loadInterstitial();

        }
        else {
            // For purchased users the banner is collapsed and no interstitial is requested, so
            // interstitialAd stays null and both back paths finish at once.
            bannerAd.setVisibility(View.GONE);
        }






    	descriptionView =  findViewById(R.id.textViewAboutto);
        // One literal string holds the whole lesson. The (A), (N) and (I) lines give affirmative,
        // negative and interrogative patterns, followed by examples and practice sentences, first
        // for is/am/are and then for was/were. Each "\n" breaks a line inside the TextView.
        descriptionView.setText("\n"+"यदि कोई व्यक्ति या  हम किसी ऐसे  कार्य के बारे मेँ बताना चाहते है, जिसे  निकट भविष्य मेँ करने वाले है About to का प्रयोग करेंगे "+"\n"
                        +"पहचान:- ने वाला है , ने वाली है , ने  वाला हूँ"+"\n"+   // about to =  करने वाला है
        "(A)  Sub+is/am/are+about to+v1+obj"+"\n"+
         "(N)  Sub+is/am/are+not+about to+v1+obj"+"\n"+
         "(I)    I.W+is/am/are+sub+about  to+v1+obj+?"+"\n"+"\n"
        +"e.g"+"\n"
        +"वह आने वाला है |"+"\n"
        +"He is about to come."+"\n"
        +"हम कार खरीदने वाले है  |"+"\n"
        +"We are about to buy a car."+"\n"
        +"तुम क्या पढ़ाने वाले हो ?"+"\n"
        +"What are you about to teach?"+"\n"+"\n"
        +"Practice:-"+"\n"
        +"1.वह अनिता से शादी करने वाला है |"+"\n"
        +"2.अजय अपनी नोकरी छोडने वाला है |"+"\n"
        +"3.आप क्या पूछने वाले हो?  "+"\n"
        +"4.वे नहीँ जाने वाले है |"+"\n"
        +"5.क्या आप अपने मोबाइल बेचने वाले हो?"+"\n"
        +"6.वह मरने वाला है |"+"\n"+"\n"
        +"Past (was/were) with about to"+"\n"       //about to = करने वाला  (with was,were,are)
        +"पहचान:- ने वाला था  , ने वाली था  ,ने  वालाथा "+"\n"
        +"(A)  Sub+was/were/are+aboutto+v1+obj"+"\n"
        +"(N)  Sub+was/were/are+not+aboutto+v1+obj"+"\n"
        +"(I) I.W.+was/were/are +sub+ about to +v1+ obj+?"+"\n"+"\n"
        +"e.g"+"\n"
        +"1.वह आने वाली थी|"+"\n"
        +"She was about to come"+"\n"
        +"2.वह नहीं बैठने वाला था|"+"\n"
        +" He was not about to sit"+"\n"+"\n"

        +"Practice"+"\n"
        +"1.क्या वह आने वाला था."+"\n"
        +"2.वर्षा होने वाली था."+"\n"
        +"3.क्या वह पेड़ काटने वाला था. "+"\n"
        +"4.पुलिस उसे छोड़ने वाली थी. "+"\n"
        +"5.तुम  क्या खरीदने वाले थे? "+"\n"
        +"6.क्या वह अनीता से शादी करने वाला था ? "+"\n"
        +"7.वह अपना कार बेचने वाला  था. "+"\n"
        +"8.वह क्या पूछने वाला था ? "+"\n"
        +"9.बच्चे नहीं जाने वाले थे। "
        );

    	
		// Mirrors onBackPressed, so the back image and the system back key follow the same
		// show-ad-or-finish rule.
		findViewById(R.id.imgback).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!purchased) {
					if (interstitialAd != null) {
						interstitialAd.show(AboutTo.this);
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
