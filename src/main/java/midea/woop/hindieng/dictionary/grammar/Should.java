/*
 * Gives the title and the fixed body text of the grammar lesson on "should" by overriding the two
 * GrammarLesson hooks.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Should" lesson. */
public class Should extends GrammarLesson {
    @Override
    protected String title() {
        return "Should";
    }

    @Override
    protected String lesson() {
        // The body opens with a blank line and a Hindi rule, then the (A), (N) and (I) patterns,
        // then five Hindi sentences each paired with its English form; every line ends in a
        // newline.
        return "\n" + "सलाह (Advice) या उचित काम बताने के लिए should का प्रयोग किया जाता है |" + "\n" + "\n"
                + "पहचान :- चाहिए" + "\n"
                + "(A) Sub+should+v1+obj" + "\n"
                + "(N) Sub+should+not+v1+obj" + "\n"
                + "(I) Should+Sub+v1+obj+?" + "\n" + "\n"
                + "1.तुम्हें जल्दी सोना चाहिए |" + "\n"
                + "You should sleep early." + "\n"
                + "2.उसे डॉक्टर के पास जाना चाहिए |" + "\n"
                + "He should go to the doctor." + "\n"
                + "3.हमें समय पर आना चाहिए |" + "\n"
                + "We should come on time." + "\n"
                + "4.तुम्हें धूम्रपान नहीं करना चाहिए |" + "\n"
                + "You should not smoke." + "\n"
                + "5.क्या मुझे वहाँ जाना चाहिए ?" + "\n"
                + "Should I go there ?" + "\n";
    }
}
