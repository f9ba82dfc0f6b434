/*
 * A Swing panel that only declares fields: a settings JTree with its model and default node, an
 * enabled checkbox and some private references. It adds no behaviour of its own.
 */
package unnamed;
import javax.swing.JPanel;

import javax.swing.JCheckBox;
import javax.swing.JTree;

public class SettingsPanel3
extends JPanel {

    private QueuedLoggerFactory registry;
    private Object nodeIndex;
    private UnsupportedListIterator listIterator;
    public Object optionsTree;
    public CaseInsensitiveTreeNode defaultNode;
    public ObjectTreeModel model;
    public JCheckBox enabledBox;
    public JTree settingsTree;
}
