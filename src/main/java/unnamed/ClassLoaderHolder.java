/*
 * Resolves a class by a name from a string table during class initialisation, caches it in a
 * static field, and passes it to ClassWrapper.forClass.
 */
package unnamed;

public final class ClassLoaderHolder {
  private ZoomLayer tracker;
  private ConnectingBlock2 loader;
  private static Class loadedClass;
  private static ClassWrapper registry;
  private static int counter;
  
  static
  {
    ClassWrapper.forClass(loadedClass == null ? (loadedClass = loadClass(StringTable4.constants[944])) : loadedClass);
  }
  
  private static Class loadClass(String param)
  {
    try
    {
      return Class.forName(param);
    }
    catch (ClassNotFoundException ex) {
      // A missing class surfaces as NoClassDefFoundError, keeping the lookup failure as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
