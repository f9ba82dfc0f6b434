/*
 * Implements a directional block that pushes the line of blocks in front of it when any nearby
 * position reports isLit, and retracts when that input ends. Neighbour changes, placement and
 * addition all go through updateWireAt. It compares the input with the powered bit (value 8) of
 * the metadata and queues a block event: id 0 to extend, id 1 to retract. The world later delivers
 * that event to canConnectTo, which re-checks the input, moves blocks by turning cells into
 * Blocks.lookup with a tile entity recording what moved, and sets or clears the powered state. The
 * low three metadata bits hold the facing that indexes DirectionOffsets, and
 * setBlockBoundsBasedOnState and getSubItem read the same metadata for shape and textures.
 */
package unnamed;

import java.util.List;

public final class RedstoneWire4 extends Block3 {

    /**
     * Picks the facing for a newly placed block from the placer's position and yaw. If the placer
     * is within 2 blocks horizontally, eye height d = posY + 1.82 - yOffset gives 1 when d is more
     * than 2 above j, and 0 when d is below j. Otherwise the yaw is rounded to a quarter turn.
     * Example: yaw 90 gives floor(1.5) = 1, so 5; yaw 350 gives floor(4.39) = 4, masked to 0, so
     * 2.
     */
    public static int getPlacedMeta(int i, int j, int k, LivingEntity entityliving) {
        if (MathHelper.absFloat((float) entityliving.posX - i) < 2.0F && MathHelper.absFloat((float) entityliving.posZ - k) < 2.0F) {
            double d = (entityliving.posY + 1.8200000000000001D) - (double) entityliving.yOffset;
            if (d - (double) j > 2D) {
                return 1;
            }
            if ((double) j - d > 0.0D) {
                return 0;
            }
        }
        // The & 3 keeps the quarter index in 0..3 even for negative yaw or yaw past 360 (yaw -90
        // gives floor(-0.5) = -1, masked to 3), so the last return only ever sees 3 and yields 4.
        int l = MathHelper.floorDouble((double) ((entityliving.rotationYaw * 4F) / 360F) + 0.5D) & 3;
        if (l == 0) {
            return 2;
        }
        if (l == 1) {
            return 5;
        }
        if (l == 2) {
            return 3;
        }
        return l != 3 ? 0 : 4;
    }

