/*
 * Resolves a class named by a TextTable string when this type is initialised and keeps it in a
 * static field.
 */
package unnamed;

final public class ClassHolder2 extends ReflectiveLoader {
  private BlockSnapshot blockSnapshot;
  private MapItemHandler mapItemHandler;
  private MapTrackerPacket mapTrackerPacket;
  private static Class targetClass;
  private static String loadedName;
  
  static {
    if(targetClass == null) {
      targetClass = loadClass(TextTable.strings[115]);
    }
    targetClass.getName();
  }
  
  private final static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex) {
      // Wraps the checked exception in an Error with it as cause, so the failure can escape the
      // static initialiser.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
    }
  }
}
