/*
 * Collects labelled entries and an optional stack trace for one section of a crash report, then
 * renders them as text. Callers add entries directly or through callables, whose failures are
 * recorded in place of a value. Static helpers describe a block position as its coordinates plus
 * the chunk and region that contain it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class CrashReportCategory {
    private String name;
    private GraphicsBridge tileEntity;
    private WorldTileEntity chunk;
    private AbstractWorld world;
    private EaseOutQuadCurve player;
    private CrashReport entity;
    private Object crashReport;
    public StackTraceElement[] stackTrace;
    private IntTag2 block;
    private ItemHolder position;
    /**
     * Kept in insertion order, so entries print in the order they were added.
     */
    private List entries;

    /**
     * Each coordinate is also passed through MathHelper.floorDouble, and getCoordinateInfo adds its
     * block, chunk and region lines after the raw doubles.
     */
    public static String getCoordinateDescription(double x, double y, double z) {
        return String.format(StringTable.strings[15], new Object[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(z), getCoordinateInfo(MathHelper.floorDouble(x), MathHelper.floorDouble(y), MathHelper.floorDouble(z))});
    }

    public CrashReportCategory(CrashReport report, String name) {
        this.entries = new ArrayList();
        // Starts as an empty array rather than null, so the trace block is skipped until a real
        // trace is set.
        this.stackTrace = new StackTraceElement[0];
        this.name = name;
    }

    /**
     * Writes the header line, then one line per entry as key and value, then the trace lines only
     * when a non-empty trace is present.
     */
    public final void appendToStringBuilder(StringBuilder builder) {
        builder.append(StringTable.strings[21]).append(this.name).append(StringTable.strings[22]);
        builder.append(StringTable.strings[23]);
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            CrashEntry entry = (CrashEntry) iterator.next();
            builder.append(StringTable.strings[24]).append(entry.key).append(Strings.strings[270]).append(entry.message);
        }

        if (this.stackTrace != null && this.stackTrace.length > 0) {
            builder.append(StringTable.strings[25]);
            StackTraceElement[] elements = this.stackTrace;
            int length = elements.length;

            for (int i = 0; i < length; ++i) {
                StackTraceElement element = elements[i];
                builder.append(StringTable.strings[26]).append(element.toString());
            }
        }
    }

    /**
     * A value that cannot be computed never aborts the report: the thrown exception is stored as
     * the entry's value.
     */
    public final void addCrashSectionCallable(String key, Callable callable) {
        try {
            this.addCrashSection(key, callable.call());
        } catch (Throwable thrown) {
            this.addCrashSection(key, thrown);
        }
    }

    /**
     * Adds three entries in order: the block id and block, the data value, and the position.
     */
    public static void addBlockInfo(CrashReportCategory category, int x, int y, int z, Block3 block, int data) {
        final int id = Block3.getIdFromBlock(block);
        category.addCrashSectionCallable(StringTable.strings[27], new ReportTask(id, block));
        category.addCrashSectionCallable(StringTable.strings[28], new BinaryStringTask(data));
        category.addCrashSectionCallable(StringTable.strings[29], new TaskCall(x, y, z));
    }

    public final void addCrashSection(String key, Object value) {
        this.entries.add(new CrashEntry(key, value));
    }

    /**
     * Builds three lines, each in its own try block, so a formatting failure in one line leaves a
     * fallback text there and the other lines still print.
     */
    public static String getCoordinateInfo(final int x, final int y, final int z) {
        final StringBuilder builder = new StringBuilder();
        try {
            builder.append(String.format(StringTable.strings[16], Integer.valueOf(x), Integer.valueOf(y), z));
        } catch (Throwable t) {
            builder.append(StringTable.strings[17]);
        }
        builder.append(Strings.strings[56]);
        try {
            // Arithmetic shift and mask floor toward negative infinity: for x = -17, chunkX = -2,
            // x2 = 15, and the chunk spans blocks -32 to -17.
            final int chunkX = x >> 4;
            final int chunkZ = z >> 4;
            final int x2 = x & 0xF;
            // Unlike x and z, y is shifted rather than masked, so this gives the 16-block vertical
            // section index.
            final int y2 = y >> 4;
            final int z2 = z & 0xF;
            builder.append(String.format(StringTable.strings[18], x2, y2, z2, chunkX, chunkZ, chunkX << 4, chunkZ << 4, (chunkX + 1 << 4) - 1, (chunkZ + 1 << 4) - 1));
        }
        catch (Throwable t2) {
            builder.append(StringTable.strings[19]);
        }
        builder.append(Strings.strings[56]);
        try {
            // A region is 32 by 32 chunks, or 512 blocks: for x = 1000, regionX = 1, chunks 32 to
            // 63, blocks 512 to 1023.
            final int regionX = x >> 9;
            final int regionZ = z >> 9;
            final int chunkX = regionX << 5;
            final int chunkZ = regionZ << 5;
            final int maxChunkX = (regionX + 1 << 5) - 1;
            final int maxChunkZ = (regionZ + 1 << 5) - 1;
            final int minBlockX = regionX << 9;
            final int minBlockZ = regionZ << 9;
            final int maxBlockX = (regionX + 1 << 9) - 1;
            final int maxBlockZ = (regionZ + 1 << 9) - 1;
            builder.append(String.format(StringTable.strings[20], regionX, regionZ, chunkX, chunkZ, maxChunkX, maxChunkZ, minBlockX, minBlockZ, maxBlockX, maxBlockZ));
        } catch (Throwable t3) {
            builder.append(StringTable.strings[17]);
        }
        return builder.toString();
    }

}
