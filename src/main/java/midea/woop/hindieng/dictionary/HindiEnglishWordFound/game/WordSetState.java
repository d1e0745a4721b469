/*
 * Saves a view's set of words across state loss by writing them as a Parcelable array after the
 * superclass state. Reading them back refills a HashSet in the same order.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class WordSetState extends View.BaseSavedState {
    public static final Parcelable.Creator<WordSetState> CREATOR = new Parcelable.Creator<WordSetState>() {
        public WordSetState createFromParcel(Parcel in) {
            return new WordSetState(in);
        }

        public WordSetState[] newArray(int size) {
            return new WordSetState[size];
        }
    };
    public Set<Word> words;

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the superclass state, matching the read order in the Parcel constructor.
        out.writeParcelableArray(this.words.toArray(new Word[0]), flags);
    }

    WordSetState() {
        super(EMPTY_STATE);
        this.words = new HashSet<>();
    }

    private WordSetState(Parcel in) {
        super(in);
        this.words = new HashSet<>();
        // Restored words have no context, and any that are equal by Word.equals collapse into one
        // set entry.
        for (Parcelable p : in.readParcelableArray(Word.class.getClassLoader())) {
            this.words.add((Word) p);
        }
    }

    /**
     * Unlike the no-argument constructor, this keeps the given super state and does not create the
     * word set.
     */
    WordSetState(Parcelable superState) {
        super(superState);
    }
}
