/*
 * Settings screen with rate, more-apps, privacy and back buttons, plus a grid of promoted apps
 * from the settings placement. onCreate makes the window full screen without a title, logs the
 * visit, wires the buttons and then creates an AdsLoader, which takes this activity as its
 * listener. When ads arrive, onAdsUpdated shows the grid only for users who have not purchased and
 * only when settingsAds has entries. Tapping a cell opens that app's store page.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import midea.woop.hindieng.dictionary.MitUtils.AppLinkUtils;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsLoader.AdsListener {
    LinearLayout rateNowButton, moreAppsButton, privacyButton;
    ImageView backButton;
    GridView adsGridView;
    LinearLayout adsViewLayout,adsTextLayout;
    ActivityRef activityRef;
    AdsLoader adsLoader;
    Activity activity;
    private boolean isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        AppController.getInstance().logSelectContent("15", "Setting Activity");
        initViews();
        adsGridView = findViewById(R.id.ads_gridview);
        adsTextLayout = findViewById(R.id.layout_adstext);
        activity=this;
        activityRef = new ActivityRef(this);
        // Created last, so the views and isPurchased are ready before any ads callback touches
        // them.
        adsLoader = new AdsLoader(activity);
    }

    private void initViews() {

        rateNowButton = findViewById(R.id.btn_ratenowST);
        moreAppsButton = findViewById(R.id.btn_moreappsST);
        privacyButton = findViewById(R.id.btn_privacyST);
        backButton = findViewById(R.id.btn_Back);

        adsViewLayout = findViewById(R.id.layout_adsview_setting);
        adsGridView = findViewById(R.id.ads_gridview);


        rateNowButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Read only once, so a purchase made while this screen is open hides the grid only after
        // the screen is recreated.
        isPurchased= PurchaseStore.getInstance().getBoolean("is_purchased");
        privacyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                AppLinkUtils.openPrivacyPolicy(activity);
            }
        });
        // Replaces the listener set above, so a back tap calls finish directly and never reaches
        // onClick.
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        // In this class only the rate and more-apps buttons are registered to this method; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.text_privacy:
                AppLinkUtils.openPrivacyPolicy(SettingsActivity.this);
                break;

            case R.id.btn_ratenowST:
                AppLinkUtils.rateApp(SettingsActivity.this);
                break;

            case R.id.btn_moreappsST:
                AppLinkUtils.openMoreApps(SettingsActivity.this);
                break;

        }
    }

    @Override
    public void onAdsUpdated() {
        // May run once per place in a response, each time building a new adapter over the same
        // settingsAds list; while that list is empty the layouts keep the visibility set in the
        // XML.
        if (!isPurchased){
            if (adsLoader.settingsAds.size() != 0) {
                adsViewLayout.setVisibility(View.VISIBLE);
                adsGridView.setVisibility(View.VISIBLE);
                adsTextLayout.setVisibility(View.VISIBLE);
                AdGridAdapter adGridAdapter = new AdGridAdapter(activity, R.layout.ads_griditem, adsLoader.settingsAds);
                adsGridView.setAdapter(adGridAdapter);
                adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same list the adapter shows, so it maps to the
                        // tapped cell.
                        String packageName = adsLoader.settingsAds.get(position).getPackageName();
                        AppLinkUtils.openPlayStore(activity, packageName);
                    }
                });
            }
        }
    }
}
