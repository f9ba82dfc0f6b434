/*
 * Holds one private SettingsPanel4 reference, with no methods that expose it.
 */
package unnamed;

public final class StateHolder3 {
   private SettingsPanel4 state;
}
