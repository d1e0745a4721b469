/*
 * An EditText that, when built from layout attributes, replaces its typeface with a serif font
 * loaded from the app assets. With a null attribute set the default typeface stays.
 */
package midea.woop.hindieng.dictionary.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import midea.woop.hindieng.dictionary.R;

public class EditTextFont extends AppCompatEditText
{

  public EditTextFont(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    applyFont(attrs);
  }

  private void applyFont(AttributeSet attrs)
  {
    if (attrs != null)
    {
      TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
      // Creates a new Typeface from the asset file on every construction. A missing asset makes
      // createFromAsset throw.
      setTypeface(Typeface.createFromAsset(getContext().getAssets(), "BreeSerif-Regular.ttf"));
      values.recycle();
    }
  }
}
