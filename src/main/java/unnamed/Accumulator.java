/*
 * Adds up what each block type's computeDamage returns for a changed value, using the shared
 * sampler field, into total.
 */
package unnamed;

public final class Accumulator implements StateListener {
   public int total;
   public DamageSource sampler;

   public Accumulator() {
   }

   public Accumulator(Object o) {
      this();
   }

   @Override
   public final void onValueChanged(BlockType blockType, int value) {
      this.total += blockType.computeDamage(value, this.sampler);
   }

   private LazyClassReference lookup;
}
