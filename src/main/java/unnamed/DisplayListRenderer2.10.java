package unnamed;

import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.Map;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;

public final class DisplayListRenderer2 implements IRenderable
{
    public int cellAxisBase;
    public int cellAxisPivot;
    public Map earlyEvaluationCacheMap;
    public Minecraft mcRef;
    public ServerWorld worldRef;
    private IntBuffer occlusionResultBuffer;
    public int entryBlk;
    public double lastFrameDistance;
    private static AxisAlignedBB LOCAL_OCCLUSION_AABB;
    public ChunkRenderList[] chunkBatch;
    public DepthCache earlyCacheRef;

    // Draws the edges of the box: the bottom loop, the top loop and the four vertical edges.
    public static void drawOutlinedBoundingBox(AxisAlignedBB box, int color)
    {
        Tessellator tessellator = Tessellator.instance;
        // 3 is a line strip; the fifth vertex repeats the first to close the loop.
        tessellator.startDrawing(3);
        // A color of -1 keeps whatever colour is already set, such as the glColor4f from
        // drawSelectionBox.
        if (color != -1)
        {
            tessellator.setColorOpaque(color);
        }
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.draw();
        tessellator.startDrawing(3);
        if (color != -1)
        {
            tessellator.setColorOpaque(color);
        }
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.draw();
        // 1 is separate line pairs, one pair per vertical edge.
        tessellator.startDrawing(1);
        if (color != -1)
        {
            tessellator.setColorOpaque(color);
        }
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.maxZ);
        tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.maxZ);
        tessellator.draw();
    }

    @Override
    public final void drawScaled(int eventId, int x, int y, int z, int data)
    {
        switch(eventId)
        {
            case 1013:
            case 1018:
                if (mcRef.player != null)
                {
                    double dx = x - mcRef.player.posX;
                    double dy = y - mcRef.player.posY;
                    double dz = z - mcRef.player.posZ;
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    double soundX = mcRef.player.posX;
                    double soundY = mcRef.player.posY;
                    double soundZ = mcRef.player.posZ;
                    // Place the sound two blocks from the player towards the event position
                    if (distance > 0.0D)
                    {
                        soundX += dx / distance * 2.0D;
                        soundY += dy / distance * 2.0D;
                        soundZ += dz / distance * 2.0D;
                    }

                    if (eventId == 1013)
                    {
                        this.worldRef.playSound(soundX, soundY, soundZ, ClientStrings.stringTable[965], 1.0F, 1.0F, false);
                    }
                    else if (eventId == 1018)
                    {
                        this.worldRef.playSound(soundX, soundY, soundZ, ClientStrings.stringTable[966], 5.0F, 1.0F, false);
                    }
                }
                break;
        }
    }

    /**
     * Picks the box for a tile entity. Order: no world gives the shared default; the unit and
     * wide/large blocks get fixed boxes; others try the reflected render bounds, then the block's
     * collision box, then the shared default.
     */
    private static AxisAlignedBB resolveTarget(WorldTileEntity tileEntity)
    {
        AxisAlignedBB collisionBox;
        AxisAlignedBB box = null;
        if (!tileEntity.hasWorld())
        {
            return LOCAL_OCCLUSION_AABB;
        }
        else
        {
            Block block;
            if ((block = tileEntity.getBlock()) == Blocks.unitBoundsBlock)
            {
                box = AxisAlignedBB.create(tileEntity.posX, tileEntity.posY, tileEntity.posZ, tileEntity.posX + 1, tileEntity.posY + 1, tileEntity.posZ + 1);
            }
            else if (block != Blocks.wideBoundsBlock && block != Blocks.largeBoundsBlock)
            {
                // A null field value falls through to the collision box rather than being
                // returned.
                if (ReflectionUtil.renderBoundsField.isAvailable() && (box = (AxisAlignedBB)ReflectionUtil.getFieldValue(tileEntity, ReflectionUtil.renderBoundsField)) != null)
                {
                    return box;
                }

                if (block != null && block != Blocks.noBoundsBlock)
                {
                    WorldTileEntity sameTileEntity = tileEntity;
                    if ((collisionBox = block.getCollisionBoundingBox(tileEntity.world, tileEntity.posX, tileEntity.posY, tileEntity.posZ)) != null)
                    {
                        return collisionBox;
                    }
                }

                return LOCAL_OCCLUSION_AABB;
            }
            else
            {
                // Spans three blocks in x and z and two in y around the entity. For example, posX
                // 10 gives x from 9 to 12.
                box = AxisAlignedBB.create(tileEntity.posX - 1, tileEntity.posY, tileEntity.posZ - 1, tileEntity.posX + 2, tileEntity.posY + 2, tileEntity.posZ + 2);
            }

            return box;
        }
    }

    public final void tick()
    {
        // F3 + R reloads the shaders
        if (ClientConfig.isShaderModeEnabled() && Keyboard.isKeyDown(61) && Keyboard.isKeyDown(19))
        {
            ShaderManager.shutdown();
            ShaderManager.reload();
        }

        ++entryBlk;

        // Sweeps the cache every 20 ticks. Entries whose cycleIndex is more than 400 ticks behind
        // the counter are dropped.
        if (entryBlk % 20 == 0)
        {
            Iterator iterator = earlyEvaluationCacheMap.values().iterator();

            while (iterator.hasNext())
            {
                CacheEntry entry = (CacheEntry)iterator.next();
                CacheEntry entryAlias = entry;
                CacheEntry entryRef = entry;

                if (entryBlk - entry.cycleIndex > 400)
                {
                    // Removing through the iterator keeps the map iteration valid.
                    iterator.remove();
                }
            }
        }
    }

    public final void drawSelectionBox(PlayerEntity player, RayTraceHit hit, int pass, float partialTicks)
    {
        if (hit.typeOfHit == HitType.BLOCK)
        {
            GL11.glEnable(3042);
            // 770/771 is GL_SRC_ALPHA/GL_ONE_MINUS_SRC_ALPHA for colour; alpha uses ONE/ZERO.
            GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
            GL11.glLineWidth(2.0F);
            GL11.glDisable(3553);
            if (ClientConfig.isShaderModeEnabled())
            {
                ShaderManager.disableTexturing();
            }
            // The outline does not write depth. Line 202 restores the mask, and every change here
            // is undone in reverse below.
            GL11.glDepthMask(false);
            Block block = worldRef.getBlock(hit.blockX, hit.blockY, hit.blockZ);
            Block boundsBlock = block;
            Block blockAlias = block;
            if (block.material != BlockMaterial.empty)
            {
                // Bounds are refreshed first so getSelectionBox reflects the block's current
                // state.
                boundsBlock.updateBounds((BlockAccess) worldRef, hit.blockX, hit.blockY, hit.blockZ);
                double viewX = player.posXPrev + (player.posX - player.posXPrev) * partialTicks;
                double viewY = player.posYPrev + (player.posY - player.posYPrev) * partialTicks;
                double viewZ = player.posZPrev + (player.posZ - player.posZPrev) * partialTicks;
                drawOutlinedBoundingBox(boundsBlock.getSelectionBox(worldRef, hit.blockX, hit.blockY, hit.blockZ)
                        .expand(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026)
                        .offset(-viewX, -viewY, -viewZ), -1);
            }
            GL11.glDepthMask(true);
            GL11.glEnable(3553);
            if (ClientConfig.isShaderModeEnabled())
            {
                ShaderManager.enableTexturing();
            }
            GL11.glDisable(3042);
        }
    }

    /**
     * Covers chunkBatch indices from startChunkIdx inclusive to endChunkIdx exclusive.
     */
    private void updateChunkRangeDistances(int startChunkIdx, int endChunkIdx, double x, double y, double z)
    {
        ChunkRenderList chunkSection;
        int i;
        for (i = startChunkIdx; i < endChunkIdx; ++i)
        {
            if ((chunkSection = chunkBatch[i]).dirtyFlag)
            {
                occlusionResultBuffer.clear();
                // 34919 is GL_QUERY_RESULT_AVAILABLE_ARB. Reading availability first avoids
                // stalling on a query the GPU has not finished.
                ARBOcclusionQuery.glGetQueryObjectuARB(chunkSection.renderIndex, 34919, occlusionResultBuffer);

                // If the result is not ready, dirtyFlag stays set and the query is checked again
                // on a later call.
                if (occlusionResultBuffer.get(0) != 0)
                {
                    chunkSection.dirtyFlag = false;
                    occlusionResultBuffer.clear();
                    // 34918 is GL_QUERY_RESULT_ARB, the number of samples that passed.
                    ARBOcclusionQuery.glGetQueryObjectuARB(chunkSection.renderIndex, 34918, occlusionResultBuffer);

                    // A section still compiling or awaiting a new display list is kept visible, so
                    // a stale query result cannot cull it.
                    if (chunkSection.compiling || chunkSection.displayListDirty)
                    {
                        chunkSection.dirtyAll = true;
                        continue;
                    }

                    boolean wasVisible = chunkSection.dirtyAll;
                    chunkSection.dirtyAll = occlusionResultBuffer.get(0) > 0;

                    // The sort position is recorded only when the section was visible in both the
                    // previous and the current result.
                    if (wasVisible && chunkSection.dirtyAll)
                    {
                        chunkSection.hasSortPosition = true;
                        chunkSection.sortDistance = x;
                        chunkSection.sortDistanceY = y;
                        chunkSection.sortDistanceZ = z;
                    }
                }
            }
        }
    }
}
