package unnamed;
import java.awt.TextField;

import java.awt.Dimension;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GeneralUtils {

    private Object regionHolder;
    private ScreenRegion northRegion;
    private ScreenRegion eastRegion;
    private Object southRegion;
    private RegionFile westRegion;
    private Object centerRegion;
    private Object northEastRegion;
    private Object northWestRegion;
    private Object southEastRegion;
    private RegionFile southWestRegion;
    private Object centerSubRegion;
    private HudOverlay hudRenderer;
    private String defaultName;
    private Object sessionTracker;
    private Object crashReporter;
    private KeyBindingPoller keybindRegistry;
    private String layoutLabel;
    private Object chatHandler;
    private DualCache fontCache;
    private TextureCache textureCache;
    private Object soundCache;
    private Object modelCache;
    private Object shaderCache;
    private ColorEnum colorScheme;
    private Object waypointStore;
    private double zoomFactor;
    private int tickCounter;
    private Object packetQueue;
    private double renderDistance;
    private Object serverList;
    private int selectedIndex;
    private String statusText;
    private float animationProgress;
    private ScreenshotSaver screenshotHelper;
    private int[] colorTable;
    private int frameCount;
    private String titleText;
    private Object capeLoader;
    private double scrollOffset;
    private int maxEntries;
    private float opacity;
    private int borderWidth;
    private ProfileCache profileCache;
    private TrackedEntity trackedEntity;
    private int entityCount;
    private ColorEnum fallbackColorScheme;
    private AbstractParticleEmitter particleManager;
    private Object menuRenderer;
    private Object itemRenderer;
    private BlockRenderer blockRenderer;
    private FrameRenderer entityRenderer;
    /**
     * Parallel lists: entry i of netmasks is the mask for entry i of localAddresses. Both stay
     * null until refreshLocalAddresses runs.
     */
    private static ArrayList<InetAddress> localAddresses;
    private static ArrayList<InetAddress> netmasks;
    private SkyRenderer skyRenderer;
    private Object cloudRenderer;
    private Object weatherRenderer;
    private AsyncChunkStorage chunkLoader;
    private WorldCache worldCache;
    private ChunkLightCache lightCache;
    private Object biomeCache;
    private MapRenderer mapRenderer;
    private Renderer minimapRenderer;
    private ScreenRegion secondaryEastRegion;
    private Object armorRenderer;
    private Object potionRenderer;
    private Object crosshairRenderer;
    private Object scoreboardRenderer;
    private TabSafeListCellRenderer tabListRenderer;
    private NameTagRenderer nametagRenderer;
    private HudBarElement bossBarRenderer;
    private Object titleRenderer;
    private Object hitboxRenderer;
    private DoubleSettingWidget reachDisplay;
    private static int maxArraySize = 2147483639;
    private static int defaultCapacity = 128;
    private static int minCapacity = 16;
    private static int bufferSize = 8192;
    private Object connectionMonitor;
    private DefaultingRegistry pingTracker;
    private static int batchSize = 16;
    private Object fpsCounter;
    private Object cpsCounter;
    private double scaleX;
    private Object keystrokeDisplay;
    private Object armorStatus;
    private StatusSink potionStatus;
    private double offsetY;
    private double lookupHeight;
    private Object coordinatesDisplay;
    private DirectionalMover directionDisplay;
    private Object profileData;
    private Object clockDisplay;
    private Object owner;
    private Object memoryDisplay;
    private ServerEntry serverDisplay;
    private Object speedDisplay;
    private String lastServer;
    private int retryCount;
    private int mipXIndex;
    private CounterState comboCounter;
    private int[] keyStates;
    private int mipZIndex;
    private int mipYIndex;
    private int[][][] grid;
    private int gridOriginX;
    private int gridOriginY;
    private int gridOriginZ;
    private Object toggleSprint;
    private int sprintTicks;
    private Object zoomHandler;
    private Object freelookHandler;
    private Object motionBlur;
    private Block blockOverlay;
    private Field targetField;
    private Object itemPhysics;
    private int[][] mipPixels;
    private int[] pixelData;
    private AbstractParticleEmitter particleMultiplier;
    private String texturePath;
    private int textureId;
    private boolean dirty;
    private Object timeChanger;
    private Object weatherChanger;
    private int mipLevels;
    private IntBuffer[] mipBuffers;
    private Dimension[] mipDims;
    private ChunkLightCache fullbright;
    private int slotCount;
    private FieldLookup2[] mipSlots;
    private HitType hitColor;
    private Object chatFilter;
    private LazyClassReference apiRegistry;
    private Object screenshotManager;
    private Object autoText;
    private Object macroManager;
    private Class classA;
    private Class classB;
    private Object[] argsCache;
    private SlotBuffer replayBuffer;
    private int bufferIndex;
    private ReadWriteLock lock;
    private TaskScheduler taskScheduler;
    private int taskCount;
    private Object guiScaler;
    private Object modList;
    private FileStore configStore;
    private JsonListStorage profileStore;
    private Object layoutStore;
    private Object themeStore;
    private List mipList = new ArrayList();
    private ExpressionParser expressionParser;
    private String mipText;
    private InputHandler inputHandler;
    private MouseHandler mouseHandler;
    private InputHandler keyHandler;
    private int keyCode;
    private int[] keyCodes;
    private static int mipArrLevel = 32;
    private Object byteReader;
    private int readPosition;
    private byte[] readBuffer;
    private static int mipBufSize = 16;
    private static boolean mipStartEntry = false;
    private static int mipMinYIndex = 1024;
    private CacheFile fileCache;
    private Object assetLoader;
    private ResourceIndex resourceIndex;
    private ResourcePack resourcePack;
    private Object packLoader;
    private static int instanceCount;
    private static GeneralUtils instance;
    private Object replayRecorder;
    private Object replayPlayer;
    private RandomAccessFile replayFile;
    private ItemIndex replayIndex;
    private Object replayMarker;
    private CameraController cameraPath;
    private Object keyframe;
    private Object timeline;
    private HudOverlay timelineRenderer;
    private Object replayCamera;
    private Settings replaySettings;
    private Object replayExporter;
    private int fpsX;
    private int fpsY;
    private int cpsX;
    private int cpsY;
    private int pingX;
    private int pingY;
    private int clockX;
    private int clockY;
    private int coordsX;
    private int coordsY;
    private int directionX;
    private int directionY;
    private int memoryX;
    private int memoryY;
    private int serverX;
    private int serverY;
    private int speedX;
    private int speedY;
    private int comboX;
    private int comboY;
    private int reachX;
    private int reachY;
    private int armorX;
    private int armorY;
    private Object statTracker;
    private int potionX;
    private int potionY;
    private int keystrokesX;
    private int keystrokesY;
    private int scoreboardX;
    private int scoreboardY;
    private int bossBarX;
    private int bossBarY;
    private int titleX;
    private int titleY;
    private int chatX;
    private int chatY;
    private int tabListX;
    private Object sessionStats;
    private int tabListY;
    private int hotbarX;
    private int hotbarY;
    private int crosshairX;
    private int crosshairY;
    private int compassX;
    private int compassY;
    private int saturationX;
    private int saturationY;
    private int targetHudX;
    private int targetHudY;
    private int waypointX;
    private int waypointY;
    private int minimapX;
    private int minimapY;
    private int arrowCountX;
    private int arrowCountY;
    private int dayCounterX;
    private int dayCounterY;
    private int biomeX;
    private int biomeY;
    private int lightLevelX;
    private int lightLevelY;
    private int entityCountX;
    private int entityCountY;
    private int playerCountX;
    private int playerCountY;
    private int packDisplayX;
    private int packDisplayY;
    private int itemCounterX;
    private int itemCounterY;
    private int durabilityX;
    private int durabilityY;
    private int timerX;
    private int timerY;
    private int notificationX;
    private int notificationY;
    private int statusX;
    private Object buttonRenderer;
    private Renderer sliderRenderer;
    private Object toggleRenderer;
    private ColorPickerWidget colorPicker;
    private TextField textField;
    private Object scrollPane;
    private Object tooltip;
    private SelectionListPanel dropdownMenu;
    private Object modulePanel;
    private static String clientVersion = "2.4.12";
    private SignUpdate updateNotice;
    private static int mipVersionDescsBoolsInInt = 132108;
    private static int mipVersionDescsIntInteger = 83;
    private static String mipVersionDescsCHARTMIDDs = "1.7.10";

    public static Alignment getAlignment(Anchor quadrant) {
        // Any anchor outside the ten screen cells falls through to null, so callers must handle a
        // null alignment.
        switch (quadrant) {
            case TOP_LEFT: case CENTER_LEFT: case BOTTOM_LEFT: case BOTTOM_CENTER:
                return Alignment.LEFT;
            case TOP_RIGHT: case CENTER_RIGHT: case BOTTOM_RIGHT: case BOTTOM_RIGHT_FINAL:
                return Alignment.RIGHT;
            case TOP_CENTER: case CENTER:
                return Alignment.CENTER;
            default:
                return null;
        }
    }

    // 将屏幕分为 3x3 区域，底部中间一格再分为左右两半
    public static Anchor getPosition(float x, float y, DownscaleCalculator dims) {
        int w = dims.width;
        int h = dims.height;
        // Thirds use integer division, so the right column and bottom row absorb the remainder.
        // With w=1000 the cuts are 333 and 666, not 666.7. Points exactly on a cut go to the
        // middle column or row, because the tests are strict.
        if (x < w / 3 && y < h / 3) return Anchor.TOP_LEFT;
        if (x > (w / 3)*2 && y < h / 3) return Anchor.TOP_RIGHT;
        if (y < h / 3) return Anchor.TOP_CENTER;
        if (x < w / 3 && y < (h / 3)*2) return Anchor.CENTER_LEFT;
        if (x > (w / 3)*2 && y < (h / 3)*2) return Anchor.CENTER_RIGHT;
        if (y < (h / 3)*2) return Anchor.CENTER;
        if (x < w / 3) return Anchor.BOTTOM_LEFT;
        if (x < (w / 3)*2) {
            // With w=1920 the bottom middle cell spans 640 to 1280 and splits at 640+320=960.
            // x=960 itself counts as left.
            if (x > w / 3 + w / 6) return Anchor.BOTTOM_RIGHT;
            else return Anchor.BOTTOM_CENTER;
        }
        return Anchor.BOTTOM_RIGHT_FINAL;
    }

    public String getDefaultName() {
        return this.defaultName;
    }

    public String getLayoutLabel() {
        return this.layoutLabel;
    }

    public static void setStatus(LoadListener loadListener, int arg0) {
        loadListener.status = arg0;
    }

    public static void setFieldValue(Block3 block, int value) {
        block.lightOpacity = value;
    }

    public static void sendNotification(String arg0) {
        ClientContext.getInstance().modules.notificationManager.show(new Notification(arg0, false));
    }

    public static Collator getCollator() {
        // Starts from a fixed default code. The catch below keeps it whenever any link in the
        // chain to the current language is null.
        String lang = Strings.values[887];
        try {
            lang = DisplayWindow
                    .getInstance()
                    .languageManager
                    .getEntry()
                    .key;
        } catch (NullPointerException e) {
            // 语言尚不可用时沿用默认值
        }
        // split takes a regular expression. A code with no second part gives a one-element array,
        // so the country falls back to Strings.values[3].
        String[] langcountry = lang.split(Strings.values[670]);
        Locale locale = new Locale(
                langcountry[0],
                langcountry.length > 1 ?
                        langcountry[1] :
                        Strings.values[3]
        );
        return Collator.getInstance(locale);
    }

    public static String processText(String text) {
        return TextUtil.stripColors(text);
    }

    // 由前缀长度生成 IPv4 子网掩码
    private static InetAddress prefixToNetmask(int prefixLength) {
        try {
            int mask = Integer.MIN_VALUE;
            // Each arithmetic shift of MIN_VALUE copies the sign bit, adding one more leading 1.
            // Prefix 24 gives 23 shifts, mask 0xFFFFFF00, octets 255, 255, 255, 0.
            for (int i = prefixLength - 1; i > 0; i--) mask >>= 1;
            return InetAddress.getByName(
                    ((int) (mask >>> 24)) +
                            Strings.values[203] +
                            ((int) ((mask >> 16) & 0xFF)) +
                            Strings.values[203] +
                            ((int) ((mask >> 8) & 0xFF)) +
                            Strings.values[203] +
                            ((int) (mask & 0xFF))
            );
        } catch (Exception e) {
            // Any failure yields null, and refreshLocalAddresses then skips that address.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isOnLocalSubnet(InetAddress address) {
        try {
            // The index walks both lists together. If refreshLocalAddresses has not run, the lists
            // are null and the catch returns false.
            for (int i = 0; i < localAddresses.size(); i++) {
                InetAddress localAddress = localAddresses.get(i);
                InetAddress netmask = netmasks.get(i);
                // check if both addresses are within the same subnet
                byte[] addressBytes = address.getAddress();
                byte[] localAddressBytes = localAddress.getAddress();
                byte[] netmaskBytes = netmask.getAddress();
                boolean localToSubnet = true;
                // Only the local address length is compared, four bytes for IPv4. With mask bytes
                // 255, 255, 255, 0, only the last byte may differ.
                for (int j = 0; j < localAddressBytes.length; j++) {
                    if ((localAddressBytes[j] & netmaskBytes[j]) != (addressBytes[j] & netmaskBytes[j])) {
                        localToSubnet = false;
                        break;
                    }
                }
                if (localToSubnet) return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static void
    refreshLocalAddresses() throws SocketException {
        // Both lists are replaced with new ones, not cleared, and filled in lockstep so each index
        // still pairs an address with its mask.
        localAddresses = new ArrayList<InetAddress>();
        netmasks = new ArrayList<InetAddress>();
        for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces
                .hasMoreElements();) {
            NetworkInterface networkInterface = interfaces.nextElement();
            if (networkInterface == null) continue;
            // Loopback and down interfaces never count as local subnets.
            if (networkInterface.isLoopback()) continue;
            if (!networkInterface.isUp()) continue;
            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                if (interfaceAddress == null) continue;
                InetAddress broadcast = interfaceAddress.getAddress();
                // 只记录 IPv4 地址
                if (!(broadcast instanceof Inet4Address)) continue;
                InetAddress netmask = prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
                // Skipping here, before either add, keeps the two lists the same length.
                if (netmask == null) continue;
                localAddresses.add(broadcast);
                netmasks.add(netmask);
            }
        }
    }

    public static String translate(String text) {
        return TextFormatter.translate(text);
    }

    public static boolean classExists(String className) {
        try {
            // Class.forName also initializes the class, so its static initializers run. Errors
            // other than ClassNotFoundException propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Object indexOfPattern(Object objectSequence, Class pattern, Class token, int startIndex) {
        // 沿父类向上查找目标类
        Class clz = objectSequence.getClass();
        // If pattern is not in the hierarchy, the walk ends at Object, which declares no fields,
        // so the result is null.
        while (!clz.equals(pattern) && clz.getSuperclass() != null)
            clz = clz.getSuperclass();

        // 取该类中第 startIndex 个指定类型字段的值
        int id = 0;
        Field[] fields = clz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // Types must match exactly. A subtype does not count, and primitives need e.g.
            // int.class.
            if (!token.equals(fields[i].getType())) continue;
            if (id == startIndex) {
                try {
                    fields[i].setAccessible(true);
                    return fields[i].get(objectSequence);
                } catch (IllegalAccessException e) {
                }
            }
            id++;
        }
        return null;
    }

    // 三路划分：左侧递归，右侧在循环中继续处理
    public static void sortRange(int offset, int length, SortControl control,
                                 SortControl side) {
        int size;
        int rightCount;
        // length is an exclusive end index, not a count: size = length - offset and high starts at
        // length - 1. Ranges shorter than 16 are left untouched.
        for (; (size = length - offset) >= 16; offset = length - rightCount) {
            int lowEqual = offset;
            int low = offset;
            int high;
            int highEqual = high = length - 1;
            while (true) {
                int lowCompare;
                if (low <= high && (lowCompare = control.compare()) <= 0) {
                    if (lowCompare == 0) {
                        lowEqual++;
                    }
                    low++;
                    continue;
                }
                int highCompare;
                for (; high >= low && (highCompare = control.compare()) >= 0; high--) {
                    if (highCompare == 0) {
                        highEqual--;
                    }
                }
                if (low > high) {
                    break;
                }
                low++;
                high--;
            }
            Math.min(lowEqual - offset, low - lowEqual);
            Math.min(highEqual - high, length - highEqual - 1);
            int leftCount;
            if ((leftCount = low - lowEqual) > 1) {
                // Only the left part recurses. The right part is handled by the next loop pass, so
                // it adds no stack frame.
                sortRange(offset, offset + leftCount, control, side);
            }
            // One or zero elements on the right means nothing is left to partition.
            if ((rightCount = highEqual - high) <= 1) {
                return;
            }
        }
    }

    public GeneralUtils() {
    }

    public GeneralUtils(TrackedEntity mipmap) {
        // Stores the negated entity coordinates.
        this.scaleX = -mipmap.posX;
        this.offsetY = -mipmap.posY;
        this.lookupHeight = -mipmap.posZ;
    }

    public GeneralUtils(Object owner) {
        this.owner = owner;
    }

    public GeneralUtils(String label, int token) {

    }

    public GeneralUtils(int width, int height, int length) {
        this.mipXIndex = 18;
        this.mipYIndex = 128;
        this.mipZIndex = 18;
        this.grid = (int[][][]) null;
        this.mipXIndex = width;
        this.mipYIndex = height;
        this.mipZIndex = length;
        // Holds width*height*length ints. resetMipmap walks the stored sizes, so they must keep
        // matching the grid.
        this.grid = new int[width][height][length];
        resetMipmap();
    }

    // 将所有格子重置为 -1
    public void resetMipmap() {
        for (int x = 0; x < this.mipXIndex; x++)
            for (int y = 0; y < this.mipYIndex; y++)
                for (int z = 0; z < this.mipZIndex; z++)
                    grid[x][y][z] = 0xFF_FF_FF_FF;
    }

    // 按字段类型序列定位目标字段，序列不存在或不唯一时放弃
    public GeneralUtils(Class amTarget, Class[] bmBefore, Class amPivot, Class[] bmAfter, String label) {
        this.targetField = null;
        Field[] fields = amTarget.getDeclaredFields();
        List fieldTypes = new ArrayList();
        for (int i = 0; i < fields.length; i++) {
            fieldTypes.add(fields[i].getType());
        }
        List typePattern = new ArrayList();
        // The pattern is before-types, then the pivot, then after-types. It must appear exactly
        // once in declaration order.
        typePattern.addAll(Arrays.asList(bmBefore));
        typePattern.add(amPivot);
        typePattern.addAll(Arrays.asList(bmAfter));
        int index = Collections.indexOfSubList(fieldTypes, typePattern);
        if (index < 0) {
            Config.logWarning(StringConstants.stringTable[136] + label);
            return;
        }
        // The second search starts one past the first match, so overlapping matches count. Field
        // types [int, String, int, String] with pattern [int, String] match at 0 and again at 2,
        // so the constructor gives up.
        int nextIndex = Collections.indexOfSubList(fieldTypes.subList(index + 1, fieldTypes.size()), typePattern);
        if (nextIndex >= 0) {
            Config.logWarning(StringConstants.stringTable[137] + label);
            return;
        }
        // The pivot sits bmBefore.length entries after the match start. On either failure above,
        // targetField stays null.
        this.targetField = fields[index + bmBefore.length];
    }

    private static IntBuffer[]
    createBuffers(Dimension[] dimensions, int[][] levels) {
        // A null size array gives null. An empty one gives an empty buffer array.
        if (dimensions == null)
            return null;
        int mipmapLevels = dimensions.length;
        IntBuffer[] buffers = new IntBuffer[mipmapLevels];
        for (int i = 0; i < mipmapLevels; i++) {
            Dimension d = dimensions[i];
            int count = d.width * d.height;
            IntBuffer buffer = DisplayListCache.createIntBuffer(count);
            int[] pixels = levels[i];
            // Clearing before put resets the position. Clearing after rewinds to 0 with the full
            // limit, so readers see the whole level. levels[i] must not exceed width*height ints.
            buffer.clear();
            buffer.put(pixels);
            buffer.clear();
            buffers[i] = buffer;
        }
        return buffers;
    }

    /**
     * Blends the top pair and the bottom pair, then blends the two results. With unequal alphas
     * this is not an even average of all four.
     */
    public static int unmipBlock2(int a, int b, int c, int d) {
        return blendPixel(blendPixel(a, b), blendPixel(c, d));
    }

    public GeneralUtils(String label, int width, int height, int[] pixels, boolean build) {
        this.mipDims = computeMipmapSizes(width, height, label);
        this.mipPixels = buildMipmaps(pixels, width, this.mipDims);
        if (build) {
            this.mipBuffers = createBuffers(this.mipDims, this.mipPixels);
        }
    }

    // 按 alpha 加权混合两个 ARGB 像素
    private static int
    blendPixel(int colorA, int colorB) {
        int alphaA = (colorA >> 24) & 0xFF;
        int alphaB = (colorB >> 24) & 0xFF;
        int alphaAB = (alphaA + alphaB) / 2;
        // Both fully transparent: weights of 1 avoid division by zero and average the colours
        // evenly. The output alpha stays 0.
        if (alphaA == 0 && alphaB == 0) {
            alphaA = 1;
            alphaB = 1;
        } else {
            // A transparent side takes the other's colour, and the output alpha is halved again.
            // Alphas 0 and 200 give (0+200)/2=100, then 50, with colour B unchanged.
            if (alphaA == 0) {
                colorA = colorB;
                alphaAB /= 2;
            }
            if (alphaB == 0) {
                colorB = colorA;
                alphaAB /= 2;
            }
        }
        int blueA = (colorA >> 16) & 0xFF;
        int redA = (colorA >> 8) & 0xFF;
        int greenA = colorA & 0xFF;
        int blueB = (colorB >> 16) & 0xFF;
        int redB = (colorB >> 8) & 0xFF;
        int greenB = colorB & 0xFF;
        // Each product is at most 255*255, so the weighted sums fit easily in an int.
        int blueAB = (blueA * alphaA + blueB * alphaB) / (alphaA + alphaB);
        int redAB = (redA * alphaA + redB * alphaB) / (alphaA + alphaB);
        int greenAB = (greenA * alphaA + greenB * alphaB) / (alphaA + alphaB);
        // Channels go back to the same bit positions they came from.
        return
                (alphaAB << 24) |
                        (blueAB << 16) |
                        (redAB << 8) |
                        greenAB;
    }

    private static int[][]
    buildMipmaps(int[] pixels, int size, Dimension[] dimensions) {
        // size is the source row width. Each level reads the level before it and needs at least 2w
        // by 2h source pixels.
        int width = size;
        int[] src = pixels;
        int[][] mipmaps = new int[dimensions.length][];
        boolean hasAlpha = true;
        for (int i = 0; i < dimensions.length; i++) {
            Dimension d = dimensions[i];
            int w = d.width;
            int h = d.height;
            int[] dst = new int[w * h];
            mipmaps[i] = dst;
            if (hasAlpha)
                for (int x = 0; x < w; x++)
                    for (int y = 0; y < h; y++)
                        dst[x + (y * w)] = unmipBlock2(
                                src[(x << 1) + ((y << 1) * width)],
                                src[((x << 1) + 1) + ((y << 1) * width)],
                                src[((x << 1) + 1) + (((y << 1) + 1) * width)],
                                src[(x << 1) + (((y << 1) + 1) * width)]
                        );
            src = dst;
            width = w;
            // 某一边缩到 1 后，后续级别不再计算像素
            if (w <= 1 || h <= 1) hasAlpha = false;
        }
        return mipmaps;
    }

    private static Dimension[]
    computeMipmapSizes(int widthOriginal, int heightOriginal, String label) {
        int width = MathHelper.nextPowerOfTwo(widthOriginal);
        int height = MathHelper.nextPowerOfTwo(heightOriginal);
        // A side that MathUtils.ceilPowerOfTwo changes produces no levels at all. The caller then
        // builds and uploads nothing.
        if (width != widthOriginal || height != heightOriginal) {
            Config.logWarning(
                    TextureStrings.values[934] +
                            label + TextureStrings.values[935] +
                            widthOriginal + Strings.values[197] + heightOriginal);
            return new Dimension[0];
        }
        // 逐级减半，直到两边都为 0
        List<Dimension> dims = new ArrayList<Dimension>();
        int lastWidth = width;
        int lastHeight = height;
        while (true) {
            int currentWidth = lastWidth / 2;
            int currentHeight = lastHeight / 2;
            if (currentWidth <= 0 && currentHeight <= 0)
                break;
            // The original size is never in the list, and the shorter side is held at 1. 8x2 gives
            // 4x1, 2x1, 1x1.
            if (currentWidth <= 0) currentWidth = 1;
            if (currentHeight <= 0) currentHeight = 1;
            dims.add(new Dimension(currentWidth, currentHeight));
            lastWidth = currentWidth;
            lastHeight = currentHeight;
        }
        Dimension[] result = new Dimension[dims.size()];
        return (dims.toArray(result));
    }

    public GeneralUtils(LazyClassReference register, Class amApi, int capacity) {
        // Without a registry or API class, mipSlots stays null. Each slot receives its own index.
        if (!register.isLoaded() || amApi == null) return;
        this.mipSlots = new FieldLookup2[capacity];
        for (int i = 0; i < this.mipSlots.length; i++)
            this.mipSlots[i] = new FieldLookup2(register, amApi, i);
    }

    public GeneralUtils(Class clazz, int depth) {
        new ReentrantReadWriteLock();
        Array.newInstance(clazz, depth);
    }

    @Override
    public String toString() {
        return joinParts(this.mipText);
    }

    /**
     * Puts the separator only between elements. An empty list gives an empty string, and [a, b, c]
     * with ", " gives "a, b, c".
     */
    public String joinParts(String separator) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < this.mipList.size(); i++) {
            if (i == 0) {
                buffer.append(this.mipList.get(i));
            } else {
                buffer.append(separator);
                buffer.append(this.mipList.get(i));
            }
        }
        return buffer.toString();
    }

    public static String toJsonString(Object value) {
        if (value == null) {
            return ClientStrings.stringTable[883];
        }
        if (value instanceof String) {
            StringBuilder builder = new StringBuilder().append(StringTable3.literals[663]);
            String text = (String) value;
            String escaped;
            if (text == null) {
                escaped = null;
            } else {
                StringBuffer buffer = new StringBuffer();
                escape(text, buffer);
                escaped = buffer.toString();
            }
            return builder.append(escaped).append(StringTable3.literals[663]).toString();
        }
        // JSON has no NaN or infinity, so these produce the same output as null.
        if (value instanceof Double) {
            if (((Double) value).isInfinite() || ((Double) value).isNaN()) {
                return ClientStrings.stringTable[883];
            }
        } else if (value instanceof Float) {
            if (((Float) value).isInfinite() || ((Float) value).isNaN()) {
                return ClientStrings.stringTable[883];
            }
        } else if (!(value instanceof Number) && !(value instanceof Boolean)) {
            if (value instanceof JsonSerializable) {
                return ((JsonSerializable) value).toJson();
            }
            if (value instanceof Map) {
                return JsonMap.toJson((Map) value);
            }
            if (value instanceof List) {
                return ToStringList.join((List) value);
            }
        }
        // Any other type also goes out unquoted through toString.
        return value.toString();
    }

    public static void escape(String text, StringBuffer buffer) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '\b':
                    buffer.append(StringTable3.literals[664]);
                    break;
                case '\t':
                    buffer.append(StringTable3.literals[665]);
                    break;
                case '\n':
                    buffer.append(StringTable3.literals[666]);
                    break;
                case '\f':
                    buffer.append(StringTable3.literals[667]);
                    break;
                case '\r':
                    buffer.append(StringTable3.literals[668]);
                    break;
                case '"':
                    buffer.append(StringTable3.literals[669]);
                    break;
                case '\\':
                    buffer.append(StringTable3.literals[670]);
                    break;
                default:
                    // 控制字符及 U+2000..U+20FF 以四位十六进制转义
                    if (ch >= '\0' && ch <= '\u001f' || ch >= '\u007f' && ch <= '\u009f'
                            || ch >= '\u2000' && ch <= '\u20ff') {
                        // Pads the hex to four digits and upper-cases it: U+001B gives hex "1b"
                        // and is written as 001B after the prefix. Characters outside these ranges
                        // are appended unchanged.
                        String hex = Integer.toHexString(ch);
                        buffer.append(StringTable3.literals[671]);
                        for (int j = 0; j < 4 - hex.length(); j++) {
                            buffer.append('0');
                        }
                        buffer.append(hex.toUpperCase());
                        break;
                    }
                    buffer.append(ch);
                    break;
            }
        }
    }

    // 求 4x4 矩阵的逆，行列式为 0 时结果全为 0
    public static void invertMatrix(FloatBuffer out, FloatBuffer in, float[] inv, float[] m) {
        // m and inv are caller scratch arrays that get overwritten. get and put move m.length and
        // inv.length floats, so arrays of exactly 16 advance each buffer by 16.
        in.get(m);
        // Each entry is a cofactor, so inv holds the adjugate before the division.
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15]
                + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15]
                - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15]
                + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11]
                - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15]
                - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15]
                + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15]
                - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11]
                + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15]
                + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15]
                - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15]
                + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11]
                - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14]
                - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14]
                + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14]
                - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10]
                + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        // First row of m dotted with the first column of cofactors.
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        // Only an exact zero counts as singular. Nearly singular matrices are still divided.
        if (det != 0.0) {
            for (int i = 0; i < 16; i++) {
                inv[i] /= det;
            }
        } else {
            Arrays.fill(inv, 0.0F);
        }
        out.put(inv);
    }

    public static void transformVector(float[] result, float[] matrix, float[] vector) {
        // Column-major: row i reads matrix[i], [i+4], [i+8], [i+12]. result must not be the same
        // array as vector, since later rows reread vector.
        result[0] = matrix[0] * vector[0] + matrix[4] * vector[1] + matrix[8] * vector[2] + matrix[12] * vector[3];
        result[1] = matrix[1] * vector[0] + matrix[5] * vector[1] + matrix[9] * vector[2] + matrix[13] * vector[3];
        result[2] = matrix[2] * vector[0] + matrix[6] * vector[1] + matrix[10] * vector[2] + matrix[14] * vector[3];
        result[3] = matrix[3] * vector[0] + matrix[7] * vector[1] + matrix[11] * vector[2] + matrix[15] * vector[3];
    }

    public static boolean matchesProfile(StringMapHolder profile, OptionSetting[] options, boolean useDefaults) {
        if (profile == null) {
            return false;
        }
        if (options == null) {
            return false;
        }
        String[] names = profile.getKeys();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Profile names with no matching option are ignored, so a profile naming none of the
            // options matches.
            OptionSetting option = findOption(name, options);
            if (option != null) {
                String expected;
                if (useDefaults) {
                    expected = option.defaultValue;
                } else {
                    expected = option.currentValue;
                }
                if (!Config.equalsNullSafe((Object) expected, (Object) profile.getProperty(name))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static OptionSetting findOption(String name, OptionSetting[] options) {
        if (options == null) {
            return null;
        }
        for (int i = 0; i < options.length; i++) {
            OptionSetting option = options[i];
            // Every entry and its name must be non-null. The first match in array order wins.
            if (option.key.equals(name)) {
                return option;
            }
        }
        return null;
    }

    public static StringMapHolder findMatchingProfile(StringMapHolder[] profiles, OptionSetting[] options,
            boolean useDefaults) {
        if (profiles == null) {
            return null;
        }
        for (int i = 0; i < profiles.length; i++) {
            StringMapHolder profile = profiles[i];
            // Null entries are skipped because matchesProfile rejects them. The first match in
            // array order is returned.
            if (matchesProfile(profile, options, useDefaults)) {
                return profile;
            }
        }
        return null;
    }

    private static boolean hasDisabledFlag() {
        for (int i = 0; i < ShaderState.enabledFlags.length; i++) {
            if (!ShaderState.enabledFlags[i]) {
                return true;
            }
        }
        return false;
    }

    // 解析缓冲区描述中的数字 0-7
    private static boolean[] parseBufferMask(int index) {
        boolean[] mask = new boolean[8];
        String spec = ShaderState.bufferSpecs[index];
        if (spec == null) {
            return mask;
        }
        for (int i = 0; i < spec.length(); i++) {
            // 48 is the code of '0'. For "0,3" only mask[0] and mask[3] are set. Other characters,
            // including 8 and 9, are ignored, and repeats are harmless.
            int digit = spec.charAt(i) - 48;
            if (digit >= 0 && digit < 8) {
                mask[digit] = true;
            }
        }
        return mask;
    }

    private static int[] selectBuffers(boolean secondary) {
        if (secondary) {
            // Secondary uses programs 33 to 40, otherwise 21 to 28.
            return collectBuffers(33, 8);
        }
        return collectBuffers(21, 8);
    }

    private static boolean hasActiveProgram() {
        // Checks only the secondary range 33 to 40.
        for (int i = 33; i < 41; i++) {
            if (ShaderState.programIds[i] != 0) {
                return true;
            }
        }
        return false;
    }

    public static Reader getBuiltInReader(String path) {
        // Suffixes are tested in this order and the first hit wins. Any other path gives null.
        if (path.endsWith(StringTable5.strings[700])) {
            return createReader(true, true);
        }
        if (path.endsWith(StringTable5.strings[701])) {
            return createReader(false, true);
        }
        if (path.endsWith(StringTable5.strings[702])) {
            return createReader(true, false);
        }
        if (path.endsWith(StringTable5.strings[703])) {
            return createReader(false, false);
        }
        return null;
    }

    // 统计从 start 起 8 个程序所用的缓冲区，出现偶数次的相互抵消
    private static int[] collectBuffers(int start, int count) {
        List<Integer> indices = new ArrayList<>();
        boolean[] toggled = new boolean[8];
        for (int i = start; i < start + 8; i++) {
            // Programs with id 0 are left out. If one active program's mask is "01" and another's
            // is "1", buffer 1 cancels and only 0 remains.
            if (ShaderState.programIds[i] != 0) {
                boolean[] mask = parseBufferMask(i);
                for (int j = 0; j < 8; j++) {
                    if (mask[j]) {
                        toggled[j] = !toggled[j];
                    }
                }
            }
        }
        for (int j = 0; j < 8; j++) {
            if (toggled[j]) {
                indices.add(Integer.valueOf(j));
            }
        }
        // Returns null rather than an empty array. Otherwise the indices come out in ascending
        // order.
        if (indices.isEmpty()) {
            return null;
        }
        return Config.unboxIntArray(indices.toArray(new Integer[indices.size()]));
    }

    private static String buildDefaultSource() {
        List<String> lines = new ArrayList<>();
        lines.add(StringTable5.strings[706]);
        lines.add(StringTable5.strings[707]);
        lines.add(StringTable5.strings[708]);
        lines.add(StringTable5.strings[709]);
        lines.add(StringTable5.strings[710]);
        lines.add(StringTable5.strings[711]);
        lines.add(StringTable5.strings[712]);
        return Config.joinList(lines, Strings.values[106]);
    }

    private static Reader createReader(boolean secondary, boolean useDefault) {
        // Nothing is built unless a secondary program is active or some enabled flag is false.
        if (!hasActiveProgram() && !hasDisabledFlag()) {
            return null;
        }
        // Computed even for the default source, so a null buffer list suppresses that too.
        int[] buffers = selectBuffers(secondary);
        if (buffers == null) {
            return null;
        }
        if (!useDefault) {
            String kind = secondary ? StringTable5.strings[704]
                    : StringTable5.strings[60];
            ShaderLogger.info(StringTable5.strings[705]
                    + kind + Strings.values[270]
                    + Config.joinIntArray(buffers));
        }
        String source;
        if (useDefault) {
            source = buildDefaultSource();
        } else {
            source = buildSource(buffers);
        }
        return new StringReader(source);
    }

    private static String buildSource(int[] buffers) {
        List<String> lines = new ArrayList<>();
        String joined = Config.joinIntArray(buffers, Strings.values[3]);
        lines.add(StringTable5.strings[713]);
        for (int i = 0; i < buffers.length; i++) {
            lines.add(StringTable5.strings[714] + buffers[i]
                    + StringTable5.strings[715]);
        }
        lines.add(StringTable5.strings[716]);
        lines.add(StringTable5.strings[717] + joined
                + StringTable5.strings[718]);
        lines.add(StringTable5.strings[719]);
        lines.add(StringTable5.strings[720]);
        for (int i = 0; i < buffers.length; i++) {
            // i is the position, and buffers[i] is the buffer number. For [1, 4] the lines pair 0
            // with 1 and 1 with 4.
            lines.add(StringTable5.strings[721] + i
                    + StringTable5.strings[722] + buffers[i]
                    + StringTable5.strings[723]);
        }
        lines.add(StringTable5.strings[724]);
        return Config.joinList(lines, Strings.values[106]);
    }
}
