/*
 * Shows a fixed Hindi-English lesson on prepositions and conjunctions, with ads gated by a
 * purchase flag read once in onCreate. When the flag is false, onCreate loads a banner into the
 * layout's AdView (only when a network is up) and starts loading an interstitial. The loaded
 * interstitial is kept in a shared field, and both the back key and the back image consult it. If
 * an ad is ready it is shown, and its dismissal or failure to show ends the activity. Otherwise
 * the activity finishes at once. When the flag is true, the banner is hidden and both exits call
 * finish directly.
 */
package midea.woop.hindieng.dictionary.grammar;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

/**
 * Screen state lives in four fields: the banner view, the lesson text view, the last loaded
 * interstitial and the purchase flag; all are set during onCreate or by ad callbacks on the same
 * activity instance.
 */
public class preposition extends Activity {
    /**
     * Banner from the layout; it is loaded only for non-purchasers and set to GONE for purchasers.
     */
    AdView adView;
    TextView textView;
    /**
     * Null until an interstitial load succeeds; the two exit paths treat null as "no ad ready" and
     * finish immediately.
     */
    InterstitialAd interstitialAd;
    /**
     * Copied once from PurchaseStore in onCreate, so a purchase made while this screen is open
     * does not change its ad behaviour until it is recreated.
     */
    private boolean isPurchased;

