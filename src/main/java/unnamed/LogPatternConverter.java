/*
 * Declares bracketed key constants and a static SimpleDateFormat built from a Strings entry, along
 * with several instance fields, but has no constructor or methods of its own.
 */
package unnamed;

import java.io.InputStream;
import java.text.SimpleDateFormat;

public final class LogPatternConverter {
   private InputStream stream;
   private static String CATEGORY_KEY = "[slf5s.CATEGORY]";
   private static String THREAD_KEY = "[slf5s.THREAD]";
   private static String PRIORITY_KEY = "[slf5s.PRIORITY]";
   /**
    * Every other key constant in the class begins with this prefix.
    */
   private static String KEY_PREFIX = "[slf5s.";
   private LogPatternConverter options;
   private static String LOCATION_KEY = "[slf5s.LOCATION]";
   /**
    * Built once when the class loads and shared by every instance.
    */
   private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(Strings.values[741]);
   private PanoramaMenuScreen menu;
   private MainWindow window;
   private static String START_KEY = "[slf5s.start]";
   private static String MESSAGE_KEY = "[slf5s.MESSAGE]";
   private static String NDC_KEY = "[slf5s.NDC]";
   private static String DATE_KEY = "[slf5s.DATE]";
}
