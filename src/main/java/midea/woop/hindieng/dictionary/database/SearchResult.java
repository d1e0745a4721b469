/*
 * Pairs a query cursor with the language column that produced its rows. The holder never closes
 * the cursor; whoever receives it must close it.
 */
package midea.woop.hindieng.dictionary.database;

import android.database.Cursor;

public class SearchResult {

    public enum SearchLanguage {
        ENGLISH, HINDI
    }

    private Cursor cursor;
    private SearchLanguage language = SearchLanguage.ENGLISH;

    public SearchResult(Cursor cursor, SearchLanguage language) {
        this.cursor = cursor;
        this.language = language;
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    public SearchLanguage getLanguage() {
        return this.language;
    }
}
