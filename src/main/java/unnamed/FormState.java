/*
 * Groups references to a form's options screen, recipe table, input field, status table, main
 * window, settings panel, packet and runtime objects, along with an index and a source value;
 * toString begins a StringBuffer with one shared string-table entry.
 */
package unnamed;

import javax.swing.JTextField;

import org.xml.sax.InputSource;

public
class FormState {

    private OptionsScreen3 optionsScreen;
    private RecipeTable recipeTable;
    private JTextField inputField;
    private StatusTableModel statusTable;
    private MainWindow mainWindow;
    private SettingsPanel3 settingsPanel;
    private GrowingVineBlock growingVineBlock;
    private RawBytesPacket rawBytesPacket;
    private static Class registryClass;
    private int index;
    private Object source;
    private ModRuntimeException modRuntimeException;

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(LiteralStrings.strings[422]);
        throw null;
    }
}
