/*
 * Abstract type that holds three private references and defines no behavior.
 */
package unnamed;

public abstract class Bounds3
{
    private MobSpawnRegistry bounds;
    private OwnerStatsPacket shape;
    private FutureKeyListener collisionBox;
}