    /**
     * Bounds are one set of fields per block object, so they are reset to the full cube before
     * super is called, whatever position last shaped them through setBlockBoundsBasedOnState.
     */
    @Override
    public final void addCollisionBoxesToList(AbstractWorld world, int i, int j, int k, BoundingBox2 axisalignedbb, List arraylist, Entity entity) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, arraylist, entity);
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int i, int j, int k, AbstractCombatEntity entityplayer, int l, float f, float f1, float f2) {
        return false;
    }

    /**
     * Input is re-evaluated only where world.isRemote is false, so block events are queued from
     * that side alone.
     */
    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int i, int j, int k, Block3 neighbor) {
        if (!world.isRemote) {
            updateWireAt(world, i, j, k);
        }
    }

    /**
     * The facing must be written before updateWireAt runs, because updateWireAt reads the facing
     * back from the metadata.
     */
    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int i, int j, int k, LivingEntity entityliving, ItemStack itemstack) {
        world.setBlockMetadataWithFlags(i, j, k, getPlacedMeta(i, j, k, entityliving), 2);
        if (!world.isRemote) {
            updateWireAt(world, i, j, k);
        }
    }

    /**
     * Dry run of an extension along facing l, with no side effects. It walks up to 13 cells from
     * the one in front. A hollowComponent cell or a mobility-1 block ends the walk with success,
     * while a y outside 1..254 or an unpushable block fails it. A 13th cell holding any other
     * pushable block also fails, so at most 12 blocks can be pushed. canConnectTo repeats this
     * walk and must stay in step with it.
     */
    private static boolean canExtendWire(AbstractWorld world, int i, int j, int k, int l) {
        int i1 = i + DirectionOffsets.xOffsets[l];
        int j1 = j + DirectionOffsets.yOffsets[l];
        int k1 = k + DirectionOffsets.zOffsets[l];
        for (int i2 = 0; i2 < 13; i2++) {
            if (j1 <= 0 || j1 >= 255) {
                return false;
            }
            Block3 block = world.getBlockStateAt(i1, j1, k1);
            Block3 block1 = block;
            if (block.material == Block.hollowComponent) {
                break;
            }
            if (!canPushBlock(block1, world, i1, j1, k1, true)) {
                return false;
            }
            if (block1.getMobilityFlag() == 1) {
                break;
            }
            if (i2 == 12) {
                return false;
            }

            i1 += DirectionOffsets.xOffsets[l];
            j1 += DirectionOffsets.yOffsets[l];
            k1 += DirectionOffsets.zOffsets[l];
        }

        return true;
    }

    /**
     * Material comes from Block.furnaceComponent. The flag becomes powerAllowed, which selects the
     * sideConnected texture in register, adds bit 8 to the extension tile in canConnectTo, and
     * decides whether a retraction pulls a block back.
     */
    public RedstoneWire4(boolean flag) {
        super(Block.furnaceComponent);
        powerAllowed = flag;
        stepSound = soundTypePiston;
        setHardness(0.5F);
        interpolator = EventType.PROGRESS;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final void setBlockBoundsForItemRender() {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Compares s by reference with ==, not equals, so only the very String objects held in the
     * tables match; any other string, even an equal copy, gives null. The values returned are
     * those filled in by register, so they stay null until register has run on the referenced
     * block.
     */
    public static BlockStateValue fromName(String s) {
        if (s == StringTable5.strings[208]) {
            return Blocks.piston.icon;
        }
        if (s == StringTable5.strings[764]) {
            return ((RedstoneWire4) Blocks.piston).sideConnected;
        }
        if (s == StringTable5.strings[763]) {
            return ((RedstoneWire4) Blocks.stickyPiston).sideConnected;
        }
        if (s == CrashMessages.strings[541]) {
            return ((RedstoneWire4) Blocks.piston).sideNone;
        }
        return null;
    }

    @Override
    public final BlockStateValue getSubItem(int side, int i1) {
        // low three bits hold the facing, bit 8 the powered flag
        int l = i1 & 7;
        // Facing values 6 and 7 give no direction, so every side of such a block shows
        // sideConnected.
        if (l > 5) {
            return sideConnected;
        }
        // On the facing side, sideConnected is used only when the block is unpowered and the
        // current bounds span the whole cube. A powered block, or bounds still shrunk by
        // setBlockBoundsBasedOnState, shows sideNone.
        if (side == l) {
            return !isPowered(i1) && minX <= 0.0 && minY <= 0.0 && minZ <= 0.0D && maxX >= 1.0 && maxY >= 1.0 && maxZ >= 1.0 ? sideConnected : sideNone;
        }
        // The side opposite the facing, found through DirectionOffsets.oppositeFaceIndices, gets
        // sideUp; the other four sides get icon.
        if (side == DirectionOffsets.oppositeFaceIndices[l]) {
            return sideUp;
        }
        return icon;
    }

    /**
     * Decides whether a block may be moved. Air, hardness -1, mobility flag 2 and Resolver
     * instances are refused. Mobility flag 1 returns flag before the Resolver check, so extension
     * (true) accepts such blocks to break them, while pulling (false) rejects them. The two torch
     * blocks skip the hardness and mobility checks and are refused only when their metadata has
     * bit 8 set.
     */
    private static boolean canPushBlock(Block3 block, AbstractWorld world, int i, int j, int k, boolean flag) {
        if (block == Blocks.air) {
            return false;
        }
        if (block != Blocks.redstoneTorch && block != Blocks.unlitRedstoneTorch) {
            if (block.hardness == -1F) {
                return false;
            }
            if (block.getMobilityFlag() == 2) {
                return false;
            }
            // mobility flag 1 blocks may only be accepted when the caller allows it
            if (block.getMobilityFlag() == 1) {
                return flag;
            }
        } else if (isPowered(world.getBlockMetadata(i, j, k))) {
            return false;
        }
        return !(block instanceof Resolver);
    }

    /**
     * True when any of these positions reports isLit toward the paired side: the six neighbours
     * except the one in facing direction l, the block's own cell with side 0, and the five cells
     * around the one above (two above plus its four horizontal neighbours). Leaving out the facing
     * neighbour means the block standing in front never counts as input.
     */
    private static boolean hasNeighborWire(AbstractWorld world, int i, int j, int k, int l) {
        return (l != 0 && world.isLit(i, j - 1, k, 0)) || (l != 1 && world.isLit(i, j + 1, k, 1)) || (l != 2 && world.isLit(i, j, k - 1, 2)) || (l != 3 && world.isLit(i, j, k + 1, 3)) || (l != 5 && world.isLit(i + 1, j, k, 5)) || (l != 4 && world.isLit(i - 1, j, k, 4)) || world.isLit(i, j, k, 0) || world.isLit(i, j + 2, k, 1) || world.isLit(i, j + 1, k - 1, 2) || world.isLit(i, j + 1, k + 1, 3) || world.isLit(i - 1, j + 1, k, 4) || world.isLit(i + 1, j + 1, k, 5);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    public final void setWireBounds(float f, float f1, float f2, float f3, float f4, float f5) {
        setBlockBounds(f, f1, f2, f3, f4, f5);
    }

    /**
     * When powered, the quarter of the cube on the facing side is cut off: facing 0 raises minY to
     * 0.25, facing 1 lowers maxY to 0.75, and facings 2 to 5 do the same on z and x. Facing 6 or 7
     * hits default and keeps whatever bounds were last set. An unpowered block is always a full
     * cube.
     */
    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess iblockaccess, int i, int j, int k) {
        int l = iblockaccess.getBlockMetadata(i, j, k);
        if (isPowered(l)) {
            switch (l & 7) {
                default:
                    break;

                case 0:
                    setBlockBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;

                case 1:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
                    break;

                case 2:
                    setBlockBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
                    break;

                case 3:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
                    break;

                case 4:
                    setBlockBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;

                case 5:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
                    break;
            }
        } else {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Example: meta 13 is 8 | 5, which is powered with facing 5; meta 5 is the same facing
     * unpowered.
     */
    public static boolean isPowered(int i) {
        return (i & 8) != 0;
    }

    /**
     * Handles the block events queued by updateWireAt, where l is the event id (0 extend, 1
     * retract) and i1 is the facing. On the non-remote side the input is checked again, because it
     * may have changed since the event was queued. A retraction that finds input again restores
     * bit 8 and is dropped, and an extension without input is dropped. Returns false when dropped
     * or when a push cannot move.
     */
    @Override
    public final boolean canConnectTo(AbstractWorld world, int i, int j, int k, int l, int i1) {
        if (!world.isRemote) {
            boolean flag = hasNeighborWire(world, i, j, k, i1);
            if (flag && l == 1) {
                world.setBlockMetadataWithFlags(i, j, k, i1 | 8, 2);
                return false;
            }
            if (!flag && l == 0) {
                return false;
            }
        }
        // Repeats the canExtendWire walk, now with effects. It leaves (i3, j3, k3) on the first
        // free cell past the line, or sets flag2 false when the line cannot move.
        if (l == 0) {
            int j1 = i;
            int k1 = j;
            int l1 = k;
            AbstractWorld world2 = world;
            int i2 = i1;
            RedstoneWire4 blockredstonewire = this;
            int i3 = j1 + DirectionOffsets.xOffsets[i2];
            int j3 = k1 + DirectionOffsets.yOffsets[i2];
            int k3 = l1 + DirectionOffsets.zOffsets[i2];
            boolean flag2 = true;
            for (int k4 = 0; k4 < 13; k4++) {
                if (j3 <= 0 || j3 >= 255) {
                    flag2 = false;
                    break;
                }
                Block3 block3 = world2.getBlockStateAt(i3, j3, k3);
                Block3 block4 = block3;
                if (block3.material == Block.hollowComponent) {
                    break;
                }
                if (!canPushBlock(block4, world2, i3, j3, k3, true)) {
                    flag2 = false;
                    break;
                }
                if (block4.getMobilityFlag() == 1) {
                    // this block is destroyed and the line moves into its place
                    block4.dropBlockAsItem(world2, i3, j3, k3, world2.getBlockMetadata(i3, j3, k3), 0);
                    world2.setBlockToAir(i3, j3, k3);
                    break;
                }
                // As in canExtendWire, reaching a 13th pushable cell stops the push.
                if (k4 == 12) {
                    flag2 = false;
                    break;
                }
                i3 += DirectionOffsets.xOffsets[i2];
                j3 += DirectionOffsets.yOffsets[i2];
                k3 += DirectionOffsets.zOffsets[i2];
            }

            // Walks back from the free end cell to the origin, filling each cell from the one
            // behind it, so no block is overwritten before it has been copied. Each target becomes
            // Blocks.lookup with a tile entity recording the block and metadata from behind it.
            // The step out of the origin records Blocks.extensionHead with the facing, plus 8 when
            // powerAllowed. Up to 13 entries result: 12 pushed blocks plus the head. Example: with
            // 3 pushed blocks the end is 4 cells out, so indices 0 to 3 are filled.
            if (flag2) {
                Block3[] ablockredstonewire = new Block3[13];
                int j2 = i3;
                int l2 = j3;
                int i4 = k3;
                int l4 = 0;
                while (i3 != j1 || j3 != k1 || k3 != l1) {
                    int i6 = i3 - DirectionOffsets.xOffsets[i2];
                    int i7 = j3 - DirectionOffsets.yOffsets[i2];
                    int j6 = k3 - DirectionOffsets.zOffsets[i2];
                    Block3 blockredstonewire1 = world2.getBlockStateAt(i6, i7, j6);
                    int k6 = world2.getBlockMetadata(i6, i7, j6);
                    if (blockredstonewire1 == blockredstonewire && i6 == j1 && i7 == k1 && j6 == l1) {
                        world2.setBlockAndMeta(i3, j3, k3, Blocks.lookup, i2 | (blockredstonewire.powerAllowed ? 8 : 0), 4);
                        world2.addTileEntity(i3, j3, k3, AirBlock.createLiquidEntity(Blocks.extensionHead, i2 | (blockredstonewire.powerAllowed ? 8 : 0), i2, true, false));
                    } else {
                        world2.setBlockAndMeta(i3, j3, k3, Blocks.lookup, k6, 4);
                        world2.addTileEntity(i3, j3, k3, AirBlock.createLiquidEntity(blockredstonewire1, k6, i2, true, false));
                    }
                    ablockredstonewire[l4++] = blockredstonewire1;
                    i3 = i6;
                    j3 = i7;
                    k3 = j6;
                }

                i3 = j2;
                j3 = l2;
                k3 = i4;
                l4 = 0;
                // This pass revisits the source cells in the same order as the copy pass. That
                // lets index l4 pair each cell with the block recorded there, which its neighbours
                // are told of.
                while (i3 != j1 || j3 != k1 || k3 != l1) {
                    int j7 = i3 - DirectionOffsets.xOffsets[i2];
                    int l7 = j3 - DirectionOffsets.yOffsets[i2];
                    int k7 = k3 - DirectionOffsets.zOffsets[i2];
                    Block3 blockredstonewire2 = ablockredstonewire[l4++];
                    world2.notifyNeighbors(j7, l7, k7, blockredstonewire2);
                    i3 = j7;
                    j3 = l7;
                    k3 = k7;
                }
            }
            // Only a completed push marks the block powered (bit 8, flag 2) and calls drawLabel at
            // its centre, with a last argument between 0.6 and 0.85.
            if (flag2) {
                world.setBlockMetadataWithFlags(i, j, k, i1 | 8, 2);
                world.drawLabel(i + 0.5, j + 0.5, k + 0.5, CrashMessages.strings[543], 0.5F, world.rand.nextFloat() * 0.25F + 0.6F);
                return true;
            } else {
                return false;
            }
        }
        // Retraction first activates the tile entity in front if it is an EntityLiving. The
        // block's own cell then becomes Blocks.lookup, holding a tile entity for this block with
        // the facing and the flags false and true.
        if (l == 1) {
            WorldTileEntity tileentity = world.getTileEntity(i + DirectionOffsets.xOffsets[i1], j + DirectionOffsets.yOffsets[i1], k + DirectionOffsets.zOffsets[i1]);
            if (tileentity instanceof EntityLiving) {
                ((EntityLiving) tileentity).activate();
            }
            world.setBlockAndMeta(i, j, k, Blocks.lookup, i1, 3);
            world.addTileEntity(i, j, k, AirBlock.createLiquidEntity(this, i1, i1, false, true));
            // With powerAllowed, the cell two steps out is examined; shifting the offset left by
            // one doubles it, so -1 becomes -2. If that cell is a Blocks.lookup cell whose
            // EntityLiving tile has slot equal to the facing and reversed set, the tile is
            // activated and the case counts as handled. Otherwise a block that is not hollow,
            // passes canPushBlock with flag false, and has mobility 0 or is a torch, is pulled
            // into the cell in front. If neither applies, the cell in front is cleared.
            if (powerAllowed) {
                int i4 = i + (DirectionOffsets.xOffsets[i1] << 1);
                int j4 = j + (DirectionOffsets.yOffsets[i1] << 1);
                int k4 = k + (DirectionOffsets.zOffsets[i1] << 1);
                Block3 blockredstonewire3 = world.getBlockStateAt(i4, j4, k4);
                int i5 = world.getBlockMetadata(i4, j4, k4);
                boolean handled = false;
                WorldTileEntity tileentity1;
                if (blockredstonewire3 == Blocks.lookup && (tileentity1 = world.getTileEntity(i4, j4, k4)) instanceof EntityLiving) {
                    EntityLiving camel = (EntityLiving) tileentity1;
                    if (camel.slot == i1) {
                        if (camel.reversed) {
                            camel.activate();
                            Block3 movedBlock = camel.cachedBlock;
                            int level = camel.meta;
                            handled = true;
                        }
                    }
                }
                if (!handled && blockredstonewire3.material != Block.hollowComponent && canPushBlock(blockredstonewire3, world, i4, j4, k4, false) && (blockredstonewire3.getMobilityFlag() == 0 || blockredstonewire3 == Blocks.unlitRedstoneTorch || blockredstonewire3 == Blocks.redstoneTorch)) {
                    // the pulled block lands next to this one; the sound follows it
                    i += DirectionOffsets.xOffsets[i1];
                    j += DirectionOffsets.yOffsets[i1];
                    k += DirectionOffsets.zOffsets[i1];
                    world.setBlockAndMeta(i, j, k, Blocks.lookup, i5, 3);
                    world.addTileEntity(i, j, k, AirBlock.createLiquidEntity(blockredstonewire3, i5, i1, false, false));
                    world.setBlockToAir(i4, j4, k4);
                } else if (!handled) {
                    world.setBlockToAir(i + DirectionOffsets.xOffsets[i1], j + DirectionOffsets.yOffsets[i1], k + DirectionOffsets.zOffsets[i1]);
                }
            } else {
                // Without powerAllowed, retraction only clears the cell in front.
                world.setBlockToAir(i + DirectionOffsets.xOffsets[i1], j + DirectionOffsets.yOffsets[i1], k + DirectionOffsets.zOffsets[i1]);
            }
            // Runs at (i, j, k), which the pull branch has moved one step forward; its last
            // argument lies between 0.6 and 0.75.
            world.drawLabel(i + 0.5, j + 0.5, k + 0.5, CrashMessages.strings[544], 0.5F, world.rand.nextFloat() * 0.15F + 0.6F);
        }
        return true;
    }

    /**
     * Shapes the bounds from this position's metadata before super builds the box, so collision
     * follows the powered state; the world is cast to BlockAccess for that call.
     */
    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int i, int j, int k) {
        setBlockBoundsBasedOnState((BlockAccess) world, i, j, k);
        return super.getCollisionBoundingBox(world, i, j, k);
    }

    /**
     * Compares the input from hasNeighborWire with the powered bit and queues a block event only
     * when they differ. Extension (id 0) is queued only when canExtendWire succeeds, while
     * retraction (id 1) is always queued. For retraction the powered bit is cleared at once, so
     * later updates see isPowered false and do not queue another retraction.
     */
    private void updateWireAt(AbstractWorld world, int i, int j, int k) {
        int l = world.getBlockMetadata(i, j, k);
        // meta keeps the full value, because the test below overwrites l with the facing alone.
        int meta = l;
        // DirectionOffsets 7 is skipped.
        if ((l = l & 7) != 7) {
            boolean flag = hasNeighborWire(world, i, j, k, l);
            if (flag && !isPowered(meta)) {
                if (canExtendWire(world, i, j, k, l)) {
                    world.addBlockEvent(i, j, k, this, 0, l);
                }
            } else if (!flag && isPowered(meta)) {
                world.setBlockMetadataWithFlags(i, j, k, l, 2);
                world.addBlockEvent(i, j, k, this, 1, l);
            }
        }
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int i, int j, int k) {
        // Skipped on the remote side, and wherever the position already holds a tile entity.
        if (!world.isRemote && world.getTileEntity(i, j, k) == null) {
            updateWireAt(world, i, j, k);
        }
    }

    /**
     * Example: 13 gives facing 5, with the powered bit dropped.
     */
    public static int getDirectionMeta(int i) {
        return i & 7;
    }

    @Override
    public final int getRenderType() {
        return 16;
    }

    /**
     * Resolves the four textures from the registry. sideConnected takes strings[763] when
     * powerAllowed and strings[764] otherwise, the same names fromName maps to the stickyPiston
     * and piston instances. This must run before getSubItem or fromName return anything but null.
     */
    @Override
    public final void register(KeyedLookup registry) {
        icon = registry.resolve(StringTable5.strings[208]);
        sideConnected = registry.resolve(powerAllowed ? StringTable5.strings[763] : StringTable5.strings[764]);
        sideNone = registry.resolve(CrashMessages.strings[541]);
        sideUp = registry.resolve(CrashMessages.strings[542]);
    }

    private ModeOption gameModeButton;
    /**
     * Texture for the facing side of a retracted full-cube block, and for every side when the
     * facing is 6 or 7.
     */
    public BlockStateValue sideConnected;
    /**
     * Set once in the constructor and never changed afterwards in this class.
     */
    private boolean powerAllowed;
    private Placeholder2 material6;
    /**
     * Texture for the facing side when powered or when the bounds are not a full cube.
     */
    private BlockStateValue sideNone;
    /**
     * Texture for the side opposite the facing.
     */
    private BlockStateValue sideUp;

    /** Read under this name where no string table's entries fit: opaque placeholders (generated-table field). */
    public static String[] strings = new String[]{
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, "RedstoneWire4.strings.318", null, null, null, null, null,
        null, null, null, null, null, null, null, "RedstoneWire4.strings.331", null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, "RedstoneWire4.strings.376", null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, "RedstoneWire4.strings.670",
    };
}
