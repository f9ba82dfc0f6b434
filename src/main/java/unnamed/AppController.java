/*
 * Keeps a large set of collaborators, settings and static string keys as fields, and provides a
 * helper that turns a throwable's printed stack trace into an array of lines. The static
 * getStackTraceLines2 does the work and the instance method getStackTraceLines simply forwards to
 * it. Of the fields, the methods read only window, when the object is finalized, and inputStream,
 * when it is described as text.
 */
package unnamed;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

public class AppController {
    private NullResourcePack metadata;
    private LogRecord logRecord;
    private RedstoneWireBase redstoneWire;
    private int index;
    private JsonMap jsonMap;
    private WorldCache worldCache;
    private MobStatsList entryList;
    private ListenerBroadcaster listenerBroadcaster;
    private NamedEntryList namedEntries;
    private List tasks;
    private FieldAccessor2 fieldAccessor;
    private Map mappings;
    private SaveableState state;
    private RideableMinecart trackedEntity;
    private NativeLibraryLoader loader;
    private RenderSlot renderSlot;
    private ModeType mode;
    public String version;
    private String title;
    private DefaultingRegistry progressTracker;
    private TooltipRenderer tooltipRenderer;
    private Object observableValue;
    private StatusTableModel statusModel;
    private JComboBox combo;
    private ElementNode elementNode;
    private SaveFileFilter saveFilter;
    /**
     * Shared by every instance because it is static.
     */
    private static Object[] emptyArgs;
    private PropertyDescriptor[] propertyDescriptors;
    private Object cachedValue;
    private static Class cachedClass;
    private static Class cachedType;
    private Hashtable tableCache;
    private int counter;
    private MountPlayerCommand mountCommand;
    private Biome biome;
    private Hashtable hashtable2;
    private AddressResolver resolver;
    private IntValueHolder holder;
    private boolean flag;
    private PrintWriter writer;
    private int lineCount;
    private int lastX;
    private ShapeState shapeState;
    private int bufferSize;
    private LogRecord[] logRecords;
    private EntityLiving entity;
    private int size;
    private boolean dirty;
    private int offsetX;
    private int offsetY;
    private MainWindow window;
    private static Class connectionClass;
    private SearchableScrollList searchList;
    private BinaryHeap heap;
    private ListItr iterator;
    private CacheFile cacheFile;
    private HashMapEntrySet entrySet;
    private ItemIndex itemIndex;
    private PineTreeFeature pineTree;
    private ListConsumer consumer;
    private OreVeinGenerator oreGen;
    private LeafNode leafNode;
    private TimeZone timeZone;
    private BlockPatchFeature patchFeature;
    private Locale locale;
    private String label;
    private DateFormat dateFormat;
    /**
     * Static id counter that starts at 1, while counterStatic below starts at 0.
     */
    private static int nextId = 1;
    private ClusterGenerator clusterGen;
    private GlStateUtil glStates;
    private MainWindow window2;
    private ColorEnum colorEnum;
    private static int counterStatic = 0;
    private IntTag intTag;
    private PortalPosition scheduledTick;
    private String text;
    private TickLimiter tickLimiter;
    private RecipeComparator comparator;
    private Object helper;
    private PlayerHeadRenderer headRenderer;
    private PerlinNoise noise;
    private ShiftedLayer layer;
    private MainWindow window3;
    private Constants constants;
    private Object session;
    private JTable table;
    private AbstractContainer helperState;
    private PatternCommand patternCommand;
    private WorldTileEntity container;
    private int remaining;
    private TextComponent textComponent;
    private TaskLauncher launcher;
    private RoomPiece roomPiece;
    private OptionsPanel optionsPanel;
    private NetworkEventHandler eventHandler;
    private DecorativeBlock decorBlock;
    private ImageStitcher stitcher;
    private ObjectTreeModel treeModel;
    /**
     * Static key names stored as strings, alongside the configuration file name further down.
     */
    private static String columnKey = "column";
    private static String redKey = "red";
    private static String nameKey = "name";
    private Object viewerComponent;
    private static String searchTextKey = "searchtext";
    private AbstractContainer secondaryContainer;
    private Object displayModel;
    private static String colorLevelKey = "colorlevel";
    private FilterSettings filterSettings;
    private Layout columnLayout;
    private static String levelKey = "level";
    private static String pathKey = "path";
    private static String expandedKey = "expanded";
    private static String selectedKey = "selected";
    private WindowState selectionState;
    private MainWindow window4;
    private static String configFileName = "lf5_configuration.xml";
    private static String blueKey = "blue";
    private static String categoriesName = "Categories";
    private static String greenKey = "green";
    private static String categoryKey = "category";
    private FileStore configStore;
    private Object treeExplorer;
    /**
     * levelMenu and fontSettings hold other AppController instances rather than dedicated types.
     */
    private AppController levelMenu;
    private Object statusBar;
    private Object recordFilter;
    private Vector entries;
    private AppController fontSettings;
    private ColorEnum colorScheme;
    private Object menuHandler;
    private Object toolbarModel;
    private SlotBuffer historyBuffer;
    private Object menuHandler2;
    private InputStream inputStream;

    /** Returns the printed stack trace of the given throwable, one entry per line. */
    public static String[] getStackTraceLines2(Throwable e) {
        // The trace is printed into an in-memory StringWriter so it can be split into lines
        // afterwards instead of going to a console.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        try {
            e.printStackTrace(pw);
        }
        catch (RuntimeException e1) {
            ;
        }

        // Flushing makes sure all printed text has reached sw before its contents are read.
        pw.flush();
        // LineNumberReader treats \n, \r or \r\n as a line end and returns each line without its
        // terminator.
        LineNumberReader reader = new LineNumberReader(new StringReader(sw.toString()));
        ArrayList list = new ArrayList();

        try {
            // The loop stops when readLine returns null at the end of the text; an empty trace
            // therefore gives an empty array.
            for (String string = reader.readLine(); string != null; string = reader.readLine()) {
                list.add(string);
            }
        }
        catch (IOException e1) {
            IOException ioException = e1;
            // An interrupted read restores the thread's interrupt status so the interruption is
            // not lost, and the exception's text is appended as one final line after the lines
            // already read.
            if (e1 instanceof InterruptedIOException) {
                Thread.currentThread().interrupt();
            }

            list.add(ioException.toString());
        }

        // The array is sized exactly to the list and filled in reading order; for example, a trace
        // with a header line and two "at" frames yields a three-element array.
        String[] strings = new String[list.size()];
        list.toArray(strings);
        return strings;
    }

    /**
     * Instance entry point that only delegates to the static version.
     */
    public String[] getStackTraceLines(Throwable e) {
        return getStackTraceLines2(e);
    }

    /**
     * The garbage collector calls this at most once before reclaiming the object; it prints a
     * fixed table message and then closes window, and if window is null the call throws, which the
     * JVM ignores for finalize.
     */
    public void finalize() {
        System.out.println(StringLiterals.literals[493]);
        this.window.close();
    }

    /**
     * Prints "null" in place of inputStream when it is not set.
     */
    public String toString() {
        // The text is a prefix from ClientStringTable, then the stream's own toString, then a
        // suffix from Strings.
        return new StringBuffer().append(ClientStringTable.strings[163]).append(String.valueOf(this.inputStream)).append(Strings.strings[689]).toString();
    }
}
