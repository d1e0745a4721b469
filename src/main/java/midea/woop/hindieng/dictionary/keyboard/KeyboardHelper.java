/*
 * Fetches the input method manager once from the given context, then focuses a text view before
 * asking for its soft keyboard.
 */
package midea.woop.hindieng.dictionary.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Shows the input method for a text view.
 */
public class KeyboardHelper {
    private final InputMethodManager inputMethodManager;

    public KeyboardHelper(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void show(TextView textView) {
        textView.requestFocus();
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        inputMethodManager.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
    }
}
