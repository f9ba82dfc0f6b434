package unnamed;

public final class InterpolatingView implements ValueProvider {
   private ValueProvider delegate;
   private boolean invertFirst;
   private boolean invertSecond;
   private Kind pending;
   private DisplayWindow valueCache;

   @Override
   public final int getIntValue() {
      return this.delegate.getIntValue();
   }

   // progress runs in sixteenths from the min value to the max value
   @Override
   public final float interpolate(double progress) {
      float range = this.getMaxValue() - this.getMinValue();
      return this.getMinValue() + range * ((float)progress / 16.0F);
   }

   @Override
   public final float getFirst() {
      // With invertSecond set, first and second come swapped from the delegate, so interpolateAlt
      // then runs from the delegate's second value to its first.
      return this.invertSecond?this.delegate.getSecond():this.delegate.getFirst();
   }

   @Override
   public final float getSecond() {
      return this.invertSecond?this.delegate.getFirst():this.delegate.getSecond();
   }

   @Override
   public final int getCount() {
      return this.delegate.getCount();
   }

   @Override
   public final float getMaxValue() {
      // Only the max side follows invertFirst; with it set, the delegate's min is reported here as
      // the max.
      return this.invertFirst?this.delegate.getMinValue():this.delegate.getMaxValue();
   }

   @Override
   public final float getMinValue() {
      return this.delegate.getMinValue();
   }

   // progress runs in sixteenths from the first value to the second value
   @Override
   public final float interpolateAlt(double progress) {
      float range = this.getSecond() - this.getFirst();
      // Example: first 2, second 10, progress 8 gives 2 + 8 * 8/16 = 6.
      return this.getFirst() + range * ((float)progress / 16.0F);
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
   public final String getLabel() {
      return this.delegate.getLabel();
   }
}
