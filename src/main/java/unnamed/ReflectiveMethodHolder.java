/*
 * Resolves one method from the class given by a LazyClassReference and caches the outcome, so the
 * search runs at most once per holder. Only methods declared directly on that class are searched,
 * not inherited ones. With no parameter types the name alone must pick out exactly one method;
 * with parameter types, both name and types must match. The constructor runs the search right away
 * unless lazy discovery is requested, and invalidate makes every later query report no method.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Lazily looks up a declared method by name and optional parameter types.
 */
public final class ReflectiveMethodHolder {
   private LazyClassReference source;
   private String methodName = null;
   private Class[] paramTypes = null;
   /**
    * Set once a search has been attempted, even a failed one, so a failed lookup is never retried.
    */
   private boolean lookupDone;
   private Method method;

   public ReflectiveMethodHolder(LazyClassReference source, String methodName) {
      this(source, methodName, (Class[])null, false);
   }

   public ReflectiveMethodHolder(LazyClassReference source, String methodName, Class[] paramTypes) {
      this(source, methodName, paramTypes, false);
   }

   public ReflectiveMethodHolder(LazyClassReference source, String methodName, Class[] paramTypes, boolean lazyDiscovery) {
      this.lookupDone = false;
      this.method = null;
      this.source = source;
      this.methodName = methodName;
      this.paramTypes = paramTypes;
      // By default the search happens during construction, so its log output appears at creation
      // time rather than on first use.
      if(!lazyDiscovery) {
         this.getMethod();
      }

   }

   /**
    * Runs the hook as a static call with no arguments; an unbound hook does nothing.
    */
   public final void onStart() {
      ReflectionUtil.invokeStaticVoid(this);
   }

   public final boolean isAvailable() {
      if(this.lookupDone) {
         return this.method != null;
      } else {
         return this.getMethod() != null;
      }
   }

   /**
    * Marks the lookup as finished with no result, so isAvailable returns false and getMethod
    * returns null without searching again.
    */
   public final void invalidate() {
      this.lookupDone = true;
      this.method = null;
   }

   /**
    * Returns the first declared method whose name matches and whose parameter types pass
    * ReflectionUtil.sameTypes, or null when none does.
    */
   private static Method findDeclared(Class clazz, String methodName, Class[] types) {
      Method[] methods = clazz.getDeclaredMethods();

      for(int i = 0; i < methods.length; ++i) {
         Method m = methods[i];
         if(m.getName().equals(methodName) && ReflectionUtil.sameTypes(types, m.getParameterTypes())) {
            return m;
         }
      }

      return null;
   }

   public final Method getMethod() {
      if(this.lookupDone) {
         return this.method;
      } else {
         // The flag is set before any work, so a null class, an ambiguous name or a thrown
         // exception all leave the holder unresolved for good.
         this.lookupDone = true;
         Class clazz = this.source.resolveClass();
         if(clazz == null) {
            return null;
         } else {
            try {
               // Without parameter types, overloads cannot be told apart: for example, two
               // declared methods with this name produce a warning listing both and a null result.
               if(this.paramTypes == null) {
                  String name = this.methodName;
                  ArrayList list = new ArrayList();
                  Method[] declaredMethods = clazz.getDeclaredMethods();

                  for(int i = 0; i < declaredMethods.length; ++i) {
                     Method m = declaredMethods[i];
                     if(m.getName().equals(name)) {
                        list.add(m);
                     }
                  }

                  Method[] methods = (Method[])list.toArray(new Method[list.size()]);
                  if(methods.length <= 0) {
                     Config.logMessage(ModStrings.entries[190] + clazz.getName() + StringTable2.strings[203] + this.methodName);
                     return null;
                  }

                  if(methods.length > 1) {
                     Config.logWarning(ModStrings.entries[191] + clazz.getName() + StringTable2.strings[203] + this.methodName);

                     for(int i = 0; i < methods.length; ++i) {
                        Method method = methods[i];
                        Config.logWarning(ModStrings.entries[192] + method);
                     }

                     return null;
                  }

                  this.method = methods[0];
               } else {
                  this.method = findDeclared(clazz, this.methodName, this.paramTypes);
               }

               if(this.method == null) {
                  Config.logMessage(ModStrings.entries[190] + clazz.getName() + StringTable2.strings[203] + this.methodName);
                  return null;
               } else {
                  // Lets later reflective calls reach private or otherwise inaccessible methods.
                  this.method.setAccessible(true);
                  return this.method;
               }
            } catch (Throwable e) {
               e.printStackTrace();
               return null;
            }
         }
      }
   }
}
