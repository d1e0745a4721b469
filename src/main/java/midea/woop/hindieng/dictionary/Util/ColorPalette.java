/*
 * Hands out twelve fixed colours as ints in a repeating cycle. The public static index records
 * where the next call will read.
 */
package midea.woop.hindieng.dictionary.Util;

import android.graphics.Color;

public class ColorPalette {
    private static final String[] colors = new String[]{
            "#c62828", "#AD1457", "#6A1B9A", "#512DA8",
            "#1565C0", "#00695C", "#2E7D32", "#689F38",
            "#F9A825", "#EF6C00", "#5D4037", "#424242",
    };

    public static int colorIndex = 0;

    public static final int nextColor() {
        // The index wraps before it is used. After the twelfth colour, the next call resets to 0
        // and returns the first colour again.
        if (colorIndex == colors.length)
            colorIndex = 0;
        return Color.parseColor(colors[colorIndex++]);
    }

}
