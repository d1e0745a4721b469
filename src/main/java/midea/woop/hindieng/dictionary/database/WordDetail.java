/*
 * Plain holder for one English entry. It is filled through its setters and read through its
 * getters, and each list field is one comma-separated string that is not split here.
 */
package midea.woop.hindieng.dictionary.database;

/**
 * One English entry of the dictionary: its type, meaning, synonyms, antonyms, examples and similar
 * words, each list as comma-separated text.
 */
public class WordDetail {
    /**
     * Each field is null until its setter runs.
     */
    private String type;
    private String meaning;
    private String synonyms;
    private String antonyms;
    private String examples;
    private String similar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSynonyms() {
        return synonyms;
    }

    /**
     * The list setters have singular names (setSynonym, setAntonym, setExample) while their
     * getters are plural; each pair still works on one field.
     */
    public void setSynonym(String synonyms) {
        this.synonyms = synonyms;
    }

    public String getAntonyms() {
        return antonyms;
    }

    public void setAntonym(String antonyms) {
        this.antonyms = antonyms;
    }

    public String getExamples() {
        return examples;
    }

    public void setExample(String examples) {
        this.examples = examples;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }
}
