/*
 * Handles a player's block and item interactions on the server: using items on blocks or in the
 * air, and breaking blocks over time with progress shown to everyone. neighborChanged starts a dig
 * at a position and either breaks the block at once or records it in posX/posY/posZ with dirty
 * set. updatePower finishes that dig, or hands it to the saved* fields. tickWire advances the
 * shared tick counter and pushes progress changes. onPlaced removes the block and settles tool
 * wear and drops, checking the current ArgumentHolder state for creative and server rules.
 */
package unnamed;

public class PlayerInteractionManager
{
    public boolean activateBlockOrUseItem(AbstractCombatEntity mcMultiPlayer, AbstractWorld world, ItemStack itemstack, int x, int y, int z, int face, float px, float py, float pz)
    {
		// sneaking with an item in hand skips the block's own activation
		if(!mcMultiPlayer.isSneaking()||mcMultiPlayer.inventory2.getCurrentItem()==null)
		{
			// Runs only when the player is not sneaking or has an empty hand; a true result
			// consumes the interaction before the item is tried.
			if(world.getBlockStateAt(x, y, z).onBlockActivated(world, x, y, z, mcMultiPlayer, face, px, py, pz))
			{
				return true;
			}
		}
        if(itemstack == null)
        {
            return false;
        }
        if(state.isCreative())
        {
            // creative use leaves damage and count unchanged
            int meta = itemstack.itemDamage;
            int s = itemstack.count;
            boolean flag = itemstack.onItemUseWithPos(mcMultiPlayer, world, x, y, z, face, px, py, pz);
            itemstack.setItemDamage(meta);
            itemstack.count = s;
            return flag;
        } else
        {
            return itemstack.onItemUseWithPos(mcMultiPlayer, world, x, y, z, face, px, py, pz);
        }
    }

    public boolean useHeldItem(AbstractCombatEntity entityplayer, AbstractWorld world, ItemStack stack)
    {
        // Count and damage are captured before resolve so a creative player's stack can be
        // restored and an unchanged result can be detected.
        int s = stack.count;
        ItemStack stack1 = stack;
        int metadata = stack.itemDamage;
        stack = stack1.resolve(world, entityplayer);
        if(stack == stack1)
        {
            if(stack == null)
            {
                return false;
            }
            // The same stack object with unchanged count and damage and no use duration means
            // nothing happened, so the slot is left alone and false is returned.
            if(stack.count == s && stack.getMaxUseDuration() <= 0 && stack.itemDamage == metadata)
            {
                return false;
            }
        }
        // resolve may return a different stack, which replaces the held one.
        entityplayer.inventory2.mainSlots[entityplayer.inventory2.currentSlot] = stack;
        if(state.isCreative())
        {
            stack.count = s;
            if(stack.isDamageable())
            {
                stack.setItemDamage(metadata);
            }
        }
        // A stack used up to zero is cleared from the slot rather than kept as an empty stack.
        if(stack.count == 0)
        {
            entityplayer.inventory2.mainSlots[entityplayer.inventory2.currentSlot] = null;
        }
        if(!entityplayer.isUsingItem())
        {
            ((ServerPlayer)entityplayer).sendContainerContents(entityplayer.inventoryContainer);
        }
        return true;
    }

    public PlayerInteractionManager(AbstractWorld world1)
    {
        savedTick = 0;
        hasSavedPos = false;
        tick = 0;
        dirty = false;
        // -1 marks that no progress value has been sent yet.
        lastPower = -1;
        startTick = 0;
        state = ArgumentHolder.IDLE;
        world = world1;
    }

    public void neighborChanged(int x, int y, int z, int l)
    {
        // On a server-flagged state a position the player cannot harvest is ignored entirely.
        if(state.isServer() && !player.canHarvestAt(x, y, z))
        {
            return;
        }
        if(state.isCreative())
        {
            // In creative, the block is broken at once unless tryExtinguishFire reports that it
            // handled the click.
            if(!world.tryExtinguishFire(null, x, y, z, l))
            {
                onPlaced(x, y, z);
            }
        } else
        {
            world.tryExtinguishFire(null, x, y, z, l);
            // Progress is measured from this tick, read later by updatePower and tickWire.
            startTick = tick;
            float power = 1.0F;
            Block3 block = world.getBlockStateAt(x, y, z);
            if(block.material != Block.AIR)
            {
                block.onBlockClicked(world, x, y, z, player);
                power = block.getPlayerRelativeBlockHardness(player, player.world, x, y, z);
            }
            // Relative hardness of 1.0 or more breaks the block on the first click. Air skips this
            // branch even at the default power of 1.0, and tickWire then clears its display.
            if(block.material != Block.AIR && power >= 1.0F)
            {
                onPlaced(x, y, z);
            } else
            {
                dirty = true;
                this.posX = x;
                this.posY = y;
                this.posZ = z;
                // Progress is sent in tenths; hardness 0.25 gives 2.
                int p = (int)(power * 10F);
                world.drawScaledAll(player.entityId, x, y, z, p);
                lastPower = p;
            }
        }
    }

