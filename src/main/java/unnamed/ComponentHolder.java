/*
 * Holds one private Swing JComponent reference and declares no methods.
 */
package unnamed;

import javax.swing.JComponent;

public final class ComponentHolder {
    private JComponent component;
}
