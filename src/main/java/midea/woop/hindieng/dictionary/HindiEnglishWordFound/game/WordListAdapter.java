/*
 * Supplies the word list shown beside the grid, one row per word. Each row shows the word
 * lowercased in the preferred language, with commas removed and the first letter capitalised.
 * Words in foundWords are drawn struck through, and the others bold. Rows are disabled, so the
 * list only displays and never reacts to taps.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;

public class WordListAdapter extends BaseAdapter implements ListAdapter {
    private Context context;
    /**
     * Membership uses Word.equals, since Word hashes every item alike. So a reversed or
     * overlapping word also counts as found.
     */
    public Set<Word> foundWords = new HashSet<>();
    private List<Word> items;
    private Locale locale;

    public WordListAdapter(Context context, List<Word> items) {
        this.context = context;
        this.items = items;
        // Read once at construction, defaulting to "fr". A later change to the preference only
        // affects new adapters.
        this.locale = new Locale(PrefsHelper.getString(this.context, this.context.getString(R.string.pref_key_language), "fr"));
    }

    public void addFoundWord(Word w) {
        foundWords.add(w);
        notifyDataSetChanged();
    }

    /**
     * Unlike addFoundWord, this does not call notifyDataSetChanged, so visible rows keep their old
     * style until the list is next notified or redrawn.
     */
    public void addFoundWords(Set<Word> words) {
        foundWords.addAll(words);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflates only when no recycled row is offered. A reused row keeps its old paint
            // flags, so both branches below must set the strike flag explicitly.
            view = LayoutInflater.from(this.context).inflate(R.layout.word_item, null);
        }
        Word w = (Word) getItem(position);
        TextView txtWord = view.findViewById(R.id.txt_word);
        view.setFocusable(false);
        txtWord.setFocusable(false);
        String s = w.getText().toLowerCase(this.locale);
        // The comma count sizes the parts array: n commas give n + 1 slots.
        int numComma = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ',') {
                numComma++;
            }
        }
        // split the text at commas, then join the parts without them
        String[] splited = new String[(numComma + 1)];
        int i = 0;
        int indexSplit = 0;
        int len = s.length();
        // Trace "ab,cd" (length 5): the first pass collects "ab" and stops at the comma at index
        // 2, stores it and moves to 3. The second collects "cd", breaks at index 4, stores it and
        // sets index 5, ending the loop. Joined, this gives "abcd".
        while (indexSplit != len) {
            StringBuilder builder = new StringBuilder();
            while (s.charAt(indexSplit) != ',') {
                builder.append(s.charAt(indexSplit));
                if (indexSplit == len - 1) {
                    break;
                }
                indexSplit++;
            }
            // A trailing comma leaves the last slot null, and it then adds nothing.
            if (s.charAt(indexSplit) == ',' || indexSplit == len - 1) {
                splited[i] = builder.toString();
                indexSplit++;
                i++;
            }
        }
        StringBuilder ss = new StringBuilder();
        for (String split : splited) {
            ss.append(split == null ? "" : split);
        }
        s = ss.toString();
        // Uppercases only the first character in the adapter locale, so "abcd" becomes "Abcd".
        txtWord.setText(s.substring(0, 1).toUpperCase(this.locale) + s.substring(1));
        if (foundWords.contains(w)) {
            txtWord.setTypeface(Typeface.DEFAULT);
            // Found words are drawn struck through and plain, the rest bold without it.
            txtWord.setPaintFlags(txtWord.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            txtWord.setTypeface(Typeface.DEFAULT_BOLD);
            txtWord.setPaintFlags(txtWord.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return view;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returning false for every position keeps rows from being selected or clicked.
     */
    public boolean isEnabled(int position) {
        return false;
    }
}
