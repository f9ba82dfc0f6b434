/*
 * Wraps optional reflective hooks behind static helpers. Each method first checks that its hook is
 * available, then calls it through ReflectionUtil. When the hook is missing it falls back to a
 * default: no action, false, null, or the block's own opacity flag. Both event methods read the
 * event bus from a static field and invoke on it. Resource loading fetches a loader, adjusts the
 * path, and wraps the returned bytes in a stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ResourceLoader4 {
    private ArgCommand modCore;
    private ContextTracker modLogger;
    private TextFormatter modEvents;

    public static void dispatchEvent(ResourceLocation identifier) {
        if (ReflectionUtil.eventBusAvailable.isAvailable()) {
            Object evtBus = ReflectionUtil.getStaticField(ReflectionUtil.eventBusClass);
            ReflectionUtil.invokeObject(evtBus, ReflectionUtil.eventBusAvailable, identifier);
        }
    }

    public static boolean isOpaqueAt(AbstractWorld world, int x, int y, int z) {
        Block3 block = world.getBlockStateAt(x, y, z);

        // Without the hook, the block's own opaque flag decides the answer and the metadata is
        // never read.
        if (!ReflectionUtil.opaqueMethod.isAvailable()) {
            return block.opaque;
        }

        // Metadata is read only on the hook path, because it is passed as the hook's single boxed
        // argument.
        int meta = world.getBlockMetadata(x, y, z);
        return ReflectionUtil.invokeBoolean(block, ReflectionUtil.opaqueMethod, Integer.valueOf(meta));
    }

    public static boolean tryFloatQuery(Object arg, float value, int blockxpos) {
        if (!ReflectionUtil.floatQueryMethod.isAvailable()) {
            return false;
        }
        return ReflectionUtil.invokeStaticBoolean(ReflectionUtil.floatQueryMethod, arg, Float.valueOf(value), Integer.valueOf(blockxpos));
    }

    public static void dispatchNamedEvent(ResourceLocation identifier, String arg) {
        if (ReflectionUtil.namedEventMethod.isAvailable()) {
            Object evtBus = ReflectionUtil.getStaticField(ReflectionUtil.eventBusClass);
            ReflectionUtil.invokeObject(evtBus, ReflectionUtil.namedEventMethod, identifier, arg);
        }
    }

    public static InputStream openResource(String path) {
        if (!ReflectionUtil.resourceLookup.isAvailable()) {
            return null;
        }
        Object loader = ReflectionUtil.invokeStaticObject(ReflectionUtil.resourceLookup);
        if (loader == null) {
            return null;
        }
        // When the path begins with the fixed prefix, exactly one leading character is removed,
        // whatever the prefix's length.
        if (path.startsWith(Strings.strings[92])) {
            path = path.substring(1);
        }
        byte[] data = (byte[]) ReflectionUtil.invokeObject(loader, ReflectionUtil.readMethod, path);
        // Callers get null in three cases: the hook is missing, there is no loader, or the loader
        // returns no bytes.
        if (data == null) {
            return null;
        }
        return new ByteArrayInputStream(data);
    }
}
