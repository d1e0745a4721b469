package midea.woop.hindieng.dictionary.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import midea.woop.hindieng.dictionary.R;

/**
 * Reads random words from the "fr" table of wordsearch.db.
 */
public class WordSearchDatabase extends SQLiteAssetHelper {

    /**
     * File name of the word database
     */
    private static final String DATABASE_NAME = "wordsearch.db";


    /**
     * Starting version of the database
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Table the random words are read from
     */
    private static final String TABLE_NAME = "fr";

    /**
     * The current reference to the SQLite database
     */
    private SQLiteDatabase database;
    private Context context;

    /**
     * The language stored in the preferences
     */
    private String language;

    public WordSearchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // setForcedUpgrade is called before the context field is set, so it cannot depend on that field.
        setForcedUpgrade();
        this.context = context;
    }

    /**
     * Get a list of random words from the database
     *
     * @param number Number of words to return
     * @return The first column of each randomly chosen row
     */
    public String[] getRandomWords(int number) {
        Log.e("=====", "===" + language);

        // This string goes to query as the table name, which makes the ORDER BY and LIMIT part of
        // the FROM clause; number is inserted directly into the SQL.
        String selectQuery = TABLE_NAME
                + " Order BY RANDOM()" + " LIMIT " + number;

        // Open a cursor
        Cursor cursor = database.query(selectQuery, new String[]{"*"}, null, null, null, null, null);
        cursor.moveToFirst();
        int x = 0;
        // The array is sized to the number of rows, so fewer rows than number gives a shorter
        // array, and an empty table gives an empty one.
        String[] list = new String[cursor.getCount()];

        while (!cursor.isAfterLast()) {
            list[x] = cursor.getString(0);
            cursor.moveToNext();
            x++;

        }
        cursor.close();
        return list;
    }


    /**
     * Opens the database for reading and loads the language preference
     */
    public void openDatabase() {
        database = this.getReadableDatabase();
        // The language is null when the preference has never been set.
        language = PrefsHelper.getString(this.context,
                context.getResources().getString(R.string.pref_key_language), null);
    }
}
