/*
 * Serializable quiz progress: a completion flag plus five scores, all zero after construction.
 */
package midea.woop.hindieng.dictionary.model;

import java.io.Serializable;

public class QuizState implements Serializable
{
    public boolean completed;
    public int[] scores;

    public QuizState()
    {
        scores = new int[5];
    }
}
