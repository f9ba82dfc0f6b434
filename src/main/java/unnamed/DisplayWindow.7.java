package unnamed;
import java.net.Proxy;

public class DisplayWindow implements EntityListener
{
    public RenderConfig2 listener;
    public RenderTarget rendererSource;
    public Settings settings;
    public InteractionController frameState;
    public Proxy proxy;
    public ServerWorld world;
    public ClientState clientState;
    public HitResult cursor;
    public int displayWidth;
    public int displayHeight;

    // Puts the item of the targeted block or entity into the hotbar and selects it
    private void applyTransition()
    {
        if (this.cursor != null)
        {
            boolean createRedProcess = this.clientState.session.ready;
            int function = 0;
            boolean hasDamage = false;

            BlockState itemType;

            if (cursor.type == HitType.BLOCK)
            {
                int blockX = this.cursor.x;
                int blockY = this.cursor.y;
                int blockZ = this.cursor.z;


                Block targetBlock = this.world.getBlockStateAt(blockX, blockY, blockZ);
                Block properties = targetBlock;

                // Air has no item, so nothing is picked.
                if (targetBlock.material == Component2.AIR)
                {
                    return;
                }

                itemType = targetBlock.createTileEntity(this.world, blockX, blockY, blockZ);

                if(itemType == null)
                {
                    return;
                }

                hasDamage = itemType.hasSubtypes;

                // A fluid-flow item on a non-flammable block reads its metadata from the block
                // made from the item.
                if (itemType instanceof FluidFlowBlock && !targetBlock.isFlammable())
                {
                    properties = Block.getBlockFromItem(itemType);
                }

                function = properties.getMetaAt(this.world, blockX, blockY, blockZ);
            }
            else if (this.cursor.type == HitType.ENTITY && this.cursor.entity != null)
            {
                // Entity picks need a ready session, so they do nothing otherwise.
                if(!createRedProcess)
                {
                    return;
                }

                if (this.cursor.entity instanceof ChasingCreature)
                {
                    itemType = DropTypes.NONE;
                }
                else if (this.cursor.entity instanceof PositionedEntity)
                {
                    itemType = DropTypes.ENTITY;
                }
                else if (this.cursor.entity instanceof SpreadingBlock2)
                {
                    SpreadingBlock2 entityBlock = (SpreadingBlock2) this.cursor.entity;
                    ItemStack displayedItem = entityBlock.getTarget();

                    if (displayedItem == null)
                    {
                        itemType = DropTypes.EMPTY;
                    }
                    else
                    {
                        hasDamage = true;
                        itemType = displayedItem.item;
                        function = displayedItem.itemDamage;
                    }
                }
                else if (this.cursor.entity instanceof AbstractMinecart)
                {
                    AbstractMinecart minecart = (AbstractMinecart) this.cursor.entity;

                    // Any rail direction other than 1, 2, 3, 5 or 6 falls back to north.
                    if (minecart.getRailDirection() == 2)
                    {
                        itemType = DropTypes.WEST;
                    }
                    else if (minecart.getRailDirection() == 1)
                    {
                        itemType = DropTypes.EAST;
                    }
                    else if (minecart.getRailDirection() == 3)
                    {
                        itemType = DropTypes.SOUTH;
                    }
                    else if (minecart.getRailDirection() == 5)
                    {
                        itemType = DropTypes.UP;
                    }
                    else if (minecart.getRailDirection() == 6)
                    {
                        itemType = DropTypes.DOWN;
                    }
                    else
                    {
                        itemType = DropTypes.NORTH;
                    }
                }
                else if (this.cursor.entity instanceof LivingEntity)
                {
                    itemType = DropTypes.PLAYER;
                }
                else
                {
                    itemType = DropTypes.OTHER;
                    hasDamage = true;
                    function = EntityList2.getIdOf(this.cursor.entity);

                    // Entities without a positive, registered id cannot be picked.
                    if(function <= 0 || !EntityList2.namesByClass.containsKey(function))
                    {
                        return;
                    }
                }
            }
            else
            {
                return;
            }

            Inventory staticInventory = this.clientState.inventory;
            boolean remainingEntities = createRedProcess;
            boolean onlyParticles = hasDamage;
            int allParticles = function;
            BlockState addedParticles = itemType;
            Inventory collected = staticInventory;

            staticInventory.heldStack = collected.getHotbarSize();

            int flag2;

            // With subtypes the damage value must match too; otherwise any damage of the item
            // counts.
            if (onlyParticles)
            {
                flag2 = collected.indexOfItem(addedParticles, allParticles);
            }
            else
            {
                flag2 = collected.indexOfItemIgnoringDamage(addedParticles);
            }

            // Only a match among the nine hotbar slots is selected directly.
            if (flag2 >= 0 && flag2 < 9)
            {
                collected.currentSlot = flag2;
            }
            else if (remainingEntities && addedParticles != null)
            {
                int flag3 = collected.findEmptySlot();

                // With no empty hotbar slot, the current slot is kept and gets overwritten below.
                if (flag3 >= 0 && flag3 < 9)
                {
                    collected.currentSlot = flag3;
                }
                Inventory inv3 = collected;
                boolean hasBlock = addedParticles != null;

                boolean needsToggle = true;

                // Keep the held stack when it already sits in the selected slot
                if (hasBlock && inv3.heldStack != null && inv3.heldStack.isFlagged())
                {
                    int active = inv3.indexOfItem(inv3.heldStack.item, inv3.heldStack.itemDamage);
                    needsToggle = active != inv3.currentSlot;
                }

                if (needsToggle)
                {
                    // If the item already sits elsewhere, it swaps with the current slot and keeps
                    // that stack's count, e.g. 32 found at slot 20 moves to the current slot,
                    // whose old stack goes to 20.
                    int currentSearch = inv3.indexOfItem(addedParticles, allParticles);

                    if (currentSearch >= 0)
                    {
                        int amount = inv3.mainSlots[currentSearch].count;
                        inv3.mainSlots[currentSearch] = inv3.mainSlots[inv3.currentSlot];
                        inv3.mainSlots[inv3.currentSlot] = new ItemStack(addedParticles, amount, allParticles);
                    }
                    else
                    {
                        // Not held anywhere, so the current slot is overwritten with a single
                        // item.
                        inv3.mainSlots[inv3.currentSlot] = new ItemStack(addedParticles, 1, allParticles);
                    }
                }
            }

            // The selected slot is sent on only for a ready session.
            if (createRedProcess)
            {
                // Hotbar slots are counted from the last nine slots of the player inventory, e.g.
                // size 45 and current slot 2 give index 38.
                int var17 = this.clientState.player.inventory.size() - 9 + this.clientState.inventory.currentSlot;
                this.frameState.setSlot(this.clientState.inventory.getHeldItem(this.clientState.inventory.currentSlot), var17);
            }
        }
    }

    /**
     * Resizes the render target first, then tells the listener when one is set.
     */
    private void flush()
    {
        this.rendererSource.resize(this.displayWidth, this.displayHeight);
        if (this.listener != null)
        {
            this.listener.applySize(this.displayWidth, this.displayHeight);
        }
    }
}
