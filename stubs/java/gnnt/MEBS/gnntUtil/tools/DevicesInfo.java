// Replaces the gnntUtil library (not available): device facts.
package gnnt.MEBS.gnntUtil.tools;

public class DevicesInfo {
    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
