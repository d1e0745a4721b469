/*
 * TextView that, when inflated with XML attributes, uses a bundled bold font and underlines the
 * text it was given at inflation.
 */
package midea.woop.hindieng.dictionary.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import midea.woop.hindieng.dictionary.R;

public class UnderlineTextView extends TextView {
    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "style/Typo_Round_Bold_Demo.otf"));
            underlineText();

            values.recycle();
        }
    }

    /**
     * The span covers the whole current text, from 0 to its length. Text set later with setText is
     * not underlined, and empty text gets a zero-length span.
     */
    private void underlineText() {
        SpannableString spannableString = new SpannableString(getText());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        setText(spannableString);
    }
}
