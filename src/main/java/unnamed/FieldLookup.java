/*
 * Resolves a named field on a lazily resolved class each time getField is called. It searches the
 * class and then its superclasses, and makes the found field accessible. Every failure, including
 * an unresolved class, yields null. A missing field logs a warning naming the class and field, and
 * other errors print a stack trace.
 */
package unnamed;

import com.jagrosh.discordipc.entities.DiscordBuild;

import java.lang.reflect.Field;

public final class FieldLookup implements FieldAccessor {
   private DiscordBuild build;
   private QueuedLogger source;
   private ContainerClickHandler target;
   private LazyClassReference owner = null;
   private String fieldName = null;
   private ParticleType cache;
   private SnowLayerBlock2 lookup;

   public FieldLookup(LazyClassReference owner, String fieldName) {
      this.owner = owner;
      this.fieldName = fieldName;
   }

   @Override
   public final Field getField() {
      Class clazz;
      if ((clazz = this.owner.resolveClass()) == null) {
         return null;
      } else {
         try {
            Field field;
            (field = findField(clazz, this.fieldName)).setAccessible(true);
            return field;
         } catch (NoSuchFieldException e) {
            Config.logWarning(SharedStrings.strings[750] + clazz.getName() + SharedStrings.strings[203] + this.fieldName);
            return null;
         } catch (SecurityException e) {
            e.printStackTrace();
            return null;
         } catch (Throwable e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   // Searches the class and its superclasses for a declared field with the given name
   private Field findField(Class clazz, String name) throws NoSuchFieldException {
      while(true) {
         // getDeclaredFields includes private fields. The nearest class is searched first, so a
         // subclass field hides a superclass field of the same name.
         Field[] fields = clazz.getDeclaredFields();

         int i;
         Field f;
         for(i = 0; i < fields.length; ++i) {
            if ((f = fields[i]).getName().equals(name)) {
               return f;
            }
         }

         // Object is the last class checked before the search gives up.
         if (clazz == Object.class) {
            throw new NoSuchFieldException(name);
         }

         clazz = clazz.getSuperclass();
      }
   }
}
