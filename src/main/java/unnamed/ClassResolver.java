/*
 * During class initialisation, loads the class named by a string constant, caches it in
 * cachedClass and passes it to ClassWrapper.forClass.
 */
package unnamed;

public final class ClassResolver {
   private Indexed lookup;
   private static Class cachedClass;
   private Object handler;
   private static ClassWrapper loader;

   static {
      ClassWrapper.forClass(cachedClass == null?(cachedClass = loadClass(StringConstants2.constantStrings[315])):cachedClass);
   }

   private static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class becomes a NoClassDefFoundError with the lookup failure as its cause, so
         // initialisation fails.
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
