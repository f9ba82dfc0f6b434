/*
 * Writes an int into a block's lightOpacity field by direct assignment, and after that assignment
 * throws IllegalAccessError once, every later call goes through GeneralUtils.setFieldValue
 * instead.
 */
package unnamed;

public final class FieldWriteHelper {


    public static void setFieldValue(Block3 block, int value) {
        if (directWriteEnabled) {
            try {
                int opacity = value;
                Block3 block1 = block;
                block.lightOpacity = opacity;
                return;
            } catch (IllegalAccessError illegalaccesserror) {
                // Clearing the shared static flag means the direct write fails at most once; no
                // shown code sets it back to true.
                directWriteEnabled = false;
            }
        }
        GeneralUtils.setFieldValue(block, value);
    }

    private static boolean directWriteEnabled=true;
    private ConnectedSideBlock2 holder;
    private static boolean directAccessAllowed;
    private LazyClassReference handle;
    private static boolean accessChecked;
    private static boolean loaded;
    private static boolean initialized;
}
