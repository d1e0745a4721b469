// Stand-in for Google Mobile Ads' InterstitialAd (not served here): loads succeed, and show()
// dismisses the ad at once so the code after the ad runs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showAndDismiss(null);
    }
}
