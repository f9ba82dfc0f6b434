/*
 * Holds the vertices of a face. One constructor stamps texture coordinates onto four corners, and
 * reverseVertices flips the vertex order.
 */
package unnamed;

public final class VertexQuad
{
    public Vec22[] vertices;
    private int sideCount;
    private boolean mirrored;
    
    public VertexQuad(final Vec22[] vertices) {
        this.vertices = vertices;
    }
    
    public VertexQuad(final Vec22[] vertices, final int u1, final int v1, final int u2, final int v2, final float textureWidth, final float textureHeight) {
        this(vertices);
        // Both offsets are 0 whenever the texture size is nonzero, so the coordinates below reduce
        // to plain u/width and v/height.
        final float uOffset = 0.0f / textureWidth;
        final float vOffset = 0.0f / textureHeight;
        // The array needs at least four entries and is overwritten in place, since this.vertices
        // refers to it. Corners get (u2,v1), (u1,v1), (u1,v2), (u2,v2); with u1=0, u2=16 and width
        // 64, vertex 0 gets u 0.25 and vertex 1 gets u 0.
        vertices[0] = vertices[0].offset(u2 / textureWidth - uOffset, v1 / textureHeight + vOffset);
        vertices[1] = vertices[1].offset(u1 / textureWidth + uOffset, v1 / textureHeight + vOffset);
        vertices[2] = vertices[2].offset(u1 / textureWidth + uOffset, v2 / textureHeight - vOffset);
        vertices[3] = vertices[3].offset(u2 / textureWidth - uOffset, v2 / textureHeight - vOffset);
    }
    
    public final void reverseVertices() {
        // Copying into a new array keeps the reversal from overwriting entries that have not yet
        // been copied.
        final Vec22[] reversed = new Vec22[this.vertices.length];
        for (int i = 0; i < this.vertices.length; ++i) {
            reversed[i] = this.vertices[this.vertices.length - i - 1];
        }
        this.vertices = reversed;
    }
}
