/*
 * Swing tree model built on a given root, adding nothing further.
 */
package unnamed;

import javax.swing.tree.DefaultTreeModel;

public final class ObjectTreeModel extends DefaultTreeModel
{

    public ObjectTreeModel(javax.swing.tree.TreeNode root)
    {
        super(root);
    }
}
