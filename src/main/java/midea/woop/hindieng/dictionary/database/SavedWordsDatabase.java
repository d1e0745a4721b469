/*
 * Wraps an asset-backed SQLite database named "save" holding two tables, HIST and SAVE, both read
 * and written as word, meaning and created columns. Adding a word to either table first deletes
 * that word's rows and then inserts it with the current timestamp. Each word therefore keeps one
 * row, stamped with its latest add. The delete, clear and add methods close the database after
 * their work; the two getters leave it open. Write errors are silently ignored.
 */
package midea.woop.hindieng.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class SavedWordsDatabase extends SQLiteAssetHelper {
    private final Context context;

    public SavedWordsDatabase(Context context) {
        super(context, "save", null, 1);
        this.context = context;
    }

    /**
     * Formats the moment of the call in the device's default time zone and locale. The value is
     * stored as text in the created column.
     */
    private String currentTimestamp() {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(dateFormat, java.util.Locale.getDefault());
        String dateTime = sdf.format(new java.util.Date());
        return dateTime;
    }

    /**
     * Writes go through getReadableDatabase, which in SQLiteOpenHelper normally returns the
     * writable database. The bound argument means quotes in the word need no escaping.
     * String.valueOf turns a null word into the text "null".
     */
    public void deleteHistoryWord(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String deleteQuery = "delete from HIST where word=?";
            db.execSQL(deleteQuery, new Object[]{String.valueOf(word)});
            db.close();
        } catch (Exception e) {
        }

    }

    /**
     * Empties HIST entirely. Any exception is swallowed, and in that case the database is left
     * open.
     */
    public void clearHistory() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String deleteQuery = "delete from HIST";
            db.execSQL(deleteQuery);
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Empties SAVE entirely. Like clearHistory, it ignores errors.
     */
    public void clearSaved() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String deleteQuery = "delete from SAVE";
            db.execSQL(deleteQuery);
            db.close();
        } catch (Exception e) {
        }
    }

    public void deleteSavedWord(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String deleteQuery = "delete from SAVE where word=?";
            db.execSQL(deleteQuery, new Object[]{String.valueOf(word)});
            db.close();
        } catch (Exception e) {
        }

    }

    /**
     * The query has no ORDER BY, so rows come in whatever order SQLite returns them. Each
     * WordEntry gets word, meaning and created from columns 0 to 2.
     */
    public ArrayList<WordEntry> getHistory() {

        ArrayList<WordEntry> arr = new ArrayList<WordEntry>();
        String selectQuery = "SELECT word, meaning,created"
                + " FROM HIST";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                WordEntry detail = new WordEntry(cursor.getString(0),
                        cursor.getString(1), cursor.getString(2));
                arr.add(detail);

            } while (cursor.moveToNext());
        }
        try {
            cursor.close();
        } catch (Exception e) {

        }
        return arr;
    }

    /**
     * Reads SAVE the same way getHistory reads HIST. It keeps no particular order and leaves the
     * database open.
     */
    public ArrayList<WordEntry> getSaved() {
        ArrayList<WordEntry> arr = new ArrayList<WordEntry>();
        String selectQuery = "SELECT word, meaning,created" + " FROM SAVE";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                WordEntry detail = new WordEntry(cursor.getString(0),
                        cursor.getString(1), cursor.getString(2));
                arr.add(detail);

            } while (cursor.moveToNext());
        }
        try {
            cursor.close();
        } catch (Exception e) {

        }
        return arr;
    }

    public void saveWord(WordEntry word) {

        // first delete and then insert
        deleteSavedWord(word.getWord());

        // deleteSavedWord has just closed the database, so this call opens it again. For example,
        // saving "apple" twice leaves one SAVE row, carrying the second timestamp.
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("word", word.getWord());
            values.put("meaning", word.getMeaning());
            values.put("created", currentTimestamp());
            database.insert("SAVE", null, values);
            values.clear();

        } catch (Exception e) {
        }
        try {
            database.close();
        } catch (Exception e) {

        }

    }

    public void addToHistory(WordEntry entry) {

        // first delete and then insert
        deleteHistoryWord(entry.getWord());

        // The database is reopened after deleteHistoryWord closed it. The word moves to a single
        // HIST row stamped with the current time.
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("word", entry.getWord());
            values.put("meaning", entry.getMeaning());
            values.put("created", currentTimestamp());
            database.insert("HIST", null, values);
            values.clear();
        } catch (Exception e) {
        }
        try {
            database.close();
        } catch (Exception e) {

        }
    }
}
