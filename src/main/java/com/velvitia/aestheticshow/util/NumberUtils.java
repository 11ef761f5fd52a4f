/*
 * Formats prices for display; Locale.US keeps the dot as the decimal separator whatever the device
 * locale.
 */
package com.velvitia.aestheticshow.util;

import java.util.Locale;

public class NumberUtils {

    /** "￥" and two decimals, e.g. 1200 gives "￥1200.00". */
    public static String formatPrice(double price) {
        return "￥" + String.format(Locale.US, "%.2f", price);
    }
}
