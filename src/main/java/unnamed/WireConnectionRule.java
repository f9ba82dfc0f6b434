/*
 * Places a half-height block item and turns two matching halves into the full block. A click on
 * the open face of a half with the same subtype, or next to one, replaces that half with the full
 * block instead of placing a new half. Block metadata keeps the subtype in its low three bits and
 * a top-half flag in bit 8. canFlowInto runs the same two tests without changing the world.
 * checkSweep performs them, falling back to the superclass placement when neither matches.
 */
package unnamed;

public final class WireConnectionRule extends BlockItem {

    private Object owner3;
    /**
     * The half block that can be merged; it is compared by identity with the block that was
     * clicked.
     */
    private AbstractPipeBlock wireBlock;
    /**
     * The full block that replaces a merged half; its collision box, sound and placement all come
     * from it.
     */
    private AbstractPipeBlock world;
    /**
     * When true, checkSweep skips merging and uses the plain superclass placement, though
     * canFlowInto still checks for merges.
     */
    private boolean passThrough;
    private GrowingPlantBlock settings;

    @Override
    public final int getCount(int arg0) {
        return arg0;
    }

    @Override
    public final String describe(ItemStack arg0) {
        // Looks up the half block's texture by the stack's damage, which is its subtype.
        return wireBlock.getSideTexture(arg0.itemDamage);
    }

    @Override
    public final boolean canFlowInto(AbstractWorld arg0, int arg1, int arg2, int arg3, int arg4, AbstractCombatEntity arg5, ItemStack arg7) {
        // The clicked coordinates are saved first because the side stepping below changes arg1,
        // arg2 and arg3 in place, and the superclass check needs the clicked position.
        int var8 = arg1;
        int var9 = arg2;
        int var10 = arg3;
        Block3 b1 = arg0.getBlockStateAt(arg1, arg2, arg3);
        int var12;
        // Example: metadata 10 gives subtype 10 & 7 = 2, and the top flag is set because 10 & 8 =
        // 8.
        int var11 = (var12 = arg0.getBlockMetadata(arg1, arg2, arg3)) & 7;
        boolean var13 = (var12 & 8) != 0;
        // A merge fits only on the open face, meaning the top face of a bottom half or the bottom
        // face of a top half, with the same block and a subtype equal to the stack's damage.
        if ((arg4 == 1 && !var13 || arg4 == 0 && var13) && b1 == this.wireBlock && var11 == arg7.itemDamage) {
            return true;
        } else    {
            // Step to the neighbouring position on the clicked side.
            if (arg4 == 0) {
                --arg2;
            }

            if (arg4 == 1) {
                ++arg2;
            }

            if (arg4 == 2) {
                --arg3;
            }

            if (arg4 == 3) {
                ++arg3;
            }

            if (arg4 == 4) {
                --arg1;
            }

            if (arg4 == 5) {
                ++arg1;
            }

            b1 = arg0.getBlockStateAt(arg1, arg2, arg3);
            var11 = (var12 = arg0.getBlockMetadata(arg1, arg2, arg3)) & 7;
            // The neighbour test ignores the top flag, so either kind of half next to the clicked
            // face matches.
            if (b1 == this.wireBlock && var11 == arg7.itemDamage) {
                return true;
            } else if (!super.canFlowInto(arg0, var8, var9, var10, arg4, arg5, arg7)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public WireConnectionRule(Block3 arg0, AbstractPipeBlock arg1, AbstractPipeBlock arg2, boolean arg3) {
        super(arg0);
        this.wireBlock = arg1;
        this.world = arg2;
        this.passThrough = arg3;
        this.maxDamage = 0;
        this.visible = true;
    }

    @Override
    public final boolean checkSweep(ItemStack stack, AbstractCombatEntity entity, AbstractWorld arg0, int arg1, int arg2, int arg3, int arg4, float arg5, float arg6, float arg7) {
        if (this.passThrough) {
            return super.checkSweep(stack, entity, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        } else if (stack.count == 0) {
            return false;
        } else if (!entity.canMountEntity(stack)) {
            return false;
        } else {
            Block3 b1 = arg0.getBlockStateAt(arg1, arg2, arg3);
            int var14;
            int var13 = (var14 = arg0.getBlockMetadata(arg1, arg2, arg3)) & 7;
            boolean var15 = (var14 & 8) != 0;
            BoundingBox2 var10000;
            if ((arg4 == 1 && !var15 || arg4 == 0 && var15) && b1 == this.wireBlock && var13 == stack.itemDamage) {
                var10000 = this.world.getCollisionBoundingBox(arg0, arg1, arg2, arg3);
                // The merged block gets only the subtype, so the top flag is dropped. The world is
                // changed only if no entity is inside the full block's box, and one item is used
                // only when setting the block succeeds.
                if (arg0.isUnobstructed(var10000, (Entity) null) && arg0.setBlockAndMeta(arg1, arg2, arg3, this.world, var13, 3)) {
                    arg0.playSound((float)arg1 + 0.5F, (float)arg2 + 0.5F, (float)arg3 + 0.5F, this.world.sound.getLabel(), (this.world.sound.posX + 1.0F) / 2.0F, this.world.sound.posY * 0.8F);
                    --stack.count;
                }

                // The click counts as handled even if the box was obstructed or the block could
                // not be set.
                return true;
            } else {
                int var10 = arg1;
                int var11 = arg2;
                int var12 = arg3;
                // Step to the neighbouring position on the clicked side.
                if (arg4 == 0) {
                    --arg2;
                }

                if (arg4 == 1) {
                    ++arg2;
                }

                if (arg4 == 2) {
                    --arg3;
                }

                if (arg4 == 3) {
                    ++arg3;
                }

                if (arg4 == 4) {
                    --arg1;
                }

                if (arg4 == 5) {
                    ++arg1;
                }

                b1 = arg0.getBlockStateAt(arg1, arg2, arg3);
                var13 = (var14 = arg0.getBlockMetadata(arg1, arg2, arg3)) & 7;
                boolean flag1 = false;
                if (b1 == this.wireBlock && var13 == stack.itemDamage) {
                    var10000 = this.world.getCollisionBoundingBox(arg0, arg1, arg2, arg3);
                    if (arg0.isUnobstructed(var10000, (Entity) null) && arg0.setBlockAndMeta(arg1, arg2, arg3, this.world, var13, 3)) {
                        arg0.playSound((float)arg1 + 0.5F, (float)arg2 + 0.5F, (float)arg3 + 0.5F, this.world.sound.getLabel(), (this.world.sound.posX + 1.0F) / 2.0F, this.world.sound.posY * 0.8F);
                        --stack.count;
                    }

                    flag1 = true;
                }

                // The superclass placement at the originally clicked position runs only when no
                // neighbour merge matched.
                if (!flag1 && !super.checkSweep(stack, entity, arg0, var10, var11, var12, arg4, arg5, arg6, arg7)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final BlockStateValue getParentAt(int arg0) {
        // Resolves through the block linked to this item, always asking it for side 2.
        return Block3.getBlockFromItem(this).getSubItem(2, arg0);
    }
}
