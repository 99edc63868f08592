package gnnt.MEBS;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

/** The program's own threads (requests, module init, log-in) as the tests see them. */
public class AppThreads {
    /** Waits until none runs any more and what they posted has landed: nothing of a test reaches the next one. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 750 && quiet < 3; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
            quiet = Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey() != Thread.currentThread()
                    && Arrays.toString(e.getValue()).contains("gnnt.MEBS.")) ? 0 : quiet + 1;
        }
        assertEquals(3, quiet);
    }
}
