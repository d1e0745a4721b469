/*
 * Supplies a title and a lesson text that GrammarLesson places into its shared layout. The text
 * explains in Hindi when has to or have to is used, then gives affirmative (A), negative (N) and
 * interrogative (I) patterns and five numbered Hindi sentences, each followed by its English
 * translation.
 */
package midea.woop.hindieng.dictionary.grammar;

/** The "Have to / has to" lesson. */
public class HasHaveTo extends GrammarLesson {
    @Override
    protected String title() {
        return "Have to / has to";
    }

    @Override
    protected String lesson() {
        // Rebuilt by concatenation on each call. The leading and doubled line breaks leave blank
        // lines between the explanation, the patterns and the examples.
        return "\n" + "जब कोई काम मजबूरी या ज़रूरत में करना पड़े, तब has to / have to का प्रयोग किया जाता है |" + "\n" + "\n"
                + "पहचान :- ना पड़ता है, ना पड़ती है, ना पड़ते हैं" + "\n"
                + "(A) Sub+has/have+to+v1+obj" + "\n"
                + "(N) Sub+do/does+not+have+to+v1+obj" + "\n"
                + "(I) Do/Does+Sub+have+to+v1+obj+?" + "\n" + "\n"
                + "1.मुझे रोज़ ऑफिस जाना पड़ता है |" + "\n"
                + "I have to go to office daily." + "\n"
                + "2.उसे खाना बनाना पड़ता है |" + "\n"
                + "She has to cook food." + "\n"
                + "3.हमें मेहनत करनी पड़ती है |" + "\n"
                + "We have to work hard." + "\n"
                + "4.उसे दवाई नहीं लेनी पड़ती |" + "\n"
                + "He does not have to take medicine." + "\n"
                + "5.क्या तुम्हें वहाँ जाना पड़ता है ?" + "\n"
                + "Do you have to go there ?" + "\n";
    }
}
