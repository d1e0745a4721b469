/*
 * Supplies the title and body text of the grammar lesson on "ought to" through the two hooks it
 * overrides from GrammarLesson; both return fixed strings, so every call gives the same text.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Ought to" lesson. */
public class OughtTo extends GrammarLesson {
    @Override
    protected String title() {
        return "Ought to";
    }

    @Override
    protected String lesson() {
        // Patterns are coded (A) affirmative, (N) negative and (I) interrogative, and each
        // numbered Hindi example is followed on the next line by its English sentence.
        return "\n" + "नैतिक कर्तव्य (Moral duty) बताने के लिए ought to का प्रयोग किया जाता है |" + "\n" + "\n"
                + "पहचान :- चाहिए (कर्तव्य के अर्थ में)" + "\n"
                + "(A) Sub+ought+to+v1+obj" + "\n"
                + "(N) Sub+ought+not+to+v1+obj" + "\n"
                + "(I) Ought+Sub+to+v1+obj+?" + "\n" + "\n"
                + "1.हमें अपने माता-पिता की सेवा करनी चाहिए |" + "\n"
                + "We ought to serve our parents." + "\n"
                + "2.तुम्हें सच बोलना चाहिए |" + "\n"
                + "You ought to speak the truth." + "\n"
                + "3.उसे गरीबों की मदद करनी चाहिए |" + "\n"
                + "He ought to help the poor." + "\n"
                + "4.हमें झूठ नहीं बोलना चाहिए |" + "\n"
                + "We ought not to tell lies." + "\n";
    }
}
