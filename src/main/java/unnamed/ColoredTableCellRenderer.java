/*
 * Paints each table cell on white with a foreground colour taken from the category of that row's
 * record in the table's StatusTableModel, then lets the default renderer fill in the value; any
 * other table model fails the cast.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ColoredTableCellRenderer extends DefaultTableCellRenderer
{
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		this.setBackground(Color.white);

		StatusTableModel model = (StatusTableModel)table.getModel();
		ColorEnum category = model.getRecord(row).category;
		this.setForeground((Color)ColorEnum.getColors().get(category));
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	}
}
