/*
 * A block that keeps its variant in a SkullTileEntity, takes its facing and a no-drop flag from
 * its metadata, and builds its own dropped item when broken. Placement writes a facing value into
 * the low bits. setBlockBoundsBasedOnState reads the low three bits to size the box, and bit 8
 * marks a block whose drop must be skipped. When a player breaks it, onHarvestedByPlayer may set
 * bit 8, then onBlockHarvested builds the item from the tile entity's type and profile.
 * attemptGrowth looks for three type-1 blocks standing on four snowBlock blocks, clears them all
 * and spawns a SeekingEntity there.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class PlacedSkullBlock extends BlockPlacer
{
    @Override
    public final void onBlockPlacedBy(final AbstractWorld world, final int x, final int y, final int z, final LivingEntity entity, final ItemStack stack)
    {
        // DirectionOffsets taken from the placer's yaw, quantized to four directions
        world.setBlockMetadataWithFlags(x, y, z, MathHelper.floorDouble(entity.rotationYaw * 4.0F / 360.0F + 2.5D) & 3, 2);
    }
    
    @Override
    public final void onHarvestedByPlayer(final AbstractWorld world, final int x, final int y, final int z, int metadata, final AbstractCombatEntity player)
    {
        // Only players in creative get the no-drop bit; everyone else breaks the block
        // normally.
        if (player.abilities.creative)
        {
            // Bit 8 suppresses the item drop when the block is removed
            metadata |= 8;
            // Writes the flagged value back into the world, so later reads of this block's
            // metadata see bit 8 and not just the local copy.
            world.setBlockMetadataWithFlags(x, y, z, metadata, 4);
        }

        // Passes on the metadata, including bit 8 when it was just set.
        super.onHarvestedByPlayer(world, x, y, z, metadata, player);
    }

    /**
     * Left empty, so this block adds nothing to the registry.
     */
    @Override
    public final void register(final KeyedLookup registry)
    {
    }

    @Override
    public final String getItemName()
    {
        // Joins the description id with two looked-up table strings, so the result changes if
        // those tables change.
        return this.getDescriptionId() + StringTable2.literals[670] + SkullBlock.cooldownOwner[0];
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    public PlacedSkullBlock()
    {
        // Default bounds are the same as the floor box in the default case of
        // setBlockBoundsBasedOnState. They are half a block wide in x and z and half a block tall
        // from the floor.
        super(Block.fenceComponent);
        this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
    }

    @Override
    public final BlockStateValue getSubItem(final int meta, final int ignored)
    {
        // Hands the metadata to snowBlock's own getSubItem with 0 as the second argument, so the
        // second argument given here is never used.
        int damage = meta;
        Block3 block = Blocks.snowBlock;
        return block.getSubItem(damage, 0);
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int x, final int y, final int z)
    {
        // The bounds are fields on this one instance, so they are refreshed from this position's
        // metadata first. Without that, the box left over from the last block sized would be used.
        this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    @Override
    public final void onBlockHarvested(final AbstractWorld world, int x, final int y, final int z, final Block3 block, final int metadata)
    {
        // Both the drop and the call to super happen only when world.isRemote is false.
        if (!world.isRemote)
        {
            // Bit 8 is set by a creative player's harvest or by attemptGrowth before clearing, and
            // in both cases no item is dropped.
            if ((metadata & 8) == 0)
            {
                // The damage value is the tile entity's skullType, so the item keeps the placed
                // variant.
                ItemStack stack = new ItemStack(Items.seed, 1, this.getDamageValue(world, x, y, z));
                SkullTileEntity tileEntity = (SkullTileEntity)world.getTileEntity(x, y, z);

                // Only type 3 with a profile gets a tag, and the profile is stored as a nested
                // compound under a looked-up key.
                if (tileEntity.skullType == 3 && tileEntity.playerProfile != null)
                {
                    stack.tagCompound = new NBTTagCompound();
                    NBTTagCompound profileTag = new NBTTagCompound();
                    ProfileSerializer.writeProfile(profileTag, tileEntity.playerProfile);
                    stack.tagCompound.put(StringTable3.literals[810], profileTag);
                }

                this.dropItemStack(world, x, y, z, stack);
            }

            super.onBlockHarvested(world, x, y, z, block, metadata);
        }
    }

    @Override
    public final Item getItem(final AbstractWorld world, final int x, final int y, final int z)
    {
        // Always the same item, whatever the variant; getDamageValue gives the variant.
        return Items.seed;
    }

    @Override
    public final int getDamageValue(final AbstractWorld world, final int x, final int y, final int z)
    {
        WorldTileEntity tileEntity;
        if ((tileEntity = world.getTileEntity(x, y, z)) != null && tileEntity instanceof SkullTileEntity)
        {
            SkullTileEntity skull;
            return (skull = (SkullTileEntity)tileEntity).skullType;
        }
        else
        {
            // Used when no tile entity exists at the position or it is another kind.
            return super.getDamageValue(world, x, y, z);
        }
    }

    @Override
    public final Item getItemDropped(final int metadata, final Random random, final int fortune)
    {
        return Items.seed;
    }

    /**
     * Left empty, so the usual drop path yields nothing. The only drop is the stack built in
     * onBlockHarvested, which can carry the profile tag.
     */
    @Override
    public final void dropBlockAsItemWithChance(final AbstractWorld world, final int x, final int y, final int z, final int metadata, final float chance, final int fortune)
    {
    }

    @Override
    public final int damageDropped(final int metadata)
    {
        // Returns the metadata unchanged as the damage value.
        return metadata;
    }

    /**
     * Returns true only when the block at the position is this block and its tile entity's
     * skullType is 1.
     */
    private boolean isSameTypeAtLevel(final AbstractWorld world, final int x, final int y, final int z, final int type)
    {
        if (world.getBlockStateAt(x, y, z) != this)
        {
            return false;
        }
        else
        {
            WorldTileEntity tileEntity;
            SkullTileEntity skull;
            return (tileEntity = world.getTileEntity(x, y, z)) != null && tileEntity instanceof SkullTileEntity && (skull = (SkullTileEntity)tileEntity).skullType == 1;
        }
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final int getRenderType()
    {
        return -1;
    }

    public final void attemptGrowth(final AbstractWorld world, final int x, final int y, final int z, final SkullTileEntity tileEntity)
    {
        // Runs only for type 1, outside peaceful and on the non-remote side. y must be at least 2
        // because the pattern reaches down to y - 2.
        if (tileEntity.skullType == 1 && y >= 2 && world.difficulty != Difficulty.PEACEFUL && !world.isRemote)
        {
            // Structure laid out along the z axis
            for (int offset = -2; offset <= 0; ++offset)
            {
                // The pattern is three type-1 blocks at level y over three snowBlock blocks at y -
                // 1, plus one more snowBlock under the middle one at y - 2. The offset tries the
                // placed block as the last (-2), middle (-1) or first (0) of the row. For example,
                // z = 10 with offset -1 checks z = 9, 10 and 11, with the lower block at z = 10.
                if (world.getBlockStateAt(x, y - 1, z + offset) == Blocks.snowBlock && world.getBlockStateAt(x, y - 1, z + offset + 1) == Blocks.snowBlock && world.getBlockStateAt(x, y - 2, z + offset + 1) == Blocks.snowBlock && world.getBlockStateAt(x, y - 1, z + offset + 2) == Blocks.snowBlock && this.isSameTypeAtLevel(world, x, y, z + offset, 1) && this.isSameTypeAtLevel(world, x, y, z + offset + 1, 1) && this.isSameTypeAtLevel(world, x, y, z + offset + 2, 1))
                {
                    // Bit 8 is set before the blocks are replaced, so a drop check through
                    // onBlockHarvested finds it and drops no item.
                    world.setBlockMetadataWithFlags(x, y, z + offset, 8, 2);
                    world.setBlockMetadataWithFlags(x, y, z + offset + 1, 8, 2);
                    world.setBlockMetadataWithFlags(x, y, z + offset + 2, 8, 2);
                    // All seven pattern positions become the block returned by getBlockById(0).
                    world.setBlock(x, y, z + offset, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y, z + offset + 1, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y, z + offset + 2, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + offset, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + offset + 1, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + offset + 2, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 2, z + offset + 1, this.getBlockById(0), 0, 2);
                    
                    if (!world.isRemote)
                    {
                        SeekingEntity entity;
                        (entity = new SeekingEntity(world)).setLocationAndAngles((double)x + 0.5D, (double)y - 1.45D, (double)(z + offset) + 1.5D, 90.0F, 0.0F);
                        entity.renderYawOffset = 90.0F;
                        entity.resetState();
                        if (!world.isRemote)
                        {
                            Class playerClass = AbstractCombatEntity.class;
                            // Every AbstractCombatEntity within 50 blocks on each axis of the new
                            // entity's box gets the stat raised by 1.
                            BoundingBox2 area = entity.boundingBox.inflate(50.0D, 50.0D, 50.0D);
                            List players = world.getEntitiesOfClassInBox(playerClass, area, (EntitySelector)null);
                            
                            for (AbstractCombatEntity player : (List<AbstractCombatEntity>)players)
                            {
                                AtlasSprite stat = ItemRegistry.quinaryEntry;
                                player.addStat(stat, 1);
                            }
                        }

                        // The entity is added to the world only after the stats are given out.
                        world.addEntity(entity);
                    }

                    for (int particle = 0; particle < 120; ++particle)
                    {
                        // 120 particles are spread over the middle column. They cover one block in
                        // x and z and about four blocks upward from y - 2.
                        world.spawnParticle(ClientStrings.stringTable[956], (double)x + world.rand.nextDouble(), (double)(y - 2) + world.rand.nextDouble() * 3.9D, (double)(z + offset) + 1.0D + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
                    }

                    // Neighbours are told only after all seven positions are cleared, so each
                    // update sees the finished state.
                    world.notifyNeighbors(x, y, z + offset, this.getBlockById(0));
                    world.notifyNeighbors(x, y, z + offset + 1, this.getBlockById(0));
                    world.notifyNeighbors(x, y, z + offset + 2, this.getBlockById(0));
                    world.notifyNeighbors(x, y - 1, z + offset, this.getBlockById(0));
                    world.notifyNeighbors(x, y - 1, z + offset + 1, this.getBlockById(0));
                    world.notifyNeighbors(x, y - 1, z + offset + 2, this.getBlockById(0));
                    world.notifyNeighbors(x, y - 2, z + offset + 1, this.getBlockById(0));
                    // Returning after the first match means at most one structure is converted per
                    // call.
                    return;
                }
            }

            // Structure laid out along the x axis
            for (int offset = -2; offset <= 0; ++offset)
            {
                if (world.getBlockStateAt(x + offset, y - 1, z) == Blocks.snowBlock && world.getBlockStateAt(x + offset + 1, y - 1, z) == Blocks.snowBlock && world.getBlockStateAt(x + offset + 1, y - 2, z) == Blocks.snowBlock && world.getBlockStateAt(x + offset + 2, y - 1, z) == Blocks.snowBlock && this.isSameTypeAtLevel(world, x + offset, y, z, 1) && this.isSameTypeAtLevel(world, x + offset + 1, y, z, 1) && this.isSameTypeAtLevel(world, x + offset + 2, y, z, 1))
                {
                    world.setBlockMetadataWithFlags(x + offset, y, z, 8, 2);
                    world.setBlockMetadataWithFlags(x + offset + 1, y, z, 8, 2);
                    world.setBlockMetadataWithFlags(x + offset + 2, y, z, 8, 2);
                    world.setBlock(x + offset, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset + 1, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset + 2, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset + 1, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset + 2, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + offset + 1, y - 2, z, this.getBlockById(0), 0, 2);

                    if (!world.isRemote)
                    {
                        SeekingEntity entity;
                        (entity = new SeekingEntity(world)).setLocationAndAngles((double)(x + offset) + 1.5D, (double)y - 1.45D, (double)z + 0.5D, 0.0F, 0.0F);
                        entity.resetState();
                        if (!world.isRemote)
                        {
                            Class playerClass = AbstractCombatEntity.class;
                            BoundingBox2 area = entity.boundingBox.inflate(50.0D, 50.0D, 50.0D);
                            List players = world.getEntitiesOfClassInBox(playerClass, area, (EntitySelector)null);
                            
                            for (AbstractCombatEntity player : (List<AbstractCombatEntity>)players)
                            {
                                AtlasSprite stat = ItemRegistry.quinaryEntry;
                                player.addStat(stat, 1);
                            }
                        }

                        world.addEntity(entity);
                    }

                    for (int particle = 0; particle < 120; ++particle)
                    {
                        // As in the z-axis case, the particles fill the middle column, here
                        // spanning x + offset + 1 to x + offset + 2.
                        world.spawnParticle(ClientStrings.stringTable[956], (double)(x + offset) + 1.0D + world.rand.nextDouble(), (double)(y - 2) + world.rand.nextDouble() * 3.9D, (double)z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
                    }

                    world.notifyNeighbors(x + offset, y, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset + 1, y, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset + 2, y, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset, y - 1, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset + 1, y - 1, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset + 2, y - 1, z, this.getBlockById(0));
                    world.notifyNeighbors(x + offset + 1, y - 2, z, this.getBlockById(0));
                    // As in the z-axis loop, at most one match is converted per call.
                    return;
                }
            }
        }
    }

    @Override
    public final WorldTileEntity resolve(final int metadata)
    {
        // Each call gives a new SkullTileEntity, whatever the metadata.
        return new SkullTileEntity();
    }

    @Override
    public final void setBlockBoundsBasedOnState(final BlockAccess access, final int x, final int y, final int z)
    {
        // The & 7 drops bit 8, so a no-drop block keeps its shape. For example, metadata 10
        // becomes 2 and gives the box against the high-z side. Values 2 to 5 give a half box
        // against one side, raised from 0.25 to 0.75. All other values fall to the floor box.
        switch (access.getBlockMetadata(x, y, z) & 7)
        {
            case 2:
                this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
                return;

            case 3:
                this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
                return;

            case 4:
                this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
                return;

            case 5:
                this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
                return;

            default:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        }
    }
}
