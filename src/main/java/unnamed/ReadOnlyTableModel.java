/*
 * A Swing table model in which no cell can be edited, since isCellEditable always returns false.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModel extends DefaultTableModel {

  public final boolean isCellEditable(int row, int column) {
    return false;
  }

}
