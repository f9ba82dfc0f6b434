package unnamed;

/**
 * What a player may do: take no damage (invulnerable), fly (allowFlying) and be flying, build
 * instantly and break blocks at once (creative, instantBuild), change blocks (allowEdit), and the
 * speeds it flies and walks at. The game mode sets these.
 */
public final class PlayerAbilities {
    public boolean invulnerable;
    public boolean isFlying;
    public boolean allowFlying;
    public boolean creative;
    public boolean instantBuild;
    public boolean allowEdit = true;
    public float flySpeed = 0.05F;
    public float walkSpeed = 0.1F;

    public final float getFlySpeed() {
        return this.flySpeed;
    }

    public final float getWalkSpeed() {
        return this.walkSpeed;
    }
}
