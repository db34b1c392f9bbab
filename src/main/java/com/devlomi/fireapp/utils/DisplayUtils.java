/*
 * Converts dp to pixels using the screen's densityDpi against the 160 dpi baseline.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        // At 480 dpi, 10 dp becomes 10 * 3 = 30 px.
        return dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }
}
