/*
 * Treats tree nodes as equal when their String user objects match ignoring case, and hashes the
 * lowercased text so that equal nodes also share a hash.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public final class CaseInsensitiveTreeNode extends DefaultMutableTreeNode {
   public final int hashCode() {
      return ((String)this.getUserObject()).toLowerCase().hashCode();
   }

   public final String toString() {
      return (String)this.getUserObject();
   }

   public final boolean equals(Object obj) {
      return obj instanceof CaseInsensitiveTreeNode && ((String)this.getUserObject()).toLowerCase().equals(((String)((CaseInsensitiveTreeNode)obj).getUserObject()).toLowerCase());
   }
}
