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

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.PurchaseStore;

/**
 * Grammar lesson screen for is/am/are; unless the purchase flag is set, shows a banner and an
 * interstitial ad when the user leaves.
 */
public class IsAmAre extends Activity{
	TextView infoText;
	private boolean isPurchased;
	AdView adView;
	InterstitialAd interstitialAd;

	/**
	 * Loads an interstitial into the field; each load replaces whatever ad the field already held.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(getApplicationContext(),getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						// The ad is only shown on exit, so dismissing it closes the screen, then
						// starts loading the next ad.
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
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
			}
		});
	}

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo gives null then.
	 */
	public boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		return (ni != null && ni.isConnectedOrConnecting());
	}

	/**
	 * Back and the on-screen back image follow the same rule, so both must be changed together.
	 */
	@Override
	public void onBackPressed() {
		if(!isPurchased){
			// Until an interstitial has loaded the field is null, and leaving finishes directly
			// instead of waiting for an ad.
			if(interstitialAd!=null){
				// The screen is not finished here; the dismiss callback set on load calls finish.
				interstitialAd.show(IsAmAre.this);
			}else {
				finish();
			}
		}
		else {
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.isamare);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.color4));
		}
		// Read once at creation, so a purchase made while this screen is open has no effect until
		// it is recreated.
		isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
		adView = findViewById(R.id.adView);
		if(!isPurchased){
			// The banner is requested only when a network is up, but the listener is attached
			// either way.
			if(isNetworkConnected()){
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
			adView.setAdListener(new AdListener() {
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
			AdRequest adRequest=new AdRequest.Builder().build();
			// Together with the call below, two interstitial loads start at once; whichever
			// completes last is the one kept in the field.
			InterstitialAd.load(IsAmAre.this,getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd ad) {
					interstitialAd = ad;
					interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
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
					// A failed load leaves the field null, so leaving the screen simply finishes.
					Log.i("TAG", loadAdError.getMessage());
				}
			});
			loadInterstitialAd();
		}else {
			// Purchased users never get a banner request, and the hidden view takes no layout
			// space.
			adView.setVisibility(View.GONE);
		}
		infoText= findViewById(R.id.textViewIsAmAre);
		// Static lesson text in three sections: affirmative, negative and interrogative examples,
		// each Hindi line followed by its English form.
		String info="अंग्रेजी भाषा में is/ am/ are का प्रयोग सबसे आसान वाक्य बनाने में किया जाता है. इन तीनों का प्रयोग वर्तमान काल में simple sentences बनाने में किया जाता है. इनका प्रयोग आसान भी है और उपयोगी भी. आइए इस प्रकार के वाक्यों का अभ्यास करें :\n"+
		"\nMemorable Points :"+
		"\n(i). Am का प्रयोग I के साथ किया जाता है. जबकि is का प्रयोग singular subjects जैसे he, she, "+
		"Ram, Sita, this, that आदि के साथ तथा are का प्रयोग plural subjects जैसे we, you, they, these, those "+
		"आदि के साथ होता है."+
		"\n(ii). Negative sentences बनाने के लिए is/are/am के बाद ‘not’ का प्रयोग किया जाता है."+
		"\n(iii). Interrogative sentences बनाने के लिए is/are/am को वाक्य के शुरू में लगाया जाता है."+

		"\n\nAffirmative Sentences (सकारात्मक वाक्य)"+
				"\n\nमैं एक डॉक्टर हूँ."+
				"\n I’m a doctor."+

				"\n\nयह कार है."+
  			    "\nThis is a car."+

  			    "\n\nयह साइकिल है."+
                "\nThis is a cycle."+

                "\n\nवह मंदिर है."+
                "\nThat’s a temple."+

                "\n\nयह हमारी फैक्ट्री है."+
                "\nThis is our factory."+

                "\n\nउसका नाम पूजा है."+
                "\n Her name is Pooja."+

                "\n\nयह मेरी चाची हैं."+
                "\nThis is my aunt."+

                "\n\nवह एक ल\u095cका है."+
                "\nThat’s a boy."+

                "\n\nयह एक पेंसिल है."+
                "\nThis is a pencil."+

                "\n\nयह कुर्सी पुरानी है."+
                "\nThis chair is old."+


			"\n\nNegative sentences:- "+
              "\n\nयह कार नहीं है."+
              "\nThis is not a car."+

              "\n\nयह साइकिल नहीं है."+
              "\nThis is not a cycle."+

			  "\n\nवह मंदिर नहीं है."+
			  "\nThat’s not a temple."+

			  "\n\nतुम उदास नहीं हो."+
			  "\nYou’re not sad."+
			  "\n\nवे खुश नहीं हैं."+
			  "\nThey’re not happy."+
			  "\n\nहम विद्यार्थी नहीं हैं."+
			  "\nWe’re not students."+
			  "\n\nवे खिला\u095cी नहीं हैं."+
			  "\nThey’re not players"+

	          "\n\nInterrogative sentences:- "+
              "\n\nक्या वह बैलगा\u095cी है?"+
              "\nIs that a bullock cart? "+
	          "\n\nक्या यह तुम्हारा पेन है?"+
	          "\nIs this your pen?"+
			  "\n\nक्या सुजीत एक लेखक है?"+
			  "\nIs Sujeet a writer?"+
			  "\n\nक्या वह भूखी है?"+
			  "\nIs she hungry?"+
			  "\n\nक्या तुम बीमार हो?"+
			  "\nAre you ill?"+
			  "\n\nक्या वे सैनिक हैं?"+
			  "\nAre they soldiers?"+
			  "\n\nक्या हम मजदूर हैं?"+
			  "\nAre we labourers?"+
			  "\n\nक्या बक्सा भारी है?"+
			  "\nIs the box heavy?"+
			  "\n\nक्या ये प्लेटें हैं?"+
			  "\nAre these dishes?\n\n";
		infoText.setText(info);
		 findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isPurchased){
					if(interstitialAd!=null){
						interstitialAd.show(IsAmAre.this);
					}else {
						finish();
					}
				}
				else {
					finish();
				}
			}
		});
	}
}
