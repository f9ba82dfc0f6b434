/*
 * A Swing tree cell renderer whose one override throws NullPointerException on every call, through
 * throw null, instead of returning a component.
 */
package unnamed;
import javax.swing.tree.DefaultTreeCellRenderer;

import java.awt.Component;

import javax.swing.JTree;

public final class TreeNodeRenderer extends DefaultTreeCellRenderer {

	public final Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		throw null;
	}

}
