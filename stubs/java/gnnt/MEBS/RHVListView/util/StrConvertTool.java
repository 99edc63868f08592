// Replaces the RHVListView library (not available): its text conversions, the same as gnntUtil's.
package gnnt.MEBS.RHVListView.util;

public class StrConvertTool {
    public static int strToInt(String str) {
        return gnnt.MEBS.gnntUtil.tools.StrConvertTool.strToInt(str);
    }

    public static long strToLong(String str) {
        return gnnt.MEBS.gnntUtil.tools.StrConvertTool.strToLong(str);
    }
}
