/*
 * A SaveFileHandler subclass that adds only private fields, among them a link to another instance
 * of the same type and a static default level of 2.
 */
package unnamed;

public final class SessionState5 extends SaveFileHandler
{
  private long timestamp;
  private static int defaultLevel = 2;
  private SessionState5 header;
  private PlacedSkullBlock body;
  private ServerInfoRecord footer;
  private int retries;
  private CombatStyle buffer;
  private KeyedLookup key;
  private PingRunnable mode;
  private Particle3 payload;
  private EnvironmentInfo flags;
}
