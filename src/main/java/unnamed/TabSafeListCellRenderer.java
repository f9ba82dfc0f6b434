/*
 * Renders list entries with each tab replaced by a space and uses the same text as label and
 * tooltip; values must be Strings, or the cast throws.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class TabSafeListCellRenderer extends DefaultListCellRenderer {

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = ((String)value).replace('\t', ' ');
        Component component = super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        setText(text);
        setToolTipText(text);
        return component;
    }

}
