/*
 * Rebuilds dirty render chunks within a per-call time budget. canPass scans the renderer's
 * depthCache and picks the nearest chunk that needs a rebuild, by squared distance quadrupled for
 * chunks without cleanFlag, plus others at a similar distance. It compiles them against a
 * deadline; a chunk that does not finish is kept in pending and resumed first on the next pass or
 * call. After each call the budget grows or shrinks with the work done. onBreak and onInteract
 * make pending finish with a full rebuild, and the other callbacks do nothing.
 */
package unnamed;

import java.util.List;

public final class TimeSlicedScheduler implements Listener {
    /**
     * Set from System.nanoTime at the start of each canPass; every deadline is this value plus
     * sliceNanos.
     */
    private long startTime;
    /**
     * Time budget per canPass call in nanoseconds; it starts at 10 ms, is adjusted after each call
     * and never goes below zero.
     */
    private long sliceNanos;
    /**
     * Chunk whose compile hit the deadline; its depthCache slot was already cleared, so it is
     * resumed from this field.
     */
    private DisplayListChunk pending;
    /**
     * Chunks finished during the current canPass call, counted across all its passes.
     */
    private int processed;
    private PropertyRuleLoader biomeTint;
    private long lastRun;
    private DiscordIpcHandler ipcHandler;
    /**
     * Non-null depthCache entries looked at in the latest pass, plus one when pending was resumed;
     * zero means the pass found nothing.
     */
    private int checks;
    private EnumSwitchMap2 switchMap;

    public TimeSlicedScheduler() {
        super();
        this.startTime = 0L;
        this.sliceNanos = 10000000L;
        this.pending = null;
        this.processed = 0;
        this.checks = 0;
    }

