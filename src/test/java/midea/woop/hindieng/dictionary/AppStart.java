/*
 * Runs the app's screens in Robolectric from a plain Java main and reports what they show. main
 * runs the single test through JUnit and exits 0 only on success. start prepares the host and
 * opens the first screen, then keeps opening whichever screen of this package the current one
 * starts, at most ten times. The last screen's visible texts are printed and its decor view is
 * drawn into a PNG.
 */
package midea.woop.hindieng.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches the manifest's launcher activity, or the one named by the
 * start.activity property, in Robolectric with the host's part done; follows the activities the
 * screens start by themselves, prints the texts on the last screen and writes target/start.png.
 * Not a test: Surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) {
        // The class's @RunWith makes JUnit hand the test to the Robolectric runner; failures are
        // collected in the result, not thrown.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An empty property selects the launcher activity; a name starting with a dot is taken
        // relative to the package, so ".Activity.HomeActivity" gets the package name prefixed.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setComponent(new ComponentName(context, name.startsWith(".") ? context.getPackageName() + name : name));
        Activity activity = null;
        // intent turns null once a screen starts nothing inside this package, and the ten-hop cap
        // ends screens that keep starting each other.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Screen: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // A final copy, since the lambda cannot capture activity, which the loop reassigns.
            Activity current = activity;
            // Gives a screen about five seconds to start the next one, such as a splash on a
            // timer; the result is ignored because starting nothing is a normal end.
            AppHost.settle(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName()) ? next : null;
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Math.max keeps both sizes at least 1 for a root that was never laid out, since
        // createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // dropped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