    /**
     * Requests a new interstitial with the application context and the string resource id; on
     * success it replaces the field and wires the exit callbacks, on failure the field keeps
     * whatever value it already had.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.INTERSTIAL_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {

                // Assigning through preposition.this is needed because the callback parameter has
                // a different name; the next line then reads the field that was just set.
                preposition.this.interstitialAd=interstitialAd1;
                // These callbacks make the ad part of leaving the screen: the activity finishes
                // only after the ad has been dismissed or could not be shown.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // finish runs before the reload, so the new request is started by an
                        // activity that is already finishing; a result arriving later only updates
                        // this instance's field.
                        finish();
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show, such as an expired one, still lets the user leave.
                        finish();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only defers to the base callback, so a failed load leaves interstitialAd
                // unchanged, null if nothing loaded before.
                super.onAdFailedToLoad(loadAdError);
            }
        });


    }

    /**
     * Reports true when the active network is connected or connecting; the banner request in
     * onCreate is skipped when this is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null check comes first in the return.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Overrides the system back action with the same branching as the back image: non-purchasers
     * see a ready interstitial and leave through its callbacks, anyone else leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (!isPurchased) {
            if (interstitialAd != null) {
                // show does not finish the activity itself; finishing is left to
                // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent set when the
                // ad loaded.
                interstitialAd.show(preposition.this);


            }
            else {
            // No interstitial has loaded yet, so the user is not held on the screen waiting for
            // one.
            finish();}

        }
        else {
            finish();}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preposition);
        // Status bar colouring uses APIs from Lollipop onward, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             Window window = getWindow();
             // The system-bar background flag must be set, and translucency cleared, for
             // setStatusBarColor to take effect.
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
             window.setStatusBarColor(getResources().getColor(R.color.color4));
         }
        // Read before any ad work, because every ad branch below and both exit paths depend on
        // this value.
        isPurchased = PurchaseStore.getInstance().getBoolean("is_purchased");



        adView = findViewById(R.id.adView);
        if (!isPurchased) {
            // Without a network the banner request is not sent, but the listener below is still
            // attached and the interstitial loads below are still started.
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);
            }
            // Only onAdLoaded does anything, logging at error level under "TAG"; the closed and
            // opened overrides are empty.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: loaded" );
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {

                }
            });

            // A separate request object is built for the interstitial, independent of the banner's
            // adRequest, which only exists inside the network check.
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Loads with the activity as context, unlike loadInterstitialAd, which uses the
            // application context; both use the same ad unit string resource.
            InterstitialAd.load(this, getString(R.string.INTERSTIAL_ID), adRequest1, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd1) {

                    // Each successful load overwrites the field, so the ad shown on exit is the
                    // one whose load completed last.
                    preposition.this.interstitialAd = interstitialAd1;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Same order as in loadInterstitialAd: close the screen first, then
                            // request another interstitial.
                            finish();
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                    });


                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Logs the load error message at info level and leaves interstitialAd as it
                    // was.
                    Log.i("TAG",loadAdError.getMessage());
                }
            });
            // Starts a second, parallel interstitial load right after the first; both callbacks
            // write the same field, so either result can end up being shown.
            loadInterstitialAd();
        }
        else {
            // Purchasers get no banner and no interstitial load, so interstitialAd stays null for
            // them.
            adView.setVisibility(View.GONE);
        }

        // The lesson is plain text in a single TextView; the leading "\n\n" pushes it down from
        // the top of the view.
        textView = findViewById(R.id.textViewpreopo);
        // Each lesson entry follows the pattern of a heading with the word and its Hindi meaning,
        // numbered usage rules, then bullet examples in Hindi followed by the English sentence;
        // "\t" after each bullet indents the example.
        textView.setText("\n\n"+"किसी noun का दूसरे noun  के सापेक्ष उनकी स्थिति कैसी हैं  , " +
                "preposition  के माध्यम से बताया जाता हैं  |\n" +
                "दो शब्दो या दो वाक्यो को जोड़ने के लिए जिस शब्द का प्रयोग किया जाता हैं  conjunction कहलाता हैं  |\n" +
                "\n" +
                "In (में ) \n" +
                "\n" +
                "1. यदि ’में’ का प्रयोग बड़े शहरो के लिए किया गया हो\n" +
                "जैसे :- \n" +
                "•\tमैं दिल्ली में रहता हूँ   |\n" +
                "I live in Delhi . \n" +
                "2.’में’  का प्रयोग महीनो, साल या मौसम के नाम के साथ किया गया हो. \n" +
                "जैसे :- \n" +
                "•\tवह जनवरी में आएगा  |\n" +
                "He  will come in January. \n" +
                "•\tवह 2001  में आया  |\n" +
                "He came in 2001. \n" +
                "•\tतुम गर्मी में  कहाँ  जा रहे हो ? \n" +
                "Where are you going in summer? \n" +
                "3. यदि ’में’  का प्रयोग समय अवधि के लिए किया गया हो\n" +
                "जैसे :- \n" +
                "•\tमैं दो घंटे में आ रहा हूँ\n" +
                "I am coming in 2 hrs\n" +
                "4. यदि ’में’  का प्रयोग राज्य के नाम, देश के नाम या महाद्धीप के नाम के साथ किया गया हो\n" +
                "जैसे :- \n" +
                "•\tहम एशिया में रहते हैं  |\n" +
                "We live in Asia. \n" +
                "5. यदि ’में’  का प्रयोग नदी ,ग्रह, उपग्रह ,खाड़ी ,जंगल इत्यादि के लिए किया गया हो |\n" +
                "जैसे :- \n" +
                "•\tहम पृथ्वी में रहते हैं  |\n" +
                "We live in the Earth . \n" +
                "6. यदि ’में’  का प्रयोग गाँव शब्द के लिए किया गया हो, न कि किसी गांव के नाम के साथ\n" +
                "जैसे :- \n" +
                "•\tमोहन गांव में रहता हैं  |\n" +
                "Mohan lives in the village. \n" +
                "7. यदि ’में’  का प्रयोग किसी भी शहर के location  के साथ किया गया हो तो in का प्रयोग होगा. \n" +
                "जैसे :- \n" +
                "•\tमैं रिसाली सेक्टर में रहता हूँ  |\n" +
                "I live in Risali Sector. \n" +
                "8. किसी वस्तु के अंदर दूसरी वस्तु हो तो in का प्रयोग करते हैं\n" +
                "जैसे :- \n" +
                "•\tडब्बे में एक पेन हैं  |\n" +
                "There is a pen in the box. \n" +
                "\n" +
                " On (पर, को ) \n" +
                "1. यदि ’को’ का प्रयोग दिनों के नाम के साथ किया गया हो\n" +
                "जैसे:- \n" +
                "•\tवह सोमवार को आयेगा  |\n" +
                "He will come on Monday. \n" +
                "2.  यदि ‘ को’  का प्रयोग दिनाँक या तारीख के लिए किया गया हो\n" +
                "जैसे :- \n" +
                "•\tमोहन 15 अगस्त को दिल्ली जायेगा |\n" +
                "Mohan will go to Delhi on 15 August . \n" +
                "3. कोई वस्तु किसी वस्तु के ऊपर हो और आपस में touch हो तो ’पर’शब्द के लिए on का प्रयोग करेगे\n" +
                "जैसे :- \n" +
                "•\tटेबल पर एक किताब हैं. \n" +
                "There is a book on the table.\n" +
                "4.अन्य\n" +
                "•\tहम ड्यूटी पर हैं. " +
                "\n" +
                "We are on duty. \n" +
                "\n" +
                "At (में)\n" +
                " \n" +
                "1 .यदि ‘में’ का प्रयोग छोटे शहरो के साथ किया गया हो. \n" +
                "जैसे :- \n" +
                "•\tहम भिलाई में रहते हैं.\n" +
                "We live at Bhilai. \n" +
                "2. यदि ‘में’ का प्रयोग किसी गाँव  के नाम के साथ किया गया हो\n" +
                "जैसे :- \n" +
                "•\tवह रामपुर में रहता हैं. \n" +
                "He lives at Rampur. \n" +
                "3. यदि घड़ी  के किसी समय पर कोई अन्य कार्य हो रहा हैं तो उसे ‘at’ लगाकर बनायेगे\n" +
                "जैसे :- \n" +
                "•\tमैं दिल्ली 2 बजे जा रहा हूँ . \n" +
                "I am going to Delhi at 2 o' clock. \n" +
                "\n" +
                "From(से) \n" +
                "\n" +
                "1.यदि ‘से’ का प्रयोग किसी स्थान के लिए किया गया हो. \n" +
                "जैसे :- \n" +
                "•\tमैं दिल्ली से आ रहा हूँ  |\n" +
                "I am coming from Delhi. \n" +
                "2. दो समय बिंदु या दो स्थानो के लिए\n" +
                "जैसे :- \n" +
                "•\tसुबह से शाम तक |\n" +
                "From morning to evening. \n" +
                "3. किसी बीमारी से ग्रसित हो\n" +
                "जैसे\n" +
                "•\tमैं बुखार से ग्रसित हूँ  |\n" +
                "I am suffering from fever. \n" +
                "नोट:- लेकिन किसी बीमारी से मृत हो जाये तो ‘of’ का प्रयोग करेगे\n" +
                "जैसे :- \n" +
                "•\tवह कैंसर से मरा\n" +
                "He died of cancer. \n" +
                "\n" +
                "By( से,द्वारा,तक ) \n" +
                "\n" +
                "1 .यदि ‘से’ का प्रयोग किसी यातायात के साधन के लिए किया गया हो. \n" +
                "जैसे :- \n" +
                "•\tमैं दिल्ली ट्रेन से जा रहा हूँ  |\n" +
                "I am going to Delhi by train. \n" +
                "2 .हम जानते हैं कि ’तक’ के लिए ‘till’ का प्रयोग किया जाता हैं लेकिन  भविष्य में ‘तक’ के लिए ‘by’ का प्रयोग होगा\n" +
                "जैसे :- \n" +
                "•\tवह दो बजे तक  प\u095dता  हैं  |\n" +
                "He reads till 2 o' clock. \n" +
                "•\tवह दो बजे आएगा |\n" +
                "He will come by 2 o' clock . \n" +
                "3 .Passive voice में subject को by लगा कर लिखा जाता हैं.\n" +
                "जैसे :-•रावण राम के द्वारा मारा गया |Ravan was killed by Ram.\n" +
                "\n" +
                "\n" +
                "For ( के लिए )\n" +
                "\n" +
                "•\tमैं मोहन के लिए खाना पका रहा हूँ  |\n" +
                "I am cooking food for Mohan. \n" +
                "\n" +
                "Otherwise(अन्यथा,नहीं तो)\n" +
                " \n" +
                "•\tजल्दी आओ अन्यथा, मै  दरवाज़ा बंद कर दूंगा  |\n" +
                "Come soon otherwise I will close the door. \n" +
                "\n" +
                "With (से, के साथ ) \n" +
                "1. किसी वस्तु का प्रयोग किसी काम के लिए किया गया हो\n" +
                "जैसे :- \n" +
                "•\tमैं लेटर पेन से लिख रहा हूँ  |\n" +
                "I am writing the letter with a pen. \n" +
                "2. किसी के साथ होने कि बात हो. \n" +
                "जैसे :- \n" +
                "•\tमोहन मेरे साथ हैं  |\n" +
                "Mohan is with me. \n" +
                "\n" +
                "Beside (के बाजु में ) \n" +
                "\n" +
                "•\tस्कूल के बाजु में एक मैदान हैं |\n" +
                "Beside the school there is a ground. \n" +
                "\n" +
                "Behind (के पीछे ) \n" +
                "\n" +
                "•\tस्कूल के पीछे एक मार्केट हैं |\n" +
                "There is a market behind the school. \n" +
                "\n" +
                "In-front of ( के सामने ) \n" +
                "\n" +
                "•\tस्कूल एक सामने एक गार्डन हैं |\n" +
                "There is a garden in front of the school. \n" +
                "\n" +
                "Under ( के नीचे ) \n" +
                "\n" +
                "•\tपेड़ के निचे एक बन्दर हैं  |\n" +
                "There is a monkey under the tree. \n" +
                "\n" +
                "A part from ( के अलावा ) \n" +
                "\n" +
                "•\tदस बच्चे जा रहे हैं ,मोहन के अलावा |\n" +
                "Ten boys are going a part from Mohan. \n" +
                "\n" +
                "Since (चूँकि ) \n" +
                "\n" +
                "•\tचूँकि वह बीमार था |\n" +
                "Since he was sick. \n" +
                "\n" +
                "So that (अतः इस लिये ) \n" +
                "\n" +
                "•\tचूँकि वह भूखा  था ,इसलिए मैंने खाना दिया |\n" +
                "Since he was hungry so that I gave him food . \n" +
                "\n" +
                "Before(के पहले ) \n" +
                "•\tतुम दो बजे के पहले नहीं आ सकते हो |\n" +
                "You can not come before 2 o’ clock. \n" +
                "\n" +
                "After ( के बाद ) \n" +
                "\n" +
                "•\tवह दो बजे के बाद आया |\n" +
                "He came after 2 o’ clock. \n" +
                "\n" +
                "Between ( के मध्य में, के बीच  में ) \n" +
                "\n" +
                "दो व्यक्ति या वस्तु या स्थान के लिए\n" +
                "जैसे :- \n" +
                "•\tमैं मोहन व सोहन के बीच बैठुंगा|\n" +
                "I will sit between Mohan and Sohan. \n" +
                "\n" +
                "Among ( के मध्य में ,के बीच  में ) \n" +
                "\n" +
                "दो से अधिक व्यक्ति वस्तु या स्थान के लिए\n" +
                "जैसे :- \n" +
                "•\tमैं बच्चो के बीच बैठुंगा |\n" +
                "I will sit among the children. \n" +
                "\n" +
                "Within ( के भीतर ) \n" +
                "\n" +
                "•\tवह दो घंटे के भीतर आ सकता हैं  |\n" +
                "He can come within 2 hrs. \n" +
                "\n" +
                "As (जैसा कि ) \n" +
                "\n" +
                "•\tजैसा कि मेरे दोस्त ने कहा |\n" +
                "As my friend told. \n" +
                "\n" +
                "Therefore ( अतः ) \n" +
                "\n" +
                "•\tवह पैसे नहीं दे रहा था अतः मैंने उसे पीटा |\n" +
                "He was not giving money therefore I beat him. \n" +
                "\n" +
                "Although ( हालांकि ) \n" +
                "•\tहालांकि वह बीमार था, पर वह आया |\n" +
                "Although he was sick but he came. \n" +
                "\n" +
                "Until( जब तक  ) \n" +
                " \n" +
                "•\tजब तक वह नहीं आयेगा ,हम दरवाज़ा नहीं खोलेगे |\n" +
                "Until he does not come we will not open the door . \n" +
                "\n" +
                "Unless( जब तक नहीं ) \n" +
                "\n" +
                "•\tवह जब तक खाना नहीं पकायेगा हम नहीं जायेगे |\n" +
                "Unless he cooks the food we will not go." +
                "\n" +
                "If ( यदि, अगर )\n" +
                " \n" +
                "•\tयदि आप जायेगे |\n" +
                "If you will go . \n" +
                "\n" +
                "And (और ) \n" +
                "•\tराम और मोहन मेरे साथ जा रहे हैं  |\n" +
                "Ram and Mohan are going with me. \n" +
                "\n" +
                "In spite of (के बावजूद ) \n" +
                "\n" +
                "•\tगरीबी के बावजूद वह पढाई पूरा किया |\n" +
                "He completed study in spite of poverty.\n" +
                "\n" +
                "Instead of (बदले में )\n" +
                " \n" +
                "•\tबात करने के बदले में कुछ काम करना शुरू करो |\n" +
                "Instead of talking start of doing something.");

        // The on-screen back image uses the same exit logic as onBackPressed, so a change to one
        // exit path should be mirrored in the other.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase flag is read from the field set earlier in onCreate, so a click
                // always sees the value loaded when the screen was created.
                if (!isPurchased) {
                    if (interstitialAd != null) {
                        // When the ad is shown, the activity stays open until the ad's full-screen
                        // callback calls finish.
                        interstitialAd.show(preposition.this);


                    }
                    else {
                        finish();}

                }
                else {
                    finish();}
            }
        });
    }
}
