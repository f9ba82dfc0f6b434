package unnamed;

public class WeightedBinding extends BindingBase {
   public float weight;
   public BindingContext context;
   public BindingTarget target;
   public BindingSource source;

   /**
    * All four values are stored as given, and weight is not checked.
    */
   public WeightedBinding(BindingSource source, BindingTarget target, BindingContext context, float weight) {
      this.source = source;
      this.target = target;
      this.context = context;
      this.weight = weight;
   }
}
