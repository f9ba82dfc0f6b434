/*
 * Defines a BlockType subclass that accepts any damageable stack for placement, derives two
 * per-level values, and offers a static random roll that gates an item stack.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.Random;

public final class ArenaSpawnRule extends BlockType
{

    private ThreadedRenderer renderer;

    private Object context;

    private Object options;

    @Override
    public boolean canPlaceAt(ItemStack stack)
    {
        // Damageable stacks are accepted without consulting the parent rule.
        return stack.isDamageable() || super.canPlaceAt(stack);
    }

    public ArenaSpawnRule(int id, int weight)
    {
        super(id, weight, EnchantmentData.DIGGER);
        unlocalizedName = CrashMessages.entries[577];
    }

    @Override
    public int getMetaBits(int level)
    {
        // The value grows by 8 per level: level 1 gives 5 and level 3 gives 21.
        return 5 + (level - 1) * 8;
    }


    @Override
    public int getTickRate()
    {
        return 3;
    }

    @Override
    public int getLightOpacity(int level)
    {
        // Calls the inherited getMetaBits, not the override above, so the 5-plus-8-per-level
        // formula does not apply here.
        return super.getMetaBits(level) + 50;
    }

    /**
     * The second check passes with chance spawnChance/(spawnChance+1), so 3 gives 3/4, and an
     * armor stack with 3 passes 0.4 × 0.75 = 0.3 of the time.
     */
    public static boolean rollSpawn(ItemStack stack, int spawnChance, Random random)
    {
        // An ArmorItem passes the first check only 40% of the time. spawnChance 0 always fails,
        // and -1 or less throws IllegalArgumentException.
        return (!(stack.item instanceof ArmorItem) || random.nextFloat() >= 0.6F) && random.nextInt(spawnChance + 1) > 0;

    }

}
