/*
 * Holds private references to Swing widgets, a status table model and a window.
 */
package unnamed;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class OptionsScreen3 {
	private StatusTableModel statusModel;
	private JTextField textField;
	private ColorEnum colorEnum;
	private JMenuItem menuItem;
	private MainWindow mainWindow;
}
