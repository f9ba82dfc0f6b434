/*
 * Plain holder pairing a source and target with a context object and a float weight, all public
 * and mutable.
 */
package unnamed;

public class WeightedBinding extends BindingBase {
   public float weight;
   public Object context;
   public Object target;
   public Object source;

   public WeightedBinding(Object source, Object target, Object context, float weight) {
      this.source = source;
      this.target = target;
      this.context = context;
      this.weight = weight;
   }
}
