/*
 * Holds one private ListSelectionDialog field and declares no methods.
 */
package unnamed;

public final class StateHolder {

   private ListSelectionDialog storedValue;
}
