package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Calls into an optional outside mod loader by reflection, so that the renderer, world and item
 * code can run that loader's hooks when it is installed and plain code when it is not. Each ref
 * below stands for one such hook. The loader is not part of this build, so every ref here is
 * unbound: isAvailable reports false and a call through one of the helpers does nothing and gives
 * false, 0 or null. The helpers themselves work for any bound ref too; a call that throws is
 * logged and also gives false, 0 or null.
 */
public final class ReflectionUtil {
   private static Logger logger = LogManager.getLogger();
   /**
    * Stands for the classes of the absent loader. The lookup is deferred, and being given no class
    * name it finds nothing.
    */
   private static LazyClassReference absentLoader = new LazyClassReference("", true);

   public static ReflectiveMethodHolder methodRef = unboundMethod();
   public static ReflectiveMethodHolder methodRefA = unboundMethod();
   public static ReflectiveMethodHolder methodRefB = unboundMethod();
   public static ReflectiveMethodHolder methodRefC = unboundMethod();
   public static ReflectiveMethodHolder methodRefD = unboundMethod();
   public static ReflectiveMethodHolder methodRefE = unboundMethod();
   public static ReflectiveMethodHolder methodRefF = unboundMethod();
   public static ReflectiveMethodHolder methodRefG = unboundMethod();
   public static ReflectiveMethodHolder methodRefI = unboundMethod();
   public static ReflectiveMethodHolder methodRefJ = unboundMethod();
   public static ReflectiveMethodHolder methodRefK = unboundMethod();
   public static ReflectiveMethodHolder renderPassMethod = unboundMethod();
   public static ReflectiveMethodHolder entityRenderCheck = unboundMethod();
   public static ReflectiveMethodHolder tileEntityRenderCheck = unboundMethod();
   public static ReflectiveMethodHolder heldMethod = unboundMethod();
   public static ReflectiveMethodHolder renderMethod = unboundMethod();
   public static ReflectiveMethodHolder slotMethod = unboundMethod();
   public static ReflectiveMethodHolder setCurrentRenderer = unboundMethod();
   public static ReflectiveMethodHolder preRenderPassMethod = unboundMethod();
   public static ReflectiveMethodHolder postRenderPassMethod = unboundMethod();
   public static ReflectiveMethodHolder hasTileEntityMethod = unboundMethod();
   public static ReflectiveMethodHolder fancyPassFlag = unboundMethod();
   public static ReflectiveMethodHolder smoothLightingFlag = unboundMethod();
   public static ReflectiveMethodHolder updateHookFlag = unboundMethod();
   public static ReflectiveMethodHolder hookUpdateMethod = unboundMethod();
   public static ReflectiveMethodHolder hookFinishMethod = unboundMethod();
   public static ReflectiveMethodHolder opaqueMethod = unboundMethod();
   public static ReflectiveMethodHolder floatQueryMethod = unboundMethod();
   public static ReflectiveMethodHolder namedEventMethod = unboundMethod();
   public static ReflectiveMethodHolder eventBusAvailable = unboundMethod();
   public static ReflectiveMethodHolder resourceLookup = unboundMethod();
   public static ReflectiveMethodHolder readMethod = unboundMethod();
   public static ReflectiveMethodHolder COUNT_REF = unboundMethod();
   public static ReflectiveMethodHolder INVOKE_REF = unboundMethod();
   public static ReflectiveMethodHolder CAN_SPAWN_REF = unboundMethod();
   /** The absent loader's despawn query and attack-target hook, called with the creature. */
   public static ReflectiveMethodHolder CAN_DESPAWN = unboundMethod();
   public static ReflectiveMethodHolder SET_ATTACK_TARGET = unboundMethod();
   /** The absent loader's integrated-server hooks that LanHost calls: start-up, world load, player join. */
   public static ReflectiveMethodHolder registerHook = unboundMethod();
   public static ReflectiveMethodHolder blockColorIndex = unboundMethod();
   public static ReflectiveMethodHolder ModelKind = unboundMethod();
   public static ReflectiveMethodHolder Random2 = unboundMethod();
   public static ReflectiveMethodHolder cooldownOwner = unboundMethod();
   public static ReflectiveMethodHolder debugEnabled = unboundMethod();
   public static ReflectiveMethodHolder playerAddedMethod = unboundMethod();
   /** The absent loader's hook run as each chunk-upload wait callback (NoOpListener2) is made. */
   public static ReflectiveMethodHolder LabelWidget3 = unboundMethod();

