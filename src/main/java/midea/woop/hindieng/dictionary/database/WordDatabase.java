/*
 * Opens the bundled asset database VT_DB_3 in the constructor and keeps that one handle for every
 * query. searchWords, searchExamples and findTranslation close the stored handle when they finish,
 * so each instance handles one such lookup. searchPrefix leaves the handle open and returns a live
 * cursor inside a SearchResult.
 */
package midea.woop.hindieng.dictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class WordDatabase extends SQLiteAssetHelper {
    SQLiteDatabase database;
    private final Context context;

    public WordDatabase(Context context) {
        super(context, "VT_DB_3", null, 1);
        this.context = context;
        this.database = getReadableDatabase();
    }

    /**
     * LIKE with no wildcards in the pattern matches whole values, ignoring ASCII case, so "Apple"
     * finds "apple". A '%' or '_' typed by the user still acts as a wildcard. One WordDetail is
     * built for each matching row.
     */
    public ArrayList<WordDetail> searchWords(String word) {
        ArrayList<WordDetail> result = new ArrayList<>();

        String rawQuery = "select type,synonym,antonym,example,meaning,similar from ENGLISH WHERE WORD LIKE ?";
        Cursor cursor = this.database.rawQuery(rawQuery, new String[]{String.valueOf(word)});
        if (cursor.moveToFirst()) {
            do {
                WordDetail detail = new WordDetail();
                detail.setType(cursor.getString(0));
                detail.setSynonym(cursor.getString(1));
                detail.setAntonym(cursor.getString(2));
                detail.setExample(cursor.getString(3));
                detail.setMeaning(cursor.getString(4));
                detail.setSimilar(cursor.getString(5));
                result.add(detail);
            } while (cursor.moveToNext());

        }
        try {
            cursor.close();
        } catch (Exception e) {

        }
        try {
            database.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Uses the same LIKE matching on the EXAMPLE table. Each entry carries only the type and the
     * Hindi text, stored as its meaning; the word stays null.
     */
    public ArrayList<WordEntry> searchExamples(String searchStr) {
        ArrayList<WordEntry> result = new ArrayList<>();

        String query = "select TYPE,HINDI FROM EXAMPLE WHERE ENGLISH LIKE ?";
        Cursor cursor = this.database.rawQuery(query, new String[]{String.valueOf(searchStr)});

        if (cursor.moveToFirst()) {
            do {
                WordEntry entry = new WordEntry();
                entry.setType(cursor.getString(0));
                entry.setMeaning(cursor.getString(1));
                result.add(entry);
            } while (cursor.moveToNext());

        }
        try {
            cursor.close();
        } catch (Exception e) {

        }
        try {
            database.close();
        } catch (Exception e) {
        }
        return result;

    }

    /**
     * group_concat is an aggregate, so each query yields one row, and its value is null when
     * nothing matched. The loop therefore runs once. For example, two Hindi rows for "water" come
     * back joined as "a, b". A null from the English column triggers a reverse lookup on the Hindi
     * column. The method returns null when neither matches or when a query throws.
     */
    public String findTranslation(String word) {
        String result;
        Cursor cursor;
        try {
            result = "";
            String query = "SELECT group_concat(HINDI, ', ') FROM  ENGLISH_HINDI WHERE ENGLISH LIKE ?";

            cursor = database.rawQuery(query, new String[]{String.valueOf(word)});
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(0);
                } while (cursor.moveToNext());
            }

            if (result == null) {
                query = "select group_concat(ENGLISH, ', ') from  ENGLISH_HINDI WHERE HINDI LIKE ?";
                cursor.close();
                cursor = database.rawQuery(query, new String[]{String.valueOf(word)});
                if (cursor.moveToFirst()) {
                    do {
                        result = cursor.getString(0);
                    } while (cursor.moveToNext());
                }

            }
        } catch (Exception e) {
            return null;
        }

        try {
            cursor.close();
        } catch (Exception e) {

        }
        try {
            database.close();
        } catch (Exception e) {
        }
        if (result == null)
            return null;
        return result;
    }

    /**
     * Appends '%' to the prefix, so "wat" matches any ENGLISH value beginning with it, capped at
     * 800 rows. If no English row matches, the same pattern is tried against the hindi column. The
     * language becomes HINDI only when that second query finds rows. When both are empty, an empty
     * cursor labelled ENGLISH is returned. Any exception returns null.
     */
    public SearchResult searchPrefix(CharSequence prefix) {
        SearchResult.SearchLanguage lang = SearchResult.SearchLanguage.ENGLISH;
        try {
            StringBuilder buffer = new StringBuilder();
            buffer.append("SELECT * FROM ENGLISH_HINDI WHERE ENGLISH LIKE ?");
            buffer.append(" LIMIT 800");

            String query = buffer.toString();
            String[] args = new String[]{prefix + "%"};

            Cursor cursor = database.rawQuery(query, args);

            // Nothing found in English: try the Hindi column
            if (cursor.getCount() == 0) {

                buffer = new StringBuilder();
                buffer.append("SELECT * FROM ENGLISH_HINDI WHERE hindi LIKE ?");
                buffer.append(" LIMIT 800");

                query = buffer.toString();
                cursor.close();
                // The args array is reused because both queries take the same prefix pattern.
                cursor = database.rawQuery(query, args);
                if (cursor.getCount() > 0)
                    lang = SearchResult.SearchLanguage.HINDI;
            }

            return new SearchResult(cursor, lang);

        } catch (Exception e) {
            return null;
        }
    }

}
