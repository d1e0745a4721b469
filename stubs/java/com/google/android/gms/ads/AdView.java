// Stand-in for Google Mobile Ads' AdView (not served here), usable from layouts: a load succeeds
// on the main looper and shows a plain "Ad" banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size and ad unit id are ignored in this stub, unlike Google Mobile Ads' AdView, which needs
     * both set before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    TextView banner = new TextView(getContext());
                    banner.setText("Ad");
                    banner.setGravity(Gravity.CENTER);
                    banner.setTextColor(Color.BLACK);
                    banner.setBackgroundColor(Color.LTGRAY);
                    addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
