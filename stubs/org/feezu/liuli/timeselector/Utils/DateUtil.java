// Stand-in for TimeSelector's DateUtil (org.feezu.liuli:timeselector, not available here).
package org.feezu.liuli.timeselector.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Parses text with the SimpleDateFormat pattern; null if it does not match. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
