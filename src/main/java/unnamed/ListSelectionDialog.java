package unnamed;

import javax.swing.JDialog;
import javax.swing.JList;

/**
 * Dialog used to choose one entry from a list.
 */
public final class ListSelectionDialog extends JDialog {

    /**
     * The value selected by the user in the dialog.
     */
    public String selectedValue;

    /**
     * The choosable list.
     */
    public JList list;

    /**
     * Closes the dialog after storing the selected value.
     */
    public final void confirmSelection() {
        // Holds null when nothing is selected; a non-String entry throws ClassCastException.
        this.selectedValue = (String)this.list.getSelectedValue();
        this.dispose();
    }
}
