/*
 * Groups a Swing text field with a status table model and window, without any methods.
 */
package unnamed;
import com.jagrosh.discordipc.entities.User;

import javax.swing.JTextField;

/**
 * User input box
 * 
 */
public class InputField {
	private StatusTableModel model;
	private JTextField textField;
	private MainWindow window;
}
