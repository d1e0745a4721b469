/*
 * Shows the level buttons for one level group and opens the word game when one is tapped. The
 * group id comes from the intent, or from the "savedCall" preference written in onStop. The id
 * picks the button count: 5 for 0–4, 10 for 5–9, 15 for 10–14, 25 for 15–24, 50 for 25–34, 75 for
 * 35–39 and 100 for 40–49. Progress comes from the "MyPref" preferences: "AchUnlock" for unlocked
 * groups, and "savedSentCount" for levels solved in the current group. createButtons uses these to
 * enable and label buttons, and when the whole group is solved, it moves on to the level screen. A
 * banner ad loads only when the purchase flag is false.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import midea.woop.hindieng.dictionary.HindiEnglishWordFound.game.WordFoundGameActivity;
import midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils.AppController;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;

public class Sublevels extends Activity implements View.OnClickListener {
    /**
     * Static, so it counts clicks across instances for the life of the process. It is not saved
     * and restarts at 0 with the process.
     */
    private static int counter = 0;
    /**
     * Static count of unlocked groups, loaded from "AchUnlock" when present. A group whose index
     * is below this shows all its buttons as solved.
     */
    private static int unlockedLevel = 0;
    ImageView backButton;
    private int btnId = 0;
    private int buttonIndex = 0;
    /**
     * Loaded from "callCounter" when present.
     */
    int callCount = 0;
    /**
     * Not changed in this class, so the "flag" extra sent to LevelActivity is 0.
     */
    private int flag = 0;
    int levelId;
    private Button[] levelButtons;
    private int levelCount = 0;
    private FrameLayout adContainer;
    AdView adView;
    SharedPreferences prefs;
    private boolean purchased;
    private LinearLayout rootContainer;
    /**
     * Number of levels solved in the current group, loaded from "savedSentCount". It decides how
     * many buttons createButtons enables.
     */
    private int savedSentCount = 0;

    private AdSize getAdSize(){
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Needs adView to exist, so onCreate calls it only in the branch that creates the view.
     */
    private void loadAd(){
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get an adaptive AdSize for the AdView.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    /**
     * levelButtons must already hold at least buttonCount slots. Each button's id is its 0-based
     * index, which onClick sends as the level id. statIndex is the group index, compared against
     * unlockedLevel.
     */
    public void createButtons(int statIndex, int buttonCount) {
        this.levelCount = buttonCount;
        for (this.buttonIndex = 0; this.buttonIndex < buttonCount; this.buttonIndex++) {
            this.levelButtons[this.buttonIndex] = new Button(this);
            this.levelButtons[this.buttonIndex].setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            this.levelButtons[this.buttonIndex].setTextColor(Color.WHITE);
            this.levelButtons[this.buttonIndex].setTextSize(16.0f);
            this.levelButtons[this.buttonIndex].setId(this.buttonIndex);
            this.levelButtons[this.buttonIndex].setText("Level"+(this.buttonIndex + 1));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonParams.setMargins(0, 0, 0, 50);
            this.levelButtons[this.buttonIndex].setLayoutParams(buttonParams);
            this.levelButtons[this.buttonIndex].setBackgroundColor(-16720385);
            this.levelButtons[this.buttonIndex].setBackgroundResource(R.drawable.buttonstyle);
            this.levelButtons[this.buttonIndex].setEnabled(false);
            this.levelButtons[this.buttonIndex].setOnClickListener(this);

            // A group already passed: with unlockedLevel 3 and statIndex 1, every button is
            // enabled and labelled Solved.
            if (unlockedLevel > statIndex) {
                this.levelButtons[this.buttonIndex].setEnabled(true);
                this.levelButtons[this.buttonIndex].getBackground().setColorFilter(ContextCompat.getColor(this, R.color.SandyBrown), PorterDuff.Mode.MULTIPLY);
                this.levelButtons[this.buttonIndex].setText(Html.fromHtml("Level" + (this.buttonIndex + 1) + "      <small>Solved</small>"));
            }

            // Runs on every pass, so the first level of any group is always playable.
            this.levelButtons[0].setEnabled(true);
            this.levelButtons[0].getBackground().setColorFilter(ContextCompat.getColor(this, R.color.SandyBrown), PorterDuff.Mode.MULTIPLY);

            // Buttons still disabled after the checks above get the disable tint instead of the
            // enabled one.
            if (!this.levelButtons[this.buttonIndex].isEnabled()) {
                this.levelButtons[this.buttonIndex].getBackground().setColorFilter(ContextCompat.getColor(this, R.color.disable), PorterDuff.Mode.MULTIPLY);
            }
            if (this.rootContainer != null) {
                this.rootContainer.addView(this.levelButtons[this.buttonIndex]);
            }
        }
        // With no saved progress, only the first button, or every button of a passed group, stays
        // enabled.
        if (this.savedSentCount == 0) {
            return;
        }
        // Group finished, for example 5 of 5 solved. All buttons are enabled, the solved count and
        // "callCounter" are reset to 0, and LevelActivity opens with the next unlock. The raised
        // unlockedLevel is then saved as "AchUnlock".
        if (this.savedSentCount == this.levelCount) {
            for (int i = 0; i < this.savedSentCount; i++) {
                this.levelButtons[i].setEnabled(true);
            }
            this.savedSentCount = 0;
            // commit writes synchronously, so the reset is stored before LevelActivity starts.
            SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
            editor.putInt("savedSentCount", this.savedSentCount);
            editor.commit();
            this.callCount++;
            SharedPreferences.Editor counterEditor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
            counterEditor.putInt("callCounter", 0);
            counterEditor.commit();
            PrefsHelper.putBoolean(this, "madeSettings", true);
            Log.e("======", "createButtons: ======sssnn" + PrefsHelper.getBoolean(this, "madeSettings", true));
            Intent levelIntent = new Intent(this, LevelActivity.class);
            // Computed before the increment below, so the extra equals the new unlockedLevel.
            levelIntent.putExtra("unlock", unlockedLevel + 1);
            levelIntent.putExtra("flag", this.flag);
            SharedPreferences.Editor levelEditor = this.prefs.edit();
            levelEditor.putBoolean("booleanLevel", true);
            levelEditor.commit();
            unlockedLevel++;
            startActivity(levelIntent);
            SharedPreferences.Editor unlockEditor = this.prefs.edit();
            unlockEditor.putInt("AchUnlock", unlockedLevel);
            unlockEditor.commit();
            return;
        }
        // The inclusive bound enables the solved levels plus the next one. For example, with 2 of
        // 5 solved, buttons 0, 1 and 2 are enabled, and only 0 and 1 are labelled Solved, unless
        // the group is already passed.
        for (int i = 0; i <= this.savedSentCount; i++) {
            Log.e("======", "createButtons: ======" + i + "..." + this.savedSentCount);
            if (this.savedSentCount == this.levelCount) {
                Log.e("======", "createButtons: ======sss");
                PrefsHelper.putBoolean(this, "madeSettings", true);
            } else {
                Log.e("======", "createButtons: ======sssnn");
            }
            // This guard keeps i inside the array; savedSentCount == levelCount has already
            // returned above.
            if (this.savedSentCount < this.levelCount) {
                this.levelButtons[i].setEnabled(true);
                this.levelButtons[i].getBackground().setColorFilter(ContextCompat.getColor(this, R.color.SandyBrown), PorterDuff.Mode.MULTIPLY);
                if (i < this.savedSentCount || unlockedLevel > statIndex) {
                    this.levelButtons[i].setText(Html.fromHtml("Level" + (i + 1) + "      <small>Solved</small>"));
                }
            }
        }
    }

    /**
     * Order matters: the views and prefs are read before the switch, which allocates levelButtons
     * and builds the buttons.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sublevels);
        AppController.getInstance().logSelectContent("29","SublevelsActivity");
        adContainer = findViewById(R.id.adView_container);
        purchased = PurchaseStore.getInstance().getBoolean("is_purchased");
        if (!purchased) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.BANNER_ID));
            adContainer.addView(adView);
            loadAd();
        }
        this.backButton = findViewById(R.id.btn_back);
        this.rootContainer = findViewById(R.id.rootContainer);
        // -1 means the intent carried no group id.
        this.levelId = getIntent().getIntExtra("id", -1);
        Log.e("TAG", "onClick: " + this.levelId);
        this.prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // Falls back to the group saved in onStop. If neither value exists, levelId stays -1, no
        // case below matches, and no buttons are created.
        if (this.levelId == -1 && this.prefs.contains("savedCall")) {
            this.levelId = this.prefs.getInt("savedCall", -1);
        }


        // Each read is guarded by contains, so the -1 and 0 defaults are never actually used.
        if (this.prefs.contains("AchUnlock")) {
            unlockedLevel = this.prefs.getInt("AchUnlock", 0);
        }
        if (this.prefs.contains("callCounter")) {
            this.callCount = this.prefs.getInt("callCounter", -1);
        }
        if (this.prefs.contains("savedSentCount")) {
            this.savedSentCount = this.prefs.getInt("savedSentCount", -1);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent backIntent = new Intent(Sublevels.this, LevelActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing LevelActivity instead of stacking a
                // new one.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                finish();
            }
        });
        this.btnId = getIntent().getIntExtra("btnId", 0);
        // Allocates exactly as many buttons as the group holds before createButtons fills them. An
        // id outside 0–49 leaves the screen without buttons.
        switch (this.levelId) {
            case 0:
                this.levelButtons = new Button[5];
                createButtons(0, 5);
                break;
            case 1:
                this.levelButtons = new Button[5];
                createButtons(1, 5);
                break;
            case 2:
                this.levelButtons = new Button[5];
                createButtons(2, 5);
                break;
            case 3:
                this.levelButtons = new Button[5];
                createButtons(3, 5);
                break;
            case 4:
                this.levelButtons = new Button[5];
                createButtons(4, 5);
                break;
            case 5:
                this.levelButtons = new Button[10];
                createButtons(5, 10);
                break;
            case 6:
                this.levelButtons = new Button[10];
                createButtons(6, 10);
                break;
            case 7:
                this.levelButtons = new Button[10];
                createButtons(7, 10);
                break;
            case 8:
                this.levelButtons = new Button[10];
                createButtons(8, 10);
                break;
            case 9:
                this.levelButtons = new Button[10];
                createButtons(9, 10);
                break;
            case 10:
                this.levelButtons = new Button[15];
                createButtons(10, 15);
                break;
            case 11:
                this.levelButtons = new Button[15];
                createButtons(11, 15);
                break;
            case 12:
                this.levelButtons = new Button[15];
                createButtons(12, 15);
                break;
            case 13:
                this.levelButtons = new Button[15];
                createButtons(13, 15);
                break;
            case 14:
                this.levelButtons = new Button[15];
                createButtons(14, 15);
                break;
            case 15:
                this.levelButtons = new Button[25];
                createButtons(15, 25);
                break;
            case 16:
                this.levelButtons = new Button[25];
                createButtons(16, 25);
                break;
            case 17:
                this.levelButtons = new Button[25];
                createButtons(17, 25);
                break;
            case 18:
                this.levelButtons = new Button[25];
                createButtons(18, 25);
                break;
            case 19:
                this.levelButtons = new Button[25];
                createButtons(19, 25);
                break;
            case 20:
                this.levelButtons = new Button[25];
                createButtons(20, 25);
                break;
            case 21:
                this.levelButtons = new Button[25];
                createButtons(21, 25);
                break;
            case 22:
                this.levelButtons = new Button[25];
                createButtons(22, 25);
                break;
            case 23:
                this.levelButtons = new Button[25];
                createButtons(23, 25);
                break;
            case 24:
                this.levelButtons = new Button[25];
                createButtons(24, 25);
                break;
            case 25:
                this.levelButtons = new Button[50];
                createButtons(25, 50);
                break;
            case 26:
                this.levelButtons = new Button[50];
                createButtons(26, 50);
                break;
            case 27:
                this.levelButtons = new Button[50];
                createButtons(27, 50);
                break;
            case 28:
                this.levelButtons = new Button[50];
                createButtons(28, 50);
                break;
            case 29:
                this.levelButtons = new Button[50];
                createButtons(29, 50);
                break;
            case 30:
                this.levelButtons = new Button[50];
                createButtons(30, 50);
                break;
            case 31:
                this.levelButtons = new Button[50];
                createButtons(31, 50);
                break;
            case 32:
                this.levelButtons = new Button[50];
                createButtons(32, 50);
                break;
            case 33:
                this.levelButtons = new Button[50];
                createButtons(33, 50);
                break;
            case 34:
                this.levelButtons = new Button[50];
                createButtons(34, 50);
                break;
            case 35:
                this.levelButtons = new Button[75];
                createButtons(35, 75);
                break;
            case 36:
                this.levelButtons = new Button[75];
                createButtons(36, 75);
                break;
            case 37:
                this.levelButtons = new Button[75];
                createButtons(37, 75);
                break;
            case 38:
                this.levelButtons = new Button[75];
                createButtons(38, 75);
                break;
            case 39:
                this.levelButtons = new Button[75];
                createButtons(39, 75);
                break;
            case 40:
                this.levelButtons = new Button[100];
                createButtons(40, 100);
                break;
            case 41:
                this.levelButtons = new Button[100];
                createButtons(41, 100);
                break;
            case 42:
                this.levelButtons = new Button[100];
                createButtons(42, 100);
                break;
            case 43:
                this.levelButtons = new Button[100];
                createButtons(43, 100);
                break;
            case 44:
                this.levelButtons = new Button[100];
                createButtons(44, 100);
                break;
            case 45:
                this.levelButtons = new Button[100];
                createButtons(45, 100);
                break;
            case 46:
                this.levelButtons = new Button[100];
                createButtons(46, 100);
                break;
            case 47:
                this.levelButtons = new Button[100];
                createButtons(47, 100);
                break;
            case 48:
                this.levelButtons = new Button[100];
                createButtons(48, 100);
                break;
            case 49:
                this.levelButtons = new Button[100];
                createButtons(49, 100);
                break;
        }
    }

    /**
     * Sends the button's 0-based index as "id" and the group size as "num". counter is sent before
     * it increments, so the first click sends 0. finish removes this screen, so Back from the game
     * does not return here.
     */
    public void onClick(View v) {
        Intent i = new Intent(this, WordFoundGameActivity.class);
        i.putExtra("id", v.getId());
        i.putExtra("num", this.levelCount);
        i.putExtra("counter", counter++);
        startActivity(i);
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar Up button.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Same navigation as the back button and onBackPressed, clearing activities above
        // LevelActivity.
        Intent intent = new Intent(this, LevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * Does not call super. finish below closes this screen after LevelActivity is brought to the
     * front.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, LevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clears the activities above LevelActivity
        startActivity(intent);
        finish();
    }

    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stores the size of the current group under "SavedNum".
        editor.putInt("SavedNum", this.levelCount);
        editor.commit();
    }

    public void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = this.prefs.edit();
        // Saved so that a later onCreate without an "id" extra can reopen this group.
        editor.putInt("savedCall", this.levelId);
        editor.commit();
    }
}
