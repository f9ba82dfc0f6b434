package unnamed;
import org.lwjgl.input.Mouse;

public final class DisplayListRenderer2 implements Renderer {

    public Minecraft level;
    public ChunkRenderList[] items;
    private CallListBatch[] children;
    public LivingEntity target;
    public int count;
    public int visitedCount;
    private long lastActiveTime;

    @Override
    public final void drawQuad(int x0, int y0, int z0, int x1, int y1, int z1) {
        // Grows the box by one block on every side.
        this.drawPadded(x0 - 1, y0 - 1, z0 - 1, x1 + 1, y1 + 1, z1 + 1);
    }

    @Override
    public final void drawLabel(String text, double x, double y, double z, float scale, float color) {
    }

    public static boolean isMouseButtonDown() {
        if (Mouse.isButtonDown(0)) {
            return true;
        } else {
            return Mouse.isButtonDown(1);
        }
    }

    public final void insertSorted(ChunkRenderList item) {
        // The flag stops an item from being inserted twice; it is set once the item is placed.
        if (item.skipRebuild) {
            return;
        }

        int count = this.count;
        item.flushDistance((Entity) target);
        float distance = item.distanceSq;
        // binary search for the insert position, keeping items ordered by distance
        if (this.count > 0) {
            int lo = 0;
            int hi = this.count - 1;
            int mid = (hi + 0) / 2;
            do {
                mid = (lo + hi) / 2;
                // Equal distances go to the else branch, so a new item lands after existing ties.
                if (distance < items[mid].distanceSq)
                    hi = mid - 1;
                else
                    lo = mid + 1;
            } while (lo <= hi);
            // If the loop last moved lo past mid, the slot is after mid; otherwise it is mid.
            // Example: distances 1,3,5 and a new 4 end with mid 2, lo 2, so it goes at index 2.
            count = lo > mid ? mid + 1 : mid;
        }
        int moveCount = this.count;
        if ((moveCount -= count) > 0) {
            // Shifts the tail right by one, so items must have room for count + 1 entries.
            System.arraycopy(items, count, items, count + 1, moveCount);
        }
        items[count] = item;

        item.skipRebuild = true;
        ++this.count;
    }

    public final int findIndex(int skipItems, double maxDistance) {
        return this.collectVisible(0, this.count, skipItems, maxDistance);
    }

    private void update(double deltaTime) {
        level.listener.flush();
        for (int i = 0; i < children.length; i++) {
            children[i].render();
        }
        CullingHelper.reset();
    }

    public final boolean isRecentlyActive(LivingEntity entity) {
        boolean flag = this.isTrivialBox(entity);
        long currentTime = System.currentTimeMillis();
        if (flag) {
            lastActiveTime = currentTime;
            return true;
        } else {
            // Stays active for 2000 ms after the last trivial box was seen.
            if (currentTime - lastActiveTime < 2000L) {
                return true;

            } else {
                return false;
            }
        }
    }

    @Override
    public final void setScale(int x, int y, int z) {
        this.drawPadded(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public final void drawBox(String text, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        try {
            this.createParticle(text, x, y, z, velocityX, velocityY, velocityZ);
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.reportAndWrap(throwable, ClientStrings.stringTable[935]);
            CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(ClientStrings.stringTable[936], 1);
            crashreportcategory.addCrashSection(StringTable2.table[920], text);
            // Coordinates are added lazily, only if the report is built.
            crashreportcategory.addCrashSectionCallable(ClientStrings.stringTable[937], () ->
                CrashReportCategory.getCoordinateDescription(x, y, z));
            throw new GeneratorException(crashreport);
        }
    }
}
