package unnamed;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

/**
 * Renders one frame's entities and tile entities, and keeps per-frame counters of how many were
 * listed, visited and drawn.
 */
public final class DisplayListRenderer2 implements Renderer {
    public int cursor;
    public ChunkRenderList[] entries;
    public Minecraft level;
    public ClipRegion owner;
    private int displayList;
    private static BoundingBox2 emptyBox;
    public int displayRadius;
    public Entity currentEntity;
    public int cachedCount;
    public boolean needsOriginReset;
    private int totalTiles;
    public int totalEntries;
    private int skipFrames;
    public int visitedCount;
    private List deferredRenderables = new ArrayList<>();

    /**
     * The pass index comes from renderPassMethod and stays 0 when that method is unavailable.
     * Counters and the camera origin are reset only on pass 0.
     */
    public final void renderWithInterpolation(Entity2 entity, EntityFilter filter, float partialTicks) {
        int invalid = 0;
        if (ReflectionUtil.renderPassMethod.isAvailable()) {
            invalid = ReflectionUtil.invokeStaticInt(ReflectionUtil.renderPassMethod, new Object[0]);
        }

        boolean filtered = ReflectionUtil.entityRenderCheck.isAvailable();
        boolean filteredTiles = ReflectionUtil.tileEntityRenderCheck.isAvailable();

        // While frames are being skipped, only the first pass counts them down
        if (this.skipFrames > 0) {
            // Later passes return without counting down, so each skipped frame costs exactly one
            // decrement.
            if (invalid > 0) {
                return;
            }

            --this.skipFrames;
        } else {
            // Viewer position is interpolated between ticks. For example, prevPosX 10, posX 12 and
            // partialTicks 0.25 give 10.5.
            double px = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
            double py = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
            double pz = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
            this.owner.profiler.startSection(ClientStrings.stringTable[917]);
            Minecraft mc;
            RenderManager.instance.setupCamera(this.owner, (mc = this.level).textureManager, this.level.fontRenderer2, this.level.cameraEntity, partialTicks);
            Minecraft mc2;
            EntityRenderDispatcher.INSTANCE.prepare(this.owner, (mc2 = this.level).textureManager, this.level.fontRenderer2, this.level.cameraEntity, this.level.pointedEntity, this.level.options, partialTicks);
            if (invalid == 0) {
                this.totalEntries = 0;
                this.visitedCount = 0;
                this.totalTiles = 0;
                this.cachedCount = 0;
                Entity2 cameraEntity = this.level.cameraEntity;
                // The camera origin is interpolated from camPos fields, not prevPos, so it can
                // differ from px/py/pz above.
                double camX = cameraEntity.camPosX + (cameraEntity.posX - cameraEntity.camPosX) * (double)partialTicks;
                double camY = cameraEntity.camPosY + (cameraEntity.posY - cameraEntity.camPosY) * (double)partialTicks;
                double camZ = cameraEntity.camPosZ + (cameraEntity.posZ - cameraEntity.camPosZ) * (double)partialTicks;
                RenderManager.originX = camX;
                RenderManager.originY = camY;
                RenderManager.originZ = camZ;
                this.owner.profiler.switchSection(ClientStrings.stringTable[918]);
                // The dispatcher camera is zeroed before the rebuild, so the list is recorded
                // relative to the origin rather than the old camera.
                if (this.needsOriginReset) {
                    EntityRenderDispatcher.cameraX = 0.0;
                    EntityRenderDispatcher.cameraY = 0.0;
                    EntityRenderDispatcher.cameraZ = 0.0;
                    this.rebuildDisplayList();
                }

                // 5888 is GL_MODELVIEW. Push and pop keep the camera translation from leaking into
                // the entity rendering that follows.
                GL11.glMatrixMode(5888);
                GL11.glPushMatrix();
                GL11.glTranslated(-camX, -camY, -camZ);
                GL11.glCallList(this.displayList);
                GL11.glPopMatrix();
                EntityRenderDispatcher.cameraX = camX;
                EntityRenderDispatcher.cameraY = camY;
                EntityRenderDispatcher.cameraZ = camZ;
            }

            this.level.renderer.flush();
            this.owner.profiler.switchSection(ClientStrings.stringTable[919]);
            List list = this.owner.entities;
            if (invalid == 0) {
                // Listed entries are counted only on pass 0, matching the counter reset.
                this.totalEntries = list.size();
            }

            // 2912 is GL_FOG. It is switched off only when fog is both configured and currently
            // active.
            if (Config.isFogEnabled() && this.level.renderer.fogActive) {
                GL11.glDisable(2912);
            }

            // Player entities count as visited before the range check.
            for(int idx = 0; idx < this.owner.playerEntities.size(); ++idx) {
                Entity iii = (Entity)this.owner.playerEntities.get(idx);
                if (!filtered || ReflectionUtil.invokeBoolean(iii, ReflectionUtil.entityRenderCheck, invalid)) {
                    ++this.visitedCount;
                    if (iii.isWithinRange(px, py, pz)) {
                        EntityRenderDispatcher.INSTANCE.renderEntityPass(iii, partialTicks, false);
                    }
                }
            }

            this.owner.profiler.switchSection(ClientStrings.stringTable[920]);
            boolean profiling;
            if (profiling = Config.isProfiling()) {
                GameEngine.beginFrame();
            }

            // The option is overridden for the entity loop and restored right after it.
            boolean fancyOverride = this.level.options.fancyOverride;
            this.level.options.fancyOverride = Config.isRenderTiles();

            for(int idx = 0; idx < list.size(); ++idx) {
                Entity iii = (Entity)list.get(idx);
                if (!filtered || ReflectionUtil.invokeBoolean(iii, ReflectionUtil.entityRenderCheck, invalid)) {
                    boolean visible = iii.isWithinRange(px, py, pz) && (iii.forced || filter.excludes(iii.entityGroup) || iii.ownerId == this.level.player);
                    // A creature that fails the group filter can still be shown through the group
                    // of the entity it is attacking.
                    if (!visible && iii instanceof CreatureEntity2) {
                        CreatureEntity2 ii = (CreatureEntity2)iii;
                        if (ii.hasTarget && ii.attackingEntity != null) {
                            visible = filter.excludes(ii.attackingEntity.entityGroup);
                        }
                    }

                    // The camera entity is drawn only when viewerFlag is non-zero or it is
                    // swimming. The loaded check uses y = 0.
                    if (visible && (iii != this.level.cameraEntity || this.level.options.viewerFlag != 0 || this.level.cameraEntity.isSwimming()) && this.owner.isPositionLoaded(MathHelper.floorDouble(iii.posX), 0, MathHelper.floorDouble(iii.posZ))) {
                        ++this.visitedCount;
                        if (iii.getClass() == BlockPlacer2.class) {
                            iii.entityAge = 0.06;
                        }

                        // currentEntity is non-null only while that entity is being rendered.
                        this.currentEntity = iii;
                        if (profiling) {
                            GameEngine.recordEntity(iii);
                        }

                        EntityRenderDispatcher.INSTANCE.renderEntityPass(iii, partialTicks, false);
                        this.currentEntity = null;
                    }
                }
            }

            this.level.options.fancyOverride = fancyOverride;
            this.owner.profiler.switchSection(ClientStrings.stringTable[921]);
            if (profiling) {
                GameEngine.endFrame();
                GameEngine.flushFrame();
            }

            Lighting.enableLighting();

            for(int idx = 0; idx < this.deferredRenderables.size(); ++idx) {
                WorldTileEntity t = (WorldTileEntity)this.deferredRenderables.get(idx);
                if (!filteredTiles || ReflectionUtil.invokeBoolean(t, ReflectionUtil.tileEntityRenderCheck, invalid)) {
                    BoundingBox2 box;
                    // An emptyBox result bypasses the filter, so such tiles are always considered.
                    if ((box = this.resolveTarget(t)) == emptyBox || filter.excludes(box)) {
                        Class cls;
                        if ((cls = t.getClass()) == SignBlock.class && !Config.skipDistantTiles) {
                            MotionEntity player = this.level.player;
                            double dist;
                            // Far-away signs are rendered with their text switched off
                            if ((dist = t.distanceSqTo(player.posX, player.posY, player.posZ)) > 256.0) {
                                RenderManager renderManager;
                                FontRenderer font;
                                (font = (renderManager = RenderManager.instance).fontRenderer).enabled = false;
                                if (Config.isProfiling()) {
                                    GameEngine.recordTile(t);
                                }

                                RenderManager.instance.renderEntity(t, partialTicks);
                                ++this.cachedCount;
                                font.enabled = true;
                                // Skips the generic render below so the sign is not drawn twice.
                                continue;
                            }
                        }

                        Block2 blk;
                        // Chest tiles are drawn only when the block at their position is a
                        // RedstoneWire6. All other classes are always drawn.
                        if (cls != ChestTileEntity.class || (blk = this.owner.getBlockStateAt(t.posX, t.posY, t.posZ)) instanceof RedstoneWire6) {
                            if (Config.isProfiling()) {
                                GameEngine.recordTile(t);
                            }

                            RenderManager.instance.renderEntity(t, partialTicks);
                            ++this.cachedCount;
                        }
                    }
                }
            }

            CullingHelper.reset();
            if (profiling) {
                GameEngine.finishFrame();
            }

            this.owner.profiler.endSection();
        }
    }

    @Override
    public final void beginColorMode(int x, int y, int z) {
        // Draws a box two units wide centred on the point. For example, x = 5 spans 4 to 6.
        this.drawQuad(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }
}
