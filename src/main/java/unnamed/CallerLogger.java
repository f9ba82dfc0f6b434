/*
 * Finds the class that called a caller of this class by walking the class context of a lazily
 * created CallerSecurityManager. It also reads system properties and prints warnings and errors to
 * standard error. The manager is built at most once, and the resolved flag records a failed
 * attempt so that later calls return null without retrying.
 */
package unnamed;

public class CallerLogger {
   /**
    * Cached manager. It is null both before the first lookup and after creation failed;
    * securityManagerResolved tells the two apart.
    */
   private static CallerSecurityManager securityManager;
   private static boolean securityManagerResolved = false;
   private SelectableFilter primaryHandler;
   private JsonPacket secondaryHandler;
   private GeneralUtils tertiaryHandler;
   private SittableAnimal quaternaryHandler;

   public static Class<?> getCallerClass() {
      CallerSecurityManager manager;
      if(securityManager != null) {
         manager = securityManager;
      } else if(securityManagerResolved) {
         manager = null;
      } else {
         securityManager = createSecurityManager();
         securityManagerResolved = true;
         manager = securityManager;
      }

      CallerSecurityManager current = manager;
      if(manager == null) {
         return null;
      } else {
         Class[] classContext = current.getClassContext();
         String name = CallerLogger.class.getName();

         int index;
         // Scans for the first frame that belongs to this class; index ends at classContext.length
         // when no frame matches.
         for(index = 0; index < classContext.length && !name.equals(classContext[index].getName()); ++index) {
            ;
         }

         // skip this class and its direct caller to reach the caller's caller
         if(index < classContext.length && index + 2 < classContext.length) {
            return classContext[index + 2];
         } else {
            // Reached both when this class is absent from the context and when fewer than three
            // frames remain from its position.
            throw new IllegalStateException(StringTable3.literals[519]);
         }
      }
   }

   public static void logWarning(String message) {
      System.err.println(StringTable3.literals[521] + message);
   }

   public static boolean isSystemPropertyTrue(String key) {
      String value;
      if((value = getSystemProperty(key)) == null) {
         return false;
      } else {
         return value.equalsIgnoreCase(ClientStrings.stringTable[355]);
      }
   }

   private static CallerSecurityManager createSecurityManager() {
      try {
         return new CallerSecurityManager((byte)0);
      } catch (SecurityException e) {
         return null;
      }
   }

   public static String getSystemProperty(String key) {
      if(key == null) {
         throw new IllegalArgumentException(StringTable3.literals[518]);
      } else {
         String value = null;

         try {
            value = System.getProperty(key);
         } catch (SecurityException e) {
            ;
         }

         return value;
      }
   }

   public static void logError(String message, Throwable e) {
      System.err.println(message);
      System.err.println(StringTable3.literals[520]);
      e.printStackTrace();
   }
}
