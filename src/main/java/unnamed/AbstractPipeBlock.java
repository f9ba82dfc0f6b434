/*
 * Models a block that fills the lower or upper half of a cell, or the whole cell when fullCube is
 * set at construction. Metadata keeps a variant in its low three bits and the position in bit 8.
 * Drops and damage values mask bit 8 away, while bounds, collision and face culling read it. Full
 * blocks skip the half logic and report themselves as opaque full cubes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractPipeBlock extends Block3
{
    public boolean fullCube;

    @Override
    public final int damageDropped(int meta)
    {
        // Keeps only the variant bits, so an upper-half block (meta 11) drops the same item as its
        // lower-half twin (meta 3).
        return meta & 7;
    }

    @Override
    public final int getExpDrop(AbstractWorld world, int x, int y, int z, int meta, float chance, int fortune)
    {
        if (this.fullCube)
        {
            return fortune;
        }
        if (meta != 0 && (meta == 1 || chance <= 0.5D))
        {
            return fortune;
        }
        else
        {
            // Bit 8 marks the upper half
            return fortune | 8;
        }
    }

    public abstract String getSideTexture(int side);

    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z)
    {
        // Either listed half block returns its own item; every other block maps to the stone item
        // unless it is doubleWoodenSlab, which maps to the wooden one.
        if (AbstractPipeBlock.isPipeConnectable(this))
        {
            return Item.fromSource(this);
        }
        else if (this == Blocks.doubleStoneSlab || this != Blocks.doubleWoodenSlab)
        {
            return Item.fromSource(Blocks.stoneSlab);
        }
        else
        {
            return Item.fromSource(Blocks.woodenSlab);
        }
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side)
    {
        if (this.fullCube)
        {
            return super.shouldSideBeRendered(world, x, y, z, side);
        }

        // Translations and bottom faces always reach the half check. Other faces reach it only when the
        // base class reports them solid.
        if (side == 1 || side == 0 || super.shouldSideBeRendered(world, x, y, z, side))
        {
            // Check whether the block on the opposite side sits in the upper half
            if ((world.getBlockMetadata(x + DirectionOffsets.xOffsets[DirectionOffsets.oppositeFaceIndices[side]], y + DirectionOffsets.yOffsets[DirectionOffsets.oppositeFaceIndices[side]], z + DirectionOffsets.zOffsets[DirectionOffsets.oppositeFaceIndices[side]]) & 8) != 0)
            {
                if (side == 0 || (side == 1 && super.shouldSideBeRendered(world, x, y, z, side)))
                {
                    return true;
                }
                else if (AbstractPipeBlock.isPipeConnectable(world.getBlockStateAt(x, y, z)) && (world.getBlockMetadata(x, y, z) & 8) != 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else if (side == 1 || (side == 0 && super.shouldSideBeRendered(world, x, y, z, side)))
            {
                return true;
            }
            else if (AbstractPipeBlock.isPipeConnectable(world.getBlockStateAt(x, y, z)) && (world.getBlockMetadata(x, y, z) & 8) == 0)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z)
    {
        if (this.fullCube)
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else if ((world.getBlockMetadata(x, y, z) & 8) != 0)
        {
            setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public final void addCollisionBoxesToList(AbstractWorld world, int x, int y, int z, BoundingBox2 collisionBox, List collisionBoxList, Entity entity)
    {
        // Bounds are set on the block itself, so they are refreshed from this cell's metadata
        // before the base class builds boxes; otherwise the half last set for another cell could
        // be used.
        setBlockBoundsBasedOnState(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, collisionBox, collisionBoxList, entity);
    }

    @Override
    public final void setBlockBoundsForItemRender()
    {
        if (this.fullCube)
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public final int getDamageValue(AbstractWorld world, int x, int y, int z)
    {
        // Masks bit 8 so the reported damage is the variant alone, matching damageDropped.
        return super.getDamageValue(world, x, y, z) & 7;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return this.fullCube;
    }

    @Override
    public final boolean isFullCube()
    {
        return this.fullCube;
    }

    private static boolean isPipeConnectable(Block3 block)
    {
        // Compares by identity, so the double blocks do not match.
        return block == Blocks.stoneSlab || block == Blocks.woodenSlab;
    }

    @Override
    public final int quantityDropped(Random random)
    {
        return this.fullCube ? 2 : 1;
    }

    public AbstractPipeBlock(boolean fullCube, Block component)
    {
        super(component);
        this.fullCube = fullCube;

        if (fullCube)
        {
            opaque = true;
        }
        else
        {
            // Half blocks start with lower-half bounds, the same shape used for item rendering.
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }

        // Set for both shapes, so a half block also gets the maximum light opacity of 255.
        this.lightOpacity = 255;
    }
}
