/*
 * Hosts a menu screen whose image buttons each open another activity, optionally behind a
 * full-screen interstitial ad. Billing callbacks and a persisted "is_purchased" flag in
 * PurchaseStore decide whether the banner, the interstitial and the purchase button appear. A tap
 * records a numeric code in selectedOption and then either shows the loaded interstitial or starts
 * the target directly. The interstitial's dismissal callback reads that code to open the matching
 * screen and requests a new ad. onCreate must run before the billing callbacks and onResume,
 * because they touch adContainer and purchaseButton, which it assigns.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.wordoftheday.Notification_Activity2;

/**
 * Acts as the click listener for every menu button and as the billing handler, so purchase results
 * arrive back in this activity.
 */
public class SelectOptionActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {

    ImageView historyButton;
    ImageView dictionaryButton;
    ImageView favoriteButton;
    ImageView grammarButton;
    ImageView speakButton;
    ImageView englishButton;
    ImageView hindiButton;
    ImageView currencyButton;
    ImageView weatherButton;
    ImageView gameButton;
    ImageView searchButton;
    ImageView backButton;
    private FrameLayout adContainer;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Holds the code of the last tapped destination: 1 search, 2 game, 3 Hindi to English, 4
     * grammar, 5 English to Hindi, 6 speak, 7 currency, 8 favorites, 9 history, 10 weather, 11
     * Notification_Activity2. It stays 0 until a tap, so a dismissal before any tap opens nothing.
     */
    int selectedOption;
    /**
     * Cached copy of the stored purchase flag. It is read in onCreate and again in each onResume,
     * and onClick uses it to skip ads.
     */
    private boolean isPurchased = false;
    private BillingProcessor billingProcessor;
    ImageView purchaseButton;
    /**
     * Becomes true only in onBillingInitialized. The purchase dialog refuses to start a purchase
     * until then.
     */
    private boolean purchaseEnabled = false;



    /**
     * Converts the screen width from pixels to density-independent units for an adaptive anchored
     * banner. For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The int cast drops the fraction rather than rounding, so the requested width never
        // exceeds the screen.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Precondition: bannerAd must already exist. onCreate creates it only when the stored flag
     * says not purchased, so this is called only on that path.
     */
    private void loadBannerAd() {

        final AdRequest request = new AdRequest.Builder().build();
        final AdSize size = getAdSize();
        bannerAd.setAdSize(size);
        bannerAd.loadAd(request);

    }

