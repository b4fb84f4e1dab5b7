/*
 * Shared static formatters for day strings (yyyy-MM-dd) and month strings (yyyy-MM), using the
 * Chinese locale.
 */
package net.nordevex.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {
    public static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    public static SimpleDateFormat mMonthFormat = new SimpleDateFormat("yyyy-MM",Locale.CHINA);
}
