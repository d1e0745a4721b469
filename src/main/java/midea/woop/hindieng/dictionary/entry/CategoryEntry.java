package midea.woop.hindieng.dictionary.entry;

import java.io.Serializable;

/**
 * One word pair with its frequency, level, score and an example sentence.
 */
public class CategoryEntry implements Serializable {
	String hindi;
	String english;
    /**
     * frequency and example have setters but no getters.
     */
    int frequency;

    int level;

	int score;

	public String getHindi() {
		return hindi;
	}

	public String getEnglish() {
		return english;
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public void setHindi(String hindi) {
		this.hindi = hindi;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	String example;

	public void setExample(String example) {
		this.example = example;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
