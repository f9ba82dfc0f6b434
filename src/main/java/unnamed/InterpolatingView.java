package unnamed;

public final class InterpolatingView implements BlockStateValue {
   private ValueProvider delegate;
   private boolean invertFirst;
   private boolean invertSecond;
   private Kind pending;
   private DisplayWindow valueCache;

   @Override
   public final int getWidth2() {
      return this.delegate.getWidth2();
   }

   // progress runs in sixteenths from the min value to the max value
   @Override
   public final float getInterpolatedU(double progress) {
      float range = this.getMaxU() - this.getMinU();
      return this.getMinU() + range * ((float)progress / 16.0F);
   }

   @Override
   public final float getMinV() {
      // With invertSecond set, min and max V come swapped from the delegate, so getInterpolatedV
      // then runs from the delegate's max V to its min V.
      return this.invertSecond?this.delegate.getMaxV():this.delegate.getMinV();
   }

   @Override
   public final float getMaxV() {
      return this.invertSecond?this.delegate.getMinV():this.delegate.getMaxV();
   }

   @Override
   public final int getHeight2() {
      return this.delegate.getHeight2();
   }

   @Override
   public final float getMaxU() {
      // With invertFirst set, min and max U come swapped from the delegate, as V does with
      // invertSecond.
      return this.invertFirst?this.delegate.getMinU():this.delegate.getMaxU();
   }

   @Override
   public final float getMinU() {
      return this.invertFirst?this.delegate.getMaxU():this.delegate.getMinU();
   }

   // progress runs in sixteenths from the first value to the second value
   @Override
   public final float getInterpolatedV(double progress) {
      float range = this.getMaxV() - this.getMinV();
      // Example: first 2, second 10, progress 8 gives 2 + 8 * 8/16 = 6.
      return this.getMinV() + range * ((float)progress / 16.0F);
   }

   /**
    * Argument order is invertSecond before invertFirst, the reverse of the field order.
    */
   public InterpolatingView(ValueProvider delegate, boolean invertSecond, boolean invertFirst) {
      this.delegate = delegate;
      this.invertSecond = invertSecond;
      this.invertFirst = invertFirst;
   }

   @Override
   public final String getIconName() {
      return this.delegate.getIconName();
   }
}
