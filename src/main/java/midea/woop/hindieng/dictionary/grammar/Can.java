/*
 * Displays a fixed lesson on "can" and "can be" in Hindi and English, with ads only while the
 * stored purchase flag is false. onCreate captures that flag, colours the status bar, and then
 * either requests a banner and interstitials or collapses the banner. The interstitialAd field is
 * filled by load callbacks that complete later. Both exit paths depend on it: with an ad in hand
 * they show it and let its dismiss or show-failure callback call finish; otherwise they finish
 * straight away.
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

public class Can extends Activity {

    TextView descriptionView;
    AdView bannerAd;
    /**
     * Stays null until a load succeeds. Later failures do not reset it.
     */
    InterstitialAd interstitialAd;
    /**
     * Captured in onCreate and read again by each back handler.
     */
    private boolean purchased;

    /**
     * Reloads into the shared field with the application context. Each dismissal calls back into
     * this method, so every dismissed ad is followed by another request.
     */
    private void loadInterstitial() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Can.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The back press that showed the ad is completed here, and a fresh
                                // ad is then requested.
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
                        // The field is untouched, so the back handlers keep whatever ad, or null,
                        // was there before.
                        super.onAdFailedToLoad(loadAdError);

                    }
                });
    }

    /**
     * True only when an active network exists and is connected or connecting. A null NetworkInfo
     * means there is no default network. Only the banner load is gated by this.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * When an ad is loaded for an unpurchased user, back only shows it, and closing waits for the
     * ad's content callback. In every other case back closes the screen here.
     */
    @Override
    public void onBackPressed() {


        if (!purchased) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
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
                    setContentView(R.layout.can);
			// Status bar colouring needs API 21. The translucent-status flag must be cleared and
			// system bar backgrounds drawn for the colour to show.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				int color = getResources().getColor(R.color.color4);
				window.setStatusBarColor(color);
			}

        // Must run before the ad branch, which chooses between loading and hiding ads from this
        // value.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        bannerAd = findViewById(R.id.adView);
        if (!purchased) {


            // No network skips only the banner request. The listener and both interstitial loads
            // below still run.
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


            // This and the loadInterstitial call after it both target interstitialAd. Whichever
            // completes last supplies the ad the back handlers show.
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
                            Can.this.interstitialAd = interstitialAd;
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

                            // Logged only. Back finishes directly unless another request fills the
                            // field.
                            Log.i("TAG", loadAdError.getMessage());

                        }
                    });
            loadInterstitial();

        } else {
            // No ads for purchased users: the banner takes no space and interstitialAd stays null.
            bannerAd.setVisibility(View.GONE);
        }

    	descriptionView =  findViewById(R.id.textViewcan);
        // The lesson text is one literal string. The (A)/(N)/(I) patterns, numbered Hindi–English
        // pairs, a "can be" section, practice sentences and a closing note contrasting can with
        // may are joined with "\n" line breaks.
        descriptionView.setText("\n"+"'Can का प्रयोग अपनी ताकत या शक्ति को प्रदर्शित करने के लिये किया जाता है ‘"+"\n"+"\n"
        +"पहचान :- सकता है ,सकती है"+"\n"
        +"(A) Sub+can+v1+obj"+"\n"
        +"(N) Sub+can+not+v1+obj "+"\n"
        +"(I) I.w+can+Sub+v1+obj+?  "+"\n"+"\n"
        +"1.मै आपके लिए क्या कर सकता हूँ ? "+"\n"
        +"What can I do for you ?"+"\n"
        +"2.क्या तुम बच्चो को पढ़ा सकते हो ?  "+"\n"
        +"Can you teach the children ?"+"\n"
        +"3.आप English बोल सकते हो  |   "+"\n"
        +"You can speak English."+"\n"
        +"4.हम आपको पैसा नही दे सकते है |    "+"\n"
        +"We can not give you money.  "+"\n"+"\n"
        +"पहचान :- हो सकता है ,बन सकता है"+"\n"+"\n"    // can be
        +"F- Sub+can+be+noun/adj  "+"\n"
        +"1.वह बीमार हो सकता है |"+"\n"
        +"He can be sick."+"\n"
        +"2.हम धोखेबाज नहीं हो सकते है |"+"\n"
        +"We can not be cheater."+"\n"
        +"3.सवाल कठिन हो सकता है | "+"\n"
        +"Question can be tough."+"\n"+"\n"
        +"Self Practice:- "+"\n"
        +"1.वह यह कैसे कर सकता है ? "+"\n"
        +"2.तुम Exam पास कर सकते हो |"+"\n"
        +"3.आप मार्केट नहीं जा सकते हो |"+"\n"
        +"4.क्या तुम मेरे साथ क्रिकेट खेल सकते हो ? "+"\n"
        +"5.क्या आप Bike चला सकते है ?"+"\n"+"\n"
        +"Note:- हमें ध्यान रखना चाहिए can व may का पहचान एक होता है लेकिन दोनों का भाव (Sense) अलग अलग होता है   ''Can'' का प्रयोग ताकत के लिए ''may'' का प्रयोग Permission के लिए किया जाता है "
        );
    	
    	// Gives the on-screen back image the same ad-then-finish behaviour as the system back key.
    	findViewById(R.id.imgback).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (!purchased) {
					if (interstitialAd != null) {
						interstitialAd.show(Can.this);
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
