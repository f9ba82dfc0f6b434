/*
 * Ore drop rules: getItemDropped maps each ore to its resource item, or the block's own item
 * otherwise. The quantity methods scale lapis and fortune drops. Experience is granted only when
 * the dropped item is not the block itself.
 */
package unnamed;

import java.util.Random;

public final class SaplingBlock extends Block3
{
    @Override
    public final int damageDropped(int metadata)
    {
        // Lapis drops the dye with metadata 4.
        return this == Blocks.lapisOre ? 4 : 0;
    }

    @Override
    public final int quantityDroppedWithBonus(int fortune, Random random)
    {
        // Fortune only applies when the block drops something other than itself.
        if (fortune > 0 && Item.fromSource(this) != this.getItemDropped(0, random, fortune))
        {
            int bonus;
            // For fortune 2, nextInt(4)-1 yields -1 to 2. Clamping to 0 gives multipliers 1 to 3.
            if ((bonus = random.nextInt(fortune + 2) - 1) < 0)
            {
                bonus = 0;
            }

            return this.quantityDropped(random) * (bonus + 1);
        }
        else
        {
            return this.quantityDropped(random);
        }
    }

    @Override
    public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int metadata, float chance, int fortune)
    {
        super.dropBlockAsItemWithChance(world, x, y, z, metadata, chance, fortune);
        // Experience is only granted when the drop is a resource item rather than the block
        // itself.
        if (this.getItemDropped(metadata, world.rand, fortune) != Item.fromSource(this))
        {
            int amount = 0;
            if (this == Blocks.coalOre)
            {
                // Each ore passes its own bounds to randomIntRange. Other blocks keep amount 0.
                amount = MathHelper.randomIntRange(world.rand, 0, 2);
            }
            else if (this == Blocks.diamondOre)
            {
                amount = MathHelper.randomIntRange(world.rand, 3, 7);
            }
            else if (this == Blocks.emeraldOre)
            {
                amount = MathHelper.randomIntRange(world.rand, 3, 7);
            }
            else if (this == Blocks.lapisOre)
            {
                amount = MathHelper.randomIntRange(world.rand, 2, 5);
            }
            else if (this == Blocks.quartzOre)
            {
                amount = MathHelper.randomIntRange(world.rand, 2, 5);
            }

            this.dropExperience(world, x, y, z, amount);
        }
    }

    @Override
    public final int quantityDropped(Random random)
    {
        // Lapis ore drops 4 to 8 items, while every other block drops exactly one.
        return this == Blocks.lapisOre ? 4 + random.nextInt(5) : 1;
    }

    @Override
    public final Item getItemDropped(int metadata, Random random, int fortune)
    {
        return this == Blocks.coalOre ? DropTypes.coal : (this == Blocks.diamondOre ? DropTypes.diamond : (this == Blocks.lapisOre ? DropTypes.dye : (this == Blocks.emeraldOre ? DropTypes.emerald : (this == Blocks.quartzOre ? DropTypes.quartz : Item.fromSource(this)))));
    }

    public SaplingBlock()
    {
        // plankComponent is given to the parent constructor, and interpolator is set to NONE.
        super(Block.plankComponent);
        this.interpolator = EventType.NONE;
    }
}
