/*
 * Static shortcuts that read position, yaw and world from the DisplayWindow instance captured once
 * when the class loads.
 */
package unnamed;

public final class Settings2 {
    private BlendState seedHolder;
    private static DisplayWindow INSTANCE = DisplayWindow.getInstance();

    public static double getPosZ() {
        return INSTANCE.context.posZ;
    }

    // negative values are shifted down by one before truncating
    public static int getTileX() {
        return (int) (INSTANCE.context.posX < 0.0 ? INSTANCE.context.posX - 1.0 : INSTANCE.context.posX);
    }

    /**
     * Uses the same shift as getTileX, so a posZ of -0.5 becomes -1.5 and truncates to -1.
     */
    public static int getTileZ() {
        return (int) (INSTANCE.context.posZ < 0.0 ? INSTANCE.context.posZ - 1.0 : INSTANCE.context.posZ);
    }

    public static DisplayWindow getInstance() {
        return INSTANCE;
    }

    public static double getPosX() {
        return INSTANCE.context.posX;
    }

    /**
     * No shift is applied here, so a posY of -0.5 truncates to 0.
     */
    public static int getTileY() {
        return (int) INSTANCE.context.posY;
    }

    public static float getYaw() {
        return INSTANCE.context.rotationYaw;
    }

    public static AbstractWorld getWorld() {
        return INSTANCE.world;
    }
}
