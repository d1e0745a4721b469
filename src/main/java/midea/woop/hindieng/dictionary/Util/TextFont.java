/*
 * A TextView that, when created with an attribute set, swaps its typeface for a serif font read
 * from the app's assets. Constructed with null attributes, it keeps the default typeface.
 */
package midea.woop.hindieng.dictionary.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import midea.woop.hindieng.dictionary.R;

public class TextFont extends AppCompatTextView
{

  public TextFont(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    applyFont(attrs);
  }

  private void applyFont(AttributeSet attrs)
  {
    if (attrs != null)
    {
      TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
      // A fresh Typeface is loaded from the asset for each view built. The styled attributes are
      // released right after with recycle.
      setTypeface(Typeface.createFromAsset(getContext().getAssets(), "BreeSerif-Regular.ttf"));
      values.recycle();
    }
  }
}
