/*
 * Represents one word hidden in the grid, so that it can be sorted, compared and saved with view
 * state. compareTo sorts words by the language stored in preferences. equals also matches a word
 * against its reverse, and against overlapping words unless the substring preference is on.
 * Because of this, hashCode puts every word in one bucket, so hash sets decide membership through
 * equals alone. Parcel writing and reading must keep the same field order. A word rebuilt from a
 * Parcel has no context.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;

/**
 * A word placed in the grid, identified by its text, row, column and direction, and ordered
 * by the language chosen in preferences.
 */
public class Word implements Parcelable, Comparable<Word> {
    /**
     * Used only to read preferences in compareTo and equals. The Parcel constructor never sets it,
     * so it is null there.
     */
    private Context context;
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
    /**
     * Not written to the Parcel, so a restored word starts with found false.
     */
    public boolean found;
    private int row;
    private int column;
    /**
     * The first constructor leaves this at 0 until setScore runs. The Parcel keeps its value.
     */
    private int score;
    private String text;
    private Direction direction;

    public Word(String text, int row, int column, Direction direction, Context context) {
        this.text = text;
        this.row = row;
        this.column = column;
        this.direction = direction;
        this.context = context;
    }

    /**
     * Builds a locale from the language preference, defaulting to "fr". Any exception, such as a
     * null context on a parceled word, falls back to English. Both texts are lowercased in that
     * locale before collation, so "apple" vs "Banana" compares "apple" with "banana" and gives a
     * negative result.
     */
    public int compareTo(Word another) {
        Locale locale;
        try {
            locale = new Locale(PrefsHelper.getString(context, context.getResources().getString(R.string.pref_key_language), "fr"));
        } catch (Exception e) {
            locale = Locale.ENGLISH;
        }
        return Collator.getInstance(locale).compare(this.text.toLowerCase(locale), another.getText().toLowerCase(locale));
    }

    public int getRow() {
        return this.row;
    }

    public int getScore() {
        return this.score;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public String getText() {
        return this.text;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getColumn() {
        return this.column;
    }

    /**
     * A constant hash is needed because equals treats words with different text, such as "CAT" and
     * "TAC", as equal. A hash built from the text would place them in different buckets, and a
     * HashSet would miss the match.
     */
    public int hashCode() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (Word.class != obj.getClass()) {
            return false;
        }
        Word w = (Word) obj;
        // If the other text is "TAC", this is "CAT", so a word equals its reverse whatever its
        // position.
        String reversedTextW = new StringBuilder(w.text).reverse().toString();
        if (this.text.equals(reversedTextW)) {
            return true;
        }
        // unless substrings are allowed, overlapping words (also reversed) count as equal; a word
        // rebuilt from a Parcel has no context and keeps the default, not allowed
        if (!(this.context != null && PrefsHelper.getBoolean(this.context, this.context.getResources().getString(R.string.pref_allow_substring), false)) && (this.text.indexOf(w.text) > -1 || w.text.indexOf(this.text) > -1 || this.text.indexOf(reversedTextW) > -1 || w.text.indexOf(new StringBuilder(this.text).reverse().toString()) > -1)) {
            return true;
        }
        // Reached only when the texts are neither reverses nor overlapping, or when substrings are
        // allowed. From here, position, direction and text must all match.
        if (this.column != w.column) {
            return false;
        }
        if (this.direction != w.direction) {
            return false;
        }
        if (this.row != w.row) {
            return false;
        }
        if (this.text == null) {
            return w.text == null;
        }
        if (!this.text.equals(w.text)) {
            return false;
        }
        return true;
    }

    public void setFound(boolean f) {
        this.found = f;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here (text, row, column, direction name, score) must match the Parcel constructor.
     * The context and the found flag are not written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.row);
        dest.writeInt(this.column);
        dest.writeString(this.direction.name());
        dest.writeInt(this.score);
    }

    /**
     * Rebuilds a word from a Parcel, with context left null and found false.
     */
    public Word(Parcel in) {
        this.text = in.readString();
        this.row = in.readInt();
        this.column = in.readInt();
        // Restores the enum from the name written by writeToParcel.
        this.direction = Direction.valueOf(in.readString());
        this.score = in.readInt();
    }
}
