/*
 * Weapon-category block type with level-scaled meta bits; light opacity adds 50 to the parent's
 * meta bits, bypassing this override.
 */
package unnamed;
import org.slf4j.event.Level;

public final class LevelScaledSpec extends BlockType
{
    private StringPairPacket scaling;

    @Override
    public final int getMetaBits(int level)
    {
        // Level 1 gives 10, level 2 gives 30.
        return 10 + 20 * (level - 1);
    }

    @Override
    public final int getLightOpacity(int level)
    {
        return super.getMetaBits(level) + 50;
    }

    @Override
    public final int getTickRate()
    {
        return 2;
    }

    public LevelScaledSpec(int id, int weight)
    {
        super(id, weight, EnchantmentData.WEAPON);
        this.unlocalizedName = Strings.table[362];
    }

}
