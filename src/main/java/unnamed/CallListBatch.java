package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/**
 * A batch of callLists.
 * Used to render lists that share a position
 * together as a group.
 */
public final class CallListBatch {
    /**
     * IntBuffer storing callLists.
     */
    private IntBuffer listBuffer;

    /**
     * X, Y, Z position
     * at which list should be rendered.
     */
    public int chunkX;
    private int chunkY;
    public int chunkZ;

    private NameValuePair2 lightState;

    private InstanceHolder renderCache;

    /**
     * Whether or not batch is recording callLists
     * currently.
     */
    private boolean recording;

    /**
     * Whether or not batch has had
     * flip() called or not yet.
     */
    private boolean compiled;

    /**
     * X, Y, Z offsets subtracted from the batch position when rendering.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private HostLookupThread tileState;
    private SlotPacket sliceState;

    /**
     * Appends a new callList to the end of the batch
     * to be rendered.
     *
     * @param list the callList ID to append.
     */
    public final void appendList(final int list) {
        // Filling the last of the 65536 slots triggers an immediate render() of what has been
        // recorded so far.
        listBuffer.put(list);
        if (this.listBuffer.remaining() == 0) {
            render();
        }
    }

    public CallListBatch() {
        // Capacity is fixed at 65536 list IDs; appendList renders as soon as that many have been
        // put.
        this.listBuffer = DisplayListCache.createIntBuffer(65536);
    }

    /**
     * Gets whether or not batch is recording
     * callLists at position specified.
     *
     * @param x the X location of list.
     * @param y the Y location of list.
     * @param z the Z location of list.
     */
    public final boolean matchesChunk(final int x, final int y, final int z) {
        // Only a batch that is recording can match, so after reset() this is always false.
        return recording && x == chunkX && y == chunkY && z == chunkZ;
    }

    /**
     * Starts recording callLists
     * at position specified.
     *
     * @param x       the X location of list.
     * @param y       the Y location of list.
     * @param z       the Z location of list.
     * @param offsetX the X offset to render at.
     * @param offsetY the Y offset to render at.
     * @param offsetZ the Z offset to render at.
     */
    public final void beginRecording(final int x, final int y, final int z, final double offsetX, final double offsetY, final double offsetZ) {
        recording = true;
        // clear() rewinds the write position and restores the full limit. compiled is not touched
        // here; only reset() clears it, so reset() must run before re-recording for render() to
        // flip again.
        listBuffer.clear();
        chunkX = x;
        chunkY = y;
        chunkZ = z;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Renders all the callLists in batch.
     */
    public final void render() {
        if (recording) {
            if (!compiled) {
                // flip() runs once per recording. It sets the limit to the number of appended IDs
                // and rewinds to the start, so glCallLists reads exactly those.
                this.listBuffer.flip();
                compiled = true;
            }
            // An empty batch issues no GL calls at all.
            if (this.listBuffer.remaining() > 0) {
                // Push and pop keep the translation from leaking into later drawing.
                GL11.glPushMatrix();
                // Chunk position minus render offset, e.g. chunkX 32 with offsetX 20.5 translates
                // by 11.5.
                GL11.glTranslatef((float) ((double) chunkX - offsetX), (float) ((double) chunkY - offsetY), (float) ((double) chunkZ - offsetZ));
                GL11.glCallLists(this.listBuffer);
                GL11.glPopMatrix();
            }
        }
    }

    /**
     * Resets the batch.
     */
    public final void reset() {
        recording = false;
        compiled = false;
    }
}
