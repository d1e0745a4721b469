package midea.woop.hindieng.dictionary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The word-search game's database (categories and their words), shipped in assets and copied into
 * place on first use so that the game's progress can be written to it.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "word_game.db";

    public AssetDatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the schema comes only from the copied
        // asset.
        super(context, NAME, null, 1);
    }

    /** Copies the database from assets unless an earlier start already did. */
    public static void prepare(Context context) throws IOException {
        File file = context.getDatabasePath(NAME);
        // An existing file is never overwritten, so the progress written to it survives later
        // starts; a changed asset is not picked up.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist before any database has been opened.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("databases/" + NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB pieces until read reports the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
