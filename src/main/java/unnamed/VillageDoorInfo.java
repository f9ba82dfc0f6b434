package unnamed;

/**
 * A door of a village: its block position, the side (dx, dz) that faces into the village, and
 * the time it was last seen in use (activeState). A door unused for too long is removed.
 */
public final class VillageDoorInfo {
    public final int x;
    public final int y;
    public final int z;
    public final int dx;
    public final int dz;
    public int activeState;
    public int idleTicks;
    public boolean removed;
    /** How many villagers have chosen the door; a lower count makes it preferred. */
    public int cost;

    public VillageDoorInfo(int x, int y, int z, int dx, int dz, int activeState) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dz = dz;
        this.activeState = activeState;
    }

    public final int getX() {
        return this.x;
    }

    public final int getZ() {
        return this.z;
    }

    /** The squared block distance from the door to the given point. */
    public final int distanceSquared(int x, int y, int z) {
        int distanceX = x - this.x;
        int distanceY = y - this.y;
        int distanceZ = z - this.z;
        return distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ;
    }
}
