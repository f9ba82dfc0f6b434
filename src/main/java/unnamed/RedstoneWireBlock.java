/*
 * Defines a facing block backed by a SlottedTickingNode tile entity whose slots hold item stacks.
 * When the block is harvested, the contents are scattered as item entities unless the static
 * suppressDrops flag is set. setPowered sets that flag while swapping between the two wire blocks,
 * and keeps the metadata and tile entity across the swap. Facing is stored as metadata 2 to 5,
 * chosen from neighbours in onBlockAdded and from the placer's yaw in onBlockPlacedBy; it drives
 * texture choice and where the active variant spawns particles.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWireBlock extends BlockPlacer {
    private BlockStateValue defaultState;
    private BlockStateValue altState;
    private Random random = new Random();
    /**
     * Static, so it is shared by every instance; setPowered sets it only during its block swap so
     * that onBlockHarvested skips dropping the contents.
     */
    private static boolean suppressDrops;
    /**
     * Set once by the constructor; it chooses the texture in register and turns particles on in
     * randomDisplayTick.
     */
    private boolean active3;

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
        SlottedTickingNode node;
         {
            // With drops suppressed or no tile entity, only the notify is skipped along with the
            // drops; super is still called below.
            if (!this.suppressDrops && (node = (SlottedTickingNode) world.getTileEntity(x, y, z)) != null) {
                int i = 0;

                while (true) {
                    SlottedTickingNode nodeRef = node;

                    if (i >= node.slots.length) {
                        break;
                    }

                    int slot = i;
                    SlottedTickingNode slotOwner = node;
                    ItemStack itemstack;
                     {
                        if ((itemstack = node.slots[slot]) != null) {
                            // Each offset lies in [0.1, 0.9), so the drops appear inside the
                            // block's cell.
                            float f = this.random.nextFloat() * 0.8F + 0.1F;
                            float f1 = this.random.nextFloat() * 0.8F + 0.1F;
                            float f2 = this.random.nextFloat() * 0.8F + 0.1F;

                            while (itemstack.count > 0) {
                                int k;
                                // Chunks are 10 to 30 items, capped at what remains; a stack of 25
                                // might split as 17 then 8. The source stack's count is left at
                                // zero.
                                if ((k = this.random.nextInt(21) + 10) > itemstack.count) {
                                    k = itemstack.count;
                                }

                                itemstack.count -= k;
                                ItemStack stackRef = itemstack;
                                Item item = itemstack.item;
                                ItemStack sourceStack = itemstack;
                                ItemEntity itemEntity = new ItemEntity(world, (x + f), (y + f1), (z + f2), new ItemStack(item, k, itemstack.itemDamage));

                                if (itemstack.hasTagCompound()) {
                                    ItemStack droppedStack = itemEntity.getItem();
                                    ItemStack originalStack = itemstack;
                                    // Copying the tag gives each dropped stack its own compound
                                    // instead of sharing the source's.
                                    NBTTagCompound tag = (NBTTagCompound) itemstack.tagCompound.copy();
                                    ItemStack targetStack = droppedStack;
                                    droppedStack.tagCompound = tag;
                                }

                                itemEntity.motionX = ((float) this.random.nextGaussian() * 0.05F);
                                // A small random spread, plus a 0.2 upward push on Y.
                                itemEntity.motionY = ((float) this.random.nextGaussian() * 0.05F + 0.2F);
                                itemEntity.motionZ = ((float) this.random.nextGaussian() * 0.05F);
                                world.addEntity(itemEntity);
                            }
                        }

                        ++i;
                    }
                }

                world.notifyBlockChange(x, y, z, block);
            }

            super.onBlockHarvested(world, x, y, z, block, meta);
        }
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // Sides 0 and 1 use defaultState, the side equal to the facing metadata uses altState, and
        // the rest use icon; with meta 3, side 3 gets altState and side 2 gets icon.
        return side == 1 ? this.defaultState : (side == 0 ? this.defaultState : (side != meta ? this.icon : this.altState));
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        int zz = z;
        int yy = y;
        int xx = x;
        AbstractWorld worldRef = world;

        // Skipped when world.isRemote is true.
        if (!world.isRemote) {
            Block3 north = worldRef.getBlockStateAt(xx, yy, zz - 1);
            Block3 south = worldRef.getBlockStateAt(xx, yy, zz + 1);
            Block3 west = worldRef.getBlockStateAt(xx - 1, yy, zz);
            Block3 east = worldRef.getBlockStateAt(xx + 1, yy, zz);
            // Checks run in order, so a later match overrides an earlier one and the east/west
            // results win. Example: north opaque, south open, west opaque, east open ends at 5.
            // With no match, the default 3 stays.
            int facing = 3;

            // face away from an opaque neighbour towards a free side
            Block3 northRef = north;
            if (north.opaque) {
                Block3 southRef = south;
                if (!south.opaque) {
                    facing = 3;
                }
            }

            Block3 southRef = south;
            if (south.opaque) {
                Block3 northCheck = north;
                if (!north.opaque) {
                    facing = 2;
                }
            }

            Block3 westRef = west;
            if (west.opaque) {
                Block3 eastCheck = east;
                if (!east.opaque) {
                    facing = 5;
                }
            }

            Block3 eastRef = east;
            if (east.opaque) {
                Block3 westCheck = west;
                if (!west.opaque) {
                    facing = 4;
                }
            }

            worldRef.setBlockMetadataWithFlags(xx, yy, zz, facing, 2);
        }
    }

    @Override
    public final WorldTileEntity resolve(int meta) {
        return new SlottedTickingNode();
    }

    /**
     * The metadata and tile entity are read before setBlock and restored after it. suppressDrops
     * is true only around the setBlock calls so that the swap drops nothing.
     */
    public static void setPowered(boolean active, AbstractWorld world, int x, int y, int z) {
        int l = world.getBlockMetadata(x, y, z);
        WorldTileEntity tileentity = world.getTileEntity(x, y, z);
        suppressDrops = true;

        if (active) {
            world.setBlock(x, y, z, Blocks.activeRedstoneWire);
        } else {
            world.setBlock(x, y, z, Blocks.redstoneWire);
        }

        suppressDrops = false;
        world.setBlockMetadataWithFlags(x, y, z, l, 2);

        if (tileentity != null) {
            WorldTileEntity tileentityRef = tileentity;
            // The flag is cleared before re-adding, so the same tile entity object is attached
            // again at this position.
            tileentity.dirty = false;
            world.addTileEntity(x, y, z, tileentity);
        }
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            // On the remote side it reports the click as handled without opening anything.
            return true;
        } else {
            SlottedTickingNode tileentity;

             {
                // The window opens only when a tile entity exists, yet the click counts as handled
                // either way.
                if ((tileentity = (SlottedTickingNode) world.getTileEntity(x, y, z)) != null) {
                    player.openFurnaceWindow(tileentity);
                }

                return true;
            }
        }
    }

    @Override
    public final Item getItemDropped(int item, Random random, int fortune) {
        // The same item is returned for both the active and inactive variant.
        return Item.fromSource(Blocks.redstoneWire);
    }

    @Override
    public final int getWeakPower(AbstractWorld world, int x, int y, int z) {
        // Power comes from the tile entity's inventory contents through calcRedstoneFromInventory.
        return AbstractContainer.calcRedstoneFromInventory((ItemInventory) world.getTileEntity(x, y, z));
    }

    @Override
    public final void register(KeyedLookup registry) {
        this.icon = registry.resolve(Strings.strings[973]);
        // active3 picks which of two texture names is used for the facing side.
        this.altState = registry.resolve(this.active3 ? StringTable5.strings[218] : StringTable5.strings[219]);
        this.defaultState = registry.resolve(Strings.strings[974]);
    }

    public RedstoneWireBlock(boolean redstone) {
        super(Block.plankComponent);
        this.active3 = redstone;
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        if (this.active3) {
            int i1 = world.getBlockMetadata(x, y, z);
            float f = (float) x + 0.5F;
            // PhysicsParticle height ranges from 0 to 6/16 of the block.
            float f1 = (float) y + 0.0F + random.nextFloat() * 6.0F / 16.0F;
            float f2 = (float) z + 0.5F;
            float f3 = 0.52F;
            // f3 = 0.52 puts the particles just outside the face; f4 spreads them ±0.3 along it.
            float f4 = random.nextFloat() * 0.6F - 0.3F;

            // Meta 4 emits on the -X face, 5 on +X, 2 on -Z and 3 on +Z; any other value emits
            // nothing.
            if (i1 == 4) {
                world.spawnParticle(Strings.strings[989], f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(Strings.strings[958], f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            } else if (i1 == 5) {
                world.spawnParticle(Strings.strings[989], f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(Strings.strings[958], f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            } else if (i1 == 2) {
                world.spawnParticle(Strings.strings[989], f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(Strings.strings[958], f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
            } else if (i1 == 3) {
                world.spawnParticle(Strings.strings[989], f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
                world.spawnParticle(Strings.strings[958], f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public final boolean isOpaqueCube() {
        return true;
    }

    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity entity, ItemStack stack) {
        int dir;

        // The yaw is rounded to a quarter turn and masked to 0–3. For yaw 90, floor(1.5) = 1 gives
        // meta 5; for yaw -90, floor(-0.5) = -1 & 3 = 3 gives meta 4. The mapping is 0→2, 1→5,
        // 2→3, 3→4.
        if ((dir = MathHelper.floorDouble((double) (entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) == 0) {
            world.setBlockMetadataWithFlags(x, y, z, 2, 2);
        }

        if (dir == 1) {
            world.setBlockMetadataWithFlags(x, y, z, 5, 2);
        }

        if (dir == 2) {
            world.setBlockMetadataWithFlags(x, y, z, 3, 2);
        }

        if (dir == 3) {
            world.setBlockMetadataWithFlags(x, y, z, 4, 2);
        }

        // A renamed item passes its display name to the placed tile entity's customName.
        if (stack.hasDisplayName()) {
            SlottedTickingNode tileentityfurnace = (SlottedTickingNode) world.getTileEntity(x, y, z);
            String s = stack.getDisplayName();
            SlottedTickingNode targetEntity = tileentityfurnace;
            tileentityfurnace.customName = s;
        }
    }

    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z) {
        // Matches getItemDropped: both variants yield the redstoneWire item.
        return Item.fromSource(Blocks.redstoneWire);
    }
}
