/*
 * Only carries references to a button, a status table model and a main window, with no behavior.
 */
package unnamed;

import javax.swing.JButton;

public class ButtonHolder {
	
	private JButton button;
	private StatusTableModel model;
	private MainWindow window;
}
