/*
 * Holds fields for management bean data (operations, constructors, names, descriptors). The only
 * behaviour is static setup: a class is loaded by name the first time and wrapped into a shared
 * handle. A failed lookup surfaces as an error while the class itself is being set up.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.management.MBeanConstructorInfo;
import javax.management.MBeanOperationInfo;

public final class MBeanInfoHolder extends AbstractServerContext {
   private static Class cachedOwnerClass;
   private static Class cachedBeanClass;
   private BaseHandle baseHandle;
   private AbstractSource abstractSource;
   private Vector operationList;
   private static Class cachedOperationClass;
   private static Class cachedClass;
   // Loads the named class on first use and caches it.
   private static ClassWrapper classHandle = ClassWrapper.forClass(cachedClass == null?(cachedClass = loadClass(StringConstants2.constantStrings[593])):cachedClass);
   private MBeanOperationInfo[] operationInfos;
   private String className;
   private MBeanConstructorInfo[] constructorInfos;
   private SolidWorldLayer owner;
   private Hashtable descriptorTable;
   private String beanName;

   private static Class loadClass(String var0) {
      try {
         return Class.forName(var0);
      } catch (ClassNotFoundException var1) {
         // Turns the checked lookup failure into an unchecked error, keeping the original
         // exception as its cause.
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(var1);
      }
   }
}
