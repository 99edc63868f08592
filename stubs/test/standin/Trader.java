// Part of the stand-in of the exchange's front machines: a trader's state kept in memory (sessions point at it).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One trader of the seed and the records the stand-in keeps for it, by kind ("holding", and the applies, orders,
 * transfers… that later parts record). Each record is a map of wire tags to values; "UT" is the time it last changed.
 */
public class Trader {
    public final String id;
    public String password;
    public final String name;
    public final String type;
    private final Map<String, List<Map<String, String>>> mRecords = new HashMap<>();
    private static long sLastTime;
    private static long sLastNo = 10000;

    Trader(String id, String password, String name, String type) {
        this.id = id;
        this.password = password;
        this.name = name;
        this.type = type;
    }

    /** The live list of records of that kind (created empty); lock the trader while walking it. */
    public synchronized List<Map<String, String>> list(String kind) {
        List<Map<String, String>> list = mRecords.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            mRecords.put(kind, list);
        }
        return list;
    }

    /** Adds a record of those tag/value pairs, stamped with a new update time, and returns it. */
    public synchronized Map<String, String> add(String kind, String... tagsAndValues) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i + 1 < tagsAndValues.length; i += 2) {
            record.put(tagsAndValues[i], tagsAndValues[i + 1]);
        }
        touch(record);
        list(kind).add(record);
        return record;
    }

    /** Stamps a changed record with a new update time. */
    public synchronized void touch(Map<String, String> record) {
        record.put("UT", String.valueOf(tick()));
    }

    /** Milliseconds, strictly increasing over all calls, so every change has its own update time. */
    public static synchronized long tick() {
        sLastTime = Math.max(System.currentTimeMillis(), sLastTime + 1);
        return sLastTime;
    }

    /** A new number for a record (holding, apply, order…), unique in this stand-in. */
    public static synchronized long nextNo() {
        return ++sLastNo;
    }
}
