/*
 * Loads the native MakSekure library along with the class; its MitAdsService method returns the
 * prefix of AdsLoader's request URLs.
 */
package midea.woop.hindieng.dictionary.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context context;

    static {
        System.loadLibrary("MakSekure");
    }
    public LoadMakSekure(Context context) {
        this.context = context;
    }
    public native String MitAdsService();

}
