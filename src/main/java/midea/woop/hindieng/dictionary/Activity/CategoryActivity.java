/*
 * Shows the list of word-search categories with each one's level and time, and opens the puzzle
 * screen for a tapped category. onCreate adds an adaptive banner only when the purchase flag is
 * false, then attaches the inner adapter to an empty list. onResume makes sure the database is
 * ready, swaps in the category list from AppDatabase and notifies the adapter. The adapter reads
 * the outer categories field on every call, so replacing that field and calling
 * notifyDataSetChanged is how the rows update. Tapping a row passes the category's English name
 * and color to WordSearchActivity as extras.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;
import midea.woop.hindieng.dictionary.entry.CategoryEntry;

public class CategoryActivity extends Activity {
    AdView adView;
    private ListView listView;
    private CategoryAdapter adapter;
    private List<CategoryEntry> categories;
    private FrameLayout adContainer;
    private boolean purchased;

    /**
     * The adaptive banner call takes a width in density-independent units, so the screen width in
     * pixels is divided by the density; for example 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * adView must already exist and have its unit id set before this runs; onCreate calls it only
     * in the not-purchased branch, so adView stays null for purchased users.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Back only finishes this screen, without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        AppController.getInstance().logSelectContent("21", "CategoryActivity");
        adContainer = findViewById(R.id.ad_view_container);
        // When the purchase flag is true, no AdView is created and the ad container stays empty.
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!purchased) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);

            loadBannerAd();
        }
        setupListView();
    }

    private void setupListView() {

        listView = findViewById(R.id.listView);
        // The list starts empty so getCount returns 0 until onResume loads the real categories;
        // the adapter must exist before refreshCategories calls notifyDataSetChanged.
        categories = new ArrayList<CategoryEntry>();
        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        ImageView imageView = findViewById(R.id.btn_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces the list reference rather than editing the old list; this works only because the
     * adapter always reads the outer categories field.
     */
    private void refreshCategories() {
        categories = AppDatabase.getCategories();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so scores stored while the user was away are
        // reloaded; the database is ensured first because refreshCategories reads from it.
        super.onResume();
        AppUtils.ensureDatabase(this);
        refreshCategories();
    }

    public class CategoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        /**
         * The holder is a field, so after each getView call it refers to whichever row was bound
         * last.
         */
        ViewHolder holder;

        public CategoryAdapter(Context c) {
            this.inflater = LayoutInflater.from(c);
            context = c;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids are not used to tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // A new row is inflated only when there is no recycled view; its child views are
            // looked up once and kept in the tag for reuse.
            if (view == null) {
                view = inflater.inflate(R.layout.category_container, null);
                holder = new ViewHolder();
                holder.nameView = view.findViewById(R.id.nameView);
                holder.timeView = view.findViewById(R.id.timeView);
                holder.scoreView = view.findViewById(R.id.scoreView);
                holder.categoryLayout = view.findViewById(R.id.categoryLayout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            CategoryEntry entry = categories.get(position);
            holder.nameView.setText(entry.getEnglish());
            // A level of 0 is shown as "-" instead of a number.
            if (entry.getLevel() != 0) {
                holder.scoreView.setText(entry.getLevel() + "");
            } else {
                holder.scoreView.setText("-");
            }
            if (entry.getTime() != 0) {
                // The time is in seconds, e.g. 125 shows as 2:05. Math.abs on both parts also
                // turns -125 into 2:05, since Java division and remainder keep the sign (-2 and
                // -5).
                int minutes = Math.abs((entry.getTime()) / 60);
                int seconds = Math.abs((entry.getTime()) % 60);
                holder.timeView.setText(minutes + ":" + String.format("%02d", seconds));
            } else {
                holder.timeView.setText("-");
            }

            // setBackground needs API 16; older devices get a plain color, which requires
            // getColor() to hold a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.categoryLayout.setBackground(AppUtils.createColorDrawable(entry.getColor()));
            else
                holder.categoryLayout.setBackgroundColor(Color.parseColor(entry.getColor()));
            // The listener is set again on every bind so that a recycled row opens the category at
            // its current position; the entry is read from categories at click time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap sound follows the "key_sound" preference read at the moment of the
                    // click.
                    AppUtils.playTapSoundAsync(CategoryActivity.this, AppUtils.getBooleanPreference(CategoryActivity.this, "key_sound"));
                    Intent intent = new Intent(CategoryActivity.this, WordSearchActivity.class);
                    intent.putExtra("key_category", categories.get(position).getEnglish());
                    intent.putExtra("key_color", categories.get(position).getColor());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Caches the four child views of one row so getView does not search the layout on each
         * bind.
         */
        class ViewHolder {

            TextView nameView;
            TextView timeView;
            TextView scoreView;
            RelativeLayout categoryLayout;
        }
    }
}
