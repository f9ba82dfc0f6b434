/*
 * Holds private references to a status table model and a main window.
 */
package unnamed;

public class ConfigHolder {

	private StatusTableModel primaryPart;
	private MainWindow secondaryPart;
	
}
