/*
 * TextView that uses a rounded bold font bundled in the app's assets whenever it is inflated with
 * XML attributes.
 */
package midea.woop.hindieng.dictionary.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import midea.woop.hindieng.dictionary.R;

public class AdsTextFont extends AppCompatTextView {
    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            // createFromAsset throws a RuntimeException if the asset is missing, and it loads the
            // font again for each view.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "style/Typo_Round_Bold_Demo.otf"));

            values.recycle();
        }
    }
}
