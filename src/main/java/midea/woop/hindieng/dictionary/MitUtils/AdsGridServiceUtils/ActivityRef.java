/*
 * Wraps one Activity in a private field that has no accessor.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

public class ActivityRef {
    private Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
