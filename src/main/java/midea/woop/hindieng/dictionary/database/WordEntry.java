/*
 * Holds a word, its meaning, a type string and a creation timestamp as text. The two-argument and
 * no-argument constructors leave created null. type can be set but has no getter here.
 */
package midea.woop.hindieng.dictionary.database;

public class WordEntry {

    private String type;
    private String word;
    private String meaning;
    private String created;

    public WordEntry(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;

    }

    public String getCreated() {
        return this.created;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public String getWord() {
        return this.word;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WordEntry(String word, String meaning, String created) {
        this.word = word;
        this.created = created;
        this.meaning = meaning;
    }

    public WordEntry() {
    }
}
