/*
 * Adds nothing to BaseElement, so it inherits all of that class's behaviour unchanged.
 */
package unnamed;

public final class PlainElement extends BaseElement {


}