    public void updatePower(int x, int y, int z)
    {
        // Only the position started by neighborChanged can be finished.
        if(x != posX || y != posY || z != posZ)
        {
            return;
        }
        int delay = tick - startTick;
        Block3 block = world.getBlockStateAt(x, y, z);
        if(block.material == Block.AIR)
        {
            return;
        }
        float power = block.getPlayerRelativeBlockHardness(player, player.world, x, y, z);
        power *= delay + 1;
        // 0.7 rather than 1.0 gives slack for timing. For example, hardness 0.1 after 6 ticks
        // gives 0.1 × 7 = 0.7, which breaks the block.
        if(power >= 0.7F)
        {
            dirty = false;
            world.drawScaledAll(player.entityId, x, y, z, -1);
            onPlaced(x, y, z);
        } else
        if(!hasSavedPos)
        {
            dirty = false;
            hasSavedPos = true;
            savedX = x;
            savedY = y;
            savedZ = z;
            savedTick = startTick;
        }
    }

    public void tickWire()
    {
        // This is the only place the tick counter advances, so delays are counted in calls to
        // tickWire.
        tick++;
        if(hasSavedPos)
        {
            int z;
            int x;
            int y;
            int delay = tick - savedTick;
            x = savedX;
            y = savedY;
            z = savedZ;
            Block3 block = world.getBlockStateAt(x, y, z);
            if(block.material == Block.AIR)
            {
                // An emptied saved position is dropped without sending a -1 clear.
                hasSavedPos = false;
                return;
            }
            float power = block.getPlayerRelativeBlockHardness(player, player.world, x, y, z);
            power *= delay + 1;
            int p = (int)(power * 10F);
            // Progress is resent only when its tenths value changes.
            if(p != lastPower)
            {
                world.drawScaledAll(player.entityId, x, y, z, p);
                lastPower = p;
            }
            if(power >= 1.0F)
            {
                hasSavedPos = false;
                onPlaced(x, y, z);
            }
        } else
        if(dirty)
        {
            int z;
            int x;
            int y;
            Block3 block;
            x = posX;
            y = posY;
            z = posZ;
            block = world.getBlockStateAt(x, y, z);
            if(block.material == Block.AIR)
            {
                world.drawScaledAll(player.entityId, x, y, z, -1);
                lastPower = -1;
                dirty = false;
                return;
            }
            int delay = tick - startTick;
            float power = block.getPlayerRelativeBlockHardness(player, player.world, x, y, z);
            power *= delay + 1;
            int p = (int)(power * 10F);
            if(p != lastPower)
            {
                world.drawScaledAll(player.entityId, x, y, z, p);
                lastPower = p;
            }
        }
    }

    public final void updateState(ArgumentHolder state1)
    {
        // A new state is taken only from IDLE; otherwise the current state is reapplied unchanged.
        if(state == ArgumentHolder.IDLE)
        {
            state = state1;
        }
        applyState(state);
    }

    public final void applyState(ArgumentHolder state1)
    {
        state = state1;
        state1.applyAbilities(player.abilities);
        player.sendAbilities();
    }

    /**
     * Position of the dig started by neighborChanged.
     */
    public int posX;
    public int posY;
    public int posZ;

    public boolean onPlaced(int x, int y, int z)
    {
        if(state.isServer() && !player.canHarvestAt(x, y, z))
        {
            return false;
        }
        // Creative mode will not break a block while a SwordItem item is held.
        if((state.isCreative()) && player.inventory2.getCurrentItem() != null && player.inventory2.getCurrentItem().item instanceof SwordItem)
        {
            return false;
        }
        Block3 block = world.getBlockStateAt(x, y, z);
        // Block and metadata are read before removal, because harvestBlock needs them afterwards.
        int meta = world.getBlockMetadata(x, y, z);
        // block id in the low bits, metadata above
        world.playWorldEvent(player, 2001, x, y, z, Block3.getIdFromBlock(block) + (world.getBlockMetadata(x, y, z) << 12));
        boolean worked = true;
        Block3 removed = world.getBlockStateAt(x, y, z);
        int removedMeta = world.getBlockMetadata(x, y, z);
        removed.onHarvestedByPlayer(world, x, y, z, removedMeta, player);
        if(world.removeBlock(x, y, z))
        {
            // onRemoved runs only if the world actually removed the block; otherwise the method
            // reports failure.
            removed.onRemoved(world, x, y, z, removedMeta);
        } else
        {
            worked = false;
        }
        if(state.isCreative())
        {
            // In creative, the player gets a BlockChange packet and no tool wear or drops.
            player.connection.sendPacket(new BlockChange(x, y, z, world));
        } else
        {
            ItemStack itemstack = player.inventory2.getCurrentItem();
            boolean placed = player.canHarvestBlock(block);
            if(itemstack != null)
            {
                itemstack.onItemUse(world, block, x, y, z, player);
                if(itemstack.count == 0)
                {
                    player.destroyHeldItem();
                }
            }
            // Drops need both a successful removal and a player able to harvest the block as it
            // was before removal.
            if(worked && (placed))
            {
                block.harvestBlock(world, player, x, y, z, meta);
            }
        }
        return worked;
    }

    private int startTick;
    private int tick;
    public AbstractWorld world;
    public ServerPlayer player;
    private EntityTracker tracker;
    private WindowCloseAdapter tickQueue;
    public boolean dirty;
    /**
     * Last progress value sent, or -1 after a clear.
     */
    private int lastPower;
    public ArgumentHolder state;
    private NamedNode scheduler;
    /**
     * Set when an early finish hands a dig to tickWire. The saved* fields hold that position and
     * its start tick.
     */
    private boolean hasSavedPos;
    private int savedX;
    private int savedTick;
    private int savedZ;
    private int savedY;
    private FurnaceGui cache;
}
