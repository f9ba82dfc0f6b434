package unnamed;

/**
 * One loaded properties file: where it was found, its name, and the priority that decides which
 * of several matching files wins.
 */
public final class PropertyConfig {
   public int priority;
   public String baseDir;
   public String configName;

   public PropertyConfig(String baseDir, String configName, int priority) {
      this.baseDir = baseDir;
      this.configName = configName;
      this.priority = priority;
   }
}
