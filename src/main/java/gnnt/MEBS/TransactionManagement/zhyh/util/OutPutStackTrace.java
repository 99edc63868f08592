/*
 * Turns a throwable's full printed stack trace, causes included, into a string for logging.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常堆栈转字符串
 */
public class OutPutStackTrace {
    public static String outPutStackTraceString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
