/*
 * Shows a scrollable menu of English grammar topics and opens the lesson screen for the row the
 * user taps. onCreate fills the titles list and hands it to the inner GrammarAdapter, which turns
 * each string into a row. It also installs a click listener whose switch maps each row position to
 * one lesson activity class. The order of titles and the case numbers in that switch must stay
 * aligned, because the position is the only link between a label and its lesson. A banner ad is
 * created and loaded into the ad container only when the stored purchase flag is false.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.grammar.AAn;
import midea.woop.hindieng.dictionary.grammar.AbleTo;
import midea.woop.hindieng.dictionary.grammar.AboutTo;
import midea.woop.hindieng.dictionary.grammar.Can;
import midea.woop.hindieng.dictionary.grammar.Could;
import midea.woop.hindieng.dictionary.grammar.Exclamatory;
import midea.woop.hindieng.dictionary.grammar.FormationOfSentence;
import midea.woop.hindieng.dictionary.grammar.GoingTo;
import midea.woop.hindieng.dictionary.grammar.Had;
import midea.woop.hindieng.dictionary.grammar.HasHave;
import midea.woop.hindieng.dictionary.grammar.HasHaveTo;
import midea.woop.hindieng.dictionary.grammar.Idomatic;
import midea.woop.hindieng.dictionary.grammar.Interjection;
import midea.woop.hindieng.dictionary.grammar.Intronegative;
import midea.woop.hindieng.dictionary.grammar.IsAmAre;
import midea.woop.hindieng.dictionary.grammar.It;
import midea.woop.hindieng.dictionary.grammar.Let;
import midea.woop.hindieng.dictionary.grammar.May;
import midea.woop.hindieng.dictionary.grammar.MayMight;
import midea.woop.hindieng.dictionary.grammar.Must;
import midea.woop.hindieng.dictionary.grammar.OughtTo;
import midea.woop.hindieng.dictionary.grammar.Should;
import midea.woop.hindieng.dictionary.grammar.The;
import midea.woop.hindieng.dictionary.grammar.ThereIs;
import midea.woop.hindieng.dictionary.grammar.ThereWas;
import midea.woop.hindieng.dictionary.grammar.ThereWillBe;
import midea.woop.hindieng.dictionary.grammar.UsedTo;
import midea.woop.hindieng.dictionary.grammar.Voice;
import midea.woop.hindieng.dictionary.grammar.WantTo;
import midea.woop.hindieng.dictionary.grammar.WasWere;
import midea.woop.hindieng.dictionary.grammar.WouldLikeTo;
import midea.woop.hindieng.dictionary.grammar.preposition;

public class MainActivityGrammar extends AppCompatActivity {
    ListView listView;
    ImageView backButton;
    /**
     * Built in onCreate over titles; it keeps the same list object, so rows are drawn from
     * whatever titles holds when the list asks for them.
     */
    GrammarAdapter adapter;


    /**
     * Created in onCreate only when isPurchased is false and stays null otherwise, so loadBannerAd
     * must run only after this view has been created and added to adContainer.
     */
    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Read once from PurchaseStore in onCreate; a later change to the stored flag does not add or
     * remove the banner on this screen while it is open.
     */
    private boolean isPurchased;



    /**
     * Converts the screen width from pixels to density-independent pixels and asks the ads library
     * for an anchored adaptive banner of that width in the current orientation. For example, a
     * 1080 px wide display at density 3.0 gives 1080 / 3.0 = 360 dp. The int cast drops any
     * fraction, so 1080 px at density 2.625 gives 411 rather than 411.43.
     */
    private AdSize computeAdSize() {
// Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
// Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (outMetrics.widthPixels / outMetrics.density));

    }

    /**
     * Sets the size on adView before calling loadAd, because an AdView must have a size before it
     * loads; the request is built with no extra targeting.
     */
    private void loadBannerAd() {

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }



    /**
     * Closes this screen directly, the same action as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Row labels in display order; each index is also the case number the click listener uses to
     * choose a lesson.
     */
    ArrayList<String>titles=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpagegrammar);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
