/*
 * Screen that lists promoted apps from the trending placement in a grid, with back and privacy
 * links. onCreate creates an AdsLoader with this activity as listener, then finds the views, reads
 * the purchase flag and shows a no-internet panel when offline. onAdsUpdated fills the grid for
 * users who have not purchased once trendingAds has entries. Tapping a cell opens that app's store
 * page.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import midea.woop.hindieng.dictionary.MitUtils.AppLinkUtils;
import midea.woop.hindieng.dictionary.MitUtils.UnderlineTextView;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsListener {
    private Activity activity;
    private GridView adsGridView;
    UnderlineTextView privacyText;
    ImageView backimg;
    RelativeLayout  adsTextLayout ;
    RelativeLayout noInternetLayout;

    AdsLoader adsLoader;
    private boolean isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        AppController.getInstance().logSelectContent("17", "Trending App Activity");
        activity=this;
        // Created before the views are found; this still works because ad responses are posted to
        // the main thread and handled only after onCreate returns.
        adsLoader = new AdsLoader(activity);


        backimg = findViewById(R.id.btn_Adsback);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        adsTextLayout = findViewById(R.id.layout_adstext);
        adsGridView = findViewById(R.id.ads_gridview);
        isPurchased= PurchaseStore.getInstance().getBoolean("is_purchased");

        // When offline the loader sends no request, so onAdsUpdated never runs and only this panel
        // changes.
        if (NetworkUtils.isNetworkAvailable()) {
            noInternetLayout.setVisibility(View.GONE);

        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        privacyText= findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinkUtils.openPrivacyPolicy(activity);
            }
        });

    }

    @Override
    public void onAdsUpdated() {
        if (!isPurchased){
            if (adsLoader.trendingAds.size() != 0) {
                adsGridView.setVisibility(View.VISIBLE);
                adsTextLayout.setVisibility(View.VISIBLE);
                AdGridAdapter adGridAdapter = new AdGridAdapter(activity, R.layout.ads_griditem, adsLoader.trendingAds);
                adsGridView.setAdapter(adGridAdapter);
                adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes trendingAds, the same list the adapter displays.
                        String packageName = adsLoader.trendingAds.get(position).getPackageName();
                        AppLinkUtils.openPlayStore(activity, packageName);
                    }
                });
            }
        }
    }
}
