package unnamed;

/**
 * A control that belongs to an option; getOwner gives the option.
 */
public interface ContainedElement {
    ActionListener2 getOwner();
}
