/*
 * Loads a class named in the string table when this class initializes and keeps one instance of it
 * in the static instance field. createInstance resolves both class names first, then checks for a
 * no-argument method and builds the instance through either invokeStaticMethod or
 * newInstanceFallback. Each failure is logged and yields null rather than propagating.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInstanceFactory {
   private TaskHub taskHub;
   /**
    * factoryClass and secondaryClass have no initializers, so the values createInstance assigns to
    * them survive; giving them initializers would reset them after this line runs.
    */
   private static Object instance = createInstance();
   private static Class factoryClass;
   private static Class secondaryClass;
   private Object target;
   private InterpolatingRenderer renderer;
   private static Class unusedClassA;
   private static Class unusedClassB;
   private static Class unusedClassC;

   // Uses the static factory method when the class has one, else the no-arg constructor.
   private static Object createInstance() {
      try {
         factoryClass =
               Class.forName(LiteralStrings.strings[574]);
         // This name is tried only if the first one resolves; a failure on it alone still leaves
         // factoryClass set.
         secondaryClass =
               Class.forName(LiteralStrings.strings[575]);
      } catch (ClassNotFoundException e) {
         Logger3.error(LiteralStrings.strings[576], e);
      }

      // A failed lookup of the first class ends here, so instance stays null.
      if (factoryClass == null) {
         return null;
      }

      boolean hasFactoryMethod = false;

      try {
         factoryClass.getMethod(LiteralStrings.strings[552]);
         hasFactoryMethod = true;
      } catch (NoSuchMethodException e) {
         ;
      }

      return hasFactoryMethod ? invokeStaticMethod() : newInstanceFallback();
   }

   private static Object invokeStaticMethod() {
      try {
         Method method = factoryClass.getMethod(LiteralStrings.strings[552]);
         return method.invoke(null);
      } catch (IllegalAccessException e) {
         Logger3.error(LiteralStrings.strings[556],
               e);
      } catch (NoSuchMethodException e) {
         Logger3.error(LiteralStrings.strings[557],
               e);
      } catch (InvocationTargetException e) {
         Logger3.error(LiteralStrings.strings[558],
               e);
      }

      return null;
   }

   private static Object newInstanceFallback() {
      try {
         return factoryClass.newInstance();
      } catch (InstantiationException e) {
         Logger3.error(LiteralStrings.strings[555],
               e);
      } catch (IllegalAccessException e) {
         Logger3.error(LiteralStrings.strings[555],
               e);
      }

      return null;
   }
}
