/*
 * Block type with tick rate 3 and meta bits of 15 plus 9 per level above 1, so level 3 gives 33.
 */
package unnamed;
import org.slf4j.event.Level;

public final class EnchantmentTier extends BlockType {

    @Override
    public final int getTickRate() { return 3; }

    @Override
    public final int getMetaBits(int level) { return 15 + (level - 1) * 9; }

    /**
     * Adds 50 to the parent's getMetaBits, not to the override above.
     */
    @Override
    public final int getLightOpacity(int level) { return super.getMetaBits(level) + 50; }

    public EnchantmentTier(int id, int weight, EnchantmentData data) {
        super(id, weight, data);
        this.unlocalizedName = Strings.constants[723];
    }
}
