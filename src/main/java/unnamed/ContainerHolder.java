/*
 * Holds a single private ListSelectionDialog field and declares no methods or constructors.
 */
package unnamed;

public final class ContainerHolder {
    private ListSelectionDialog storedData;
}
