/*
 * Shows the saved words from SavedWordsDatabase with a delete button on each row and a clear-all
 * action. onCreate colours the status bar, logs the screen, adds a banner only when the
 * PurchaseStore flag "is_purchased" is false, and then starts LoadWordsTask, which reads the saved
 * words in the background and installs the adapter on the UI thread. The adapter holds the same
 * list object as the activity, so a row delete removes the word from both the database and that
 * list. When the list becomes empty, or after clear-all, it opens Favorite_Activity with
 * CLEAR_TOP.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

public class SavedDeleteActivity extends Activity
{
    ListView wordListView;
    WordListAdapter adapter;
    LinearLayout backButton;

    View progressView;
    /**
     * Replaced by the background load; the adapter is then built on this same list instance, not
     * on a copy.
     */
    private ArrayList<WordEntry> words = new ArrayList<>();
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Read once in onCreate; a purchase made while this screen is open does not remove its banner.
     */
    private boolean isPurchased;

    /**
     * doInBackground runs off the main thread and only fills the list; onPostExecute runs on the
     * UI thread, where it may touch views.
     */
    class LoadWordsTask extends AsyncTask
    {
        @Override
        protected void onPostExecute(Object obj) {
            View v = progressView;
            if( v != null )
                v.setVisibility( View.GONE );

            // The adapter exists only after loading finishes, so adapter stays null until then and
            // clearAll checks for that.
            adapter = new WordListAdapter(SavedDeleteActivity.this, words);
            wordListView.setAdapter(adapter);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            SavedWordsDatabase db = new SavedWordsDatabase(SavedDeleteActivity.this);
            words = db.getSaved();
            return null;
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize createAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAdBanner()
    {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete);

        // setStatusBarColor needs API 21, and the status bar colour only takes effect with
        // system-bar drawing on and translucency off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        AppController.getInstance().logSelectContent("11","Delete Activity");
        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");

        // adContainer and adView are created only in this branch and stay null for purchased
        // users.
        if (!isPurchased){
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));

            adContainer.addView(adView);
            loadAdBanner();
        }

        wordListView = findViewById(R.id.deleteListview);

        backButton = findViewById(R.id.llBack);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                SavedDeleteActivity.this.finish();
            }
        });

        // Started after the list view is bound so that onPostExecute can set its adapter.
        new LoadWordsTask().execute();
    }

    /**
     * Takes a View, which matches the layout android:onClick form; it does nothing until the word
     * load has created the adapter.
     */
    public void clearAll(View v) {
        if( adapter != null ) {
            adapter.clearItems();

            SavedWordsDatabase db = new SavedWordsDatabase(this);
            db.clearSaved();

            Intent i = new Intent(this, Favorite_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class WordListAdapter extends BaseAdapter
    {
        ArrayList<WordEntry> items = new ArrayList<>();
        private final Context context;

        public WordListAdapter(Context context, ArrayList items)
        {
            // Keeps the caller's list, so removals here also change the activity's words field.
            this.items = items;
            this.context = context;
        }

        public void clearItems()
        {
            items.clear();
            notifyDataSetInvalidated();
        }

        public int getCount()
        {
            return items.size();
        }

        public Object getItem(int position)
        {
            return items.get(position);
        }

        public long getItemId(int position)
        {
            return 0;
        }

        public View getView(final int i, View view, ViewGroup viewGroup)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.list_view_item, null);

            TextView wordLabel = itemView.findViewById(R.id.tvWords);
            wordLabel.setText((items.get(i)).getWord());

            View btnDelete = itemView.findViewById(R.id.deleteWord);
            // Each listener captures the row index at the moment the row view is built.
            btnDelete.setOnClickListener(new DeleteClickListener(i));
            return itemView;
        }

        class DeleteClickListener implements View.OnClickListener
        {
            final int position;

            public void onClick(View v)
            {
                SavedWordsDatabase db = new SavedWordsDatabase(WordListAdapter.this.context);
                // Deletion in the database is keyed on the word text, not on the list position.
                db.deleteSavedWord((items.get(position)).getWord());

                items.remove(position);
                notifyDataSetInvalidated();
                notifyDataSetChanged();
                Log.e("", items.size() + "");

                // Once the last saved word is deleted, the screen hands off to Favorite_Activity.
                if(items.size()<=0)
                {
                    Intent i = new Intent(SavedDeleteActivity.this, Favorite_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }

            DeleteClickListener(int position)
            {
                this.position = position;
            }
        }
    }
}