    @Override
    public final void onNeighborChanged() {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final ChunkRenderList spawn(final AbstractWorld world, final List list, final int x, final int y, final int z, final int index) {
        // Chunks created here are DisplayListChunk, the type that canPass casts depthCache entries
        // back to.
        return new DisplayListChunk(world, list, x, y, z, index);
    }

    @Override
    public final void onCollide(final DisplayListRenderer2 displayListRenderer, final LivingEntity livingEntity) {
    }

    /**
     * needsRebuild is cleared whether or not the compile finishes. When compileChunk reports the
     * chunk unfinished by the deadline, it is kept as pending and false is returned; otherwise it
     * is marked dirty, pending is cleared and true is returned.
     */
    private boolean processChunk(final DisplayListChunk chunk) {
        final long deadline = this.startTime + this.sliceNanos;
        chunk.needsRebuild = false;
        if (!chunk.compileChunk(deadline)) {
            this.pending = chunk;
            return false;
        }
        chunk.markDirty();
        this.pending = null;
        return true;
    }

    @Override
    public final boolean canPass(final DisplayListRenderer2 displayListRenderer, final LivingEntity livingEntity, final boolean flag) {
        this.startTime = System.nanoTime();
        final long deadline = this.startTime + this.sliceNanos;
        // target is the expected number of chunks per call, tripled in strict mode when the
        // renderer has not recently been active for this entity.
        int target = Config.getX();
        if (Config.isStrict() && !displayListRenderer.isRecentlyActive(livingEntity)) {
            target *= 3;
        }
        this.processed = 0;
        // The do-while runs at least one pass even with a zero slice. Passes repeat while the last
        // one examined some chunk and the deadline fixed above has not passed, using the
        // difference form that compares nanoTime values safely across wraparound.
        loop:
        do {
            this.checks = 0;
            final LivingEntity entity = livingEntity;
            final DisplayListRenderer2 renderer = displayListRenderer;
            final TimeSlicedScheduler scheduler = this;
            scheduler.checks = 0;
            boolean pendingDone = true;
            // An unfinished chunk is resumed before any new one is picked.
            if (scheduler.pending != null) {
                ++scheduler.checks;
                pendingDone = scheduler.processChunk(scheduler.pending);
                if (pendingDone) {
                    ++scheduler.processed;
                }
            }
            if (renderer.depthCache.items.size() > 0) {
                DisplayListChunk best = null;
                float bestDistance = Float.MAX_VALUE;
                int index = -1;
                for (int i = 0; i < renderer.depthCache.items.size(); ++i) {
                    final DisplayListChunk chunk = (DisplayListChunk)renderer.depthCache.get(i);
                    if (chunk != null) {
                        ++scheduler.checks;
                        if (chunk.needsRebuild) {
                            float distance = chunk.getDistanceSq((Entity)entity);
                            // Within a squared distance of 256 while a mouse button is down, the
                            // chunk is rebuilt at once with rebuild, outside the time budget, and
                            // its slot is cleared.
                            if (distance <= 256.0f && DisplayListRenderer2.isMouseButtonDown()) {
                                chunk.rebuild();
                                chunk.needsRebuild = false;
                                renderer.depthCache.set(i, null);
                                ++scheduler.processed;
                            }
                            else {
                                // chunks without the clean flag count as farther away
                                if (!chunk.cleanFlag) {
                                    distance *= 4.0f;
                                }
                                if (best == null) {
                                    best = chunk;
                                    bestDistance = distance;
                                    index = i;
                                }
                                else if (distance < bestDistance) {
                                    best = chunk;
                                    bestDistance = distance;
                                    index = i;
                                }
                            }
                        }
                        else {
                            // Entries that no longer need a rebuild are dropped by nulling their
                            // slot.
                            renderer.depthCache.set(i, null);
                        }
                    }
                }
                // New work starts only if nothing is pending or the pending chunk has just
                // finished.
                if (scheduler.pending == null || pendingDone) {
                    if (best != null) {
                        // The slot is cleared before compiling so the chunk is not picked again;
                        // if it does not finish, it lives on in pending.
                        renderer.depthCache.set(index, null);
                        if (!scheduler.processChunk(best)) {
                            // continue inside a do-while jumps to the loop condition, so this ends
                            // the pass.
                            continue;
                        }
                        ++scheduler.processed;
                        if (System.nanoTime() > scheduler.startTime + scheduler.sliceNanos) {
                            continue;
                        }
                        // also process chunks at roughly the same distance as the nearest one
                        final float tolerance = bestDistance / 5.0f;
                        for (int j = 0; j < renderer.depthCache.items.size(); ++j) {
                            final DisplayListChunk other = (DisplayListChunk)renderer.depthCache.get(j);
                            if (other != null) {
                                float otherDistance = other.getDistanceSq((Entity)entity);
                                if (!other.cleanFlag) {
                                    otherDistance *= 4.0f;
                                }
                                if (Math.abs(otherDistance - bestDistance) < tolerance) {
                                    renderer.depthCache.set(j, null);
                                    if (!scheduler.processChunk(other)) {
                                        // An unfinished chunk ends the pass so that it is resumed
                                        // as pending first.
                                        continue loop;
                                    }
                                    ++scheduler.processed;
                                    if (System.nanoTime() > scheduler.startTime + scheduler.sliceNanos) {
                                        // Out of time, so the scan stops and the loop condition
                                        // then ends the call.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // No entry was examined, so every slot is null and the list is emptied.
                    if (scheduler.checks == 0) {
                        renderer.depthCache.clear();
                    }
                    // compact the list when most of its slots are empty
                    if (renderer.depthCache.items.size() > 100 && scheduler.checks < (renderer.depthCache.items.size() << 2) / 5) {
                        int kept = 0;
                        for (int k = 0; k < renderer.depthCache.items.size(); ++k) {
                            final Object value = renderer.depthCache.get(k);
                            if (value != null) {
                                if (k != kept) {
                                    renderer.depthCache.set(kept, value);
                                }
                                ++kept;
                            }
                        }
                        for (int l = renderer.depthCache.items.size() - 1; l >= kept; --l) {
                            renderer.depthCache.removeAt(l);
                        }
                    }
                }
            }
        } while (this.checks > 0 && System.nanoTime() - deadline < 0L);
        // adapt the time slice to how much work got done
        if (this.checks > 0) {
            // processed counts the whole call, but checks counts only the last pass. With target
            // 2, checks 5 and processed 3, min is 2 and the slice shrinks by 0.8 ms; processed 1
            // would grow it by 0.4 ms.
            final int min = Math.min(target, this.checks);
            if (this.processed > min) {
                this.sliceNanos -= 800000L;
            }
            if (this.processed < min) {
                this.sliceNanos += 400000L;
            }
        }
        else {
            // A call that saw no chunk shrinks the slice by 0.2 ms.
            this.sliceNanos -= 200000L;
        }
        // Clamped at zero; a zero slice still gets one pass from the do-while.
        if (this.sliceNanos < 0L) {
            this.sliceNanos = 0L;
        }
        // True when at least one chunk finished during this call.
        return this.processed > 0;
    }

    @Override
    public final void onBreak() {
        // Finishes the interrupted chunk with a full rebuild rather than against a deadline, then
        // drops it from pending.
        if (this.pending != null) {
            this.pending.rebuild();
            this.pending = null;
        }
    }

    @Override
    public final void onPlace() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onInteract() {
        // Behaves exactly like onBreak.
        this.onBreak();
    }
}
