package unnamed;

/**
 * The value of one attribute on one entity, with the modifiers applied to it.
 */
public interface AttributeHandle
{
}
