/*
 * Groups a priority, a float weight and a ModelRenderer callback, all public and set by the
 * constructor.
 */
package unnamed;

public class ParamBundle {
    public int priority = 0;
    public ModelRenderer callback = null;
    public float weight = 0.0f;
    public ParamBundle(int priority, float weight, ModelRenderer callback) {
        this.priority = priority;
        this.weight = weight;
        this.callback = callback;
    }
}
