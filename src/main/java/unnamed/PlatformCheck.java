package unnamed;

/**
 * Tells the runtime the client runs on.
 */
public final class PlatformCheck {

  /**
   * True on a 1.1 runtime, which has no InheritableThreadLocal, so WeakCache keeps no per-thread
   * table there.
   */
  public static boolean isLegacyRuntime() {
    String version = System.getProperty("java.version");
    return version != null && version.startsWith("1.1");
  }
}
