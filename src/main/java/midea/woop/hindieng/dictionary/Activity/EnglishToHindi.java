/*
 * Looks up typed English text in the app's word database and shows the Hindi result in the output
 * view. Pressing convert trims the input and clears the old result. It then shows a toast when the
 * input is empty or no entry is found, and otherwise writes the translation. The back image closes
 * the screen.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.WordDatabase;

/**
 * English text in, Hindi out, through the app's own dictionary.
 */
public class EnglishToHindi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_to_hindi);
        // Final so the click listener below can read it.
        final EditText input = findViewById(R.id.etInput);
        final TextView output = findViewById(R.id.etOutput);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Cleared before the checks so that an empty or failed lookup never leaves the
                // previous word's translation on screen.
                output.setText("");
                if (text.length() == 0) {
                    AppConstants.showMessage(EnglishToHindi.this, "Enter Text...");
                    return;
                }
                // A new WordDatabase is made on each press and queried with the trimmed text, so a
                // trailing space in the input still matches.
                String translation = new WordDatabase(EnglishToHindi.this).findTranslation(text);
                // Null means the trimmed text has no entry, so the output stays empty and only the
                // toast appears.
                if (translation == null) {
                    AppConstants.showMessage(EnglishToHindi.this, "Translated data not available...");
                } else {
                    output.setText(translation);
                }
            }
        });
    }
}
