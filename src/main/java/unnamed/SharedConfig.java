package unnamed;

/**
 * The one configuration shared by the helpers that keep temporary files.
 */
public final class SharedConfig {
   public static final SharedConfig INSTANCE = new SharedConfig();

   private SharedConfig() {
   }
}
