// Replaces the gnntUtil library (not available): lenient conversions of the answers' text fields.
package gnnt.MEBS.gnntUtil.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The parsers never throw: null or bad text gives 0 (or the given default). */
public class StrConvertTool {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static double strToDouble(String str) {
        return strToDouble(str, 0);
    }

    public static double strToDouble(String str, double defaultValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int strToInt(String str) {
        return strToInt(str, 0);
    }

    public static int strToInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long strToLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static short strToShort(String str) {
        try {
            return Short.parseShort(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Parses the date part (yyyy-MM-dd) to its midnight; null or bad text gives the epoch. */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(str.trim());
        } catch (ParseException | RuntimeException e) {
            return new Date(0);
        }
    }

    /** The date part only, yyyy-MM-dd. */
    public static String fmtDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /** Two decimals, rounded half up, e.g. 1.005 gives "1.01". */
    public static String fmtDouble2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
