/*
 * A creature that sets fixed base health, speed and damage, grows from its inherited size, and
 * prefers brighter blocks when pathing.
 */
package unnamed;

public class BoundedEntity extends AbstractCreature {
   private ColoredTextRenderer speedModifierUuid;
   private MenuScreen7 attackTarget;

   @Override
   public final void registerGoals() {
      super.registerGoals();
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(100.0D);
      this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.5D);
      this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(50.0D);
   }

   public BoundedEntity(AbstractWorld world) {
      super(world);
      // Multiplies the width and height already set by the superclass by six each.
      this.setSize(this.width * 6.0F, this.height * 6.0F);
   }

   @Override
   public final float getPathWeight(int x, int y, int z) {
      // Brightness 0.5 weighs 0, and brighter blocks weigh more.
      return this.world.getBlockBrightness(x, y, z) - 0.5F;
   }
}
