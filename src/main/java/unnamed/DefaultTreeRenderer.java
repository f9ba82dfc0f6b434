package unnamed;

import java.awt.Dimension;

import javax.swing.JCheckBox;

/**
 * Measures the check box that the settings tree draws in front of each node's label, so that
 * TreeNodeCellEditor can tell a click on the box from a click on the label.
 */
public final class DefaultTreeRenderer {
    public static Dimension getIconDimension() {
        return new JCheckBox().getPreferredSize();
    }
}
