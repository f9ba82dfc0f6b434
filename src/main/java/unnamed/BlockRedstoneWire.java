/*
 * Implements a block whose metadata bit 8 is a powered flag, set while an AbstractMinecart lies
 * inside a box inset 0.125 from the block's four sides and top. Placement, collisions while
 * unpowered, and random display ticks while powered all go through updateWireState. That method
 * flips the bit, notifies neighbours here and one block below, and asks for another update 20
 * ticks later while a cart remains. Redstone output and the two icons chosen in getSubItem both
 * read the same bit, and register must fill the icons first.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BlockRedstoneWire extends PaneBlock4
{
   private KeepAliveThread redstoneWireSide;

   private ResourceHolder2 holder;
   /**
    * Two icons filled by register: index 0 for the unpowered state and index 1 for the powered
    * state.
    */
   private BlockStateValue[] cachedY;

    @Override
    public final BlockStateValue getSubItem(int side, int meta)
    {
        // Only bit 8 decides, and side is ignored; e.g. meta 9 picks cachedY[1], meta 1 picks
        // cachedY[0].
        return (meta & 8) != 0 ? this.cachedY[1] : this.cachedY[0];
    }

    @Override
    public final int getStrongPower(BlockAccess access, int x, int y, int z, int side)
    {
        // Strong power leaves only through side 1 while powered; any other side, or an unpowered
        // block, gives 0.
        if ((access.getBlockMetadata(x, y, z) & 8) != 0 && side == 1)
        {
            return 15;
        }
        return 0;
    }

   @Override
   public final void register(KeyedLookup lookup)
   {
       this.cachedY = new BlockStateValue[2];
       this.cachedY[0] = lookup.resolve(this.getDescriptionId());
       // The powered icon uses the same description id with a suffix from the string table
       // appended.
       this.cachedY[1] = lookup.resolve(this.getDescriptionId() + StringConstants2.constantStrings[299]);
   }

    @Override
    public final boolean canProvidePower()
    {
        return true;
    }

    @Override
    public final boolean hasComparatorInputOverride()
    {
        return true;
    }

    @Override
    public final int getWeakPower(BlockAccess access, int x, int y, int z, int side)
    {
        // Weak power ignores side: full strength 15 on every side while bit 8 is set.
        return (access.getBlockMetadata(x, y, z) & 8) != 0 ? 15 : 0;
    }

    /**
     * Sets or clears the powered bit depending on whether an entity is on the block, and notifies the neighbours.
     */
    private void updateWireState(AbstractWorld world, int x, int y, int z, int meta)
    {
        int powered = (meta & 8) != 0 ? 1 : 0;
        // powered is the stored bit and occupied is whether any cart is present now; the two ifs
        // below act only when these disagree.
        int occupied = 0;
        Class entityClass = AbstractMinecart.class;
        // The box is inset on the four sides and the top but starts at y itself, so a cart resting
        // on the block's bottom face still counts.
        BoundingBox2 box = BoundingBox2.create(x + 0.125F, y, z + 0.125F, x + 1 - 0.125F, y + 1 - 0.125F, z + 1 - 0.125F);
        List collidingEntities;

        if (!(collidingEntities = world.getEntitiesOfClassInBox(entityClass, box, (EntitySelector)null)).isEmpty())
        {
            occupied = 1;
        }

        if (occupied != 0 && powered == 0)
        {
            // Setting bit 8 keeps the low three bits, and flag 3 is passed. Neighbours are
            // notified both here and one block down, so blocks fed through the block below also
            // update.
            world.setBlockMetadataWithFlags(x, y, z, meta | 8, 3);
            world.notifyNeighborBlocks(x, y, z, this);
            world.notifyNeighborBlocks(x, y - 1, z, this);
            world.drawQuad(x, y, z, x, y, z);
        }

        if (occupied == 0 && powered != 0)
        {
            // meta & 7 clears only bit 8; e.g. 13 becomes 5.
            world.setBlockMetadataWithFlags(x, y, z, meta & 7, 3);
            world.notifyNeighborBlocks(x, y, z, this);
            world.notifyNeighborBlocks(x, y - 1, z, this);
            world.drawQuad(x, y, z, x, y, z);
        }

        if (occupied != 0)
        {
            // While occupied, the block asks for another update 20 ticks later, the same delay
            // tickRate returns.
            world.scheduleBlockUpdate(x, y, z, this, 20);
        }

        // Runs on every path, including when the bit did not change.
        world.notifyBlockChange(x, y, z, this);
    }

    @Override
    public final int tickRate(AbstractWorld world)
    {
        // Twenty ticks, the same delay updateWireState schedules.
        return 20;
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int x, int y, int z)
    {
        super.onBlockAdded(world, x, y, z);
        // Occupancy is checked at once against the stored metadata, so a block placed under a cart
        // starts powered.
        this.updateWireState(world, x, y, z, world.getBlockMetadata(x, y, z));
    }

    @Override
    public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity neighbor)
    {
        int meta;

        // A collision is handled only while unpowered. Clearing the bit is left to the
        // scheduled and random rechecks.
        if (!world.isRemote && ((meta = world.getBlockMetadata(x, y, z)) & 8) == 0)
        {
            this.updateWireState(world, x, y, z, meta);
        }
    }

    @Override
    public final int getWeakPower(AbstractWorld world, int x, int y, int z)
    {
        // A reading is produced only while powered; otherwise 0 regardless of entities in the box.
        if ((world.getBlockMetadata(x, y, z) & 8) > 0)
        {
            Class entityClass = ManagedTileEntity.class;
            BoundingBox2 box = BoundingBox2.create(x + 0.125F, y, z + 0.125F, x + 1 - 0.125F, y + 1 - 0.125F, z + 1 - 0.125F);
            List entities;

            if ((entities = world.getEntitiesOfClassInBox(entityClass, box, (EntitySelector)null)).size() > 0)
            {
                ManagedTileEntity entity;
                AbstractRollingLog syncer;
                // Only the first ManagedTileEntity is read, and its packet's errorCount is
                // returned directly; this takes priority over any minecart.
                return (syncer = (entity = (ManagedTileEntity)entities.get(0)).packet).errorCount;
            }

            List minecarts;

            // Falls back to minecarts that EntitySelector.INVENTORY accepts in the same box. The
            // first one's contents are turned into a strength by calcRedstoneFromInventory.
            if ((minecarts = world.getEntitiesOfClassInBox(AbstractMinecart.class,
                    BoundingBox2.create(x + 0.125F, y, z + 0.125F, x + 1 - 0.125F, y + 1 - 0.125F, z + 1 - 0.125F), EntitySelector.INVENTORY)).size() > 0)
            {
                return AbstractContainer.calcRedstoneFromInventory((ItemInventory)minecarts.get(0));
            }
        }

        return 0;
    }

    public BlockRedstoneWire()
    {
        super(true);
        boolean biomeTint = true;
        // Turns on random ticks for this block.
        this.ticksRandomly = biomeTint;
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random)
    {
        int meta;

        // Only a powered block is rechecked here, and only on the server side, which can clear the
        // bit once no cart remains.
        if (!world.isRemote && ((meta = world.getBlockMetadata(x, y, z)) & 8) != 0)
        {
            this.updateWireState(world, x, y, z, meta);
        }
    }
}
