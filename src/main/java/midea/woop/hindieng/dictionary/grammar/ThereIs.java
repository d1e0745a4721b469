/*
 * Returns the fixed title and body text of the grammar lesson on "there is" and "there are"
 * through the two GrammarLesson hooks it overrides.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Use of there is/ there are" lesson. */
public class ThereIs extends GrammarLesson {
    @Override
    protected String title() {
        return "Use of there is/ there are";
    }

    @Override
    protected String lesson() {
        // The Hindi rule pairs "there is" with singular and "there are" with plural subjects; the
        // (N) pattern allows either "not" or "no", and the five examples cover both forms plus a
        // question.
        return "\n" + "किसी जगह पर किसी वस्तु या व्यक्ति के होने को बताने के लिए there is (एकवचन) और there are (बहुवचन) का प्रयोग किया जाता है |" + "\n" + "\n"
                + "पहचान :- है, हैं (होने के अर्थ में)" + "\n"
                + "(A) There+is/are+Sub+place" + "\n"
                + "(N) There+is/are+not/no+Sub+place" + "\n"
                + "(I) Is/Are+there+Sub+place+?" + "\n" + "\n"
                + "1.मेज़ पर एक किताब है |" + "\n"
                + "There is a book on the table." + "\n"
                + "2.बगीचे में बहुत से फूल हैं |" + "\n"
                + "There are many flowers in the garden." + "\n"
                + "3.कमरे में कोई नहीं है |" + "\n"
                + "There is nobody in the room." + "\n"
                + "4.क्या गिलास में पानी है ?" + "\n"
                + "Is there water in the glass ?" + "\n"
                + "5.आसमान में बादल नहीं हैं |" + "\n"
                + "There are no clouds in the sky." + "\n";
    }
}
