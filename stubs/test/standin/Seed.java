// Part of the stand-in of the exchange's front machines: its seed data, read from seed.properties beside this class.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** The market, its trade modes, commodities, warehouses and the trader, as written in seed.properties. */
public class Seed {
    private static final Properties P = new Properties();

    static {
        try (InputStream in = Seed.class.getResourceAsStream("seed.properties")) {
            P.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.properties beside standin.Seed could not be read", e);
        }
    }

    public static String get(String key) {
        return P.getProperty(key);
    }

    /** The entries whose key starts with prefix + ".", keyed by the rest, each value split at "|". */
    public static Map<String, String[]> list(String prefix) {
        Map<String, String[]> result = new TreeMap<>();
        for (String key : P.stringPropertyNames()) {
            if (key.startsWith(prefix + ".")) {
                result.put(key.substring(prefix.length() + 1), P.getProperty(key).split("\\|"));
            }
        }
        return result;
    }
}
