package unnamed;

/**
 * Reads facts about the environment the game runs in from its variables.
 */
public class EnvironmentInfo {
   /**
    * The temporary directory named by the environment (TMPDIR, else TEMP), or null when neither
    * is set.
    */
   public static String describeEnvironment() {
      String tempDir = System.getenv("TMPDIR");
      return tempDir != null ? tempDir : System.getenv("TEMP");
   }
}
