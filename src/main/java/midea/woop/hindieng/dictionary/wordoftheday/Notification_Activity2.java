package midea.woop.hindieng.dictionary.wordoftheday;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.WordDatabase;

/**
 * Word of the day: one English word of the dictionary with its Hindi meaning, chosen by the date,
 * so the word stays the same all day and changes the next day.
 */
public class Notification_Activity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_of_the_day);
        findViewById(R.id.btn_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The TreeSet sorts the words and drops duplicates, so the same word list gives the same
        // order every time.
        Set<String> words = new TreeSet<>();
        Cursor cursor = new WordDatabase(this).searchPrefix("").getCursor();
        while (cursor.moveToNext()) {
            words.add(cursor.getString(0));
        }
        cursor.close();
        if (words.isEmpty()) {
            // With no words, the text views keep their layout contents.
            return;
        }
        long now = System.currentTimeMillis();
        // Local day number: the zone offset is added before dividing by the milliseconds in a day.
        // At UTC+5:30 the word therefore changes at local midnight, not at 05:30.
        long day = (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
        // Moves one word along per day and wraps around after words.size() days.
        String word = words.toArray(new String[0])[(int) (day % words.size())];
        ((TextView) findViewById(R.id.txt_word)).setText(word);
        ((TextView) findViewById(R.id.txt_meaning)).setText(new WordDatabase(this).findTranslation(word));
    }
}
