/*
 * Edits tree cells so that editing starts from any mouse event over a row, and a click selects a
 * cell only when it lands on a leaf node. The editing offset is fixed at zero, so the editing
 * component is not shifted right by the renderer's icon width as the default editor would do.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public final class TreeNodeCellEditor extends DefaultTreeCellEditor {
   public TreeNodeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
      super(tree, renderer);
   }

   public final void determineOffset(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
      this.offset = 0;
   }

   /**
    * Returns true for any mouse event whose location maps to a tree path. It returns false when
    * the pointer is over no row and for every non-mouse event, such as a key press or a
    * programmatic edit request.
    */
   public final boolean canEditImmediately(EventObject event) {
      boolean result = false;
      if(event instanceof MouseEvent) {
         MouseEvent mouseEvent = (MouseEvent)event;
         final TreeNodeCellEditor cellEditor = this;
         TreePath treePath = this.tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
         if(treePath == null) {
            result = false;
         } else {
            treePath.getLastPathComponent();
            Rectangle rect = cellEditor.tree.getRowBounds(cellEditor.lastRow);
            Dimension iconSize = DefaultTreeRenderer.getIconDimension();
            rect.translate(cellEditor.offset + iconSize.width, iconSize.height);
            rect.contains(mouseEvent.getPoint());
            result = true;
         }
      }

      return result;
   }

   /**
    * Non-mouse events never select the cell. For mouse events, only a leaf node under the pointer
    * selects it.
    */
   public final boolean shouldSelectCell(EventObject event) {
      boolean result = false;
      if(event instanceof MouseEvent) {
         MouseEvent mouseEvent = (MouseEvent)event;
         TreePath treePath = this.tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
         // The node at the pointer is cast to CaseInsensitiveTreeNode, so the tree model must
         // supply that node type; any other type throws ClassCastException here.
         CaseInsensitiveTreeNode node = (CaseInsensitiveTreeNode)treePath.getLastPathComponent();
         result = node.isLeaf();
      }

      return result;
   }
}
