package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JTree;

/**
 * Declares fields only. None are assigned here, so all start as null.
 */
public class SettingsPanel3
extends WidgetGroup {

    private NameRegistry2 registry;
    private NodeIndex nodeIndex;
    private UnsupportedListIterator listIterator;
    public OptionsTree optionsTree;
    public CaseInsensitiveTreeNode defaultNode;
    public ObjectTreeModel model;
    public JCheckBox enabledBox;
    public JTree settingsTree;
}
