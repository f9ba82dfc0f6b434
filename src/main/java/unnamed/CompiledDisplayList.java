/*
 * Chunk render list backed by a GL display list. callList replays the list in listId, and
 * setPosition flushes through GraphicsBridge first whenever a compile is in progress.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public final class CompiledDisplayList extends ChunkRenderList {
    public int listId;
    public int textureId;
    public QuadBatch tessellator;
    public GrowableIntArray indices;
    public GrowableIntArray pendingTarget;
    private SnowLayerBlock snowLayer;
    public boolean[] flags = new boolean[2];

    @Override
    public final void callList() {
        GL11.glCallList(this.listId);
    }

    @Override
    public final void setPosition(int x, int y, int z) {
        if (this.compiling) {
            GraphicsBridge.flushDelegate();
        }

        super.setPosition(x, y, z);
    }

    public CompiledDisplayList(AbstractWorld world, List entries, int x, int y, int z, int glListBase) {
        super(world, entries, x, y, z, glListBase);
        // textureId holds whatever DisplayListCache.genList(2) returns, while listId is derived
        // separately as two past the listBase set up by the superclass constructor.
        this.textureId = DisplayListCache.genList(2);
        this.listId = super.listBase + 2;
    }
}