    /**
     * Requests an interstitial with the application context and stores it in the shared
     * interstitialAd field once it loads. Each dismissal chains another call to this method, so
     * one ad is pending at a time after the first.
     */
    private void loadInterstitialAd() {

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), request, new InterstitialAdLoadCallback() {

            /**
             * this method is called when the ad is receive and ready to be shown.
             *
             * @param interstitialAd
             */
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Publishing the ad here is what makes onClick show it instead of navigating
                // directly.
                SelectOptionActivity.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A shown ad cannot be shown again, so taps open screens directly until
                        // the next one loads.
                        SelectOptionActivity.this.interstitialAd = null;
                        // The destination is chosen from the code saved by onClick before the ad
                        // was shown. For example, tapping the weather button sets 10, so dismissal
                        // starts WeatherActivity.
                        if (selectedOption == 1) {
                            Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                            startActivity(i);
                        } else if (selectedOption == 2) {
                            Intent i = new Intent(getApplicationContext(), GameActivity.class);
                            startActivity(i);
                        } else if (selectedOption == 3) {
                            Intent i = new Intent(getApplicationContext(), HindiToEnglish.class);
                            startActivity(i);
                        } else if (selectedOption == 4) {
                            Intent i = new Intent(getApplicationContext(), MainActivityGrammar.class);
                            startActivity(i);
                        } else if (selectedOption == 5) {
                            Intent i = new Intent(getApplicationContext(), EnglishToHindi.class);
                            startActivity(i);
                        } else if (selectedOption == 6) {
                            Intent i = new Intent(getApplicationContext(), SpeakActivity.class);
                            startActivity(i);
                        } else if (selectedOption == 7) {
                            Intent i = new Intent(getApplicationContext(), CurrencyConverterActivity.class);
                            startActivity(i);
                        } else if (selectedOption == 8) {
                            Intent i = new Intent(getApplicationContext(), Favorite_Activity.class);
                            startActivity(i);
                        } else if (selectedOption == 9) {
                            Intent i = new Intent(getApplicationContext(), History_Activity.class);
                            startActivity(i);
                        } else if (selectedOption == 10) {
                            Intent i = new Intent(getApplicationContext(), WeatherActivity.class);
                            startActivity(i);
                        } else if (selectedOption == 11) {
                            Intent i = new Intent(getApplicationContext(), Notification_Activity2.class);
                            startActivity(i);
                        }
                        // Starts loading the next ad after navigation, so the field stays null
                        // until that load finishes.
                        loadInterstitialAd();

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Nothing else happens on failure; interstitialAd stays null and a later dismiss
                // is what triggers the next request.
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Hides the banner container when the billing library reports the product as owned. It is
     * called after billing initialization, history restore, a purchase and every resume, so the
     * banner disappears on whichever of these comes first.
     */
    private void updatePurchaseState() {

        if (billingProcessor.isPurchased(getString(R.string.PURCHASE_ID))) {
            adContainer.setVisibility(View.GONE);
        }
        PurchaseStore.getInstance().getBoolean("is_purchased");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);

        // setStatusBarColor exists only from API 21. The translucent flag is cleared and the
        // bar-background flag added so the color actually shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }

        // Passing this as handler routes onBillingInitialized, onProductPurchased,
        // onPurchaseHistoryRestored and onBillingError back to this activity. initialize must
        // follow creation before any purchase call.
        billingProcessor = BillingProcessor.newBillingProcessor(this, getString(R.string.Licence_Key), this);
        billingProcessor.initialize();

        // Records an analytics event through AppController, with the arguments passed exactly as
        // written.
        AppController.getInstance().logSelectContent("3", "SelectOptionActivity");

        // The completion listener is empty, so ad loading below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        // Must be read before the ad branch below. A user with the stored flag set never gets an
        // AdView, so bannerAd stays null.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        adContainer = findViewById(R.id.ad_view_container);

        // Only non-purchasers get ad objects. The container itself is hidden later by onResume or
        // updatePurchaseState.
        if (!isPurchased) {

            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(bannerAd);

            loadBannerAd();
            AdRequest request = new AdRequest.Builder().build();
            // This inline load and the call to loadInterstitialAd below both assign the same
            // field, so whichever load completes last supplies the ad that onClick will show.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), request, new InterstitialAdLoadCallback() {

                /**
                 * this method is called when the ad is receive and ready to be shown.
                 *
                 * @param interstitialAd
                 */
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    SelectOptionActivity.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared first so that a tap made during the navigation below goes
                            // straight to its screen.
                            SelectOptionActivity.this.interstitialAd = null;
                            if (selectedOption == 1) {
                                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                                startActivity(i);
                            } else if (selectedOption == 2) {
                                Intent i = new Intent(getApplicationContext(), GameActivity.class);
                                startActivity(i);
                            } else if (selectedOption == 3) {
                                Intent i = new Intent(getApplicationContext(), HindiToEnglish.class);
                                startActivity(i);
                            } else if (selectedOption == 4) {
                                Intent i = new Intent(getApplicationContext(), MainActivityGrammar.class);
                                startActivity(i);
                            } else if (selectedOption == 5) {
                                Intent i = new Intent(getApplicationContext(), EnglishToHindi.class);
                                startActivity(i);
                            } else if (selectedOption == 6) {
                                Intent i = new Intent(getApplicationContext(), SpeakActivity.class);
                                startActivity(i);
                            } else if (selectedOption == 7) {
                                Intent i = new Intent(getApplicationContext(), CurrencyConverterActivity.class);
                                startActivity(i);
                            } else if (selectedOption == 8) {
                                Intent i = new Intent(getApplicationContext(), Favorite_Activity.class);
                                startActivity(i);
                            } else if (selectedOption == 9) {
                                Intent i = new Intent(getApplicationContext(), History_Activity.class);
                                startActivity(i);
                            } else if (selectedOption == 10) {
                                Intent i = new Intent(getApplicationContext(), WeatherActivity.class);
                                startActivity(i);
                            } else if (selectedOption == 11) {
                                Intent i = new Intent(getApplicationContext(), Notification_Activity2.class);
                                startActivity(i);
                            }

                            // Chains the next request through the shared method, so later ads use
                            // its callback instead of this one.
                            loadInterstitialAd();


                        }
                    });
                }



                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Only logs the error. The field stays null and taps navigate directly.
                    Log.i("TAG", loadAdError.getMessage());
                }
            });

            loadInterstitialAd();
        }

        setupButtons();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on that layout. The
     * views must also exist, since their listeners are set without null checks.
     */
    public void setupButtons() {
        hindiButton = findViewById(R.id.btnHindi);
        backButton = findViewById(R.id.btn_Back);
        hindiButton.setOnClickListener(this);
        englishButton = findViewById(R.id.btnEnglish);
        speakButton = findViewById(R.id.btnSpeakEnglish);
        grammarButton = findViewById(R.id.btnLearnEng);
        historyButton = findViewById(R.id.btnHistory);
        dictionaryButton = findViewById(R.id.btn_Dictionary);
        favoriteButton = findViewById(R.id.btnFavoriteActivity);
        searchButton = findViewById(R.id.tap_to_search);
        currencyButton = findViewById(R.id.btn_currencyConverted);
        weatherButton = findViewById(R.id.btn_wheather);
        gameButton = findViewById(R.id.btn_Game);
        purchaseButton = findViewById(R.id.btn_purchase);


        englishButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        grammarButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dictionaryButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        currencyButton.setOnClickListener(this);
        weatherButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);

        // Uses the flag read in onCreate. onResume also hides the button if the flag changes
        // later.
        if (isPurchased) {
            purchaseButton.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a full-screen dialog with buy, restore and close actions. A successful purchase or
     * restore hides purchaseButton and persists the result through PurchaseStore.
     */
    public void showPurchaseDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        // This local shadows the field. The restore button uses the owned-purchase result captured
        // when the dialog opened, not a fresh query at tap time.
        boolean isPurchased = billingProcessor.loadOwnedPurchasesFromGoogle();
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_purchase);
        dialog.setContentView(R.layout.dailog_purchase);
        dialog.findViewById(R.id.img_purchase).setOnClickListener(view -> {

            // Guards against calling purchase before onBillingInitialized has run.
            if (purchaseEnabled) {
                billingProcessor.purchase(this, getString(R.string.PURCHASE_ID));
                // The button is hidden as soon as the purchase flow starts. The stored flag is
                // only set later, in onProductPurchased.
                purchaseButton.setVisibility(View.GONE);
                dialog.dismiss();
            } else {
                Toast.makeText(this, "Unable to initiate purchase", Toast.LENGTH_SHORT).show();

            }


        });

        dialog.findViewById(R.id.img_restore_purchase).setOnClickListener(view -> {
            // On success the flag is persisted, so the next onResume hides the banner container as
            // well.
            if (isPurchased) {
                Toast.makeText(this, "Success fully Restore Payment", Toast.LENGTH_SHORT).show();
                PurchaseStore.getInstance().putBoolean("is_purchased", true);
                purchaseButton.setVisibility(View.GONE);

                dialog.dismiss();
            } else {
                Toast.makeText(this, "You are not anytime purchase", Toast.LENGTH_SHORT).show();
                // A failed restore writes false, overwriting any earlier true value.
                PurchaseStore.getInstance().putBoolean("is_purchased", false);
            }

        });

        dialog.findViewById(R.id.img_close).setOnClickListener(view -> dialog.dismiss());


        dialog.show();

    }


    /**
     * Reacts to restored history by rechecking ownership, which may hide the banner.
     */
    @Override
    public void onPurchaseHistoryRestored() {

        updatePurchaseState();
    }

    /**
     * Persists the flag before updating the UI, so later onCreate or onResume calls also treat the
     * user as a purchaser.
     */
    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        Toast.makeText(this, "Thanks for your Purchased!", Toast.LENGTH_SHORT).show();
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        updatePurchaseState();

    }

    /**
     * Shows the same generic message for every error code, and the throwable is not used.
     */
    @Override
    public void onBillingError(int i, Throwable throwable) {
        Toast.makeText(this, "Unable to process billing", Toast.LENGTH_SHORT).show();
    }

    /**
     * Enables the dialog's buy button and checks current ownership now that the processor can
     * answer.
     */
    @Override
    public void onBillingInitialized() {
        purchaseEnabled = true;
        updatePurchaseState();
    }

    /**
     * Finishes without calling super, so this screen closes directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume means a purchase completed elsewhere takes effect when the
        // user returns. onClick then stops showing ads.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        if (isPurchased) {
            adContainer.setVisibility(View.GONE);
            purchaseButton.setVisibility(View.GONE);
        }
        updatePurchaseState();
    }

    /**
     * Releases the billing connection before the activity is torn down. The null check covers a
     * processor that was never created.
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * Each navigation case first stores its code in selectedOption and then shows the interstitial
     * only if the user has not purchased and an ad is loaded. Otherwise it starts the target
     * directly. If the ad is shown, the actual navigation is deferred to
     * onAdDismissedFullScreenContent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHindi:
                selectedOption = 3;
                // The code must be set before show, because the dismissal callback reads it
                // afterwards.
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), HindiToEnglish.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), HindiToEnglish.class);
                    startActivity(i);
                }
                break;
            case R.id.btnEnglish:
                selectedOption = 5;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), EnglishToHindi.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), EnglishToHindi.class);
                    startActivity(i);
                }
                break;
            case R.id.btnLearnEng:
                selectedOption = 4;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), MainActivityGrammar.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), MainActivityGrammar.class);
                    startActivity(i);
                }
                break;
            case R.id.btnSpeakEnglish:
                selectedOption = 6;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SpeakActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), SpeakActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.btnFavoriteActivity:
                selectedOption = 8;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), Favorite_Activity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Favorite_Activity.class);
                    startActivity(i);
                }

                break;
            case R.id.btnHistory:
                selectedOption = 9;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), History_Activity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), History_Activity.class);
                    startActivity(i);
                }
                break;
            // Closes the screen without touching selectedOption or ads.
            case R.id.btn_Back:
                finish();
                break;
            case R.id.btn_Dictionary:
                selectedOption = 1;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                        startActivity(i);

                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(i);
                }
                break;
            // This button's code 11 maps to Notification_Activity2 in both this branch and the
            // dismissal callback.
            case R.id.tap_to_search:
                selectedOption = 11;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), Notification_Activity2.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), Notification_Activity2.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_currencyConverted:
                selectedOption = 7;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), CurrencyConverterActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), CurrencyConverterActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_wheather:
                selectedOption = 10;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), WeatherActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), WeatherActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_Game:

                selectedOption = 2;
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        Intent i = new Intent(getApplicationContext(), GameActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(i);
                }
                break;

            // Opens the purchase dialog without going through the ad logic.
            case R.id.btn_purchase:
                showPurchaseDialog();
                break;

        }
    }
}
