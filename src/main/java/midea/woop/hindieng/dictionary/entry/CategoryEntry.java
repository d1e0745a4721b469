/*
 * Serializable holder for one category, filled through setters; colour, English name, level and
 * time can be read back through getters, while frequency and example have setters only.
 */
package midea.woop.hindieng.dictionary.entry;

import java.io.Serializable;

/**
 * One word-search category: its English name, colour, frequency, level, time in seconds
 * and an example sentence.
 */
public class CategoryEntry implements Serializable {
	/**
	 * The fields are package-private, so code in this package can read or write them without the
	 * accessors.
	 */
	String color;
	String english;
    int frequency;

    int level;

	int time;

	public String getColor() {
		return color;
	}

	public String getEnglish() {
		return english;
	}

	public int getLevel() {
		return level;
	}

	public int getTime() {
		return time;
	}

	public void setColor(String color) {
		this.color = color;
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

	public void setTime(int time) {
		this.time = time;
	}
}
