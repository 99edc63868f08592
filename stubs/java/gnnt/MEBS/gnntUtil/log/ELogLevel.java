// Replaces the gnntUtil library (not available): log levels, lowest first.
package gnnt.MEBS.gnntUtil.log;

public enum ELogLevel {
    DEBUG, ERROR
}
