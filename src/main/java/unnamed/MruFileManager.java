/*
 * Declares many private instance fields and two static settings that the static initializer
 * assigns. No member of the class reads or writes any of these fields. The static values are fixed
 * once, when the class loads.
 */
package unnamed;

import java.io.Reader;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JTextField;

public class MruFileManager
{
    private static Class cachedClass;
    private PathNodeEvaluator pathEvaluator;
    private ClassLoaderHolder loaderHolder;
    private Method loadMethod;
    private BytePacket2 packet;
    private Method saveMethod;
    private StatusTableModel tableModel;
    private JTextField pathField;
    private StatusTableModel statusModel;
    private BasePathStepper stepper;
    private int lastIndex;
    private int rowCount;
    private int columnCount;
    private PounceGoal pounceGoal;
    private int selectedRow;
    private JsonResource jsonResource;
    private ArgCommand argCommand;
    private LogRecord[] records;
    private MainWindow mainWindow;
    private static int MAX_FILES;
    private int limit;
    private static String MRU_FILE_MANAGER_KEY;
    private LinkedList recent;
    private Object recentEntry;
    private SymbolCharMap symbolMap;
    private MruFileManager listener;
    private Object entryColumns;
    private Map pathMap;
    private Items items;
    private InheritableHashMapLocal hashMap;
    private Object cloudListId;
    private ProfileCache profileCache;
    private Reader reader;
    private OptionsPanel optionsPanel;
    private TransformPair transformPair;
    
    static {
        // The limit is 3 and the key string is a fixed literal. Neither value is read anywhere in
        // this class.
        MruFileManager.MAX_FILES = 3;
        MruFileManager.MRU_FILE_MANAGER_KEY = "mru_file_manager";
    }
    
    public String toString() {
        new StringBuffer().append(TextTable.strings[706]);
        throw null;
    }
}