   public static FieldAccessor2 stackField = unboundField();
   public static FieldAccessor2 heldField = unboundField();
   public static FieldAccessor2 renderBoundsField = unboundField();
   public static FieldAccessor2 modListField = unboundField();
   public static FieldAccessor2 loaderInstance = unboundField();
   public static FieldAccessor2 containerIdField = unboundField();
   public static FieldAccessor2 fieldRefA = unboundField();
   public static FieldAccessor2 hookInstanceField = unboundField();
   public static FieldAccessor2 eventBusClass = unboundField();
   public static FieldAccessor2 ENTITY_FIELD = unboundField();
   public static FieldAccessor2 ALLOW_SPAWN_FIELD = unboundField();
   /** The absent loader's event results "default" and "deny". */
   public static FieldAccessor2 DEFAULT_RESULT = unboundField();
   public static FieldAccessor2 DENY_RESULT = unboundField();

   public static LazyClassReference containerClass = absentLoader;
   public static LazyClassReference classRefA = absentLoader;
   public static LazyClassReference classRefB = absentLoader;
   /** The absent loader's class whose lock TextureUtils holds while it allocates a texture. */
   public static LazyClassReference holder = absentLoader;

   private static ReflectiveMethodHolder unboundMethod() {
      ReflectiveMethodHolder holder = new ReflectiveMethodHolder(absentLoader, null, null, true);
      holder.invalidate();
      return holder;
   }

   private static FieldAccessor2 unboundField() {
      return new FieldAccessor2(new FieldAccessor() {
         @Override
         public Field getField() {
            return null;
         }
      }, true);
   }

   /**
    * Whether two parameter lists name the same classes in the same order.
    */
   public static boolean sameTypes(Class[] expected, Class[] actual) {
      if (expected.length != actual.length) {
         return false;
      }

      for (int i = 0; i < expected.length; ++i) {
         if (expected[i] != actual[i]) {
            return false;
         }
      }

      return true;
   }

   /**
    * A ref to the first field of owner whose declared type is fieldType.
    */
   public static FieldAccessor2 findFieldRef(Class owner, Class fieldType) {
      return new FieldAccessor2(new LazyClassReference(owner), fieldType);
   }

   /**
    * The first field declared by owner itself whose type is fieldType, made accessible, or null.
    */
   public static Field findFieldOfType(Class owner, Class fieldType) {
      Field[] fields = owner.getDeclaredFields();

      for (int i = 0; i < fields.length; ++i) {
         if (fields[i].getType() == fieldType) {
            fields[i].setAccessible(true);
            return fields[i];
         }
      }

      return null;
   }

   public static void invokeStaticVoid(ReflectiveMethodHolder ref, Object... args) {
      call(null, ref, args);
   }

   public static Object invokeStaticObject(ReflectiveMethodHolder ref, Object... args) {
      return call(null, ref, args);
   }

   public static boolean invokeStaticBoolean(ReflectiveMethodHolder ref, Object... args) {
      Object result = call(null, ref, args);
      return result instanceof Boolean && ((Boolean) result).booleanValue();
   }

   public static int invokeStaticInt(ReflectiveMethodHolder ref, Object... args) {
      Object result = call(null, ref, args);
      return result instanceof Integer ? ((Integer) result).intValue() : 0;
   }

   public static void invokeVoid(Object target, ReflectiveMethodHolder ref, Object... args) {
      call(target, ref, args);
   }

   public static Object invokeObject(Object target, ReflectiveMethodHolder ref, Object... args) {
      return call(target, ref, args);
   }

   public static boolean invokeBoolean(Object target, ReflectiveMethodHolder ref, Object... args) {
      Object result = call(target, ref, args);
      return result instanceof Boolean && ((Boolean) result).booleanValue();
   }

   public static int invokeInt(Object target, ReflectiveMethodHolder ref, Object... args) {
      Object result = call(target, ref, args);
      return result instanceof Integer ? ((Integer) result).intValue() : 0;
   }

   public static Object getStaticField(FieldAccessor2 ref) {
      return getField(null, ref);
   }

   public static Object getField(Object target, FieldAccessor2 ref) {
      Field field = ref.getField();
      if (field == null) {
         return null;
      }

      try {
         return field.get(target);
      } catch (Throwable e) {
         logger.error(e);
         return null;
      }
   }

   /**
    * The field's value if it is a String, else null.
    */
   public static String getString(Object target, FieldAccessor2 ref) {
      Object value = getField(target, ref);
      return value instanceof String ? (String) value : null;
   }

   private static Object call(Object target, ReflectiveMethodHolder ref, Object[] args) {
      Method method = ref.getMethod();
      if (method == null) {
         return null;
      }

      try {
         return method.invoke(target, args);
      } catch (Throwable e) {
         logger.error(e);
         return null;
      }
   }
}
