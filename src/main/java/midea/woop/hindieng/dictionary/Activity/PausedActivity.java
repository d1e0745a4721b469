/*
 * Pause menu for the word search game, opened with a category and a color in its intent extras.
 * Close, resume and the back key save the current time under key_time_start and finish. Settings
 * opens GameSettingActivity, and the category button goes to CategoryActivity. Restart reopens
 * WordSearchActivity with the same category and color. For non-purchasers with a loaded
 * interstitial, restart shows the ad first and reaches the game only when that ad is dismissed;
 * each dismissal then loads the next interstitial.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;

public class PausedActivity extends Activity implements View.OnClickListener {

    private TextView nameView;
    private ImageView resumeButton, restartButton, closeButton, settingsButton, categoryButton;
    /**
     * Set to this activity in onCreate and passed to the tap-sound helper on every click.
     */
    private Context context;

    /**
     * Both come from the launching intent and are handed back to WordSearchActivity on restart;
     * either is null if its extra was absent.
     */
    private String category;
    private String color;

    private boolean isPurchased;
    private boolean soundEnabled = true;
    /**
     * Holds the last loaded ad: null until a load succeeds, and set back to null when
     * loadInterstitialAd sees a failure. The restart button shows it when it is not null and
     * otherwise restarts at once.
     */
    InterstitialAd interstitialAd;

    /**
     * Loads the next interstitial after one has been dismissed and gives it the same dismissal
     * behavior. Closing this ad also restarts the game with the stored category and color and
     * starts another preload, so each dismissal loads the next ad.
     */
    private void preloadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        PausedActivity.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent1 = new Intent(getApplicationContext(), WordSearchActivity.class);
                                intent1.putExtra("key_category", category);
                                intent1.putExtra("key_color", color);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent1);
                                preloadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * First load, started from onCreate for non-purchasers. On success the ad is stored and given
     * a dismissal callback that performs the restart, because restart is delayed until the ad is
     * closed.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                PausedActivity.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent1 = new Intent(getApplicationContext(), WordSearchActivity.class);
                        intent1.putExtra("key_category", category);
                        intent1.putExtra("key_color", color);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent1);
                        preloadInterstitialAd();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // Clearing the field makes the restart button fall back to opening the game
                // immediately.
                interstitialAd = null;
            }
        });


    }


    @Override
    public void onClick(View v) {

        // Re-read on every click, so a sound setting changed in the settings screen takes effect
        // without recreating this activity.
        soundEnabled = AppUtils.getBooleanPreference(PausedActivity.this, "key_sound");
        AppUtils.playTapSoundAsync(context, soundEnabled);
        switch (v.getId()) {
            case R.id.closeView:
                // The current time is saved under key_time_start before finishing; resume and the
                // back key do the same.
                AppUtils.putLongPreference(PausedActivity.this, "key_time_start", System.currentTimeMillis());
                finish();
                break;
            case R.id.resumeButton:
                AppUtils.putLongPreference(PausedActivity.this, "key_time_start", System.currentTimeMillis());
                finish();
                break;
            case R.id.restartButton:


                // When an ad is loaded it is shown, and the restart then happens in that ad's
                // dismissal callback rather than here.
                if (!isPurchased){
                    if (interstitialAd!=null){
                        interstitialAd.show(PausedActivity.this);
                    }else {


                        Intent intent1 = new Intent(PausedActivity.this, WordSearchActivity.class);
                        intent1.putExtra("key_category", category);
                        intent1.putExtra("key_color", color);
                        // With CLEAR_TOP, if a WordSearchActivity is already in the task, the
                        // activities above it, this pause screen included, are closed.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent1);

                    }

                }else {
                    Intent intent1 = new Intent(PausedActivity.this, WordSearchActivity.class);
                    intent1.putExtra("key_category", category);
                    intent1.putExtra("key_color", color);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent1);
                }


                break;
            case R.id.settingsButton:
                startActivity(new Intent(PausedActivity.this, GameSettingActivity.class));
                break;
            case R.id.categoryButton:
                Intent mainIntent = new Intent(PausedActivity.this, CategoryActivity.class);
                // CLEAR_TOP likewise closes the activities above CategoryActivity, if it is
                // already in the task, including the game and this screen.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(mainIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paused);
        AppController.getInstance().logSelectContent( "24", "PausedActivity");

        // Read once; it decides both whether an ad is loaded here and which restart branch runs on
        // a click.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");



        if (!isPurchased){
            loadInterstitialAd();

        }
        context = this;

        category = getIntent().getStringExtra("key_category");
        color = getIntent().getStringExtra("key_color");

        nameView = findViewById(R.id.nameView);
        nameView.setText(category);

        closeButton = findViewById(R.id.closeView);
        closeButton.setOnClickListener(this);

        resumeButton = findViewById(R.id.resumeButton);
        resumeButton.setOnClickListener(this);

        restartButton = findViewById(R.id.restartButton);
        restartButton.setOnClickListener(this);

        settingsButton = findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(this);

        categoryButton = findViewById(R.id.categoryButton);
        categoryButton.setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like resume and close: it saves the time, finishes, and returns true
        // so the default back handling does not also run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppUtils.putLongPreference(PausedActivity.this, "key_time_start", System.currentTimeMillis());
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
