// Part of the Google Mobile Ads stand-in (not served here): what the interstitial, rewarded and
// app-open stand-ins share. Loads succeed on the main looper; the first show() at once dismisses the
// ad, and, as with a real ad, each later show() of the same ad fails.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T> void answer(final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs whileShown, if given, between showing and dismissing the ad. */
    protected void showAndDismiss(Runnable whileShown) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            }
            return;
        }
        // Callbacks run inside show(); the library sends them later, as the ad opens and closes.
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
