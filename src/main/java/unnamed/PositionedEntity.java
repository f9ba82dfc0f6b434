/*
 * A stationary entity bound to block coordinates, centred on its block, 9 by 9 in size, and drawn
 * only when near. create spawns a new one with forceSpawn set, and find returns an existing one
 * whose position equals given block coordinates. interactFirst moves creatures leashed to a player
 * holding a particular item onto this entity. When nothing is moved, it removes itself on the
 * server and, for creative players, releases any creatures still leashed to it. Its NBT hooks are
 * empty and its atomic write returns false.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class PositionedEntity extends AbstractRotatableTile
{
    private FloatingMobEntity owner;
    private StateHolder activeState;
    private EmptyKey key;
    private CustomBlock blockColorIndex;
    private FormState RenderConfig;

    public PositionedEntity(AbstractWorld world)
    {
        super(world);
    }

    public PositionedEntity(AbstractWorld world, int x, int y, int z)
    {
        super(world, x, y, z, 0);
        // Centres on the block: block 4, 10, -3 becomes 4.5, 10.5, -2.5.
        setPosition(x + 0.5D, y + 0.5D, z + 0.5D);
    }

    public static PositionedEntity create(AbstractWorld world, int x, int y, int z)
    {
        PositionedEntity entity;
        (entity = new PositionedEntity(world, x, y, z)).forceSpawn = true;
        world.addEntity(entity);
        return entity;
    }

    public static PositionedEntity find(AbstractWorld world, int x, int y, int z)
    {
        List candidates;

        // Searches a box reaching one unit each way and returns the first candidate whose position
        // fields equal x, y and z exactly, or null if none match.
        if ((candidates = world.getEntitiesOfClassInBox(PositionedEntity.class, BoundingBox2.create(x - 1.0D, y - 1.0D, z - 1.0D, x + 1.0D, y + 1.0D, z + 1.0D), (EntitySelector)null)) != null)
        {
            Iterator iterator = candidates.iterator();

            while (iterator.hasNext())
            {
                PositionedEntity candidate;

                if ((candidate = (PositionedEntity)iterator.next()).posX == x && candidate.posY == y && candidate.posZ == z)
                {
                    return candidate;
                }
            }
        }

        return null;
    }

    @Override
    public final boolean isInRangeToRenderDist(double distanceSq)
    {
        // 1024 is 32 squared, so the entity is rendered only within 32 units.
        return distanceSq < 1024.0D;
    }

    @Override
    public final void setOrientation(int orientation) {}

    @Override
    public final boolean canPlace()
    {
        // Placement stays valid only while the block at its position reports render type 11.
        return this.world.getBlockStateAt(this.posX, this.posY, this.posZ).getRenderType() == 11;
    }

    @Override
    public final boolean writeToNBTAtomically(NBTTagCompound tag)
    {
        return false;
    }

    @Override
    public final int getWidth()
    {
        return 9;
    }

    @Override
    public final int getLength()
    {
        return 9;
    }

    @Override
    public final void onEntityHit(Entity entity) {}

    @Override
    public final void entityInit()
    {
        super.entityInit();
    }

    @Override
    public final boolean interactFirst(AbstractCombatEntity player)
    {
        // Used as a flag: becomes 1 once any creature has been moved onto this entity.
        int attached = 0;
        ItemStack heldStack;

        // Entities within 7 blocks whose target is the player are moved onto this entity
        if ((heldStack = player.inventory2.getCurrentItem()) != null && heldStack.item == Items.FloatingMobEntity && !this.world.isRemote)
        {
            List nearby;
            Iterator iterator;

            if ((nearby = this.world.getEntitiesOfClassInBox(CreatureEntity2.class, BoundingBox2.create(this.posX - (double)7.0F, this.posY - (double)7.0F, this.posZ - (double)7.0F, this.posX + (double)7.0F, this.posY + (double)7.0F, this.posZ + (double)7.0F), (EntitySelector)null)) != null)
            {
                iterator = nearby.iterator();

                while (iterator.hasNext())
                {
                    CreatureEntity2 living;

                    // Only creatures leashed to this player are moved; setLeashedToEntity is
                    // called with this entity as the new holder.
                    if ((living = (CreatureEntity2)iterator.next()).isLeashed && living.leashedToEntity == player)
                    {
                        living.setLeashedToEntity(this, true);
                        attached = 1;
                    }
                }
            }
        }

        // Runs on the server when no creature was moved, whether the item did not match or no
        // leashed creature was in range, and the entity removes itself.
        if (!this.world.isRemote && attached == 0)
        {
            this.setDead();

            // For creative players, creatures still leashed to this entity within 7 units are
            // released with clearLeashed(true, false).
            if (player.abilities.creative)
            {
                List nearbyTargeting;
                Iterator targetingIterator;

                if ((nearbyTargeting = this.world.getEntitiesOfClassInBox(CreatureEntity2.class, BoundingBox2.create(this.posX - (double)7.0F, this.posY - (double)7.0F, this.posZ - (double)7.0F, this.posX + (double)7.0F, this.posY + (double)7.0F, this.posZ + (double)7.0F), (EntitySelector)null)) != null)
                {
                    targetingIterator = nearbyTargeting.iterator();

                    while (targetingIterator.hasNext())
                    {
                        CreatureEntity2 targeting;

                        if ((targeting = (CreatureEntity2)targetingIterator.next()).isLeashed && targeting.leashedToEntity == this)
                        {
                            targeting.clearLeashed(true, false);
                        }
                    }
                }
            }
        }

        // Returns true in every case, on both client and server.
        return true;
    }

    /**
     * No state is read from or written to NBT; position comes from the constructor or from
     * whatever super sets.
     */
    @Override
    public final void readEntityFromNBT(NBTTagCompound tag) {}

    @Override
    public final void writeEntityToNBT(NBTTagCompound tag) {}
}
