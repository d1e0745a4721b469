/*
 * Settings screen for the word-search game. The sound checkbox starts from the stored key_sound
 * preference and writes every change back at once. Reset clears the progress of all categories
 * through AppDatabase and then confirms with an alert.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.Util.AppUtils;
import midea.woop.hindieng.dictionary.database.AppDatabase;

/**
 * The word-search game's settings: sound on or off, and resetting the progress of every category.
 */
public class GameSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_setting);
        // Called before any control is wired, so any press on the buttons below comes after it.
        AppUtils.ensureDatabase(this);
        CheckBox sound = findViewById(R.id.soundCheck);
        // The listener is attached only after this setChecked, so setting the initial value does
        // not write the preference back.
        sound.setChecked(AppUtils.getBooleanPreference(this, "key_sound"));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.putBooleanPreference(GameSettingActivity.this, "key_sound", isChecked);
            }
        });
        findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset happens on the press itself; the alert that follows only reports it.
                AppDatabase.resetProgress();
                AppUtils.showAlert(GameSettingActivity.this, getString(R.string.reset_progress),
                        R.drawable.ic_delete, getString(R.string.progress_reset));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
