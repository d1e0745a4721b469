/*
 * Keeps one asset-backed SQLite database in static fields, for the category table and the
 * word_list table. initialize must run first; until then the handles are null and every query
 * throws. Each query and update catches its exception, prints it and returns an empty result or
 * false. All reads and writes go through writeDatabase.
 */
package midea.woop.hindieng.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import midea.woop.hindieng.dictionary.entry.CategoryEntry;

public class AppDatabase {

  /**
   * These fields are public and static, and stay null until initialize assigns them under the
   * class lock.
   */
  public static AssetDatabaseHelper helper;
  public static SQLiteDatabase readDatabase;
  public static SQLiteDatabase writeDatabase;


  /**
   * Column positions 0..5 map to frequency, english, level, color, example and time. A
   * non-numeric value in a numeric column stops the loop and returns only the rows read so far.
   */
  public static ArrayList<CategoryEntry> getCategories() {

    ArrayList<CategoryEntry> arr = new ArrayList<CategoryEntry>();
    try {
      String selectQuery = "SELECT *from category";
      Cursor cursor = writeDatabase.rawQuery(selectQuery, null);
      while (cursor.moveToNext()) {
        CategoryEntry entry = new CategoryEntry();
        entry.setFrequency(Integer.parseInt(cursor.getString(0)));
        entry.setEnglish(cursor.getString(1));
        entry.setLevel(Integer.parseInt(cursor.getString(2)));
        entry.setColor(cursor.getString(3));
        entry.setExample(cursor.getString(4));
        entry.setTime(Integer.parseInt(cursor.getString(5)));
        arr.add(entry);
      }

      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arr;
  }

  public static AssetDatabaseHelper getHelper() {
    return helper;
  }

  /**
   * Words are uppercased, and any of fewer than three characters are skipped. DISTINCT is applied
   * before uppercasing, so stored "cat" and "Cat" both come back, as "CAT" twice. On any failure
   * the words collected so far are returned.
   */
  public static String[] getCategoryWords(String category) {

    List<String> allWords = new ArrayList<String>();
    try {
      // Doubling single quotes keeps the value a single SQL literal. For example, rock'n'roll
      // becomes 'rock''n''roll'.
      String escapedCategory = category.replace("'", "''");
      String selectQuery = "Select distinct word from word_list where category='" + escapedCategory + "'";
      Cursor cursor = writeDatabase.rawQuery(selectQuery, null);
      while (cursor.moveToNext()) {
        String word = cursor.getString(0);
        word = word.toUpperCase();
        if (!TextUtils.isEmpty(word)) {
          if (word.length() < 3)
            continue;
          allWords.add(word);
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return allWords.toArray(new String[allWords.size()]);
  }

  /**
   * The class lock and the null check make repeat calls do nothing. createDatabase runs before
   * both handles are opened from the same helper.
   */
  public final static void initialize(Context context) {
    synchronized (AppDatabase.class) {
      if (helper == null) {
        helper = new AssetDatabaseHelper(context);
        helper.createDatabase();
        readDatabase = helper.getReadableDatabase();
        writeDatabase = helper.getWritableDatabase();
      }
    }
  }

  public static boolean resetProgress() {
    try {
      ContentValues values = new ContentValues();
      values.put("time", 0);
      values.put("score", 0);
      // With no where clause, time and score are zeroed on every category row. true means no
      // exception was thrown, not that any row changed.
      writeDatabase.update("category", values, null, null);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;

  }

  public static boolean setScore(String category, int score) {
    try {
      String escapedCategory = category.replace("'", "''");
      ContentValues values = new ContentValues();
      values.put("score", score);
      // Matches rows whose category column equals the escaped name. It returns true even when no
      // row matched.
      writeDatabase.update("category", values, "category = '" + escapedCategory + "'", null);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean setTime(String category, int timeInSec) {
    try {
      String escapedCategory = category.replace("'", "''");
      ContentValues values = new ContentValues();
      values.put("time", timeInSec);
      // Same matching as setScore, but writes the time value. It also returns true when no row
      // matched.
      writeDatabase.update("category", values, "category = '" + escapedCategory + "'", null);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
