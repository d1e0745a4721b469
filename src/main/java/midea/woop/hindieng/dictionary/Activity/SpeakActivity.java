/*
 * Reads typed English text aloud with the platform TextToSpeech engine. The engine is created in
 * onCreate and set to English once its asynchronous init succeeds. Each speak press trims the
 * input, shows a toast if it is empty, and otherwise replaces anything still playing. onDestroy
 * shuts the engine down.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import midea.woop.hindieng.dictionary.AppConstants;
import midea.woop.hindieng.dictionary.R;

/**
 * Speaks the English text typed in.
 */
public class SpeakActivity extends AppCompatActivity {
    /**
     * Shared by the init callback, the speak button and onDestroy.
     */
    TextToSpeech englishTts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak);
        final EditText input = findViewById(R.id.etInput);
        englishTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language is set only when init reports SUCCESS.
                    englishTts.setLanguage(Locale.ENGLISH);
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    AppConstants.showMessage(SpeakActivity.this, "Nothing to Speak");
                } else {
                    // QUEUE_FLUSH drops any utterance still playing; "speak" is the utterance id
                    // that an utterance listener would receive.
                    englishTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Shut down before super.onDestroy so the engine is released together with this activity.
        englishTts.shutdown();
        super.onDestroy();
    }
}
