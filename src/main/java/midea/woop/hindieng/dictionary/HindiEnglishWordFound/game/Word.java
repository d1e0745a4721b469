package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.storage.PrefsHelper;

/**
 * A word placed in the grid, identified by its text, grid index, level and direction, and ordered
 * by the language chosen in preferences.
 */
public class Word implements Parcelable, Comparable<Word> {
    private Context context;
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
    public boolean found;
    private int index;
    private int level;
    private int score;
    private String text;
    private Direction type;

    public Word(String t, int i, int l, Direction ty, Context co) {
        this.text = t;
        this.index = i;
        this.level = l;
        this.type = ty;
        context = co;
    }

    /**
     * Each call reads the language preference again; if that lookup throws, English collation is
     * used instead of the stored language.
     */
    public int compareTo(Word another) {
        Locale locale;
        try {
            locale = new Locale(PrefsHelper.getString2(context, context.getResources().getString(R.string.pref_key_language), "fr"));
        } catch (Exception e) {
            locale = Locale.ENGLISH;
        }
        return Collator.getInstance(locale).compare(this.text.toLowerCase(locale), another.getText().toLowerCase(locale));
    }

    public int getIndex() {
        return this.index;
    }

    public int getScore() {
        return this.score;
    }

    public Direction getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * A constant hash puts every Word in one bucket, so hash sets fall back to equals; that is
     * needed because equals can match words with different fields.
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
        // A word equals its own reversal, so a word read backwards counts as the same word.
        String reversedTextW = new StringBuilder(w.text).reverse().toString();
        if (this.text.equals(reversedTextW)) {
            return true;
        }
        // unless substrings are allowed, overlapping words (also reversed) count as equal; a word
        // rebuilt from a Parcel has no context and keeps the default, not allowed
        if (!(this.context != null && PrefsHelper.getBoolean2(this.context, this.context.getResources().getString(R.string.pref_allow_substring), false)) && (this.text.indexOf(w.text) > -1 || w.text.indexOf(this.text) > -1 || this.text.indexOf(reversedTextW) > -1 || w.text.indexOf(new StringBuilder(this.text).reverse().toString()) > -1)) {
            return true;
        }
        if (this.level != w.level) {
            return false;
        }
        if (this.type != w.type) {
            return false;
        }
        if (this.index != w.index) {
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
     * Field order must match the Parcel constructor exactly; context is not written, so a word
     * rebuilt from a Parcel has a null context.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.index);
        dest.writeInt(this.level);
        dest.writeString(this.type.name());
        dest.writeInt(this.score);
    }

    public Word(Parcel in) {
        this.text = in.readString();
        this.index = in.readInt();
        this.level = in.readInt();
        // The direction is stored by its enum name, so renaming a Direction constant breaks
        // parcels that were already written.
        this.type = Direction.valueOf(in.readString());
        this.score = in.readInt();
    }
}
