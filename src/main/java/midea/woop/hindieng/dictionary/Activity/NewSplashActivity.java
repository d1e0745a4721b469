/*
 * Splash screen that decides how to move on to MainActivity based on the stored purchase flag. A
 * purchaser goes straight to MainActivity. For anyone else a one-second delay is posted, then an
 * interstitial ad is requested, and MainActivity is opened whether the ad loads or fails.
 * Separately, it asks Firebase for the instance ID and logs only whether a token arrived, not its
 * value.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

public class NewSplashActivity extends AppCompatActivity {
    private boolean isPurchased;

    /**
     * Finishes the splash after starting MainActivity, so pressing back from the main screen does
     * not return here.
     */
    private void openMainActivity() {
        Intent intent = new Intent(NewSplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.SPLASH_INTERSTIAL_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        openMainActivity();
                        interstitialAd.show(NewSplashActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        openMainActivity();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        AppController.getInstance().logSelectContent("1", "SplashActivity");



        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the exception is logged and the callback returns; nothing
                        // else on this screen waits for the token.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token; its value is kept out of the log
                        String token = task.getResult().getToken();
                        Log.e("My Token", token == null ? "missing" : "received");
                    }
                });



        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (isPurchased) {
            openMainActivity();
        } else {
            // Posts the ad request to run 1000 ms later on the looper of the thread running
            // onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInterstitialAd();
                }
            }, 1000);
        }
    }
}
