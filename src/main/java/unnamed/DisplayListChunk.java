/*
 * Builds OpenGL display lists for one 16-block section in up to two render layers, and can spread
 * a rebuild across several calls. compileChunk scans the section's blocks one y slice at a time.
 * It draws each layer into sub-lists that beginLayer opens and renderPass closes. When a nanoTime
 * deadline passes, it closes the current sub-list, stores its loop position and working objects in
 * savedState and returns false; the next call resumes from there. Sub-list ids come in two banks.
 * markDirty links the current bank behind listBase, then switches banks. rebuild and setPosition
 * force an unfinished compile to complete.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class DisplayListChunk extends ChunkRenderList {

    /**
     * Ids indexed as [bank][layer][sub-list]; they stay 0 until initDisplayListIds assigns them.
     */
    private int[][][] displayLists;
    /**
     * Per layer, the index of the sub-list being written in the active bank; it only grows while
     * below 15, so indices stay within 0..15.
     */
    private int[] listCounts;
    /**
     * Per layer, true while nothing has been drawn in the current compile; copied into layerDirty
     * when the compile finishes.
     */
    private boolean[] layerDirty2;
    /**
     * Bank (0 or 1) that beginLayer writes into; markDirty toggles it.
     */
    private int activeBuffer = 0;
    /**
     * Holds the locals of a paused compileChunk so the next call can continue where it stopped.
     */
    private SessionState3 savedState = new SessionState3();
    /**
     * Translucent sort data gathered by renderPass during one compile; handed to pendingBuffer at
     * the end, or null if none was captured.
     */
    private GrowableIntArray pendingBounds;

    public DisplayListChunk(AbstractWorld world, List tileEntities, int x, int y, int z, int size) {
        super(world, tileEntities, x, y, z, size);
        listCounts = new int[]{0, 0};
        displayLists = new int[2][2][16];
        layerDirty2 = new boolean[2];
    }

    private void initDisplayListIds() {
        // A non-positive first entry means the ids have not been allocated, so the 64 ids are
        // generated once and reused.
        if (displayLists[0][0][0] <= 0) {
            int i = DisplayListCache.genList(64);
            for (int j = 0; j < 2; ++j) {
                // Bank j starts at offset j*32 and layer k at k*16 within it; for example, bank 1,
                // layer 0, sub-list 3 gets base + 32 + 0 + 3 = base + 35.
                int d = i + (j << 1 << 4);
                for (int k = 0; k < 2; ++k) {
                    int e = d + (k << 4);
                    for (int l = 0; l < 16; ++l) {
                        displayLists[j][k][l] = e + l;
                    }
                }
            }
        }
    }

    public final void markDirty() {
        for (int i = 0; i < 2; ++i) {
            if (!layerDirty[i]) {
                // A layer still flagged empty keeps its old list at listBase+i. The rebuilt list
                // only records calls by id, so it draws whatever those sub-lists hold when it
                // runs.
                GL11.glNewList(listBase + i, GL11.GL_COMPILE);
                for (int j = 0; j <= listCounts[i]; j++) {
                    GL11.glCallList(displayLists[activeBuffer][i][j]);
                }
                GL11.glEndList();
            }
        }

        // Switching banks leaves the sub-lists just linked intact while the next compile fills the
        // other bank.
        if (activeBuffer == 0) {
            activeBuffer = 1;
        } else {
            activeBuffer = 0;
        }

        for (int i = 0; i < 2; ++i) {
            if (!layerDirty[i]) {
                // Sub-lists 0..listCounts[i] of the new bank are recompiled empty so stale
                // geometry is not kept; the count then resets so the next compile starts at
                // sub-list 0.
                for (int j = 0; j <= listCounts[i]; j++) {
                    GL11.glNewList(displayLists[activeBuffer][i][j], GL11.GL_COMPILE);
                    GL11.glEndList();
                }
            }
            listCounts[i] = 0;
        }
    }

    /**
     * time in nanoseconds
     */
    public final boolean compileChunk(long time) {
        // Returns true when the section is finished or has no chunk, and false when it stopped at
        // the deadline; a time of 0 disables the deadline.
        if (chunk == null) {
            return true;
        }
        needsRebuild = false;

        if (!compiling) {
            if (displayListDirty) {
                // List listBase+2 holds the section's outline box and is rebuilt only when
                // flagged.
                GL11.glNewList(listBase + 2, GL11.GL_COMPILE);
                BoundsRenderer.render(BoundingBox2.create(localX, originY, localZ,
                        localX + 16, originY + 16, localZ + 16));
                GL11.glEndList();
                displayListDirty = false;
            }

            if (ReflectionUtil.updateHookFlag.isAvailable()) {
                ReflectionUtil.invokeVoid(ReflectionUtil.getStaticField(ReflectionUtil.hookInstanceField),
                        ReflectionUtil.hookUpdateMethod);
                ReflectionUtil.invokeStaticVoid(ReflectionUtil.hookFinishMethod);
            }

            Chunk.lightingDebug = false;
        }

        int i = minX;
        int j = minY;
        int k = minZ;
        int l = minX + 16;
        int i1 = minY + 16;
        int j1 = minZ + 16;
        ChunkLightCache lightCache = null;
        BlockRenderer renderer = null;
        HashSet oldTileEntities = null;
        LivingEntity viewer = null;
        int viewX = 0;
        int viewY = 0;
        int viewZ = 0;

        if (!compiling) {
            // Both layers start as empty and only become non-empty once renderBlock reports
            // drawing something in them.
            for (int s = 0; s < 2; ++s) {
                layerDirty2[s] = true;
            }

            pendingBounds = null;
            DisplayWindow minecraft = DisplayWindow.getInstance();
            viewer = minecraft.renderViewEntity;
            // Floored viewer block coordinates, used below to find the block the viewer occupies.
            viewX = MathHelper.floorDouble(viewer.posX);
            viewY = MathHelper.floorDouble(viewer.posY);
            viewZ = MathHelper.floorDouble(viewer.posZ);
            // The cache covers the section plus a one-block margin on every side.
            lightCache = new ChunkLightCache(chunk, i - 1, j - 1, k - 1, l + 1, i1 + 1,
                    j1 + 1, 1);
            renderer = new BlockRenderer(lightCache);
            ReflectionUtil.invokeStaticVoid(ReflectionUtil.setCurrentRenderer, renderer);
            // Last compile's tile entities move into oldTileEntities so the scan can refill
            // newTileEntities from scratch and the difference can be applied afterward.
            oldTileEntities = new HashSet();
            oldTileEntities.addAll(newTileEntities);
            newTileEntities.clear();
        }

        // On resume lightCache is still null here, so compiling must be tested first. A fresh
        // compile whose cache is dirty skips drawing and leaves both layers empty.
        if (compiling || !lightCache.dirty) {
            vertexCount = 0;
            if (!compiling) {
                lightCache.clearCache();
            }

            tessellator = QuadBatch.INSTANCE;
            boolean sodiumRender = ReflectionUtil.smoothLightingFlag.isAvailable();
            initDisplayListIds();

            boolean currentFrameDirty;
            boolean layerNotEmpty;
            boolean flag3;
            int k3;
            int cmp;
            // Pass 0 always runs; pass 1 runs only if some block reported a higher render pass.
            for (cmp = 0; cmp < 2; ++cmp) {
                flag3 = false;
                currentFrameDirty = false;
                layerNotEmpty = false;

                for (k3 = j; k3 < i1; ++k3) {
                    // On resume, the first y iteration replaces the fresh loop values with the
                    // saved ones, including cmp and k3, so scanning continues at the slice not yet
                    // drawn; a started layer gets a new sub-list opened.
                    if (compiling) {
                        compiling = false;
                        lightCache = savedState.cache;
                        renderer = savedState.renderBlocks;
                        ReflectionUtil.invokeStaticVoid(ReflectionUtil.setCurrentRenderer, renderer);
                        oldTileEntities = savedState.previousTileEntities;
                        viewX = savedState.viewX;
                        viewY = savedState.viewY;
                        viewZ = savedState.viewZ;
                        cmp = savedState.pass;
                        k3 = savedState.y;
                        flag3 = savedState.hasNextPass;
                        currentFrameDirty = savedState.rendered;
                        layerNotEmpty = savedState.started;
                        if (layerNotEmpty) {
                            beginLayer(cmp);
                        }
                    } else if (layerNotEmpty) {
                        // A pause is checked only between y slices of a started layer, after the
                        // deadline, and while fewer than 15 sub-lists are used, so index 15 is
                        // filled by a single run to the end.
                        if (time != 0L && System.nanoTime() - time > 0L && listCounts[cmp] < 15) {
                            if (currentFrameDirty) {
                                layerDirty2[cmp] = false;
                            }

                            // Closing the sub-list and incrementing listCounts makes the resumed
                            // compile write into the next sub-list; markDirty later calls them all
                            // in order.
                            renderPass(cmp, Config.getInstance().renderViewEntity);
                            ++listCounts[cmp];
                            savedState.cache = lightCache;
                            savedState.renderBlocks = renderer;
                            savedState.previousTileEntities = oldTileEntities;
                            savedState.viewX = viewX;
                            savedState.viewY = viewY;
                            savedState.viewZ = viewZ;
                            savedState.pass = cmp;
                            savedState.y = k3;
                            savedState.hasNextPass = flag3;
                            savedState.rendered = currentFrameDirty;
                            savedState.started = layerNotEmpty;
                            compiling = true;
                            return false;
                        }
                    }

                    for (int l3 = k; l3 < j1; ++l3) {
                        for (int i4 = i; i4 < l; ++i4) {
                            Block3 block = lightCache.getBlockStateAt(i4, k3, l3);
                            Block3 iblockstate = block;
                            Block3 iblockstate1 = block;

                            // Blocks with this material are skipped and never open a layer, so a
                            // section made only of them compiles no sub-list.
                            if (block.material != Block.hollowComponent) {
                                if (!layerNotEmpty) {
                                    layerNotEmpty = true;
                                    beginLayer(cmp);
                                }

                                boolean canRender;
                                if (sodiumRender) {
                                    canRender = ReflectionUtil.invokeBoolean(iblockstate, ReflectionUtil.hasTileEntityMethod, lightCache.getBlockMetadata(i4, k3, l3));
                                } else {
                                    iblockstate = iblockstate1;
                                    canRender = iblockstate1.isContainer;
                                }

                                // CreatureType entities are collected only in pass 0, so a block drawn in
                                // several passes is added once.
                                if (cmp == 0 && canRender) {
                                    WorldTileEntity tileEntity = lightCache.getTileEntity(i4, k3, l3);
                                    if (RenderManager.instance.hasRenderer(tileEntity)) {
                                        newTileEntities.add(tileEntity);
                                    }
                                }

                                int pass = iblockstate1.getRenderPass();

                                // flag3 records that a later pass is needed.
                                if (pass > cmp) {
                                    flag3 = true;
                                }

                                boolean flag4 = pass == cmp;
                                // When this hook is available, it decides pass membership in place
                                // of the pass-number comparison.
                                if (ReflectionUtil.fancyPassFlag.isAvailable()) {
                                    flag4 = ReflectionUtil.invokeBoolean(iblockstate1, ReflectionUtil.fancyPassFlag, cmp);
                                }

                                if (flag4) {
                                    currentFrameDirty |= renderer.renderBlock(iblockstate1, i4, k3, l3);

                                    // The block at the viewer's own position is drawn again with
                                    // flipUV and renderAllFaces on; both flags are reset at once
                                    // so later blocks render normally.
                                    if (iblockstate1.getRenderType() == 0 && i4 == viewX && k3 == viewY && l3 == viewZ) {
                                        renderer.flipUV = true;
                                        renderer.renderAllFaces = true;
                                        renderer.renderBlock(iblockstate1, i4, k3, l3);
                                        renderer.flipUV = false;
                                        renderer.renderAllFaces = false;
                                    }
                                }
                            }
                        }
                    }
                }

                if (currentFrameDirty) {
                    layerDirty2[cmp] = false;
                }

                if (layerNotEmpty) {
                    renderPass(cmp, Config.getInstance().renderViewEntity);
                }

                // Example: if every block drawn in pass 0 reports pass 0, flag3 stays false and
                // pass 1 is never scanned.
                if (!flag3) {
                    break;
                }
            }

            ReflectionUtil.invokeStaticVoid(ReflectionUtil.setCurrentRenderer, (BlockRenderer) null);
            lightCache.releaseCache();
        }

        // Example: with old {A,B} and new {B,C}, C is added to tileEntities and A is removed; B is
        // left alone.
        HashSet addedTileEntities = new HashSet();
        addedTileEntities.addAll(newTileEntities);
        addedTileEntities.removeAll(oldTileEntities);
        tileEntities.addAll(addedTileEntities);
        oldTileEntities.removeAll(newTileEntities);
        tileEntities.removeAll(oldTileEntities);
        boolean isLit = Chunk.lightingDebug;
        ++updateCounter;
        dirtyAll = true;
        dirtyFlag = false;

        layerDirty[0] = layerDirty2[0];
        layerDirty[1] = layerDirty2[1];
        // dirty is true only when both layers ended empty.
        dirty = layerDirty[0] && layerDirty[1];
        pendingBuffer = pendingBounds;
        compiling = false;
        queueRebuild();
        return true;
    }

    @Override
    public final void setPosition(int x1, int y1, int x2) {
        // savedState holds a cache built for the old coordinates, so an unfinished compile is
        // completed and published through rebuild before the move.
        if (compiling) {
            CompileStats.recordInterrupted();
            rebuild();
        }
        super.setPosition(x1, y1, x2);
    }

    public final void rebuild() {
        if (chunk != null) {
            // Passing 0 makes compileChunk ignore the deadline and run to completion; markDirty
            // then links the new sub-lists and switches banks.
            compileChunk(0L);
            markDirty();
        }
    }

    private void renderPass(int pass, LivingEntity viewer) {
        if (Config.isTranslucentSortingEnabled()) {
            // Sort data is captured only for the translucent pass once it has geometry. Captures
            // from several sub-lists are appended into one array; a sub-list that drew nothing adds none.
            if (pass == 1 && !layerDirty2[1]) {
                GrowableIntArray tmp = tessellator.snapshotSorted((float) viewer.posX, (float) viewer.posY,
                        (float) viewer.posZ);

                if (pendingBounds == null) {
                    pendingBounds = tmp;
                } else if (tmp != null) {
                    pendingBounds.append(tmp);
                }
            }
        }

        // Flushes the batched geometry into the open list and adds the finish result to
        // vertexCount.
        vertexCount += tessellator.finish();
        ReflectionUtil.invokeStaticVoid(ReflectionUtil.postRenderPassMethod, this, Integer.valueOf(pass));
        tessellator.hasColor = false;

        // Pops only when beginLayer pushed, which uses the same fast-render test.
        if (!Config.isFastRender()) {
            GL11.glPopMatrix();
        }

        // Ends the sub-list opened by beginLayer; the offset is reset so it does not carry into
        // later drawing.
        GL11.glEndList();
        tessellator.setOffset(0.0D, 0.0D, 0.0D);
    }

    private void beginLayer(int layer) {
        // Opens the sub-list for the current count in the active bank; renderPass must close it
        // before another list is compiled.
        GL11.glNewList(displayLists[activeBuffer][layer][listCounts[layer]], GL11.GL_COMPILE);
        QuadBatch batch = tessellator;

        batch.hasColor = true;
        if (!Config.isFastRender()) {
            GL11.glPushMatrix();
            translateToPosition();
            // Scales about the section centre (8,8,8): shift the centre to the origin, scale by
            // 1.000001, then shift back, so geometry grows slightly around the centre rather than
            // toward one corner.
            GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
            GL11.glScalef(1.000001F, 1.000001F, 1.000001F);
            GL11.glTranslatef(8.0F, 8.0F, 8.0F);
            ReflectionUtil.invokeStaticVoid(ReflectionUtil.preRenderPassMethod, this,
                    Integer.valueOf(layer));
            // Mode 7 is GL11 quads. The offset of minus the minimum corner makes vertex
            // coordinates relative to the section, matching the translation pushed above.
            tessellator.begin(7);
            tessellator.setOffset((double) (-minX), (double) (-minY), (double) (-minZ));
        } else {
            ReflectionUtil.invokeStaticVoid(ReflectionUtil.preRenderPassMethod, this,
                    Integer.valueOf(layer));
            tessellator.begin(7);
            // This path pushes no matrix, so renderPass skips the pop as well.
            tessellator.setOffset(-offsetX, 0.0D, -offsetZ);
        }
    }

}
