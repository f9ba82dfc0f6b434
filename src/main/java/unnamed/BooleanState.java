/*
 * Holds two public flags, visible and enabled, which the constructors set from their arguments;
 * neither the entity argument nor the extra Object is stored.
 */
package unnamed;

public final class BooleanState
    implements PanelListener, SpawnData
{
    private ZombieEntity owner;
    private EncryptionRequest target;
    private OreClusterFeature2 listener;
    public boolean visible;
    public boolean enabled;

    public BooleanState(ZombieEntity e, boolean flag, boolean flag1)
    {
        visible = false;
        enabled = false;
        visible = flag;
        enabled = flag1;
    }

    /**
     * Ignores o and behaves exactly like the three-argument form.
     */
    public BooleanState(ZombieEntity e, boolean flag, boolean flag1, Object o)
    {
        this(e, flag, flag1);
    }
}
