package unnamed;

/**
 * Base of the bindings that tie a source to a target in some context (WeightedBinding adds a
 * weight); it holds nothing of its own.
 */
public abstract class BindingBase {
}
