/*
 * Schedules chunk display-list rebuilds, either inline or on a worker thread (HandlerRef) that
 * draws through its own 1x1 Pbuffer sharing the display's GL context. canPass creates the worker
 * lazily, scans the DisplayListRenderer2 depth queue, and rebuilds or enqueues the nearest entries
 * within a per-call budget, then compacts the queue. onCollide sets that frame's budget in
 * pendingFrames. onNeighborChanged sleeps in proportion to the budget and adapts the throttle from
 * the updates the worker reports. The other callbacks pause, resume, drain or terminate the
 * worker. needsSync forces near entries to rebuild synchronously on the first canPass and on the
 * first canPass after onInteract.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.Drawable;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;

public final class ThreadedRenderer implements Listener {
    private HandlerRef renderThread = null;
    private long lastUpdateNanos = 0L;
    private float throttle = 10.0f;
    private RandomLootEntry timer;
    private int pendingFrames;
    private boolean needsSync = true;

    /**
     * Only acts once a worker exists. The sleep gives the worker time to process the frames that
     * onCollide granted.
     */
    @Override
    public final void onNeighborChanged() {
        if (this.renderThread != null) {
            if (this.pendingFrames > 0) {
                System.nanoTime();
                // The factor grows by half a step per extra frame. For example, 3 pending frames
                // give 2.0, which at the starting throttle of 10 sleeps 20 ms, while 1 frame
                // sleeps 10 ms.
                float f = (this.pendingFrames - 1) / 2.0f + 1.0f;
                f = this.throttle * f;
                if (f > 0.0f) {
                    int n = (int) f;
                    Config.sleepMillis(n);
                }
                this.renderThread.finishWork();
            }
            // adjust the throttle towards the requested number of updates
            if (this.pendingFrames > 0) {
                int n = this.renderThread.takeUpdateCount();
                // The throttle rises when the worker finished fewer updates than requested and
                // falls by 0.2 otherwise. With no pending frames it decays by 0.04 per call. It is
                // clamped at zero below but has no upper bound.
                if (n < this.pendingFrames) {
                    this.throttle += 0.2f;
                }
                if (n > this.pendingFrames) {
                    this.throttle -= 0.2f;
                }
                if (n == this.pendingFrames) {
                    this.throttle -= 0.2f;
                }
            } else {
                this.throttle -= 0.04f;
            }
            if (this.throttle < 0.0f) {
                this.throttle = 0.0f;
            }
            this.lastUpdateNanos = System.nanoTime();
        }
    }

    @Override
    public final void onPlace() {
        if (this.renderThread != null) {
            this.renderThread.finishWork();
        }
    }

    /**
     * Drains the worker's queue under its lock so it cannot take an entry mid-drain. Each dropped
     * entry is marked for rebuild and not compiling, so a later canPass can pick it again.
     * notifyAll wakes a worker waiting on the lock.
     */
    @Override
    public final void onInteract() {
        if (this.renderThread != null) {
            HandlerRef thread = this.renderThread;
            synchronized (thread.lock) {
                thread.pause();
                for (int i = 0; i < thread.chunkQueue.size(); ++i) {
                    ChunkRenderList propertyExtractor = (ChunkRenderList)thread.chunkQueue.get(i);
                    propertyExtractor.needsRebuild = true;
                    propertyExtractor.compiling = false;
                }
                thread.chunkQueue.clear();
                thread.lock.notifyAll();
            }
        }
        this.needsSync = true;
    }

    @Override
    public final void onReset() {
        if (this.renderThread != null) {
            this.renderThread.resumeWork();
        }
    }

    /**
     * pendingFrames is reset every call, so it stays zero without a worker or queued work. The
     * budget is tripled when boost is on and the entity is not recently active, then capped at the
     * worker's pending count.
     */
    @Override
    public final void onCollide(DisplayListRenderer2 displayListRenderer2, LivingEntity livingEntity) {
        this.pendingFrames = 0;
        if (this.renderThread != null) {
            if (this.lastUpdateNanos == 0L) {
                this.lastUpdateNanos = System.nanoTime();
            }
            if (this.renderThread.hasWork()) {
                this.pendingFrames = Config.getX();
                if (Config.isBoostEnabled() && !displayListRenderer2.isRecentlyActive(livingEntity)) {
                    this.pendingFrames *= 3;
                }
                this.pendingFrames = Math.min(this.pendingFrames, this.renderThread.getPendingCount());
                if (this.pendingFrames > 0) {
                    this.renderThread.resumeWork();
                }
            }
        }
    }

    @Override
    public final void onBreak() {
        if (this.renderThread != null) {
            this.renderThread.pause();
        }
    }

    /**
     * The worker is created on the first call, so that call must run where Display's drawable is
     * current. Returns true on every path.
     */
    @Override
    public final boolean canPass(DisplayListRenderer2 displayListRenderer2, LivingEntity livingEntity, boolean bl) {
        if (this.renderThread == null) {
            this.createPbuffer(Display.getDrawable());
        }
        if (displayListRenderer2.depthCache.items.size() <= 0) {
            return true;
        }
        boolean bl2 = true;
        int n = 0;
        int n2 = 0;
        ChunkRenderList propertyExtractor = null;
        float f = Float.MAX_VALUE;
        int n3 = -1;
        // n counts entries scheduled in this pass, and n2 counts non-null slots, including
        // compiling ones. Entries that no longer need a rebuild are dropped by nulling their slot.
        for (int i = 0; i < displayListRenderer2.depthCache.items.size(); ++i) {
            ChunkRenderList entry = (ChunkRenderList)displayListRenderer2.depthCache.get(i);
            if (entry == null) continue;
            ++n2;
            if (entry.compiling) continue;
            if (!entry.needsRebuild) {
                displayListRenderer2.depthCache.set(i, null);
                continue;
            }
            float f4 = entry.getDistanceSq((Entity) livingEntity);
            if (f4 < 512.0f) {
                // This groups as (close and mouse down and cleanFlag) || needsSync, so needsSync
                // rebuilds every entry within 512 inline after pausing the worker.
                if (f4 < 256.0f && DisplayListRenderer2.isMouseButtonDown() && entry.cleanFlag || this.needsSync) {
                    if (this.renderThread != null) {
                        this.renderThread.pause();
                    }
                    entry.rebuild(livingEntity);
                    entry.needsRebuild = false;
                    displayListRenderer2.depthCache.set(i, null);
                    ++n;
                    continue;
                }
                // Without a worker, near entries fall through to the nearest-entry selection
                // below.
                if (this.renderThread != null) {
                    this.renderThread.enqueue(entry, true);
                    entry.needsRebuild = false;
                    displayListRenderer2.depthCache.set(i, null);
                    ++n;
                    continue;
                }
            }
            // Entries without cleanFlag rank as four times farther, so a distance of 600 competes
            // as 2400.
            if (!entry.cleanFlag) {
                f4 *= 4.0f;
            }
            // The first candidate seeds the minimum. Later ones replace it only when strictly
            // closer, so ties keep the lower index.
            if (bl2) {
                bl2 = false;
                propertyExtractor = entry;
                f = f4;
                n3 = i;
                continue;
            }
            if (!(f4 < f)) continue;
            propertyExtractor = entry;
            f = f4;
            n3 = i;
        }
        int n4 = Config.getX();
        if (Config.isBoostEnabled() && !displayListRenderer2.isRecentlyActive(livingEntity)) {
            n4 *= 3;
        }
        // With a worker, the budget becomes its free slots and overrides the Config value. If no
        // slot is free, the method returns before compaction and before needsSync is cleared.
        if (this.renderThread != null) {
            n4 = this.renderThread.getFreeSlots();
            if (n4 <= 0) {
                return true;
            }
        }
        if (propertyExtractor != null) {
            this.runTask(propertyExtractor, livingEntity);
            displayListRenderer2.depthCache.set(n3, null);
            ++n;
            // also update entries at a similar distance to the nearest one
            float f5 = f / 5.0f;
            for (int i = 0; i < displayListRenderer2.depthCache.items.size() && n < n4; ++i) {
                ChunkRenderList candidate = (ChunkRenderList)displayListRenderer2.depthCache.get(i);
                if (candidate == null || candidate.compiling) continue;
                float f7 = candidate.getDistanceSq((Entity) livingEntity);
                if (!candidate.cleanFlag) {
                    f7 *= 4.0f;
                }
                if (!(Math.abs(f7 - f) < f5)) continue;
                this.runTask(candidate, livingEntity);
                displayListRenderer2.depthCache.set(i, null);
                ++n;
            }
        }
        // n2 is zero only when every slot was already null at the start of the scan.
        if (n2 == 0) {
            displayListRenderer2.depthCache.clear();
        }
        // compact the queue by moving the remaining entries to the front
        if (displayListRenderer2.depthCache.items.size() > 100 && n2 < (displayListRenderer2.depthCache.items.size() << 2) / 5) {
            int n5 = 0;
            for (int i = 0; i < displayListRenderer2.depthCache.items.size(); ++i) {
                Object t = displayListRenderer2.depthCache.get(i);
                if (t == null) continue;
                if (i != n5) {
                    displayListRenderer2.depthCache.set(n5, t);
                }
                ++n5;
            }
            // Trailing slots are removed from the end backwards, so the indices still to be
            // removed do not shift.
            for (int i = displayListRenderer2.depthCache.items.size() - 1; i >= n5; --i) {
                displayListRenderer2.depthCache.removeAt(i);
            }
        }
        this.needsSync = false;
        return true;
    }

    @Override
    public final void onUpdate() {
        if (this.renderThread != null) {
            this.renderThread.terminated = true;
            this.renderThread.pause();
        }
    }

    /**
     * Fails if a worker already exists. The 1x1 Pbuffer is passed the shared drawable, so the
     * worker gets a GL context that shares resources with the display. Any exception during setup
     * is rethrown unchecked.
     */
    private HandlerRef createPbuffer(Drawable drawable) {
        if (this.renderThread != null) {
            throw new IllegalStateException(StringTable5.strings[465]);
        }
        try {
            Pbuffer pbuffer = new Pbuffer(1, 1, new PixelFormat(), drawable);
            this.renderThread = new HandlerRef(pbuffer);
            this.renderThread.setPriority(1);
            this.renderThread.start();
            this.renderThread.finishWork();
            return this.renderThread;
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final ChunkRenderList spawn(AbstractWorld abstractWorld, List list, int n, int n2, int n3, int n4) {
        return new CompiledDisplayList(abstractWorld, list, n, n2, n3, n4);
    }

    /**
     * The worker path clears only needsRebuild and leaves compiling to the worker. It enqueues
     * with false, unlike the true used for near entries in canPass. The inline path rebuilds on
     * the calling thread and clears both flags.
     */
    private void runTask(ChunkRenderList displayList, LivingEntity livingEntity) {
        if (this.renderThread != null) {
            this.renderThread.enqueue(displayList, false);
            displayList.needsRebuild = false;
        } else {
            displayList.rebuild(livingEntity);
            displayList.compiling = false;
            displayList.needsRebuild = false;
        }
    }
}
