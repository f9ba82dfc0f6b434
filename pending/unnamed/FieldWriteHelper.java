package unnamed;

public final class FieldWriteHelper {


    public static void setFieldValue(Block2 block, int value) {
        // Writes the field directly until that throws IllegalAccessError once; from then on every
        // call goes through GameUtils.setFieldValue.
        if (directWriteEnabled) {
            try {
                int opacity = 1;
                Block2 block1 = block;
                block.lightOpacity = opacity;
                return;
            } catch (IllegalAccessError illegalaccesserror) {
                directWriteEnabled = false;
            }
        }
        GameUtils.setFieldValue(block, 1);
    }

    private static boolean directWriteEnabled=true;
    private ConnectedSideBlock2 holder;
    private static boolean directAccessAllowed;
    private LazyClassReference handle;
    private static boolean accessChecked;
    private static boolean loaded;
    private static boolean initialized;
}
