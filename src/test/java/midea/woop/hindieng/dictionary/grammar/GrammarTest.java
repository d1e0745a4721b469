/*
 * Robolectric tests of the grammar section. The first test checks that the menu list holds 32
 * titles. It then checks that each item click starts the matching lesson activity, and that the
 * lesson shows a text longer than 100 characters. The other two tests check how a lesson is left
 * by back press and by the back image, with and without the purchase flag. The unpaid case waits
 * through AppHost.settle until the interstitial field is filled, and the paid case writes the flag
 * before any lesson is built.
 */
package midea.woop.hindieng.dictionary.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import midea.woop.hindieng.dictionary.Activity.MainActivityGrammar;
import midea.woop.hindieng.dictionary.AppHost;
import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {
    /**
     * Lesson classes in list order: entry i must be the activity that the item at position i
     * starts. Adding or moving a title means updating this array and the count of 32 checked
     * below.
     */
    private static final Class<?>[] LESSONS = {FormationOfSentence.class, Intronegative.class, It.class, IsAmAre.class,
            WasWere.class, ThereIs.class, ThereWas.class, HasHave.class, Can.class, May.class, HasHaveTo.class, Had.class,
            ThereWillBe.class, AbleTo.class, AboutTo.class, GoingTo.class, WouldLikeTo.class, UsedTo.class, MayMight.class,
            Should.class, Must.class, OughtTo.class, Could.class, Let.class, The.class, preposition.class, Interjection.class,
            Exclamatory.class, AAn.class, Voice.class, WantTo.class, Idomatic.class};

    @Test
    public void theListShowsEveryTitleAndEachOpensItsLessonWithText() throws Exception {
        MainActivityGrammar list = Robolectric.buildActivity(MainActivityGrammar.class).setup().get();
        ListView listView = list.findViewById(R.id.listViewmain);
        assertEquals(32, listView.getAdapter().getCount());
        assertEquals("Sentence formation", listView.getAdapter().getItem(0));
        assertEquals("Use of the", listView.getAdapter().getItem(24));
        assertEquals("Idiomatic Comparision", listView.getAdapter().getItem(31));
        for (int position = 0; position < LESSONS.length; position++) {
            // The click is made with no view and uses the position as the id. The started intent
            // is not launched but recorded by Robolectric's shadow, so getNextStartedActivity can
            // read it back.
            listView.performItemClick(null, position, position);
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(LESSONS[position].getName(), intent.getComponent().getClassName());
            // The lesson is built from the recorded intent itself, so any extras the list put into
            // it reach the lesson.
            Activity lesson = Robolectric.buildActivity(LESSONS[position].asSubclass(Activity.class), intent).setup().get();
            // A one-element array lets the recursive search hand back its result. It stays null if
            // the lesson has no TextView at all, and the assertion then fails with a
            // NullPointerException.
            TextView[] shown = {null};
            findLongestText(lesson.getWindow().getDecorView(), shown);
            assertTrue(LESSONS[position].getSimpleName(), shown[0].getText().length() > 100);
        }
    }

    /**
     * Depth-first walk that keeps in longest[0] the TextView with the most characters, with
     * buttons and other subclasses counted too. On a tie the first one met is kept, because the
     * comparison is strict.
     */
    private static void findLongestText(View view, TextView[] longest) {
        if (view instanceof TextView && (longest[0] == null || ((TextView) view).length() > longest[0].length())) {
            longest[0] = (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findLongestText(((android.view.ViewGroup) view).getChildAt(i), longest);
            }
        }
    }

    @Test
    public void anUnpaidUserLeavesThroughTheInterstitial() {
        Can can = Robolectric.buildActivity(Can.class).setup().get();
        // The stub interstitial answers its load on the main looper, so interstitialAd is only set
        // once that queue has run, which settle waits for.
        assertTrue(AppHost.settle(() -> can.interstitialAd != null));
        assertEquals(View.VISIBLE, can.findViewById(R.id.adView).getVisibility());
        // isFinishing is checked straight after the call, so the finish must happen before it
        // returns; the stub's show() allows this by dismissing the ad at once.
        can.onBackPressed();
        assertTrue(can.isFinishing());

        Should should = Robolectric.buildActivity(Should.class).setup().get();
        assertEquals("Should", ((TextView) should.findViewById(R.id.textViewcan1)).getText().toString());
        assertTrue(AppHost.settle(() -> should.interstitialAd != null));
        should.findViewById(R.id.imgback).performClick();
        assertTrue(should.isFinishing());
    }

    @Test
    public void aPurchasedUserLeavesAtOnceAndSeesNoBanner() {
        PurchaseStore.getInstance().putBoolean("is_purchased", true);
        Can can = Robolectric.buildActivity(Can.class).setup().get();
        // A condition that never holds makes settle run the pending main-looper work, so a late ad
        // load would have arrived before the null check; its result is ignored.
        AppHost.settle(() -> false);
        assertNull(can.interstitialAd);
        assertEquals(View.GONE, can.findViewById(R.id.adView).getVisibility());
        can.findViewById(R.id.imgback).performClick();
        assertTrue(can.isFinishing());

        Should should = Robolectric.buildActivity(Should.class).setup().get();
        assertNull(should.interstitialAd);
        assertEquals(View.GONE, should.findViewById(R.id.adView).getVisibility());
        should.onBackPressed();
        assertTrue(should.isFinishing());
    }
}
