/*
 * Sets a block's light opacity by writing the field directly while that works, and switches to a
 * reflective accessor after the first IllegalAccessError. The static flag starts true and is never
 * set back, so once it is cleared every later call goes straight to the accessor.
 */
package unnamed;

public final class FieldSetter
{
    private static ReflectiveMethodHolder accessor;
    private StatsScreen settingSource;
    private static boolean reflectionOk;
    private static LazyClassReference blockClass;
    private StructureRoomPiece3 roomPiece;
    
    public static void setLightOpacity(final Block3 block, final int n) {
        if (FieldSetter.reflectionOk) {
            try {
                block.lightOpacity = n;
                return;
            }
            catch (IllegalAccessError illegalAccessError) {
                FieldSetter.reflectionOk = false;
                // If the accessor cannot be used either, the caught error is rethrown.
                if (!FieldSetter.accessor.isAvailable()) {
                    throw illegalAccessError;
                }
            }
        }
        // Direct access is not permitted, so go through the accessor instead
        ReflectionUtil.invokeVoid(block, FieldSetter.accessor, Integer.valueOf(n));
    }
    
    static {
        FieldSetter.blockClass = new LazyClassReference(Block3.class);
        FieldSetter.accessor = new ReflectiveMethodHolder(FieldSetter.blockClass, StringTable4.constants[530]);
        FieldSetter.reflectionOk = true;
    }
}
