/*
 * Shows the saved search history as a list of inflated rows, newest first, where each row opens
 * the word's detail screen or a share chooser. onCreate colors the status bar, loads a banner ad
 * for users who have not purchased when a network is present, wires the clear and back buttons,
 * and then calls loadHistory, which starts LoadHistoryTask. The task reads the history off the
 * main thread into historyList, and onPostExecute rebuilds the children of rootLayout on the UI
 * thread. The clear button also reads historyList, and clearing goes through a confirmation dialog
 * that wipes the database and restarts the screen.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

public class History_Activity extends AppCompatActivity {

    /**
     * Read once in onCreate from PurchaseStore; when true, all ad setup is skipped.
     */
    private boolean isPurchased;
    /**
     * Set in loadHistory; the task uses it as the database context and as the source of its
     * LayoutInflater.
     */
    private Activity activity;
    /**
     * Holds the progress view at first, and after loading one inflated row per history entry.
     */
    LinearLayout rootLayout;
    View progressView;

    /**
     * Replaced as a whole by the background task and empty until it finishes, so a clear tap made
     * before then shows the "no history" toast.
     */
    private ArrayList<WordEntry> historyList = new ArrayList<>();
    String searchText = "";
    String lastWord = "";
    ImageView clearHistoryButton,backButton;

    AdView adView;

    /**
     * Clears the database on the calling thread before restarting, so the new instance started
     * here reads an already empty history.
     */
    @SuppressLint("WrongConstant")
    public void clearHistoryAndRestart() {
        new SavedWordsDatabase(this).clearHistory();
        Intent intent = new Intent(this, History_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // Replaces the current history screen with a fresh one
        startActivity(intent);
    }
    /**
     * Only the positive button clears anything; the cancel listener is empty, so the dialog just
     * dismisses.
     */
    public void showClearConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are You Sure Delete History...?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearHistoryAndRestart();
            }
        });

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Returns false when there is no active network at all, and true when the active one is
     * connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public void loadHistory() {
        activity = this;
        if (activity != null)
            new LoadHistoryTask().execute();
        else
            loadHistory();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // setStatusBarColor needs API 21 and only takes effect once system bar backgrounds are
        // drawn and translucent status is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        AppController.getInstance().logSelectContent("9", "History Activity");
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!isPurchased) {
            adView=findViewById(R.id.adView);
            if (isNetworkAvailable()) {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }
            // The listener is attached even when no request was sent offline, so it only reports
            // loads started by the request above.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded");
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }


            });
        }




        rootLayout = findViewById(R.id.ll_Root);

        progressView = rootLayout.findViewById(R.id.progress);
        backButton =findViewById(R.id.llBack);
        clearHistoryButton = findViewById(R.id.lin_clear_hist);
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // historyList is filled only by LoadHistoryTask, so this check reflects the last
                // completed load.
                if (historyList.size() == 0)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "No History Please Any Word Search", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
                else
                {
                    showClearConfirmDialog();
                }

        }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after rootLayout and progressView are looked up, since the task's callbacks use
        // both.
        loadHistory();
    }

    // an async task to load history list
    class LoadHistoryTask extends AsyncTask {


        @Override
        protected void onPreExecute() {
            if (progressView != null)
                progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            SavedWordsDatabase database = new SavedWordsDatabase(activity);
            // Replaces the field rather than adding to it, so a repeated load never duplicates
            // entries.
            historyList = database.getHistory();
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Object result) {
            // progressView stays non-null after removal, so a later load only hides it and removes
            // it again from a layout that no longer holds it.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                rootLayout.removeView(progressView);
            }
            // Rebuilds when the row count differs or the list is empty. For example, with 5
            // entries, rootLayout has 0 children once the progress view is gone, so 5 != 0 forces
            // a rebuild; with 0 entries, removeAllViews leaves the layout blank.
            if (historyList.size() != rootLayout.getChildCount() || historyList.size() == 0) {
                rootLayout.removeAllViews();
                LayoutInflater inflater = activity.getLayoutInflater();
                // newest entries first
                for (int index = historyList.size() - 1; index >= 0; --index) {
                    final WordEntry wordEntry = historyList.get(index);
                    View wordView;
                    wordView = inflater.inflate(R.layout.item_history_fragment, null);
                    TextView txtSpell = wordView.findViewById(R.id.item_spellig);
                    TextView txtMeaning = wordView.findViewById(R.id.item_meaning);
                    TextView dateTxt = wordView.findViewById(R.id.date);
                    View shareImageView = wordView.findViewById(R.id.shareIm);
                    View itemLayout = wordView.findViewById(R.id.a);
                    lastWord = wordEntry.getWord();
                    txtSpell.setText(lastWord);
                    txtMeaning.setText(wordEntry.getMeaning());
                    // Keeps the first ten characters of the created value; the value must be at
                    // least that long or substring throws.
                    String date = wordEntry.getCreated().substring(0, 10);
                    dateTxt.setText(date);
                    itemLayout.setOnClickListener(new WordClickListener(wordEntry));
                    // The shared text is the word and its meaning on two lines.
                    shareImageView.setOnClickListener(new ShareClickListener(wordEntry.getWord() + "\n" + wordEntry.getMeaning()));
                    rootLayout.addView(wordView);
                }
            }
        }

        /**
         * Each row gets its own listener holding its own entry, so a tap opens the word of that
         * row.
         */
        class WordClickListener implements View.OnClickListener {
            final WordEntry entry;

            WordClickListener(WordEntry entry) {

                this.entry = entry;
            }

            @Override
            public void onClick(View view) {
                // Passes the word under the "word" extra to SimpleTabsActivity.
                Intent i = new Intent(History_Activity.this, SimpleTabsActivity.class);
                i.putExtra("word", entry.getWord());
                startActivity(i);
                String name = String.valueOf(historyList.get(0).getWord());
                Log.e("History Array", name);

            }
        }

        class ShareClickListener implements View.OnClickListener {
            final String text;

            ShareClickListener(String text) {

                this.text = text;
            }

            @Override
            public void onClick(View view) {
                // Sends plain text through a chooser titled "Share Via", so the user picks the
                // receiving app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));


            }

        }
    }

}
