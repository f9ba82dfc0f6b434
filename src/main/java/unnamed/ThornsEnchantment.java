/*
 * An armor enchantment. Each hit on the wearer may hurt the attacker and play a sound. The first
 * matching item loses 3 durability when it triggers and 1 when it does not.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.Random;

public final class ThornsEnchantment extends BlockType {

	private ProfileListScreen slot;

	@Override
	public final void onEntityHit(LivingEntity piece, Entity entity, int level) {
		Random rand = piece.rand;
		ItemStack stack = EnchantmentHelper.findFirstMatching(BlockType.thornsEnchantment, piece);
		// Chance is 0.15 per level. For example, level 3 gives 45%, and level 7 or more always
		// triggers because 1.05 exceeds any nextFloat.
		if (level > 0 && rand.nextFloat() < 0.15F * (float) level) {
			// Levels above 10 deal level minus 10; otherwise damage is a random 1 to 4.
			entity.attackEntityFrom(DamageSource.fromEntity((Entity) piece), level > 10 ? level - 10 : 1 + rand.nextInt(4));
			entity.playSound(StringConstants2.constantStrings[449], 0.5F, 1.0F);
			if (stack != null) {
				stack.damageItem(3, piece);
			}
		} else if (stack != null) {
			stack.damageItem(1, piece);
		}
	}

	@Override
	public final int getMetaBits(int piece) {
		// Level 1 gives 10 and each further level adds 20, so level 2 gives 30.
		return 10 + 20 * (piece - 1);
	}

	@Override
	public final boolean canPlaceAt(ItemStack piece) {
		return piece.item instanceof ArmorItem ? true : super.canPlaceAt(piece);
	}

	@Override
	public final int getTickRate() {
		return 3;
	}

	@Override
	public final int getLightOpacity(int piece) {
		// Calls the parent's getMetaBits, not the override above, then adds 50.
		return super.getMetaBits(piece) + 50;
	}

	public ThornsEnchantment(int id, int level) {
		super(id, level, EnchantmentData.ARMOR_TORSO);
		unlocalizedName = StringTable5.strings[16];
	}
}
