/*
 * Provides the fixed title and body text of the grammar lesson on the article "the" by overriding
 * GrammarLesson's title and lesson hooks.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Use of the" lesson. */
public class The extends GrammarLesson {
    @Override
    protected String title() {
        return "Use of the";
    }

    @Override
    protected String lesson() {
        // Unlike the tense lessons there are no (A)/(N)/(I) forms here; the two pattern lines show
        // "the" before a noun and before a superlative adjective, and five Hindi examples each
        // come before their English translation.
        return "\n" + "किसी निश्चित (Definite) वस्तु या व्यक्ति के लिए 'the' का प्रयोग किया जाता है; संसार में एक ही होने वाली वस्तुओं, नदियों, समुद्रों, धार्मिक ग्रंथों और Superlative degree से पहले भी 'the' लगता है |" + "\n" + "\n"
                + "पहचान :- वह / वही निश्चित वस्तु" + "\n"
                + "the+noun" + "\n"
                + "the+superlative adj+noun" + "\n" + "\n"
                + "1.सूरज पूर्व में उगता है |" + "\n"
                + "The sun rises in the east." + "\n"
                + "2.गंगा एक पवित्र नदी है |" + "\n"
                + "The Ganga is a holy river." + "\n"
                + "3.वह कक्षा का सबसे अच्छा छात्र है |" + "\n"
                + "He is the best student in the class." + "\n"
                + "4.जो किताब मैंने खरीदी वह अच्छी है |" + "\n"
                + "The book that I bought is good." + "\n"
                + "5.गीता एक पवित्र ग्रंथ है |" + "\n"
                + "The Gita is a holy book." + "\n";
    }
}
