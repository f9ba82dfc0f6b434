/*
 * An item whose stats come from a ToolMaterial. The constructor copies the material's rank, scale
 * and offset into item fields. getPower returns that scale for blocks in the given set and 1 for
 * all other blocks. Hitting a target costs 2 durability, while breaking a block costs 1 unless the
 * block's hardness is zero. createMultimap adds the attack damage entry.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class ConditionalAttributeBonus extends Item {
  @Override
  public final int getZero() {
    return source.level;
  }

  public ToolMaterial source;
  public float bonusMultiplier = 4.0F;
  private Set validTypes;

  public ConditionalAttributeBonus(float baseValue, ToolMaterial source, Set validTypes) {
    this.source = source;
    this.validTypes = validTypes;
    stackLimit = 1;
    index = source.rank;
    bonusMultiplier = source.scale;
    // Damage is the base value plus the material offset, so a base of 3 with an offset of 2 gives
    // 5.
    weaponDamage = baseValue + source.offset;
    parent = EventType.INFO;
  }

  @Override
  public final boolean canPass(ItemStack par1ItemStack, ItemStack par2ItemStack) {
    return source.getTarget() == par2ItemStack.item || super.canPass(par1ItemStack, par2ItemStack);
  }

  @Override
  public final boolean checkContact(ItemStack par1ItemStack, LivingEntity par2EntityLivingBase, LivingEntity par3EntityLivingBase) {
    par1ItemStack.damageItem(2, par3EntityLivingBase);
    return true;
  }

  @Override
  public final boolean checkImpact(ItemStack par1ItemStack, AbstractWorld par3World, Block3 par7Block, int par4, int par5, int par6, LivingEntity par2EntityLivingBase) {
    // Blocks with zero hardness break without wearing the item.
    if (par7Block.hardness != 0.0D) {
      par1ItemStack.damageItem(1, par2EntityLivingBase);
    }

    return true;
  }

  @Override
  public final boolean isActive() {
    return true;
  }

  @Override
  public float getPower(ItemStack par1ItemStack, Block3 par2Block) {
    // The block is looked up in the set as is, so only exact members of the set get the
    // multiplier.
    return validTypes.contains(par2Block) ? bonusMultiplier : 1.0F;
  }

  private Holder holder;
  private float weaponDamage;

  @Override
  public final Multimap createMultimap() {
    Multimap multimap = super.createMultimap();
    multimap.put(AttributeSerializer.attackDamage.getName(),
        new UuidEntry(baseUuid, StringTable5.strings[344], weaponDamage, 0));
    return multimap;
  }
}