// Colored status bar
            Window w = getWindow();
            // Drawing the system bar background is required for setStatusBarColor to take effect,
            // and the translucent status flag is cleared so the solid color shows.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        // Records an analytics event for opening this screen through the shared AppController
        // instance.
        AppController.getInstance().logSelectContent( "10", "Grammar Activity");
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");



        adContainer = findViewById(R.id.ad_view_container);
        // Purchasers get no AdView at all, so the container stays empty for them.
        if (!isPurchased){
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);
            loadBannerAd();

        }


        listView= findViewById(R.id.listViewmain);
        backButton= findViewById(R.id.btn_Back);


        // Position 0. The order of these adds must match the switch cases below, which run from 0
        // to 31 for these 32 titles.
        titles.add("Sentence formation");

        titles.add("Interrogative Sentence");
        titles.add("Use of it");
        titles.add("Use of is/am/are");
        titles.add("Use of was/were");
        titles.add("Use of there is/ there are");
        titles.add("Use of there Was/ there Were");
        titles.add("Have/has");
        titles.add("Can");
        titles.add("May");
        titles.add("Have to / has to");
        titles.add("Had");
        titles.add("There will be");

        titles.add("Able to");
        titles.add("About to");
        titles.add("Going to");
        titles.add("Would like to");
        titles.add("Used to");
        titles.add("May/might");
        titles.add("Should");
        titles.add("Must");
        titles.add("Ought to");
        titles.add("Could");
        titles.add("Use of let");
        titles.add("Use of the");
        titles.add("Preposition/Conjunction");
        titles.add("The Interjection");
        titles.add("Exclamatory Sentences");
        // The leading space is part of the label text shown in the row.
        titles.add(" Use of A/An");
        titles.add("Voice");
        titles.add("Want to/ Wants to");
        titles.add("Idiomatic Comparision");

        // The on-screen back arrow finishes the activity, matching onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter keeps a reference to titles and to R.layout.relative, the layout inflated
        // for every row.
        adapter=new GrammarAdapter(MainActivityGrammar.this,R.layout.relative,titles);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each case starts one lesson activity from the grammar package, and a position
                // with no case would do nothing. For example, tapping the ninth row, Can, gives
                // position 8 and starts Can. Adding a title therefore needs a new case with the
                // same index here.
                switch(position){

                    case 0:
                    {
                        Intent i=new Intent(getApplicationContext(), FormationOfSentence.class);
                        startActivity(i);
                    }
                    break;
                    // Position 1 is labelled Interrogative Sentence and opens the Intronegative
                    // lesson.
                    case 1:
                    {
                        Intent i=new Intent(getApplicationContext(), Intronegative.class);

                        startActivity(i);
                    }
                    break;
                    case 2:
                    {
                        Intent i=new Intent(getApplicationContext(), It.class);

                        startActivity(i);
                    }
                    break;
                    case 3:
                    {
                        Intent i=new Intent(getApplicationContext(), IsAmAre.class);

                        startActivity(i);
                    }
                    break;

                    case 4:
                    {
                        Intent i=new Intent(getApplicationContext(), WasWere.class);

                        startActivity(i);
                    }
                    break;

                    case 5:
                    {
                        Intent i=new Intent(getApplicationContext(), ThereIs.class);

                        startActivity(i);
                    }
                    break;
                    case 6:
                    {
                        Intent i=new Intent(getApplicationContext(), ThereWas.class);

                        startActivity(i);
                    }
                    break;
                    case 7:
                    {
                        Intent i=new Intent(getApplicationContext(), HasHave.class);

                        startActivity(i);
                    }
                    break;
                    case 8:
                    {
                        Intent i=new Intent(getApplicationContext(), Can.class);

                        startActivity(i);
                    }
                    break;
                    case 9:
                    {
                        Intent i=new Intent(getApplicationContext(), May.class);

                        startActivity(i);
                    }
                    break;
                    case 10:
                    {
                        Intent i=new Intent(getApplicationContext(), HasHaveTo.class);

                        startActivity(i);
                    }
                    break;
                    case 11:
                    {
                        Intent i=new Intent(getApplicationContext(), Had.class);

                        startActivity(i);
                    }
                    break;
                    case 12:
                    {
                        Intent i=new Intent(getApplicationContext(), ThereWillBe.class);

                        startActivity(i);
                    }
                    break;
                    case 13:
                    {
                        Intent i=new Intent(getApplicationContext(), AbleTo.class);

                        startActivity(i);
                    }
                    break;
                    case 14:
                    {
                        Intent i=new Intent(getApplicationContext(), AboutTo.class);

                        startActivity(i);
                    }
                    break;
                    case 15:
                    {
                        Intent i=new Intent(getApplicationContext(), GoingTo.class);

                        startActivity(i);
                    }
                    break;
                    case 16:
                    {
                        Intent i=new Intent(getApplicationContext(), WouldLikeTo.class);

                        startActivity(i);
                    }
                    break;
                    case 17:
                    {
                        Intent i=new Intent(getApplicationContext(), UsedTo.class);

                        startActivity(i);
                    }
                    break;
                    case 18:
                    {
                        Intent i=new Intent(getApplicationContext(), MayMight.class);

                        startActivity(i);
                    }
                    break;
                    case 19:
                    {
                        Intent i=new Intent(getApplicationContext(), Should.class);

                        startActivity(i);
                    }
                    break;
                    case 20:
                    {
                        Intent i=new Intent(getApplicationContext(), Must.class);

                        startActivity(i);
                    }
                    break;
                    case 21:
                    {
                        Intent i=new Intent(getApplicationContext(), OughtTo.class);

                        startActivity(i);
                    }
                    break;
                    case 22:
                    {
                        Intent i=new Intent(getApplicationContext(), Could.class);

                        startActivity(i);
                    }
                    break;
                    case 23:
                    {
                        Intent i=new Intent(getApplicationContext(), Let.class);

                        startActivity(i);
                    }
                    break;
                    case 24:
                    {
                        Intent i=new Intent(getApplicationContext(), The.class);

                        startActivity(i);
                    }
                    break;
                    case 25:
                    {
                        // Position 25, labelled Preposition/Conjunction, opens the class named
                        // preposition.
                        Intent i=new Intent(getApplicationContext(), preposition.class);

                        startActivity(i);
                    }
                    break;
                    case 26:
                    {
                        Intent i=new Intent(getApplicationContext(), Interjection.class);

                        startActivity(i);
                    }
                    break;
                    case 27:
                    {
                        Intent i=new Intent(getApplicationContext(), Exclamatory.class);

                        startActivity(i);
                    }
                    break;
                    case 28:
                    {
                        Intent i=new Intent(getApplicationContext(), AAn.class);

                        startActivity(i);
                    }
                    break;
                    case 29:
                    {
                        Intent i=new Intent(getApplicationContext(), Voice.class);

                        startActivity(i);
                    }
                    break;
                    case 30:
                    {
                        Intent i=new Intent(getApplicationContext(), WantTo.class);

                        startActivity(i);
                    }
                    break;
                    // Position 31, the last title, labelled Idiomatic Comparision, opens the
                    // Idomatic lesson.
                    case 31:
                    {
                        Intent i=new Intent(getApplicationContext(), Idomatic.class);

                        startActivity(i);
                    }
                    break;
                }
            }
        });
        // The adapter is attached after the click listener, so the rows become visible with
        // tapping already wired.
        listView.setAdapter(adapter);

    }

    /**
     * Exposes a list of strings as list rows, each inflated from layoutResId with the string
     * written into its textView1. Item ids are simply positions, so an id names a row slot rather
     * than a particular label.
     */
    public  class GrammarAdapter extends BaseAdapter {
        Context context;
        int layoutResId;

        ArrayList<String>items;
        public GrammarAdapter(Context context,int layoutResId,ArrayList<String>items){
            this.context=context;
            this.layoutResId=layoutResId;
            this.items=items;
        }
        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public long getItemId(int position) {

            return  position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String item = items.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(layoutResId, null);
            TextView titleView=v.findViewById(R.id.textView1);
            titleView.setText(items.get(position));

            return v;
        }
    }
}
