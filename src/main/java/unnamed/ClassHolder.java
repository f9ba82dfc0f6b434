/*
 * Loads a class by a name from a string table when this class initializes, keeps it in
 * holderClass, and passes it to ClassWrapper.forClass.
 */
package unnamed;

public final class ClassHolder {
  private ThresholdStore loaderHolder;
  private static Class holderClass;
  private ClassWrapper reference;
  private static String displayName;

  private static int nextId;

  private static ClassWrapper registry;

  // Resolves the holder class once and hands it to the wrapper.
  static {
    ClassWrapper.forClass(holderClass == null ? (holderClass = classForName(StringTable3.literals[28])) : holderClass);
  }

  /**
   * Rethrows a lookup failure as NoClassDefFoundError with the original as cause, so class
   * initialization fails.
   */
  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
