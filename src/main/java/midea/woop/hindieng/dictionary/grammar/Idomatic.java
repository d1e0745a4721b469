/*
 * Supplies GrammarLesson with the lesson on as...as comparisons with well-known things. The text
 * gives a Hindi explanation, its Hindi markers, affirmative (A) and negative (N) patterns, and
 * five numbered Hindi sentences, each followed by its English form.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Idiomatic Comparision" lesson. */
public class Idomatic extends GrammarLesson {
    @Override
    protected String title() {
        return "Idiomatic Comparision";
    }

    @Override
    protected String lesson() {
        // Unlike the have-to lesson, there is no (I) pattern. Each example pairs a Hindi line with
        // its English line, such as "He is as brave as a lion."
        return "\n" + "किसी गुण की तुलना किसी प्रसिद्ध वस्तु या जीव से करने के लिए as ... as का मुहावरेदार प्रयोग किया जाता है |" + "\n" + "\n"
                + "पहचान :- के समान, जैसा, जैसी" + "\n"
                + "(A) Sub+is/am/are+as+adj+as+noun" + "\n"
                + "(N) Sub+is/am/are+not+as+adj+as+noun" + "\n" + "\n"
                + "1.वह बर्फ जैसी सफ़ेद है |" + "\n"
                + "She is as white as snow." + "\n"
                + "2.वह लोमड़ी जैसा चालाक है |" + "\n"
                + "He is as cunning as a fox." + "\n"
                + "3.वह शेर जैसा बहादुर है |" + "\n"
                + "He is as brave as a lion." + "\n"
                + "4.यह पत्थर जैसा कठोर है |" + "\n"
                + "It is as hard as stone." + "\n"
                + "5.वह मधुमक्खी जैसी व्यस्त है |" + "\n"
                + "She is as busy as a bee." + "\n";
    }
}
