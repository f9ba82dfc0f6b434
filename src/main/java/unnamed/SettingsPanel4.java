/*
 * AWT settings panel whose fields declare its widgets, a request queue and a worker thread. Its
 * one method returns a new request queue. The shared text font is built once when the class
 * initializes.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Vector;

public final class SettingsPanel4 extends SettingsBase {

    private Vector storedItems;
    public Button submitButton;
    public Vector items;
    private Button cancelButton;
    public TextField nameField;
    private Object titleLabel;
    private Button resetButton;
    public PendingRequestQueue requestQueue;
    public BevelCanvas bevelCanvas;
    private static Class panelClass;
    private OptionsPanel optionsPanel;
    private TextArea textArea;
    private Object statusLabel;
    public TextField valueField;
    public List entryList;
    private Object infoLabel;
    private static int padding = 4;
    private SortableEntryList sortableList;
    private Checkbox checkbox;
    private GlState glState;
    private Frame frame;
    private ImageCanvas imageCanvas;
    public Thread workerThread;
    /**
     * Plain style (0) at 12 points; the family name is read from the string table during class
     * initialization, so a bad index there would make initialization fail.
     */
    private static Font textFont = new Font(StringTable2.strings[980], 0, 12);

    /**
     * Reads nothing from disk; each call builds and returns a distinct queue, so callers never
     * share an instance.
     */
    public static PendingRequestQueue loadConfigFile() {
        return new PendingRequestQueue();
    }

}
