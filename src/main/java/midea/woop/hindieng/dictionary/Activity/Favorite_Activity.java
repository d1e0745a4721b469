/*
 * Shows the words from SavedWordsDatabase in a list and reloads them each time the screen resumes,
 * so words deleted in SavedDeleteActivity are gone on return. The words list backs the adapter
 * directly. onResume refills it in place and notifies the adapter. A tapped row sends its word,
 * with flag 1, to SimpleTabsActivity.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

/**
 * Lists the saved words; a word opens the word screen marked as saved, and the delete button opens
 * SavedDeleteActivity.
 */
public class Favorite_Activity extends AppCompatActivity {
    /**
     * Backing list shared with the adapter; change it in place and never reassign it, or the
     * adapter keeps showing the old list.
     */
    private final ArrayList<String> words = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Favorite_Activity.this, SavedDeleteActivity.class));
            }
        });
        ListView listView = findViewById(R.id.favoriteListview);
        // With no saved words the list is hidden and txt_empty shows in its place.
        listView.setEmptyView(findViewById(R.id.txt_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, words));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Favorite_Activity.this, SimpleTabsActivity.class);
                // The position indexes words directly because the adapter shows exactly this list,
                // in order.
                intent.putExtra("word", words.get(position));
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that each resume does not append a second copy of the words already
        // listed.
        words.clear();
        for (WordEntry entry : new SavedWordsDatabase(this).getSaved()) {
            words.add(entry.getWord());
        }
        // onCreate always runs before onResume, so the adapter set there is present and the cast
        // to ArrayAdapter holds.
        ListView listView = findViewById(R.id.favoriteListview);
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }
}
