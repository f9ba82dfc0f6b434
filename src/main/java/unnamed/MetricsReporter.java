/*
 * Collects usage data as key/value pairs in two maps, system data and custom data, and prepares
 * reporting to a URL built from a configurable address. start runs only once: it records JVM
 * details, then schedules a SnapshotTask on a daemon timer, first at once and then every 900000 ms
 * (15 minutes). getSnapshot takes the shared lock, refreshes the memory figures and flattens both
 * maps into one ordered map of strings. The static accessors expose the maps, lock, URL, sender
 * and counters to other classes.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

public class MetricsReporter {

    public static URL getUrl(MetricsReporter i) {
        return i.url;
    }
    
    public static Object getLock(MetricsReporter i) {
        return i.lock;
    }

    /**
     * Stores Runtime's totalMemory, maxMemory, freeMemory and availableProcessors as system data,
     * then passes this reporter to sender.onDetach; getSnapshot calls it on every snapshot, so
     * these values are always fresh.
     */
    public final void collectMemoryStats() {
        putSystemData(StringConstants.stringTable[98], Long.valueOf(Runtime.getRuntime().totalMemory()));
        putSystemData(StringConstants.stringTable[99], Long.valueOf(Runtime.getRuntime().maxMemory()));
        putSystemData(StringConstants.stringTable[100], Long.valueOf(Runtime.getRuntime().freeMemory()));
        putSystemData(StringConstants.stringTable[101], Integer.valueOf(Runtime.getRuntime().availableProcessors()));
        sender.onDetach(this);
    }

    /**
     * Called once from start, before the timer is scheduled, so the first snapshot already holds
     * these entries.
     */
    private void collectJvmInfo() {
        MetricsReporter self = this;
        RuntimeMXBean runtimemxbean = ManagementFactory.getRuntimeMXBean();
        List inputArguments = runtimemxbean.getInputArguments();
        int index = 0;
        for (String argument : (List<String>) inputArguments) {
            if (argument.startsWith(LiteralStrings.strings[881])) {
                // Post-increment numbers the matching arguments from 0: with two matches the keys
                // use 0 and 1, and index ends at 2, which is then stored as the count.
                self.putCustomData(StringConstants.stringTable[96] + index++ + Strings.stringTable[689], argument);
            }
        }
        self.putCustomData(StringConstants.stringTable[97], Integer.valueOf(index));
        // The session id goes into both maps under the same key, so the flattened snapshot keeps
        // one entry for it.
        putCustomData(StringTable3.literals[526], sessionId);
        putSystemData(StringTable3.literals[526], sessionId);
        putSystemData(StringConstants.stringTable[92], System.getProperty(Strings.stringTable[698]));
        putSystemData(StringConstants.stringTable[93], System.getProperty(LiteralStrings.strings[790]));
        putSystemData(StringConstants.stringTable[94], System.getProperty(Strings.stringTable[697]));
        putSystemData(StringConstants.stringTable[95], System.getProperty(LiteralStrings.strings[151]));
        putSystemData(StringTable3.literals[814], Strings.stringTable[972]);
        sender.onAttach(this);
    }

    public final boolean isStarted() {
        return started;
    }

    public static Map getSystemData(MetricsReporter i) {
        return i.systemData;
    }

    /**
     * Returns the value before incrementing: the first call returns 0 and leaves reportCount at 1.
     */
    public static int incrementReportCount(MetricsReporter i) {
        return i.reportCount++;
    }

    /**
     * Both put methods lock the same monitor that getSnapshot holds, so no write can interleave
     * with a snapshot's copy.
     */
    public final void putSystemData(String s, Object obj) {
        synchronized (lock) {
            systemData.put(s, obj);
        }
    }

    public final void putCustomData(String s, Object obj) {
        synchronized (lock) {
            customData.put(s, obj);
        }
    }

    /** The usage reports' address: the code's own unless the system property snooperAddress sets it for a run. */
    public static String address = System.getProperty("snooperAddress", StringConstants.stringTable[90]);

    /**
     * Builds the URL as address + s + a fixed separator + 2; a malformed result becomes an
     * IllegalArgumentException without the original cause. The timer's second argument, true,
     * makes it a daemon thread, so it does not keep the JVM running.
     */
    public MetricsReporter(String s, EntityListener sender, long l) {
        systemData = Maps.newHashMap();
        customData = Maps.newHashMap();
        sessionId = UUID.randomUUID().toString();
        timer = new Timer(StringConstants.stringTable[89], true);
        lock = new Object();
        try {
            url = new URL(address + s + StringConstants.stringTable[91] + 2);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException();
        }

        this.sender = sender;
        interval = l;
    }

    public static String getSessionId(MetricsReporter i) {
        return i.sessionId;
    }
    
    public final Map getSnapshot() {
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        synchronized (lock) {
            // collectMemoryStats locks the same monitor again inside putSystemData, which works
            // because Java monitors are reentrant.
            collectMemoryStats();
            for (Map.Entry entry : (Set<Map.Entry>) systemData.entrySet()) {
                // Values are stored as their toString, so the result holds only strings; system
                // entries go in first, and a custom entry with the same key replaces the value but
                // keeps the earlier position.
                linkedhashmap.put(entry.getKey(), entry.getValue().toString());
            }

            for (Map.Entry entry1 : (Set<Map.Entry>) customData.entrySet()) {
                linkedhashmap.put(entry1.getKey(), entry1.getValue().toString());
            }
        }
        return linkedhashmap;
    }

    public final void start() {
        // The started flag makes repeated calls do nothing, so JVM info is gathered and the task
        // is scheduled only once.
        if (!started) {
            started = true;
            collectJvmInfo();
            timer.schedule(new SnapshotTask(this), 0L, 900000L);
        }
    }

    public static Map getCustomData(MetricsReporter i) {
        return i.customData;
    }

    private ScaledModelRenderer platform;
    private Map systemData;
    private Map customData;
    private EntityListener sender;
    private URL url;
    public Timer timer;
    private Object lock;
    private ProtocolHandshakeHandler handshake;
    private MetricsReporter status;
    private SessionInfo lastSession;
    public boolean started;
    public String sessionId;
    public long interval;
    private int reportCount;

    public static int getReportCount(MetricsReporter i) {
        return i.reportCount;
    }

    public static EntityListener getSender(MetricsReporter i) {
        return i.sender;
    }
}
